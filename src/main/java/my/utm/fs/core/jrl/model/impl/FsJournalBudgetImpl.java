/*
 * JPA entity for one budget allocation of a journal, stored in FS_JOURNAL_BUDGET with a
 * sequence-generated id. It holds the JOURNAL_ID foreign key that FsProjectJournalImpl.budgets
 * maps through its journal field, so this side decides the link in the database. Identity for
 * equals and hashCode rests on the id alone.
 */
package my.utm.fs.core.jrl.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.jrl.model.FsJournal;
import my.utm.fs.core.jrl.model.FsJournalBudget;

@Entity(name = "FsJournalBudget")
@Table(name = "FS_JOURNAL_BUDGET")
public class FsJournalBudgetImpl implements FsJournalBudget, Serializable {

	private static final long serialVersionUID = 1;
	
	/**
	 * With allocationSize 1 the provider takes one sequence value per insert; the id stays null
	 * until the entity is persisted.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_JOURNAL_BUDGET")
	@SequenceGenerator(name = "SEQ_FS_JOURNAL_BUDGET", sequenceName = "SEQ_FS_JOURNAL_BUDGET", allocationSize = 1)
	private Long id;
	
	@Column(name = "AMOUNT")
	private BigDecimal amount;
	
	/**
	 * CascadeType.ALL means that persisting, merging or removing this allocation does the same to
	 * the referenced budget.
	 */
	@ManyToOne(targetEntity = FsBudgetImpl.class, cascade = { CascadeType.ALL })
	@JoinColumn(name = "BUDGET_ID")
	private FsBudget budget;
	
	/**
	 * Owning side of FsProjectJournalImpl.budgets: only this field writes JOURNAL_ID, and its
	 * cascade also carries removal on to the journal.
	 */
	@ManyToOne(targetEntity = FsJournalImpl.class, cascade = { CascadeType.ALL })
	@JoinColumn(name = "JOURNAL_ID")
	private FsJournal journal;
	
	@Embedded
	private FsMetadata metadata;

	@Override
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public BigDecimal getAmount() {
		return amount;
	}

	@Override
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	@Override
	public FsBudget getBudget() {
		return budget;
	}

	@Override
	public void setBudget(FsBudget budget) {
		this.budget = budget;
	}

	@Override
	public FsJournal getJournal() {
		return journal;
	}

	@Override
	public void setJournal(FsJournal journal) {
		this.journal = journal;
	}

	@Override
	public FsMetadata getMetadata() {
		return metadata;
	}

	@Override
	public void setMetadata(FsMetadata metadata) {
		this.metadata = metadata;
	}
	
	/**
	 * Equal when both are the same object, or when both ids are non-null and equal. Any
	 * FsJournalBudget implementation with the same id matches.
	 */
	@Override
	public boolean equals(Object o) {
	    if (this == o) {
			return true;
		} else if (o == null) {
			return false;
		} else if (o instanceof FsJournalBudget) {
			FsJournalBudget that = (FsJournalBudget) o;
			return (null != this.getId() && null != that.getId() && this.getId().equals(that.getId()));
		} else {
			return false;
		}
	}

	/**
	 * Matches equals: unsaved rows hash to 0, and the hash changes once an id is assigned, so keep
	 * unsaved instances out of hash sets and maps.
	 */
	@Override
	public int hashCode() {
		return (null == this.getId()) ? 0 : this.getId().hashCode();
	}

}
