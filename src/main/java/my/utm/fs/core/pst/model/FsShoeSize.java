/*
 * Shoe sizes from 4 to 20½ in half steps, 34 constants in all. Each constant carries its printed
 * label.
 */
package my.utm.fs.core.pst.model;

public enum FsShoeSize {

	SIZE_4_0("SAIZ 4"), SIZE_4_5("SAIZ 4 1/2"), SIZE_5_0("SAIZ 5"), SIZE_5_5("SAIZ 5 1/2"),
	SIZE_6_0("SAIZ 6"), SIZE_6_5("SAIZ 6 1/2"), SIZE_7_0("SAIZ 7"), SIZE_7_5("SAIZ 7 1/2"),
	SIZE_8_0("SAIZ 8"), SIZE_8_5("SAIZ 8 1/2"), SIZE_9_0("SAIZ 9"), SIZE_9_5("SAIZ 9 1/2"),
	SIZE_10_0("SAIZ 10"), SIZE_10_5("SAIZ 10 1/2"), SIZE_11_0("SAIZ 11"), SIZE_11_5("SAIZ 11 1/2"),
	SIZE_12_0("SAIZ 12"), SIZE_12_5("SAIZ 12 1/2"), SIZE_13_0("SAIZ 13"), SIZE_13_5("SAIZ 13 1/2"),
	SIZE_14_0("SAIZ 14"), SIZE_14_5("SAIZ 14 1/2"), SIZE_15_0("SAIZ 15"), SIZE_15_5("SAIZ 15 1/2"),
	SIZE_16_0("SAIZ 16"), SIZE_16_5("SAIZ 16 1/2"), SIZE_17_0("SAIZ 17"), SIZE_17_5("SAIZ 17 1/2"),
	SIZE_18_0("SAIZ 18"), SIZE_18_5("SAIZ 18 1/2"), SIZE_19_0("SAIZ 19"), SIZE_19_5("SAIZ 19 1/2"),
	SIZE_20_0("SAIZ 20"), SIZE_20_5("SAIZ 20 1/2");

	/**
	 * Resolves by ordinal, so index i is size 4 + i/2. For example, get(3) gives SIZE_5_5 and
	 * get(33) gives SIZE_20_5. Any index outside 0 to 33 throws ArrayIndexOutOfBoundsException.
	 */
	public static FsShoeSize get(int index) {
		return values()[index];
	}

	private String description;

	private FsShoeSize(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

}
