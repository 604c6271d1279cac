/*
 * Five secretariat states for FsLoan, declared from INITED to PROCESSED.
 */
package my.utm.fs.core.pjm.model;

public enum FsSecretariatStatus {

	INITED, QUEUED, REVIEWED, PREPARED, PROCESSED;

}
