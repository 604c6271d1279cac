/*
 * Maps one FS_COLLECTION row: an amount of money with a reference number, description, pay type
 * and sub type, payer details, the requesting cost center and, once assigned, the transfer it
 * belongs to. Its payments are read back through the payment side's collection field. Whether it
 * is pending is derived only from whether transfer is null. Payer, metadata and flowdata are
 * embedded, so their columns share this row, and the cancel and remove comments are plain text
 * fields beside the data.
 */
package my.utm.fs.core.pnm.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pnm.model.FsCollection;
import my.utm.fs.core.pnm.model.FsCollectionPayment;
import my.utm.fs.core.pnm.model.FsCollectionTransfer;
import my.utm.fs.core.pnm.model.FsPaySubType;
import my.utm.fs.core.pnm.model.FsPayType;

/**
 * Money collected by a cost center, later assigned to a collection transfer.
 */
@Entity(name = "FsCollection")
@Table(name = "FS_COLLECTION")
public class FsCollectionImpl implements FsCollection, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until persisted; each new collection takes one value from SEQ_FS_COLLECTION.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_COLLECTION")
	@SequenceGenerator(name = "SEQ_FS_COLLECTION", sequenceName = "SEQ_FS_COLLECTION", allocationSize = 1)
	private Long id;

	@Column(name = "REFERENCE_NO")
	private String referenceNo;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "CANCEL_COMMENT")
	private String cancelComment;

	@Column(name = "REMOVE_COMMENT")
	private String removeComment;

	/**
	 * Pay type and sub type are stored by ordinal: the DAO binds their ordinal().
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "PAY_TYPE")
	private FsPayType payType;

	/**
	 * Stored by ordinal, so reordering or inserting FsPaySubType constants would change the
	 * meaning of rows already written.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "PAY_SUB_TYPE")
	private FsPaySubType paySubType;

	/**
	 * Starts at zero, so a new collection never reads null here; nothing in this class sums the
	 * payments into it.
	 */
	@Column(name = "TOTAL_AMOUNT")
	private BigDecimal totalAmount = BigDecimal.ZERO;

	/**
	 * The payer columns are stored in the FS_COLLECTION row; FsPayerInfo supplies their names.
	 */
	@Embedded
	private FsPayerInfo payer;

	/**
	 * Lazy: the cost center is loaded on first access, which needs an open persistence context.
	 */
	@ManyToOne(targetEntity = FsCostCenterImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "REQUESTER_ID")
	private FsCostCenter requester;

	/**
	 * Null until the collection is assigned to a transfer.
	 */
	@ManyToOne(targetEntity = FsCollectionTransferImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "TRANSFER_ID")
	private FsCollectionTransfer transfer;

	/**
	 * Inverse side: each payment's collection field owns COLLECTION_ID.
	 */
	@OneToMany(targetEntity = FsCollectionPaymentImpl.class, mappedBy = "collection", fetch = FetchType.LAZY)
	private List<FsCollectionPayment> payments;

	@Embedded
	private FsMetadata metadata;

	@Embedded
	private FsFlowdata flowdata;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public String getReferenceNo() {
		return referenceNo;
	}

	@Override
	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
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
	public String getCancelComment() {
		return cancelComment;
	}

	@Override
	public void setCancelComment(String cancelComment) {
		this.cancelComment = cancelComment;
	}

	@Override
	public String getRemoveComment() {
		return removeComment;
	}

	@Override
	public void setRemoveComment(String removeComment) {
		this.removeComment = removeComment;
	}

	@Override
	public FsPayType getPayType() {
		return payType;
	}

	@Override
	public void setPayType(FsPayType payType) {
		this.payType = payType;
	}

	@Override
	public FsPaySubType getPaySubType() {
		return paySubType;
	}

	@Override
	public void setPaySubType(FsPaySubType paySubType) {
		this.paySubType = paySubType;
	}

	@Override
	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	@Override
	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	@Override
	public FsPayerInfo getPayer() {
		return payer;
	}

	@Override
	public void setPayer(FsPayerInfo payer) {
		this.payer = payer;
	}

	@Override
	public FsCostCenter getRequester() {
		return requester;
	}

	@Override
	public void setRequester(FsCostCenter requester) {
		this.requester = requester;
	}

	@Override
	public FsCollectionTransfer getTransfer() {
		return transfer;
	}

	/**
	 * Writes TRANSFER_ID on flush and decides isPending; it does not add this collection to the
	 * transfer's collections list, which stays as loaded until it is read again.
	 */
	@Override
	public void setTransfer(FsCollectionTransfer transfer) {
		this.transfer = transfer;
	}

	@Override
	public List<FsCollectionPayment> getPayments() {
		return payments;
	}

	/**
	 * The list is the inverse side, so replacing it writes nothing to COLLECTION_ID; each
	 * payment's own collection must be set to move that payment.
	 */
	@Override
	public void setPayments(List<FsCollectionPayment> payments) {
		this.payments = payments;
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
	public FsFlowdata getFlowdata() {
		return flowdata;
	}

	@Override
	public void setFlowdata(FsFlowdata flowdata) {
		this.flowdata = flowdata;
	}

	/**
	 * The reference number and the description, joined by "-".
	 */
	@Transient
	@Override
	public String getSummary() {
		// Uses Java string concatenation, so a null part prints as "null": reference "R1" with no
		// description gives "R1-null".
		return this.getReferenceNo() + "-" + this.getDescription();
	}

	/**
	 * A collection is pending until it is assigned to a transfer.
	 */
	@Transient
	@Override
	public boolean isPending() {
		// True for a new collection, false once setTransfer is given a transfer, and true again
		// after setTransfer(null).
		return null == transfer;
	}
}
