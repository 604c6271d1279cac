/*
 * Closed set of colours; each constant carries a display label and can be looked up by its
 * position.
 */
package my.utm.fs.core.pst.model;

public enum FsColorType {

	BEI("BEIGE"), BIR("BIRU"), COK("COKLAT"), EMA("EMAS"), HIJ("HIJAU"), HIT("HITAM"), KEL("KELABU"), KUN("KUNING"), MAR("MAROON"), MER(
			"MERAH"), MRJ("MERAH JAMBU"), ORE("OREN"), PER("PERAK"), PUT("PUTIH"), UNG("UNGU");

	/**
	 * Goes by declaration order: get(0) is BEI and get(14) is UNG. Any index outside 0 to 14
	 * throws ArrayIndexOutOfBoundsException, so inserting or reordering constants changes what
	 * stored indexes mean.
	 */
	public static FsColorType get(int index) {
		return values()[index];
	}

	private String description;

	private FsColorType(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

}
