/*
 * Broad stock categories, each with a label.
 */
package my.utm.fs.core.pst.model;

public enum FsStockType {

	FURNITURE("PERABUT"), STATIONARY("ALAT TULIS"), UNIFORM("UNIFORM");

	/**
	 * Ordinal lookup over three constants. Any index outside 0 to 2 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static FsStockType get(int index) {
		return values()[index];
	}

	private String description;

	private FsStockType(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

}
