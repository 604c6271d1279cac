package my.utm.fs.core.htp.model;

/**
 * Asset Information Type. <br>
 * Jenis maklumat aset.
 * 
 * @see FsAssetInformation
 */
public enum FsAssetPropertyType {

 BAR_CODE,
 SERIES_NO;
 
 /**
  * Ordinal lookup, so 0 is BAR_CODE and 1 is SERIES_NO; keep this order.
  */
 public static FsAssetPropertyType getValue(int index) {
  return values()[index];
 }
  
}
