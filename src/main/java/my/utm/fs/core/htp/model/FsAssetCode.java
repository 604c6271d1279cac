package my.utm.fs.core.htp.model;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsSodoCode;

/**
 * Asset Code. Kod aset.
 * 
 * @see FsAsset
 * @see FsAssetCategory
 * @see FsSodoCode
 * @see FsAssetDeclarationItem
 */
public interface FsAssetCode extends FsObject {
 
 /**
  * Code. Kod aset.
  * 
  * @return 
  */
 public String getCode();

 /**
  * Code. Kod aset.
  * 
  * @param code 
  */
 public void setCode(String code);

 /**
  * Description. Keterangan aset.
  * 
  * @return 
  */
 public String getDescription();

 /**
  * Description. Keterangan aset.
  * 
  * @param description 
  */
 public void setDescription(String description);
 
 /**
  * Parent. Kod aset induk.
  * 
  * @return 
  */
 public FsAssetCode getParent();
 
 /**
  * Parent. Kod aset induk.
  * 
  * @param parent 
  */
 public void setParent(FsAssetCode parent);
 
 /**
  * Category. Kategori aset.
  * 
  * @return 
  */
 public FsAssetCategory getCategory();

 /**
  * Category. Kategori aset.
  * 
  * @param category 
  */
 public void setCategory(FsAssetCategory category);
 
 /**
  * Sodo code. Kod sodo.
  * 
  * @return 
  */
 public FsSodoCode getSodoCode();

 /**
  * Sodo code. Kod sodo.
  * 
  * @param sodoCode 
  */
 public void setSodoCode(FsSodoCode sodoCode);
 
 /**
  * Summary. Ringkasan.
  * 
  * @return 
  */
 public String getSummary();
 
}
