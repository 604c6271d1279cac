package my.utm.fs.core.htp.model;

import my.utm.fs.core.das.model.FsObject;

/**
 * Asset Attribute. Butiran aset. Disimpan sebagai Key-Value.
 * 
 * @see FsAssetAttributeKey
 */
public interface FsAssetAttribute extends FsObject {
 
 /**
  * One key-value pair per record: a fixed enum key with a free-text value.
  */
 public FsAssetAttributeKey getKey();

 public void setKey(FsAssetAttributeKey key);
 
 public String getValue();
 
 public void setValue(String value);
 
 public FsAsset getAsset();
 
 public void setAsset(FsAsset asset);
 
}
