/*
 * Enumerates whether an asset is new, existing or a gift, each with a description.
 */
package my.utm.fs.core.htp.model;

/**
 * Asset Status. 
 */
public enum FsAssetStatus {
 
 NEW("ASET BARU"),
 EXISTING("SEDIA ADA"),
 GIFT("HADIAH");
 
 private String description;

 /**
  * Index 0 gives NEW, 1 EXISTING and 2 GIFT; any other index throws
  * ArrayIndexOutOfBoundsException.
  */
 public static FsAssetStatus get(int index) {
  return values()[index];
 }
 
 FsAssetStatus(String description) {
  this.description = description;
 }
 
 public String getDescription() {
  return this.description;
 }

}
