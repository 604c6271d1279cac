/*
 * Order document issued to one vendor against a budget and a procurement, covering requisition
 * items, with paid and printed flags, delivery date and totals.
 */
package my.utm.fs.core.poh.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsDocument;
import my.utm.fs.core.das.model.FsVendor;

public interface FsOrder extends FsDocument {

	String getOrderNo();
	String getAgreementNo();

	String getDescription();

	FsOrderType getOrderType();

	Date getDeliveryDate();

	boolean isPaid();
	boolean isPrinted();

	BigDecimal getTotalAmount();
	BigDecimal getQuotedTotalAmount();

	FsVendor getVendor();
	FsBudget getBudget();
	FsProcurement getProcurement();

	/**
	 * The lines are requisition items, not FsOrderItem.
	 */
	List<FsRequisitionItem> getItems();

	/**
	 * Marked transient, so it is not mapped as a persisted column.
	 */
	@Transient
	String getSummary();
}
