/*
 * Document that groups requisition items under a budget, cost center and procurement type.
 * Procurements and requisition items refer to it through getSelection.
 */
package my.utm.fs.core.poh.model;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsDocument;

public interface FsSelection extends FsDocument {

	String getDescription();

	BigDecimal getTotalAmount();

	FsProcurementType getProcurementType();

	FsBudget getBudget();
	FsCostCenter getCostCenter();

	List<FsRequisitionItem> getItems();

}
