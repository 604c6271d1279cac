package my.utm.fs.core.das.model;

/**
 * Staff status, stored by ordinal. The code is appended to base emolument codes ("025" + "01").
 */
public enum FsStaffStatus {
	TETAP("01"),
	KONTRAK("02"),
	SAMBILAN("03");

	private String code;

	private FsStaffStatus(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
