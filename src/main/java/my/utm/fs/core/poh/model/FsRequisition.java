/*
 * Request charged to a budget and raised by a requester cost center, with items, a total, approval
 * details and an optional remark of a typed kind.
 */
package my.utm.fs.core.poh.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsDocument;

public interface FsRequisition extends FsDocument {

	/**
	 * Interface fields are implicitly public static final. The double 200000.0 is exact, so this
	 * is 200000 with scale 0. Compare it with compareTo, because equals against 200000.00 returns
	 * false.
	 */
	BigDecimal LOWER_LEVEL_LIMIT = new BigDecimal(200000.00d); 

	String getDescription();

	BigDecimal getTotalAmount();

	String getApprover();

	Date getApprovedDate();

	FsRequisitionRemarkType getRemarkType();
	String getRemark();

	FsRequisitionType getRequisitionType();

	FsCostCenter getRequester();
	FsBudget getBudget();

	List<FsRequisitionItem> getItems();

	String getSummary();

	boolean hasExceededLowerLimit();

}
