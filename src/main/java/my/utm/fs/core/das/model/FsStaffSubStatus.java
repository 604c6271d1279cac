package my.utm.fs.core.das.model;

/**
 * Staff sub status, stored by ordinal.
 */
public enum FsStaffSubStatus {
	AKTIF,
	CUTI,
	BERSARA;
}
