package my.utm.fs.core.pnm.model.impl;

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
import my.utm.fs.core.pnm.model.FsReceipt;
import my.utm.fs.core.pnm.model.FsReceiptBudget;

/**
 * Implementation of a receipt budget.
 * 
 */
@Entity(name = "FsReceiptBudget")
@Table(name = "FS_RECEIPT_BUDGET")
public class FsReceiptBudgetImpl implements FsReceiptBudget, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * With allocationSize 1 each insert takes its own sequence value rather than one from a
	 * reserved block.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_RECEIPT_BUDGET")
	@SequenceGenerator(name = "SEQ_FS_RECEIPT_BUDGET", sequenceName = "SEQ_FS_RECEIPT_BUDGET", allocationSize = 1)
	private Long id;

	/**
	 * There is no default and no not-null check, so the amount stays null until set.
	 */
	@Column(name = "AMOUNT")
	private BigDecimal amount;

	/**
	 * Cascade ALL carries persist, merge and remove from this entry to the budget it adds to.
	 */
	@ManyToOne(targetEntity = FsBudgetImpl.class, cascade = CascadeType.ALL)
	@JoinColumn(name = "BUDGET_ID")
	private FsBudget budget;

    /**
     * Owning side of FsProjectReceiptImpl.budgets; setting this field is what writes RECEIPT_ID.
     */
    @ManyToOne(targetEntity = FsReceiptImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "RECEIPT_ID")
	private FsReceipt receipt;

	@Embedded
	private FsMetadata metadata;

    /**
     * Get ID of receipt budget.
     *
     * @return
     *      ID of receipt budget.
     */
	@Override
	public Long getId() {
		return id;
	}

    /**
     * Set ID of receipt budget.
     *
     * @param   id
     *      ID of receipt budget.
     */
	public void setId(Long id) {
		this.id = id;
	}

    /**
     * Get amount of receipt budget.
     *
     * @return
     *      Amount of receipt budget.
     */
	@Override
	public BigDecimal getAmount() {
		return amount;
	}

    /**
     * Set amount of receipt budget.
     *
     * @param   amount
     *      Amount of receipt budget.
     */
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

    /**
     * Get budget that will be added by the amount.
     *
     * @return
     *      Budget that will be added by the amount.
     */
	@Override
	public FsBudget getBudget() {
		return budget;
	}

    /**
     * Set budget that will be added by the amount.
     *
     * @param   budget
     *      Budget that will be added by the amount.
     */
	public void setBudget(FsBudget budget) {
		this.budget = budget;
	}

    /**
     * Get receipt that owned the budget.
     *
     * @return
     *      Receipt that owned the budget.
     */
	@Override
	public FsReceipt getReceipt() {
		return receipt;
	}

    /**
     * Set receipt that owned the budget.
     *
     * @param   receipt
     *      Receipt that owned the budget.
     */
	public void setReceipt(FsReceipt receipt) {
		this.receipt = receipt;
	}

    /**
     * Get metadata of receipt budget.
     *
     * @return
     *      Metadata of receipt budget.
     */
	@Override
	public FsMetadata getMetadata() {
		return metadata;
	}

    /**
     * Set metadata of receipt budget.
     *
     * @param   metadata
     *      Metadata of receipt budget.
     */
	@Override
	public void setMetadata(FsMetadata metadata) {
		this.metadata = metadata;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}

		// Unlike the other entities here, this accepts any FsReceiptBudget implementation and
		// compares through getId. Both IDs must be non-null and equal, so entries not yet saved
		// never match another entry.
		if (o instanceof FsReceiptBudget) {
			FsReceiptBudget that = (FsReceiptBudget) o;
            return (null != this.getId() && null != that.getId() && this.getId().equals(that.getId()));
		}

		return false;
	}

	@Override
	public int hashCode() {
		return FsReceiptBudget.class.hashCode();
	}
}
