/*
 * Vendor registration application submitted by a consumer for a requester cost center. It holds
 * identity, bank, address and blacklist data, plus several certificate blocks, each a number with
 * start and end dates. Field, Pkk, Cidb and member child lists carry the detailed entries, and
 * each child points back through getVendor.
 */
package my.utm.fs.core.poh.model;

import java.util.Date;
import java.util.List;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsDocument;
import my.utm.fs.core.das.model.impl.FsAddressInfo;

public interface FsVendorApplication extends FsDocument {

	FsConsumer getConsumer();
	FsCostCenter getRequester();

	String getVendorNo();
	String getTaxNo();

	/**
	 * Primitive boolean, so it always has a value.
	 */
	boolean isBumiputera();

	Date getRegisteredStartDate();
	Date getRegisteredEndDate();

	String getFieldCertNo();
	Date getFieldStartDate();
	Date getFieldEndDate();

	List<FsVendorApplicationField> getFields();
	List<FsVendorApplicationPkk> getPkks();
	List<FsVendorApplicationMember> getMembers();

	String getPKKCertNo();
	Date getPKKStartDate();
	Date getPKKEndDate();

	Date getSsmStartDate();
	Date getSsmEndDate();

	List<FsVendorApplicationCidb> getCidbs();
	String getCidbCertNo();
	Date getCidbStartDate();
	Date getCidbEndDate();

	String getIdentityNo();
	String getName();
	String getPhone();
	String getFax();
	String getEmail();
	FsBank getBank();
	String getBankAccount();

	boolean isBlackListed();
	Date getBlackListedStartDate();
	Date getBlackListedEndDate();

	FsAddressInfo getAddressInfo();

	/**
	 * Process type marks a new or renewed application, and service type picks one of two enum
	 * categories.
	 */
	FsVendorApplicationProcessType getProcessType();
	FsVendorApplicationServiceType getServiceType();

	String getServiceCertNo();
	String getWorkCertNo();

	Date getWorkStartDate();
	Date getWorkEndDate();

	Date getServiceStartDate();
	Date getServiceEndDate();

	/**
	 * Durations are nullable Integer values stored beside the start and end dates, not computed
	 * from them.
	 */
	Integer getServiceDuration();
	Integer getWorkDuration();

	/**
	 * Marked transient, so it is not mapped as a persisted column.
	 */
	@Transient
	String getSummary();
}
