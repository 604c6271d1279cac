package my.utm.fs.core.htp.model;

/**
 * Asset Attribute Key. <br>
 * Kod butiran aset.
 * 
 * @see FsAssetAttribute
 */
public enum FsAssetAttributeKey {

 COLOR("WARNA"),
 DIMENSION("DIMENSI"),
 CHASSIS_NO("NO CASIS"),
 ENGINE_NO("NO ENJIN"),
 ENGINE_TYPE("JENIS ENJIN"),
 CYLINDER_CAPACITY("KAPASITI SILINDER (CC)"),
 
 /** Voucher No. Sebelum implementation modul perolehan aset. */
 LEGACY_VOUCHER_NO("NO. BAUCAR TERDAHALU"),
 /** PT. Sebelum implementation modul perolehan aset. */
 LEGACY_PT_NO("NO. PT TERDAHULU"),
 /** Date of PT. Sebelum implementation modul perolehan aset. */
 LEGACY_PT_DATE("TARIKH PT TERDAHULU"),

 /** Car plate No. */
 PLATE_NO("NO. PENDAFTARAN KENDERAAN"),

 /** DO no. Sebelum implementation modul perolehan aset. */
 LEGACY_DO_NO("NO. DO TERDAHULU"),
 /** DO date. Sebelum implementation modul perolehan aset. */
 LEGACY_DO_DATE("TARIKH DO TERDAHULU"),
 
 /** Current location. */
 LOCATION("LOKASI");

 private String description;

 public String getDescription() {
  return this.description;
 }

 /**
  * Enum constants are shared, so this changes the description for every user of that key.
  */
 public void setDescription(String description) {
  this.description = description;
 }
  
 FsAssetAttributeKey(String description) {
  this.description = description;
 }
 
 /**
  * Looks up by ordinal, so 0 gives COLOR and 3 gives ENGINE_NO. Inserting or reordering constants
  * shifts every stored index, and an index out of range throws ArrayIndexOutOfBoundsException.
  */
 public static FsAssetAttributeKey get(int index) {
  return values()[index];
 }
 
}
