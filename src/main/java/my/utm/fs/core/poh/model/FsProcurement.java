/*
 * Procurement document that groups requisition items and the candidates competing for them under a
 * cost center and a selection, with a start and end date, a total and a type.
 */
package my.utm.fs.core.poh.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsDocument;

public interface FsProcurement extends FsDocument {

	String getProcurementNo();
	String getSourceNo();
	String getTitle();

	Date getStartDate();
	Date getEndDate();

	BigDecimal getTotalAmount();

	FsProcurementType getProcurementType();

	FsCostCenter getCostCenter();
	FsSelection getSelection();

	List<FsRequisitionItem> getItems();
	/**
	 * Each candidate refers back to a procurement through FsCandidate.getProcurement.
	 */
	List<FsCandidate> getCandidates();

	String getContactName();
	String getContactNumber();
	String getContactEmail();

	/**
	 * Contact and official details each use four free-form address lines rather than city or
	 * postcode fields.
	 */
	String getContactAddress1();
	String getContactAddress2();
	String getContactAddress3();
	String getContactAddress4();

	String getOfficialName();
	String getOfficialEmail();
	String getOfficialPosition();

	String getOfficialAddress1();
	String getOfficialAddress2();
	String getOfficialAddress3();
	String getOfficialAddress4();
}
