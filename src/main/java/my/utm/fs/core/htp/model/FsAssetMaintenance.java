/*
 * Enumerates a yes or no maintenance choice, each with a description.
 */
package my.utm.fs.core.htp.model;

/**
 * Asset maintenance. <br>
 * Penyelenggaraan aset.
 */
public enum FsAssetMaintenance {

 YES("YA"),
 NO("TIDAK");
 
 private String description;

 /**
  * Returns values()[index], so 0 gives YES and 1 gives NO; any other index throws
  * ArrayIndexOutOfBoundsException.
  */
 public static FsAssetMaintenance get(int index) {
  return values()[index];
 }
 
 FsAssetMaintenance(String description) {
  this.description = description;
 }
 
 public String getDescription() {
  return this.description;
 }

}
