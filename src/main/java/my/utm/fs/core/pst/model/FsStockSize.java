/*
 * Stock sizes: two special entries, then the 34 half-step shoe sizes, then letter sizes XXS to
 * XXXL, 44 constants in all.
 */
package my.utm.fs.core.pst.model;

public enum FsStockSize {

	NO_SIZE("NO SIZE"), AS_MEASURED("SEPERTI DIUKUR"),
	SIZE_4_0("SAIZ 4"), SIZE_4_5("SAIZ 4 1/2"), SIZE_5_0("SAIZ 5"), SIZE_5_5("SAIZ 5 1/2"),
	SIZE_6_0("SAIZ 6"), SIZE_6_5("SAIZ 6 1/2"), SIZE_7_0("SAIZ 7"), SIZE_7_5("SAIZ 7 1/2"),
	SIZE_8_0("SAIZ 8"), SIZE_8_5("SAIZ 8 1/2"), SIZE_9_0("SAIZ 9"), SIZE_9_5("SAIZ 9 1/2"),
	SIZE_10_0("SAIZ 10"), SIZE_10_5("SAIZ 10 1/2"), SIZE_11_0("SAIZ 11"), SIZE_11_5("SAIZ 11 1/2"),
	SIZE_12_0("SAIZ 12"), SIZE_12_5("SAIZ 12 1/2"), SIZE_13_0("SAIZ 13"), SIZE_13_5("SAIZ 13 1/2"),
	SIZE_14_0("SAIZ 14"), SIZE_14_5("SAIZ 14 1/2"), SIZE_15_0("SAIZ 15"), SIZE_15_5("SAIZ 15 1/2"),
	SIZE_16_0("SAIZ 16"), SIZE_16_5("SAIZ 16 1/2"), SIZE_17_0("SAIZ 17"), SIZE_17_5("SAIZ 17 1/2"),
	SIZE_18_0("SAIZ 18"), SIZE_18_5("SAIZ 18 1/2"), SIZE_19_0("SAIZ 19"), SIZE_19_5("SAIZ 19 1/2"),
	SIZE_20_0("SAIZ 20"), SIZE_20_5("SAIZ 20 1/2"),
	SIZE_XXS("XXS"),
	SIZE_XS("XS"),
	SIZE_S("S"),
	SIZE_M("M"),
	SIZE_L("L"),
	SIZE_XL("XL"),
	SIZE_XXL("XXL"),
	SIZE_XXXL("XXXL");
	
	/**
	 * Ordinal lookup. 0 is NO_SIZE and 1 is AS_MEASURED. Numbered sizes sit two places after their
	 * FsShoeSize ordinals, so get(2) is SIZE_4_0. 36 is SIZE_XXS and 43 is SIZE_XXXL. Any index
	 * outside 0 to 43 throws ArrayIndexOutOfBoundsException.
	 */
	public static FsStockSize get(int index) {
		return values()[index];
	}

	private String description;

	private FsStockSize(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

}
