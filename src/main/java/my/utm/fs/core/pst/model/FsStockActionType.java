/*
 * The two kinds of stock action. Each kind carries a label.
 */
package my.utm.fs.core.pst.model;

public enum FsStockActionType {

	REQUISITION("PENGELUARAN"),
	TRANSFER("PERTUKARAN");

	/**
	 * Ordinal lookup: 0 is REQUISITION and 1 is TRANSFER. Any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static FsStockActionType get(int index) {
		return values()[index];
	}

	private String description;

	private FsStockActionType(String description) {
		this.description = description;
	}

}
