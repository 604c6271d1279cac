/*
 * Declares an asset record: identifying numbers and barcode, product details, five separate
 * monetary values with their related dates, lifecycle flags, classification links, procurement
 * links to budget, payment, order and supplier, placement with a custodian, a list of attributes
 * and an optional parent asset. Getter and setter pairs hold these values, while getStatus,
 * getSummary and isParent have getters only, so their values come from whatever implements the
 * interface.
 */
package my.utm.fs.core.htp.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.FsUnitCode;
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.poh.model.FsOrder;
import my.utm.fs.core.pyn.model.FsPayment;

public interface FsAsset extends FsObject {
    /**
     * Built from the interface's simple name, so PATH is "/FsAsset"; renaming the interface
     * changes this value.
     */
    String PATH = "/" + FsAsset.class.getSimpleName();

    String getReferenceNo();

    void setReferenceNo(String referenceNo);

    String getSourceNo();

    void setSourceNo(String sourceNo);

    String getSeriesNo();

    void setSeriesNo(String seriesNo);

    String getBarcode();

    void setBarcode(String barcode);

    String getDescription();

    void setDescription(String description);

    /**
     * Warranty is an Integer and so may be null, unlike the primitive boolean flags further down.
     */
    Integer getWarranty();

    void setWarranty(Integer warranty);

    String getProductBrand();

    void setProductBrand(String productBrand);

    String getProductModel();

    void setProductModel(String productModel);

    String getProductSeries();

    void setProductSeries(String productSeries);

    /**
     * Purchase, current, insurance, replace and dispose values are independent BigDecimal
     * properties; the interface itself does not derive one from another.
     */
    BigDecimal getPurchaseValue();

    void setPurchaseValue(BigDecimal purchaseValue);

    BigDecimal getCurrentValue();

    void setCurrentValue(BigDecimal currentValue);

    BigDecimal getInsuranceValue();

    void setInsuranceValue(BigDecimal insuranceValue);

    BigDecimal getReplaceValue();

    void setReplaceValue(BigDecimal replaceValue);

    BigDecimal getDisposeValue();

    void setDisposeValue(BigDecimal disposeValue);

    Date getPurchaseDate();

    void setPurchaseDate(Date purchaseDate);

    Date getDepreciationDate();

    void setDepreciationDate(Date depreciationDate);

    /**
     * The insurance and replace values each have their own validity date, held apart from the
     * purchase, depreciation and valuation dates.
     */
    Date getValuationDate();

    void setValuationDate(Date valuationDate);

    Date getInsuranceValidDate();

    void setInsuranceValidDate(Date insuranceValidDate);

    Date getReplaceValidDate();

    void setReplaceValidDate(Date replaceValidDate);

    /**
     * These flags are primitive booleans, so each always has a value and can never be null.
     */
    boolean isComponentized();

    void setComponentized(boolean componentized);

    boolean isDepreciated();

    void setDepreciated(boolean depreciated);

    boolean isCirculated();

    void setCirculated(boolean circulated);

    boolean isDispossessed();

    void setDispossessed(boolean dispossessed);

    boolean isDisposed();

    void setDisposed(boolean disposed);

    FsAssetType getAssetType();

    void setAssetType(FsAssetType assetType);

    FsAssetCategory getAssetCategory();

    void setAssetCategory(FsAssetCategory assetCategory);

    FsAssetStatus getAssetStatus();

    void setAssetStatus(FsAssetStatus assetStatus);

    FsAssetCondition getAssetCondition();

    void setAssetCondition(FsAssetCondition assetCondition);

    FsAssetMaintenance getAssetMaintenance();

    void setAssetMaintenance(FsAssetMaintenance assetMaintenance);

    FsDependencyType getDependencyType();

    void setDependencyType(FsDependencyType dependencyType);

    FsSodoCode getSodoCode();

    void setSodoCode(FsSodoCode sodoCode);

    FsBudget getBudget();

    void setBudget(FsBudget budget);

    FsPayment getPayment();

    void setPayment(FsPayment payment);

    FsOrder getOrder();

    void setOrder(FsOrder order);

    FsVendor getSupplier();

    void setSupplier(FsVendor supplier);

    /**
     * A reference to another FsAsset, so assets can form a hierarchy; isParent is a separate
     * read-only query whose rule rests with the implementation.
     */
    FsAsset getParent();

    void setParent(FsAsset parent);

    FsLocation getLocation();

    void setLocation(FsLocation location);

    FsAssetCode getAssetCode();

    void setAssetCode(FsAssetCode assetCode);

    FsUnitCode getUnitCode();

    void setUnitCode(FsUnitCode unitCode);

    FsStaff getCustodian();

    void setCustodian(FsStaff custodian);

    /**
     * Attributes are held as a whole list and replaced as a whole through the setter.
     */
    List<FsAssetAttribute> getAttributes();

    void setAttributes(List<FsAssetAttribute> attributes);

    /**
     * getStatus and getSummary have no setters, so callers can read them but never assign them
     * through this interface.
     */
    String getStatus();

    String getSummary();

    boolean isParent();

    /**
     * Delivery order number and date come after the read-only members but are ordinary read and
     * write properties.
     */
    Date getDeliveryOrderDate();

    void setDeliveryOrderDate(Date deliveryOrderDate);

    String getDeliveryOrderNo();

    void setDeliveryOrderNo(String deliveryOrderNo);
}
