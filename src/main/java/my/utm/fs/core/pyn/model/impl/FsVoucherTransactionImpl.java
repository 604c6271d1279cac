/*
 * Maps one row of the FS_VOUCHER_TRANSACTION table to a JPA entity: a generated id, a two-decimal
 * amount, links to a recipient, a sodo code and a budget, and embedded metadata. The associations
 * are declared with interface types, so each @ManyToOne names its implementation class as
 * targetEntity for the mapper. isActive reads the state held in the embedded metadata. toString
 * prints the linked rows only by their name or code, never as whole objects.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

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
import my.utm.fs.core.pyn.model.FsVoucherRecipient;
import my.utm.fs.core.pyn.model.FsVoucherTransaction;

/**
 * @see For implementation details, please refer to FS_VOUCHER_TRANSACTION
 *      table.
 */
@Entity(name = "FsVoucherTransaction")
@Table(name = "FS_VOUCHER_TRANSACTION")
public class FsVoucherTransactionImpl implements FsVoucherTransaction, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each insert draws its id from SEQ_FS_VOUCHER_TRANSACTION; an allocationSize of 1 makes the
	 * generator take one sequence value per new row instead of reserving a block.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_VOUCHER_TRANSACTION")
	@SequenceGenerator(name = "SEQ_FS_VOUCHER_TRANSACTION",
					   sequenceName = "SEQ_FS_VOUCHER_TRANSACTION",
					   allocationSize = 1)
	private Long id;

	/**
	 * Precision 17 with scale 2 leaves 15 digits before the point, so the largest value the column
	 * holds is 999,999,999,999,999.99.
	 */
	@Column(name = "AMOUNT", precision = 17, scale = 2)
	private BigDecimal amount;

	@ManyToOne(targetEntity = FsVoucherRecipientImpl.class)
	@JoinColumn(name = "RECIPIENT_ID")
	private FsVoucherRecipient recipient;

	@ManyToOne(targetEntity = FsSodoCodeImpl.class)
	@JoinColumn(name = "SODO_ID")
	private FsSodoCode sodo;

	@ManyToOne(targetEntity = FsBudgetImpl.class)
	@JoinColumn(name = "BUDGET_ID")
	private FsBudget budget;

	/**
	 * The metadata columns live in this same table rather than in a joined one.
	 */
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
	public FsSodoCode getSodo() {
		return sodo;
	}

	@Override
	public void setSodo(FsSodoCode sodo) {
		this.sodo = sodo;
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
	public FsVoucherRecipient getRecipient() {
		return recipient;
	}

	@Override
	public void setRecipient(FsVoucherRecipient recipient) {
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

	/**
	 * Not a mapped column. It throws NullPointerException if metadata is unset, while a null state
	 * just yields false because equals is called on the constant.
	 */
	@Override
	@Transient
	public boolean isActive() {
		return FsMetaStateType.ACTIVE.equals(getMetadata().getState());
	}

	/**
	 * Recipient, sodo and budget may be null; a set budget needs its cost center non-null, or it
	 * throws NullPointerException.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("FsVoucherTransactionImpl");
		sb.append("{id=").append(id);
		sb.append(", recipient=").append(recipient == null ? null : recipient.getName());
		sb.append(", sodo=").append(sodo == null ? null : sodo.getCode());
		sb.append(", budget=").append(budget == null ? null : budget.getCostCenter().getCode());
		sb.append(", amount=").append(amount);
		sb.append('}');
		return sb.toString();
	}

}
