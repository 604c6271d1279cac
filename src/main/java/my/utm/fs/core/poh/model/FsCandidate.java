/*
 * Describes a vendor put forward under a procurement, with its quote, selection flag and total,
 * plus its own priced items and related requisition items.
 */
package my.utm.fs.core.poh.model;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsVendor;

public interface FsCandidate extends FsObject {

	String getAlias();

	Integer getResponded();

	boolean isSelected();

	BigDecimal getQuotedAmount();
	String getQuotedDelivery();

	String getClassification();
	String getMemo();

	BigDecimal getTotalAmount();

	FsVendor getVendor();
	FsProcurement getProcurement();

	/**
	 * getItems returns the candidate's own quoted lines, while getRequisitionItems returns
	 * requisition lines.
	 */
	List<FsCandidateItem> getItems();
	List<FsRequisitionItem> getRequisitionItems();

}
