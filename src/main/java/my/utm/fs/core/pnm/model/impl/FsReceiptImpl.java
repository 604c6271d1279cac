/*
 * Maps the shared receipt data to FS_RECEIPT as the abstract root of a JOINED hierarchy, so
 * loading a concrete receipt joins its subtype table to this one on ID. Plain columns hold
 * numbers, texts, totals, a flag and three ordinal enums. Currency and requester are lazy
 * many-to-one links, and payments and transactions are lazy inverse lists. Embedded metadata and
 * flow data add their columns to this same table. Only hasExceededLowerLimit computes anything: it
 * compares the stored total with the limit constant from FsReceipt.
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
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsCurrency;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsCurrencyImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pnm.model.FsPaySubType;
import my.utm.fs.core.pnm.model.FsPayType;
import my.utm.fs.core.pnm.model.FsReceipt;
import my.utm.fs.core.pnm.model.FsReceiptPayment;
import my.utm.fs.core.pnm.model.FsReceiptTransaction;
import my.utm.fs.core.pnm.model.FsReceiptType;

/**
 * The root of the receipts. JOINED inheritance keeps the shared columns in FS_RECEIPT; the
 * transfer, bendahari, debtor and project receipts join to it on ID.
 */
@Entity(name = "FsReceipt")
@Table(name = "FS_RECEIPT")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class FsReceiptImpl implements FsReceipt, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled from SEQ_FS_RECEIPT when the entity is persisted, and allocationSize 1 draws one
	 * sequence value per insert. There is no setter, so the id stays null on a new receipt until
	 * then.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_RECEIPT")
	@SequenceGenerator(name = "SEQ_FS_RECEIPT", sequenceName = "SEQ_FS_RECEIPT", allocationSize = 1)
	private Long id;

	@Column(name = "REFERENCE_NO")
	private String referenceNo;

	@Column(name = "RECEIPT_NO")
	private String receiptNo;

	@Column(name = "SOURCE_NO")
	private String sourceNo;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "CANCEL_COMMENT")
	private String cancelComment;

	@Column(name = "REMOVE_COMMENT")
	private String removeComment;

	/**
	 * Lazy, so the currency row is read only when first accessed rather than together with the
	 * receipt.
	 */
	@ManyToOne(targetEntity = FsCurrencyImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "CURRENCY_ID")
	private FsCurrency currency;

	/**
	 * No initial value, so unlike totalAmount this is null on a new receipt until it is set.
	 */
	@Column(name = "TOTAL_AMOUNT_IN_CURRENCY")
	private BigDecimal totalAmountInCurrency;

	/**
	 * Starts at zero so hasExceededLowerLimit works on a fresh receipt; if it is set to null, that
	 * method throws NullPointerException.
	 */
	@Column(name = "TOTAL_AMOUNT")
	private BigDecimal totalAmount = BigDecimal.ZERO;

	/**
	 * Primitive, so a new receipt starts with false.
	 */
	@Column(name = "INTERNAL")
	private boolean internal;

	/**
	 * Stored by ordinal: the DAO binds receiptType.ordinal().
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "RECEIPT_TYPE")
	private FsReceiptType receiptType;

	/**
	 * Ordinal mapping ties each stored number to the position of a constant. Inserting or
	 * reordering constants in FsPayType or FsPaySubType changes what existing rows read back as.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "PAY_TYPE")
	private FsPayType payType;

	@Enumerated(EnumType.ORDINAL)
	@Column(name = "PAY_SUB_TYPE")
	private FsPaySubType paySubType;

	@ManyToOne(targetEntity = FsCostCenterImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "REQUESTER_ID")
	private FsCostCenter requester;

	/**
	 * Inverse sides: each payment's and transaction's receipt field owns RECEIPT_ID.
	 */
	@OneToMany(targetEntity = FsReceiptPaymentImpl.class, mappedBy = "receipt", fetch = FetchType.LAZY)
	private List<FsReceiptPayment> payments;

	/**
	 * No cascade is declared on either list. Adding a child to a list neither persists it nor
	 * writes RECEIPT_ID; the child's receipt field must point to this receipt.
	 */
	@OneToMany(targetEntity = FsReceiptTransactionImpl.class, mappedBy = "receipt", fetch = FetchType.LAZY)
	private List<FsReceiptTransaction> transactions;

	/**
	 * Embedded columns for metadata and flow data; a null embedded value is stored with all of its
	 * columns null.
	 */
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
	public String getReceiptNo() {
		return receiptNo;
	}

	@Override
	public void setReceiptNo(String receiptNo) {
		this.receiptNo = receiptNo;
	}

	@Override
	public String getSourceNo() {
		return sourceNo;
	}

	@Override
	public void setSourceNo(String sourceNo) {
		this.sourceNo = sourceNo;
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
	public FsCurrency getCurrency() {
		return currency;
	}

	@Override
	public void setCurrency(FsCurrency currency) {
		this.currency = currency;
	}

	@Override
	public BigDecimal getTotalAmountInCurrency() {
		return totalAmountInCurrency;
	}

	@Override
	public void setTotalAmountInCurrency(BigDecimal totalAmountInCurrency) {
		this.totalAmountInCurrency = totalAmountInCurrency;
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
	public boolean isInternal() {
		return internal;
	}

	@Override
	public void setInternal(boolean internal) {
		this.internal = internal;
	}

	@Override
	public FsReceiptType getReceiptType() {
		return receiptType;
	}

	@Override
	public void setReceiptType(FsReceiptType receiptType) {
		this.receiptType = receiptType;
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
	public FsCostCenter getRequester() {
		return requester;
	}

	@Override
	public void setRequester(FsCostCenter requester) {
		this.requester = requester;
	}

	/**
	 * Returns the live list, not a copy. It is null on a receipt created with new, because the
	 * field has no initializer.
	 */
	@Override
	public List<FsReceiptPayment> getPayments() {
		return payments;
	}

	@Override
	public void setPayments(List<FsReceiptPayment> payments) {
		// Only swaps the list reference; the children's receipt fields, which own the link, are
		// left as they were.
		this.payments = payments;
	}

	@Override
	public List<FsReceiptTransaction> getTransactions() {
		return transactions;
	}

	@Override
	public void setTransactions(List<FsReceiptTransaction> transactions) {
		this.transactions = transactions;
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
	 * True when the total amount reaches the limit: an amount exactly at it counts as exceeded.
	 */
	@Transient
	@Override
	public boolean hasExceededLowerLimit() {
		// compareTo ignores scale. If the limit were 100.00, a total of 100.0 would compare as 0
		// and give true, while a total of 99.99 would give -1 and false.
		return this.totalAmount.compareTo(FsReceipt.LOWER_LEVEL_LIMIT) >= 0;
	}
}
