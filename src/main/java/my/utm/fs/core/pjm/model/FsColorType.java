/*
 * Fixed set of vehicle colours, each a three-letter constant paired with its display text; an id
 * is taken from declaration order.
 */
package my.utm.fs.core.pjm.model;

public enum FsColorType {

	BEI("BEIGE"), BIR("BIRU"), COK("COKLAT"), EMA("EMAS"), HIJ("HIJAU"), HIT("HITAM"),
	KEL("KELABU"), KUN("KUNING"), MAR("MAROON"), MER("MERAH"),
	MRJ("MERAH JAMBU"), ORE("OREN"), PER("PERAK"), PUT("PUTIH"), UNG("UNGU");

	private String description;

	FsColorType(String description) {
		this.description = description;
	}

	/**
	 * The id is the ordinal, so BEI is 0 and UNG is 14, and inserting or reordering constants
	 * shifts every later id.
	 */
	public int getId() {
		return ordinal();
	}

	public String getDescription() {
		return this.description;
	}

	/**
	 * A constant is a single shared instance, so this change is seen by every holder of that
	 * colour.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	
}
