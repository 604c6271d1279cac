/*
 * Budget commitment document with a description, a total amount, a commitment type and a budget,
 * plus line items that each point back to it through FsCommitmentItem.getCommitment.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsDocument;
import my.utm.fs.core.pyn.model.impl.FsCommitmentType;

public interface FsCommitment extends FsDocument
{
	public String getDescription();	
	public BigDecimal getTotalAmount();
	public FsCommitmentType getType();
	public FsBudget getBudget();

	public List<FsCommitmentItem> getItems();	
	public String getSummary();
}
