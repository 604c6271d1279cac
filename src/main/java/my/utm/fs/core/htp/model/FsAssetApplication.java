/*
 * Describes an asset application document that carries most of FsAsset's data: identifiers,
 * product details, purchase value and date, delivery order, classification, procurement links,
 * location and custodian. It adds the custodian's phone and email, a verified flag, a requesting
 * cost center and three child lists for components, attributes and queries. Purchase value is its
 * only monetary value and verified its only boolean flag. Only getSummary lacks a setter, so the
 * summary is read-only here.
 */
package my.utm.fs.core.htp.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsDocument;
import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.FsUnitCode;
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.poh.model.FsOrder;
import my.utm.fs.core.pyn.model.FsPayment;

public interface FsAssetApplication extends FsDocument {
    String getSourceNo();

    void setSourceNo(String sourceNo);

    String getSeriesNo();

    void setSeriesNo(String seriesNo);

    String getBarcode();

    void setBarcode(String barcode);

    String getDescription();

    void setDescription(String description);

    String getProductBrand();

    void setProductBrand(String productBrand);

    String getProductModel();

    void setProductModel(String productModel);

    String getProductSeries();

    void setProductSeries(String productSeries);

    /**
     * Phone and email are plain strings kept on the application itself, next to the FsStaff
     * custodian reference.
     */
    String getCustodianPhone();

    void setCustodianPhone(String custodianPhone);

    String getCustodianEmail();

    void setCustodianEmail(String custodianEmail);

    Integer getWarranty();

    void setWarranty(Integer warranty);

    BigDecimal getPurchaseValue();

    void setPurchaseValue(BigDecimal purchaseValue);

    Date getPurchaseDate();

    void setPurchaseDate(Date purchaseDate);

    String getDeliveryOrderNo();

    void setDeliveryOrderNo(String deliveryOrderNo);

    Date getDeliveryOrderDate();

    void setDeliveryOrderDate(Date deliveryOrderDate);

    /**
     * A primitive boolean, so the verified flag always has a value and can never be null.
     */
    boolean isVerified();

    void setVerified(boolean verified);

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

    FsOrder getOrder();

    void setOrder(FsOrder order);

    FsPayment getPayment();

    void setPayment(FsPayment payment);

    FsVendor getSupplier();

    void setSupplier(FsVendor supplier);

    FsLocation getLocation();

    void setLocation(FsLocation location);

    FsAssetCode getAssetCode();

    void setAssetCode(FsAssetCode assetCode);

    FsUnitCode getUnitCode();

    void setUnitCode(FsUnitCode unitCode);

    /**
     * The requester is a cost center, the same type FsAssetAction uses for its requester.
     */
    FsCostCenter getRequester();

    void setRequester(FsCostCenter requester);

    FsSodoCode getSodoCode();

    void setSodoCode(FsSodoCode sodoCode);

    FsBudget getBudget();

    void setBudget(FsBudget budget);

    FsStaff getCustodian();

    void setCustodian(FsStaff custodian);

    /**
     * Components and attributes are separate child lists; each FsAssetApplicationAttribute points
     * back to its application through getApplication.
     */
    List<FsAssetApplicationComponent> getComponents();

    void setComponents(List<FsAssetApplicationComponent> components);

    List<FsAssetApplicationAttribute> getAttributes();

    void setAttributes(List<FsAssetApplicationAttribute> attributes);

    /**
     * Queries attached to the application, replaced as a whole list through the setter.
     */
    List<FsAssetApplicationQuery> getQueries();

    void setQueries(List<FsAssetApplicationQuery> queries);

    /**
     * Read-only; no setter is declared, so the summary comes from the implementation.
     */
    String getSummary();
}
