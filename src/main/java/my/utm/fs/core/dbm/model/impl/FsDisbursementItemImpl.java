/*
 * JPA entity for one payout row. It holds a name, amount and status, embeds payment and address
 * columns in the same row, and links by foreign key to its disbursement, a voucher and a voucher
 * recipient. The disbursement link is the owning side of that relation, so this row's
 * DISBURSEMENT_ID is what places it in a disbursement's item list.
 */
package my.utm.fs.core.dbm.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.impl.FsAddressInfo;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsPaymentInfo;
import my.utm.fs.core.dbm.model.FsDisbursement;
import my.utm.fs.core.dbm.model.FsDisbursementItem;
import my.utm.fs.core.dbm.model.FsDisbursementStatus;
import my.utm.fs.core.pyn.model.FsVoucher;
import my.utm.fs.core.pyn.model.FsVoucherRecipient;
import my.utm.fs.core.pyn.model.impl.FsVoucherImpl;
import my.utm.fs.core.pyn.model.impl.FsVoucherRecipientImpl;

/**
 * One payout of a disbursement to one voucher recipient, stored in FS_DISBURSEMENT_ITEM.
 */
@Entity(name = "FsDisbursementItem")
@Table(name = "FS_DISBURSEMENT_ITEM")
public class FsDisbursementItemImpl implements FsDisbursementItem, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * allocationSize 1 makes each insert draw one value from SEQ_FS_DISBURSEMENT_ITEM.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_DISBURSEMENT_ITEM")
	@SequenceGenerator(name = "SEQ_FS_DISBURSEMENT_ITEM", sequenceName = "SEQ_FS_DISBURSEMENT_ITEM", allocationSize = 1)
	private Long id;

	@Column(name = "REFERENCE_NO")
	private String referenceNo;

	@Column(name = "NAME")
	private String name;

	@Column(name = "DESCRIPTION")
	private String description;

	/**
	 * BigDecimal keeps the amount exact in decimal, avoiding the binary rounding a double would
	 * add to a value such as 0.10.
	 */
	@Column(name = "AMOUNT")
	private BigDecimal amount;

	/**
	 * A primitive boolean, so a new item starts as false; this class declares no setter for it.
	 */
	@Column(name = "RECONCILED")
	private boolean reconciled;

	/**
	 * Ordinal storage: STATUS holds the constant's position in FsDisbursementStatus, so reordering
	 * or inserting constants there changes what stored rows mean.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "STATUS")
	private FsDisbursementStatus status;

	/**
	 * Embedded types put their columns directly in FS_DISBURSEMENT_ITEM.
	 */
	@Embedded
	private FsPaymentInfo paymentInfo;

	@Embedded
	private FsAddressInfo addressInfo;

	/**
	 * Owning side of the relation: setDisbursement is what writes DISBURSEMENT_ID, and the
	 * disbursement's items list shows the change only when it is loaded again. ManyToOne fetches
	 * eagerly by default, so loading an item also loads its disbursement.
	 */
	@ManyToOne(targetEntity = FsDisbursementImpl.class)
	@JoinColumn(name = "DISBURSEMENT_ID")
	private FsDisbursement disbursement;

	/**
	 * Also fetched eagerly by default, like the recipient below, so each item load brings its
	 * voucher with it.
	 */
	@ManyToOne(targetEntity = FsVoucherImpl.class)
	@JoinColumn(name = "VOUCHER_ID")
	private FsVoucher voucher;

	@ManyToOne(targetEntity = FsVoucherRecipientImpl.class)
	@JoinColumn(name = "VOUCHER_RECIPIENT_ID")
	private FsVoucherRecipient voucherRecipient;

	@Embedded
	private FsMetadata metadata;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public String getReferenceNo() {
		return referenceNo;
	}

	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	@Override
	public boolean isReconciled() {
		return reconciled;
	}

	@Override
	public FsDisbursementStatus getStatus() {
		return status;
	}

	public void setStatus(FsDisbursementStatus status) {
		this.status = status;
	}

	@Override
	public FsPaymentInfo getPaymentInfo() {
		return paymentInfo;
	}

	@Override
	public FsAddressInfo getAddressInfo() {
		return addressInfo;
	}

	@Override
	public FsDisbursement getDisbursement() {
		return disbursement;
	}

	public void setDisbursement(FsDisbursement disbursement) {
		this.disbursement = disbursement;
	}

	@Override
	public FsVoucher getVoucher() {
		return voucher;
	}

	public void setVoucher(FsVoucher voucher) {
		this.voucher = voucher;
	}

	@Override
	public FsVoucherRecipient getVoucherRecipient() {
		return voucherRecipient;
	}

	public void setVoucherRecipient(FsVoucherRecipient voucherRecipient) {
		this.voucherRecipient = voucherRecipient;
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
