/*
 * Single requisition line with estimated and quoted quantity, price, amount and five text terms
 * each, linked to its item code, requisition, selection, procurement, candidate and order.
 */
package my.utm.fs.core.poh.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsVoteObject;

public interface FsRequisitionItem extends FsVoteObject {

	String getDescription();

	/**
	 * Quantities are Float while prices and amounts are BigDecimal.
	 */
	Float getEstimatedUnit();
	BigDecimal getEstimatedPrice();
	Float getQuotedUnit();
	BigDecimal getEstimatedAmount();
	BigDecimal getQuotedPrice();
	BigDecimal getQuotedAmount();

	/**
	 * The estimated and quoted terms come in matching pairs: scope, specification, training,
	 * standard and optional.
	 */
	String getEstimatedScope();
	String getEstimatedSpecification();
	String getEstimatedTraining();
	String getEstimatedStandard();
	String getEstimatedOptional();
	String getQuotedScope();
	String getQuotedSpecification();
	String getQuotedTraining();
	String getQuotedStandard();
	String getQuotedOptional();

	FsItemCode getItem();
	FsOrder getOrder();
	FsProcurement getProcurement();
	FsCandidate getCandidate();

	FsRequisition getRequisition();
	FsSelection getSelection();

	String getSummary();
}
