/*
 * States a disbursement item reports through getStatus; five values, NEW through REMOVED.
 */
package my.utm.fs.core.dbm.model;

public enum FsDisbursementStatus {
	NEW, PRINTED, REPLACED, CANCELLED, REMOVED	
}
