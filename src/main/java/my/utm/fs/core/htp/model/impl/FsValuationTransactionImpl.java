package my.utm.fs.core.htp.model.impl;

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
import my.utm.fs.core.htp.model.FsValuation;
import my.utm.fs.core.htp.model.FsValuationTransaction;

/**
 * @see FsValuationTransaction
 */

@Entity(name = "FsValuationTransaction")
@Table(name = "FS_VALUATION_TRANSACTION")
public class FsValuationTransactionImpl implements FsValuationTransaction, Serializable {

	/**
	 * A budget posting against a valuation; the vote fields are working values and are not stored.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_VALUATION_TRANSACTION")
	@SequenceGenerator(name = "SEQ_FS_VALUATION_TRANSACTION", sequenceName = "SEQ_FS_VALUATION_TRANSACTION", allocationSize = 1)
	private Long id;

	@Column(name = "AMOUNT")
	private BigDecimal amount;

	@ManyToOne(targetEntity = FsBudgetImpl.class)
	@JoinColumn(name = "BUDGET_ID")
	private FsBudget budget;

	@ManyToOne(targetEntity = FsSodoCodeImpl.class)
	@JoinColumn(name = "SODO_ID")
	private FsSodoCode sodo;

	/**
	 * Cascade ALL on a many-to-one: persist, merge, refresh and remove reach the referenced
	 * valuation. Removing one transaction also removes that valuation, which other transactions or
	 * items may still reference.
	 */
	@ManyToOne(targetEntity = FsValuationImpl.class, cascade = {CascadeType.ALL})
	@JoinColumn(name = "VALUATION_ID")
	private FsValuation valuation;

	@Embedded
	private FsMetadata metadata;

	/**
	 * Transient: the three vote fields reset to false, false and null on every load and must be
	 * worked out again before use.
	 */
	@Transient
	private boolean voteAuthorized;

	@Transient
	private boolean voteExist;

	@Transient
	private BigDecimal voteBalance;

	/**
	 * @return the id
	 */
	@Override
	public Long getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the amount
	 */
	@Override
	public BigDecimal getAmount() {
		return amount;
	}

	/**
	 * @param amount
	 *            the amount to set
	 */
	@Override
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	/**
	 * @return the budget
	 */
	@Override
	public FsBudget getBudget() {
		return budget;
	}

	/**
	 * @param budget
	 *            the budget to set
	 */
	@Override
	public void setBudget(FsBudget budget) {
		this.budget = budget;
	}

	/**
	 * @return the sodo
	 */
	@Override
	public FsSodoCode getSodo() {
		return sodo;
	}

	/**
	 * @param sodo
	 *            the sodo to set
	 */
	@Override
	public void setSodo(FsSodoCode sodo) {
		this.sodo = sodo;
	}

	/**
	 * @return the valuation
	 */
	@Override
	public FsValuation getValuation() {
		return valuation;
	}

	/**
	 * @param valuation
	 *            the valuation to set
	 */
	@Override
	public void setValuation(FsValuation valuation) {
		this.valuation = valuation;
	}

	/**
	 * @return the metadata
	 */
	@Override
	public FsMetadata getMetadata() {
		return metadata;
	}

	/**
	 * @param metadata
	 *            the metadata to set
	 */
	@Override
	public void setMetadata(FsMetadata metadata) {
		this.metadata = metadata;
	}

	/**
	 * @return the voteAuthorized
	 */
	@Override
	public boolean isVoteAuthorized() {
		return voteAuthorized;
	}

	/**
	 * @param voteAuthorized
	 *            the voteAuthorized to set
	 */
	@Override
	public void setVoteAuthorized(boolean voteAuthorized) {
		this.voteAuthorized = voteAuthorized;
	}

	/**
	 * @return the voteExist
	 */
	@Override
	public boolean isVoteExist() {
		return voteExist;
	}

	/**
	 * @param voteExist the voteExist to set
	 */
	@Override
	public void setVoteExist(boolean voteExist) {
		this.voteExist = voteExist;
	}

	/**
	 * @return the voteBalance
	 */
	@Override
	public BigDecimal getVoteBalance() {
		return voteBalance;
	}

	/**
	 * @param voteBalance
	 *            the voteBalance to set
	 */
	@Override
	public void setVoteBalance(BigDecimal voteBalance) {
		this.voteBalance = voteBalance;
	}

	@Override
	@Transient
	public boolean isActive() {
		// With the constant on the left, a null state gives false. A null metadata still throws.
		return FsMetaStateType.ACTIVE.equals(getMetadata().getState());
	}

	/**
	 * Equality is by id alone, so an unsaved instance with a null id is equal only to itself
	 * until persisted.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		// Accepts any FsValuationTransaction implementation, so a proxy or another class with the
		// same id counts as equal.
		if (o instanceof FsValuationTransaction) {
			FsValuationTransaction that = (FsValuationTransaction) o;
			return null != this.getId()
					&& null != that.getId()
					&& this.getId().equals(that.getId());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return null == getId() ? System.identityHashCode(this) : getId().hashCode();
	}

}
