/*
 * Read-only view of a party record with registration, tax, address, phone and email routing
 * fields, plus a summary and a blacklist flag.
 */
package my.utm.fs.core.poh.model;

import my.utm.fs.core.das.model.FsObject;

public interface FsFactor extends FsObject {

	String getCode();
	String getRegistrationNo();
	String getTaxNo();

	String getName();
	String getDescription();

	String getAddress1();
	String getAddress2();
	String getCity();
	String getState();
	String getPostcode();
	String getCountry();
	String getContact();
	String getPhone();
	String getFax();
	String getEmail();
	String getEmailCc();
	String getEmailBcc();

	String getSummary();

	/**
	 * Primitive boolean, so there is no unknown state.
	 */
	boolean isBlackListed();
}
