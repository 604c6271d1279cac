/*
 * Carries the fields of one imported asset row: identification (description, series number,
 * barcode, product brand, model and series) and valuation (book value, purchase value,
 * depreciation date). It also covers classification (type, category, condition, maintenance,
 * warranty, asset code, unit code, budget, sodo code) and placement (location, custodian).
 * Procurement references cover the delivery order, supplier, voucher and order, vehicle details
 * cover the engine and plate, and a list holds FsAssetImportComponent entries. Each row links back
 * to its FsAssetImportSheet.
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

/**
 * Asset Import Sheet Item.
 * 
 * @see FsAssetType
 */
public interface FsAssetImportSheetItem extends FsObject {
 
 /**
  * Evaluates to /FsAssetImportSheetItem, following the same PATH pattern as FsAssetImport and
  * FsAssetImportSheet.
  */
 public final static String PATH = "/" + FsAssetImportSheetItem.class.getSimpleName();
 
 public FsAssetImportSheet getSheet();
 
 public void setSheet(FsAssetImportSheet sheet);

 public String getDescription();

 public void setDescription(String description);
 
 public String getSeriesNo();

 public void setSeriesNo(String seriesNo);
 
 public String getBarcode();

 public void setBarcode(String barcode);
 
 public String getProductBrand();
 
 public void setProductBrand(String productBrand);
 
 public String getProductModel();
 
 public void setProductModel(String productModel);
 
 public String getProductSeries();
 
 public void setProductSeries(String productSeries);
 
 public BigDecimal getBookValue();

 public void setBookValue(BigDecimal bookValue);
 
 public Date getDepreciationDate();

 public void setDepreciationDate(Date depreciationDate);
  
 public FsAssetType getAssetType();
 
 public void setAssetType(FsAssetType assetType);
 
 public FsAssetCategory getAssetCategory();

 public void setAssetCategory(FsAssetCategory assetCategory);
 
 /**
  * Condition, maintenance and asset type are enums whose static get(int) indexes values(), so any
  * numeric code outside a constant's range throws ArrayIndexOutOfBoundsException.
  */
 public FsAssetCondition getAssetCondition();

 public void setAssetCondition(FsAssetCondition assetCondition);
 
 public FsAssetMaintenance getAssetMaintenance();

 public void setAssetMaintenance(FsAssetMaintenance assetMaintenance);
 
 /**
  * Warranty is a boxed Integer with no unit stated, so it can be null.
  */
 public Integer getWarranty();

 public void setWarranty(Integer warranty);
  
 public FsAssetCode getAssetCode();

 public void setAssetCode(FsAssetCode assetCode);
 
 public FsUnitCode getUnitCode();
 
 public void setUnitCode(FsUnitCode unitCode);
 
 public FsBudget getBudget();
 
 public void setBudget(FsBudget budget);
 
 public FsSodoCode getSodoCode();

 public void setSodoCode(FsSodoCode sodoCode);

 public FsLocation getLocation();

 public void setLocation(FsLocation Location);
 
 public FsStaff getCustodian();

 public void setCustodian(FsStaff custodian);
 
 public BigDecimal getPurchaseValue();

 public void setPurchaseValue(BigDecimal purchaseValue);
 
 public Date getDeliveryOrderDate();

 public void setDeliveryOrderDate(Date deliveryOrderDate);
 
 public String getDeliveryOrderNo();

 public void setDeliveryOrderNo(String deliveryOrderNo);

 public FsVendor getSupplier();

 public void setSupplier(FsVendor supplier);
 
 public String getVoucherNo();

 public void setVoucherNo(String voucherNo);
 
 public Date getOrderDate();

 public void setOrderDate(Date orderDate);
 
 public String getOrderNo();

 public void setOrderNo(String orderNo);
 
 /**
  * Engine number, engine type and plate number correspond in name to the ENGINE_NO, ENGINE_TYPE
  * and PLATE_NO keys of FsAssetAttributeKey.
  */
 public String getEngineNo();

 public void setEngineNo(String engineNo);
 
 public String getEngineType();
 
 public void setEngineType(String engineType);
 
 public String getPlateNo();

 public void setPlateNo(String plateNo);
 
 /**
  * Each component links back to this row through FsAssetImportComponent.getItem.
  */
 public List<FsAssetImportComponent> getComponents();

 public void setComponents(List<FsAssetImportComponent> components);
 
}
