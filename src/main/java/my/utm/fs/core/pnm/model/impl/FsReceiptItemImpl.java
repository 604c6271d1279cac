/*
 * Maps one FS_RECEIPT_ITEM row: a description, a unit count, an amount and a price, plus foreign
 * keys to a budget, a sodo code and the owning payment. The three links use the JPA default eager
 * fetch for many-to-one, so loading an item also loads them. Amount, unit and price are each
 * stored as set; nothing here derives one from the others.
 */
package my.utm.fs.core.pnm.model.impl;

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

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;
import my.utm.fs.core.pnm.model.FsReceiptItem;
import my.utm.fs.core.pnm.model.FsReceiptPayment;

/**
 * One line of a receipt payment, charged to a budget and sodo code.
 */
@Entity(name = "FsReceiptItem")
@Table(name = "FS_RECEIPT_ITEM")
public class FsReceiptItemImpl implements FsReceiptItem, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned from SEQ_FS_RECEIPT_ITEM on persist, one sequence value per insert. There is no
	 * setter, so a new item's id is null until then.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_RECEIPT_ITEM")
	@SequenceGenerator(name = "SEQ_FS_RECEIPT_ITEM", sequenceName = "SEQ_FS_RECEIPT_ITEM", allocationSize = 1)
	private Long id;

	@Column(name = "DESCRIPTION")
	private String description;

	/**
	 * Integer rather than int, so a missing unit count stays null instead of becoming zero.
	 */
	@Column(name = "UNIT")
	private Integer unit;

	@Column(name = "AMOUNT")
	private BigDecimal amount;

	@Column(name = "PRICE")
	private BigDecimal price;

	/**
	 * Budget and sodo code are independent links, and either may be null, since neither join
	 * column is marked non-nullable.
	 */
	@ManyToOne(targetEntity = FsBudgetImpl.class)
	@JoinColumn(name = "BUDGET_ID")
	private FsBudget budget;

	@ManyToOne(targetEntity = FsSodoCodeImpl.class)
	@JoinColumn(name = "SODO_ID")
	private FsSodoCode sodo;

	/**
	 * FsReceiptPaymentImpl.items is mappedBy this field, so PAYMENT_ID is written only here.
	 */
	@ManyToOne(targetEntity = FsReceiptPaymentImpl.class)
	@JoinColumn(name = "PAYMENT_ID")
	private FsReceiptPayment payment;

	@Embedded
	private FsMetadata metadata;

	@Override
	public Long getId() {
		return id;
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
	public Integer getUnit() {
		return unit;
	}

	@Override
	public void setUnit(Integer unit) {
		this.unit = unit;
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
	public BigDecimal getPrice() {
		return price;
	}

	@Override
	public void setPrice(BigDecimal price) {
		this.price = price;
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
	public FsReceiptPayment getPayment() {
		return payment;
	}

	/**
	 * Sets only this side of the link. The payment's items list is not updated here, so code
	 * holding that list must add the item itself if it needs to see it.
	 */
	@Override
	public void setPayment(FsReceiptPayment payment) {
		this.payment = payment;
	}

	@Override
	public FsMetadata getMetadata() {
		return metadata;
	}

	@Override
	public void setMetadata(FsMetadata metadata) {
		this.metadata = metadata;
	}
}
