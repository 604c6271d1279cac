/*
 * Enumerates the three asset kinds ASSET, INVENTORY and SUPPLY, each with a description.
 */
package my.utm.fs.core.htp.model;

/**
 * Asset Type. Jenis aset.
 */
public enum FsAssetType {

 ASSET("HARTA TETAP"),
 INVENTORY("INVENTORI"),
 SUPPLY("BEKALAN");
 
 private String description;

 /**
  * Ordinal lookup: get(1) returns INVENTORY, and an index past 2 throws
  * ArrayIndexOutOfBoundsException.
  */
 public static FsAssetType get(int index) {
  return values()[index];
 }
 
 FsAssetType(String description) {
  this.description = description;
 }
 
 public String getDescription() {
  return this.description;
 }

}
