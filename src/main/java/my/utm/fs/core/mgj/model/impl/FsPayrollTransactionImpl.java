/*
 * Maps one payroll transaction line to FS_PAYROLL_TRANSACTION: an amount tied to a budget, a sodo
 * code and a payroll. Persist, merge and remove on a transaction cascade to its budget and
 * payroll, but not to the sodo code. The vote fields are transient values that callers fill in and
 * that are never saved. Equality and hashing go by the database id.
 */
package my.utm.fs.core.mgj.model.impl;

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
import my.utm.fs.core.mgj.model.FsPayroll;
import my.utm.fs.core.mgj.model.FsPayrollTransaction;

@Entity(name="FsPayrollTransaction")
@Table(name="FS_PAYROLL_TRANSACTION")
public class FsPayrollTransactionImpl implements FsPayrollTransaction, Serializable{
	
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name="ID",nullable=false)	
	@GeneratedValue(generator="SEQ_FS_PAYROLL_TRANSACTION")
	@SequenceGenerator(name="SEQ_FS_PAYROLL_TRANSACTION",sequenceName="SEQ_FS_PAYROLL_TRANSACTION",allocationSize=1)
	private Long id;	
	
	@Column(name="AMOUNT")
	private BigDecimal amount;
	
	/**
	 * CascadeType.ALL: persisting, merging, refreshing, detaching or removing this transaction
	 * applies the same operation to the referenced budget.
	 */
	@ManyToOne(targetEntity=FsBudgetImpl.class,cascade=CascadeType.ALL)
	@JoinColumn(name="BUDGET_ID")
	private FsBudget budget;	
	
	@ManyToOne(targetEntity=FsSodoCodeImpl.class)
	@JoinColumn(name="SODO_ID")
	private FsSodoCode sodo;	
	
	/**
	 * Also cascades all operations, so removing a transaction also removes its payroll through
	 * JPA.
	 */
	@ManyToOne(targetEntity=FsPayrollImpl.class,cascade=CascadeType.ALL)
	@JoinColumn(name="PAYROLL_ID")
	private FsPayroll payroll;	
	
	/**
	 * Unlike the payroll entity, this is not created up front; it stays null until set, and
	 * isActive needs it non-null.
	 */
	@Embedded
	private FsMetadata metadata;
	
	/**
	 * This and the next two fields are held only in memory and are reset after every load.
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
	public FsPayroll getPayroll() {
		return payroll;
	}

	@Override
	public void setPayroll(FsPayroll payroll) {
		this.payroll = payroll;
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
	
	@Override
	@Transient
	public boolean isActive() {
		// Calling equals on the constant means a null state reads as inactive.
		return FsMetaStateType.ACTIVE.equals(getMetadata().getState());
	}
		
	/**
	 * Two transactions are equal only when both have non-null, equal ids. An unsaved instance is
	 * equal only to itself.
	 */
	@Override
	public boolean equals(Object o){

		if(this == o) return true;
		if(o == null) return false;
		
		if(o instanceof FsPayrollTransaction){
						
			FsPayrollTransaction that = (FsPayrollTransaction) o;
			// Reads ids through getId() on both sides, so a proxy that loads its id through the
			// getter still compares by id.
			return (null != this.getId() && null != that.getId() && this.getId().equals(that.getId()));			
			
		}
		
		return false;
		
	}

	@Override
	public int hashCode(){
		// An unsaved instance uses its identity hash, so the hash changes once save assigns an id;
		// an instance held in a hash-based collection across that moment is looked up in a
		// different bucket.
		return null != getId() ? getId().hashCode() : System.identityHashCode(this);
	}
}
