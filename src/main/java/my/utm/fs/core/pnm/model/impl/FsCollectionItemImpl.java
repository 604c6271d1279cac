/*
 * Maps one FS_COLLECTION_ITEM row: a line with description, unit, price, discount and amount,
 * linked to an item code and to its collection payment. Only amount, payment and metadata have
 * setters in this class; the other mapped fields have getters alone.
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

import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.impl.FsItemCodeImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pnm.model.FsCollectionItem;
import my.utm.fs.core.pnm.model.FsCollectionPayment;

/**
 * One line of a collection payment.
 */
@Entity(name = "FsCollectionItem")
@Table(name = "FS_COLLECTION_ITEM")
public class FsCollectionItemImpl implements FsCollectionItem, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until persisted; each insert takes one value from SEQ_FS_COLLECTION_ITEM.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_COLLECTION_ITEM")
	@SequenceGenerator(name = "SEQ_FS_COLLECTION_ITEM", sequenceName = "SEQ_FS_COLLECTION_ITEM", allocationSize = 1)
	private Long id;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "UNIT")
	private Integer unit;

	/**
	 * Stored as given; getAmount does not derive it from unit, price and discount.
	 */
	@Column(name = "AMOUNT")
	private BigDecimal amount;

	@Column(name = "PRICE")
	private BigDecimal price;

	@Column(name = "DISCOUNT")
	private BigDecimal discount;

	/**
	 * No fetch type is given, so the item code is loaded eagerly with the line under JPA's
	 * many-to-one default.
	 */
	@ManyToOne(targetEntity = FsItemCodeImpl.class)
	@JoinColumn(name = "ITEM_ID")
	private FsItemCode item;

	/**
	 * FsCollectionPaymentImpl.items is mappedBy this field, so PAYMENT_ID is written only here.
	 */
	@ManyToOne(targetEntity = FsCollectionPaymentImpl.class)
	@JoinColumn(name = "PAYMENT_ID")
	private FsCollectionPayment payment;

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
	public Integer getUnit() {
		return unit;
	}

	@Override
	public BigDecimal getAmount() {
		return amount;
	}

	/**
	 * This is the only setter in this class for a numeric column.
	 */
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	@Override
	public BigDecimal getPrice() {
		return price;
	}

	@Override
	public BigDecimal getDiscount() {
		return discount;
	}

	@Override
	public FsItemCode getItem() {
		return item;
	}

	@Override
	public FsCollectionPayment getPayment() {
		return payment;
	}

	/**
	 * Links the line to a payment by setting PAYMENT_ID on flush; the payment's items list is not
	 * updated by this call.
	 */
	public void setPayment(FsCollectionPayment payment) {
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
