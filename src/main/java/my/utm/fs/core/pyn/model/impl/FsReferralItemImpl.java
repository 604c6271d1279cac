/*
 * Persists one referral line in FS_REFERRAL_ITEM with an amount, a description, the referral
 * recipient it belongs to, a budget, an optional item code and embedded metadata. isActive reads
 * the state held in that metadata, and three transient vote fields hold runtime values that are
 * never stored. Equality and hashing follow the database id once one is assigned and fall back to
 * instance identity before that.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsItemCodeImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pyn.model.FsReferralItem;
import my.utm.fs.core.pyn.model.FsReferralRecipient;

@Entity(name = "FsReferralItem")
@Table(name = "FS_REFERRAL_ITEM")
@Inheritance(strategy = InheritanceType.JOINED)
public class FsReferralItemImpl implements FsReferralItem, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Ids are drawn one at a time from SEQ_FS_REFERRAL_ITEM because allocationSize is 1.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_REFERRAL_ITEM")
	@SequenceGenerator(name = "SEQ_FS_REFERRAL_ITEM", sequenceName = "SEQ_FS_REFERRAL_ITEM", allocationSize = 1)
	private Long id;
	
	@Column(name = "DESCRIPTION")
	private String description;
	
	@NotNull
	@Column(name = "AMOUNT")
	private BigDecimal amount;
	
	/**
	 * Every entity operation on the item cascades to the linked recipient, whose id is stored in
	 * RECIPIENT_ID.
	 */
	@ManyToOne(targetEntity = FsReferralRecipientImpl.class, cascade = CascadeType.ALL)
	@JoinColumn(name = "RECIPIENT_ID")
	private FsReferralRecipient recipient;
	
	/**
	 * Only persist cascades to the budget: saving an item with a new budget saves that budget too,
	 * while merge and remove on the item leave the budget as it is.
	 */
	@ManyToOne(targetEntity = FsBudgetImpl.class, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "BUDGET_ID")
	private FsBudget budget;
	
	/**
	 * ITEM_ID may be null; when an item code is set, all operations cascade to it.
	 */
	@ManyToOne(targetEntity = FsItemCodeImpl.class, cascade = CascadeType.ALL)
	@JoinColumn(name = "ITEM_ID", nullable = true)
	private FsItemCode item;
	
	@Embedded
	private FsMetadata metadata;
	
	/**
	 * The vote fields are not mapped, so an item loaded from the database starts with false, false
	 * and null here.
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
	public String getDescription() {
		return description;
	}
	@Override
	public void setDescription(String description) {
		this.description = description;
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
	public FsReferralRecipient getRecipient() {
		return recipient;
	}
	@Override
	public void setRecipient(FsReferralRecipient recipient) {
		this.recipient = recipient;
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
	public FsBudget getBudget() {
		return budget;
	}
	@Override
	public void setBudget(FsBudget budget) {
		this.budget = budget;
	}
	@Override
	public FsItemCode getItem() {
		return item;
	}
	@Override
	public void setItem(FsItemCode item) {
		this.item = item;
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
		// Calling equals on the ACTIVE constant turns a null state into false; the embedded
		// metadata itself must be present, since it is dereferenced directly.
		return FsMetaStateType.ACTIVE.equals(getMetadata().getState());
	}
	
	/**
	 * Equality rests on the id alone and needs both ids to be non-null. Unsaved items compare
	 * unequal to everything except themselves.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		} else if (o instanceof FsReferralItemImpl) {
			FsReferralItem that = (FsReferralItem) o;
			return this == that || (null != getId() && null != that.getId() && getId().equals(that.getId()));
		} else {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		// Before an id exists the identity hash is used, matching equals, which then accepts only
		// the same instance; afterwards the id's hash is used, so separate copies loaded with the
		// same id hash alike.
		return null == getId() ? System.identityHashCode(this) : getId().hashCode();
	}
}
