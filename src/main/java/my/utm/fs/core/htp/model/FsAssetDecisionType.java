package my.utm.fs.core.htp.model;

/**
 * Asset decision type. <br>
 * Kategori tindakan untuk pelupusan aset sama ada dapat diganti, dibayar atau dalam tindakan.
 * 
 * @see FsAssetDispossession
 */
public enum FsAssetDecisionType {

 IN_REVIEW("DALAM TINDAKAN"),
 SURCHAGED("SURCAJ"),
 REPLACED("PENGGANTIAN SETARA"),
 DISPOSED("HAPUSKIRA");

 private String description;

 public String getDescription() {
  return this.description;
 }

 FsAssetDecisionType(String description) {
  this.description = description;
 }

 /**
  * Ordinal lookup, so 0 is IN_REVIEW and 3 is DISPOSED. Reordering constants remaps stored
  * indexes, and an index outside 0 to 3 throws.
  */
 public static FsAssetDecisionType get(int index) {
  return values()[index];
 }
 
}
