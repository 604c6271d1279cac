/*
 * Describes one component of an imported sheet item. It holds a description, price, asset code,
 * series number, unit code and barcode, plus a link back to the owning FsAssetImportSheetItem,
 * which lists components through getComponents.
 */
package my.utm.fs.core.htp.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsUnitCode;

/**
 * Asset Import Unit. Bahagian aset.
 * 
 * @see FsAssetImportSheetItem
 */
public interface FsAssetImportComponent extends FsObject {
 
 public String getDescription();

 public void setDescription(String description);
 
 public BigDecimal getPrice();

 public void setPrice(BigDecimal price);
 
 public FsAssetCode getAssetCode();

 public void setAssetCode(FsAssetCode assetCode);
 
 public String getSeriesNo();

 public void setSeriesNo(String seriesNo);
 
 public FsAssetImportSheetItem getItem();

 public void setItem(FsAssetImportSheetItem item);
 
 public FsUnitCode getUnitCode();
 
 public void setUnitCode(FsUnitCode UnitCode);
 
 public String getBarcode();
 
 public void setBarcode(String barcode);

}
