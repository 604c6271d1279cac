/*
 * Two remark kinds a requisition can carry, returned by getRemarkType.
 */
package my.utm.fs.core.poh.model;

public enum FsRequisitionRemarkType {

	PEMBATALAN,
	LAIN_LAIN;

}
