package my.utm.fs.core.pjm.model;

/**
 * Stored by ordinal, so new loan types must go at the end.
 */
public enum FsLoanType {

	VEHICLE("PINJAMAN KENDERAAN"),
	COMPUTER("PINJAMAN KOMPUTER");

	private String longDescription;

	FsLoanType(String longDescription) {
		this.longDescription = longDescription;
	}

	public String getLongDescription() {
		return this.longDescription;
	}

}
