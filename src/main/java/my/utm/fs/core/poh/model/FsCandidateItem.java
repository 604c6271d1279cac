/*
 * Describes one quoted line of a candidate, tying the quoted quantity, price, amount and terms to
 * the requisition item it answers.
 */
package my.utm.fs.core.poh.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsObject;

public interface FsCandidateItem extends FsObject {

	String getMemo();
	String getDescription();

	/**
	 * Quantity is a Float while price and amount are BigDecimal.
	 */
	Float getQuotedUnit();
	BigDecimal getQuotedPrice();
	BigDecimal getQuotedAmount();

	String getQuotedScope();
	String getQuotedSpecification();
	String getQuotedTraining();
	String getQuotedStandard();
	String getQuotedOptional();

	FsCandidate getCandidate();
	FsRequisitionItem getRequisitionItem();

	String getSummary();
}
