/*
 * Person listed on a vendor application, with name, address, Nric and a contact-person flag.
 */
package my.utm.fs.core.poh.model;

import my.utm.fs.core.das.model.FsObject;

public interface FsVendorApplicationMember extends FsObject {

	FsVendorApplication getVendor();

	String getName();
	String getAddress();
	String getNric();

	boolean isContactPerson();
}
