/*
 * Two service categories a vendor application can be for, returned by getServiceType.
 */
package my.utm.fs.core.poh.model;

public enum FsVendorApplicationServiceType {

	BEKALAN,
	KERJA;

}
