/*
 * Links an amount of one budget to one journal; project journals list these as their budget
 * allocations.
 */
package my.utm.fs.core.jrl.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsObject;

public interface FsJournalBudget extends FsObject {

	public BigDecimal getAmount();
	
	public void setAmount(BigDecimal amount);
	
	public FsBudget getBudget();

	public void setBudget(FsBudget budget);

	public FsJournal getJournal();

	public void setJournal(FsJournal journal);
}
