/*
 * JPA entity for project journals in FS_PROJECT_JOURNAL that adds the list of budget allocations
 * pointing at this journal.
 */
package my.utm.fs.core.jrl.model.impl;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import my.utm.fs.core.jrl.model.FsJournalBudget;
import my.utm.fs.core.jrl.model.FsJournalType;
import my.utm.fs.core.jrl.model.FsProjectJournal;

@Entity(name = "FsProjectJournal")
@Table(name = "FS_PROJECT_JOURNAL")
public class FsProjectJournalImpl extends FsJournalImpl implements FsProjectJournal, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Inverse side: rows come from FsJournalBudgetImpl.journal, so changes reach the database only
	 * through that field. LAZY loading happens on first access, which needs an open persistence
	 * context. No cascade is set.
	 */
	@OneToMany(targetEntity = FsJournalBudgetImpl.class, mappedBy = "journal", fetch = FetchType.LAZY)
	private List<FsJournalBudget> budgets;

	public FsProjectJournalImpl() {
		super();
		// Runs after super(), so each new instance starts as PROJECT.
		setJournalType(FsJournalType.PROJECT);
	}

	@Override
	public List<FsJournalBudget> getBudgets() {
		return budgets;
	}

	@Override
	public void setBudgets(List<FsJournalBudget> budgets) {
		this.budgets = budgets;
	}

}
