/*
 * Whether a vendor application is new or a renewal.
 */
package my.utm.fs.core.poh.model;

public enum FsVendorApplicationProcessType {

	NEW,
	RENEW;

}
