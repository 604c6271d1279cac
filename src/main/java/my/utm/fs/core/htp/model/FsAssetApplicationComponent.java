package my.utm.fs.core.htp.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsUnitCode;

/**
 * Asset Unit. Bahagian aset.
 * 
 * @see FsAssetCode
 */
public interface FsAssetApplicationComponent extends FsObject {

 /**
  * Description. Keterangan.
  * 
  * @return 
  */
 public String getDescription();

 /**
  * Description. Keterangan.
  * 
  * @param description 
  */
 public void setDescription(String description);

 /**
  * Price. Harga seunit.
  * 
  * @return 
  */
 public BigDecimal getPrice();

 /**
  * Price. Harga seunit.
  * 
  * @param price 
  */
 public void setPrice(BigDecimal price);

 /**
  * Component order. Susunan bahagian.
  * 
  * @return 
  */
 public Integer getComponentOrder();

 /**
  * Component order. Susunan bahagian.
  * 
  * @param componentOrder 
  */
 public void setComponentOrder(Integer componentOrder);

 /**
  * Asset type. Jenis aset.
  * 
  * @return 
  */
 public FsAssetType getAssetType();

 /**
  * Asset type. Jenis aset.
  * 
  * @param assetType 
  */
 public void setAssetType(FsAssetType assetType);

 /**
  * Application. Permohonan aset.
  * 
  * @return 
  */
 public FsAssetApplication getApplication();

 /**
  * Application. Permohonan aset.
  * 
  * @param application 
  */
 public void setApplication(FsAssetApplication application);

 /**
  * Asset code. Kod aset.
  * 
  * @return 
  */
 public FsAssetCode getAssetCode();

 /**
  * Asset code. Kod aset.
  * 
  * @param assetCode 
  */
 public void setAssetCode(FsAssetCode assetCode);

 /**
  * Unit code. Kod unit.
  * 
  * @return 
  */
 public FsUnitCode getUnitCode();

 /**
  * Unit code. Kod unit.
  * 
  * @param unitCode 
  */
 public void setUnitCode(FsUnitCode unitCode);
 
}
