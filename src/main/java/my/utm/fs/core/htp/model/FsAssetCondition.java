/*
 * Enumerates the condition values SET, NOT_SET and WIP, each carrying a display description.
 */
package my.utm.fs.core.htp.model;

/**
 * Asset Condition. <br>
 * Keadaan aset.
 * 
 * @see FsAsset
 */
public enum FsAssetCondition {

 SET("SET"),
 NOT_SET("NOT SET"),
 WIP("WIP");
 
 private String description;

 /**
  * Maps an index back to a constant through values()[index]; an index outside 0 to 2 throws
  * ArrayIndexOutOfBoundsException.
  */
 public static FsAssetCondition get(int index) {
  return values()[index];
 }
 
 FsAssetCondition(String description) {
  this.description = description;
 }
 
 public String getDescription() {
  return this.description;
 }

}
