/*
 * Journal subtype that also carries a list of budget allocations as FsJournalBudget.
 */
package my.utm.fs.core.jrl.model;

import java.util.List;

public interface FsProjectJournal extends FsJournal {

	public List<FsJournalBudget> getBudgets();
	
	public void setBudgets(List<FsJournalBudget> budgets);
	
}
