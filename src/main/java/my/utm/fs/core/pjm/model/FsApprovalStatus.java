package my.utm.fs.core.pjm.model;

/**
 * Stored by ordinal, so reordering changes the ordinal of every later constant.
 */
public enum FsApprovalStatus {

	INITED, APPROVED;

}
