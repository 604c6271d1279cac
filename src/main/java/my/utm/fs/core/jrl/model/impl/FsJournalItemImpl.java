/*
 * JPA entity for one journal line in FS_JOURNAL_ITEM: an amount charged to a budget and an
 * FsSodoCode, linked back to its journal. Persisted columns sit beside three transient vote fields
 * that callers fill in at run time and that are lost on reload. Equality uses the id alone.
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
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;
import my.utm.fs.core.jrl.model.FsJournal;
import my.utm.fs.core.jrl.model.FsJournalItem;

@Entity(name = "FsJournalItem")
@Table(name = "FS_JOURNAL_ITEM")
public class FsJournalItemImpl implements FsJournalItem, Serializable {

	private static final long serialVersionUID = 1;
	
	/**
	 * Sequence-generated with allocationSize 1; it stays null until the item is persisted, and
	 * equals relies on that.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_JOURNAL_ITEM")
	@SequenceGenerator(name = "SEQ_FS_JOURNAL_ITEM", sequenceName = "SEQ_FS_JOURNAL_ITEM", allocationSize = 1)
	private Long id;
	
	@Column(name = "AMOUNT")
	private BigDecimal amount;
	
	/**
	 * Stored in READONLY; as a primitive it defaults to false for new items.
	 */
	@Column(name = "READONLY")
	private boolean readonly;
	
	/**
	 * No cascade here, so saving or removing an item leaves its journal untouched.
	 */
	@ManyToOne(targetEntity = FsJournalImpl.class)
	@JoinColumn(name = "JOURNAL_ID")
	private FsJournal journal;
	
	/**
	 * Unlike the journal link, cascade ALL carries persist, merge and remove through to the
	 * budget.
	 */
	@ManyToOne(targetEntity = FsBudgetImpl.class, cascade = { CascadeType.ALL })
	@JoinColumn(name = "BUDGET_ID")
	private FsBudget budget;
	
	@ManyToOne(targetEntity = FsSodoCodeImpl.class)
	@JoinColumn(name = "SODO_ID")
	private FsSodoCode sodo;
	
	@Embedded
	private FsMetadata metadata;
	
	/**
	 * These three fields are not persisted: after a load they read as false, false and null until
	 * set again.
	 */
	@Transient
	private boolean voteAuthorized;
	
	@Transient
	private boolean voteExist;
	
	@Transient
	private BigDecimal voteBalance;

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
	public boolean isReadonly() {
		return readonly;
	}

	@Override
	public void setReadonly(boolean readonly) {
		this.readonly = readonly;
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
	public FsBudget getBudget() {
		return budget;
	}

	@Override
	public void setBudget(FsBudget budget) {
		this.budget = budget;
	}

	@Override
	public FsSodoCode getSodo() {
		return sodo;
	}

	@Override
	public void setSodo(FsSodoCode sodo) {
		this.sodo = sodo;
	}

	@Override
	public FsMetadata getMetadata() {
		return metadata;
	}

	@Override
	public void setMetadata(FsMetadata metadata) {
		this.metadata = metadata;
	}
	
	@Override
	public boolean isVoteAuthorized() {
		return voteAuthorized;
	}

	@Override
	public void setVoteAuthorized(boolean voteAuthorized) {
		this.voteAuthorized = voteAuthorized;
	}

	@Override
	public boolean isVoteExist() {
		return voteExist;
	}

	@Override
	public void setVoteExist(boolean voteExist) {
		this.voteExist = voteExist;
	}
	
	@Override
	public BigDecimal getVoteBalance() {
		return voteBalance;
	}

	@Override
	public void setVoteBalance(BigDecimal voteBalance) {
		this.voteBalance = voteBalance;
	}
	
	/**
	 * Metadata must be set, or getMetadata().getState() throws NullPointerException; a null state
	 * gives false because equals is called on ACTIVE.
	 */
	@Override
	@Transient
	public boolean isActive() {
		return FsMetaStateType.ACTIVE.equals(this.getMetadata().getState());
	}
	
	/**
	 * Two items are equal only when both have non-null, equal ids, across any FsJournalItem
	 * implementation; items without ids, even the same object, compare unequal.
	 */
	@Override
	public boolean equals(Object o) {
	    if (o == null) {
			return false;
		} else if (o instanceof FsJournalItem) {
			FsJournalItem that = (FsJournalItem) o;
			return (null != this.getId() && null != that.getId() && this.getId().equals(that.getId()));
		} else {
			return false;
		}
	}

}
