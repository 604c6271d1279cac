package my.utm.fs.core.pnm.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsStateCode;
import my.utm.fs.core.das.model.impl.FsBankImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsStateCodeImpl;
import my.utm.fs.core.pnm.model.FsCollectionPayment;
import my.utm.fs.core.pnm.model.FsPaySubType;
import my.utm.fs.core.pnm.model.FsPayType;
import my.utm.fs.core.pnm.model.FsReceipt;
import my.utm.fs.core.pnm.model.FsReceiptItem;
import my.utm.fs.core.pnm.model.FsReceiptPayment;

/**
 * Implementation of a receipt payment.
 *
 */
@Entity(name = "FsReceiptPayment")
@Table(name = "FS_RECEIPT_PAYMENT")
public class FsReceiptPaymentImpl implements FsReceiptPayment, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * With allocationSize 1 each insert takes its own sequence value rather than one from a
	 * reserved block.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_RECEIPT_PAYMENT")
	@SequenceGenerator(name = "SEQ_FS_RECEIPT_PAYMENT", sequenceName = "SEQ_FS_RECEIPT_PAYMENT", allocationSize = 1)
	private Long id;

	@Column(name = "SOURCE_NO")
	private String sourceNo;

	@Column(name = "LOCATION")
	private String location;

	/**
	 * Starts at zero so a new payment passes the not-null check; setting null makes validation
	 * reject it.
	 */
	@NotNull
	@Column(name = "AMOUNT")
	private BigDecimal amount = new BigDecimal(0.00);

	/**
	 * Stored as an ordinal, while PAY_TYPE on FsCollectionPaymentImpl stores the name. Copy the
	 * enum value between the two, not the raw column, and keep the order of FsPayType constants
	 * fixed.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "PAY_TYPE")
	private FsPayType payType;

	/**
	 * Also an ordinal, so FsPaySubType constants must keep their order.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "PAY_SUB_TYPE")
	private FsPaySubType paySubType;

	/**
	 * Cascade ALL carries persist, merge and remove to the bank, and likewise to the state,
	 * receipt and collection payment below.
	 */
	@ManyToOne(targetEntity = FsBankImpl.class, cascade = CascadeType.ALL)
	@JoinColumn(name = "BANK_ID")
	private FsBank bank;

	@ManyToOne(targetEntity = FsStateCodeImpl.class, cascade = CascadeType.ALL)
	@JoinColumn(name = "STATE_ID")
	private FsStateCode state;

	/**
	 * Only the date is stored; any time of day is dropped.
	 */
	@Column(name = "RECEIVED_DATE")
	@Temporal(TemporalType.DATE)
	private Date receivedDate;

	@ManyToOne(targetEntity = FsReceiptImpl.class, cascade = CascadeType.ALL)
	@JoinColumn(name = "RECEIPT_ID")
	private FsReceipt receipt;

	/**
	 * Owning side of FsCollectionPaymentImpl.receiptPayments; this field is what writes
	 * COLLECTION_PAYMENT_ID.
	 */
	@ManyToOne(targetEntity = FsCollectionPaymentImpl.class, cascade = CascadeType.ALL)
	@JoinColumn(name = "COLLECTION_PAYMENT_ID")
    private FsCollectionPayment collectionPayment;

	/**
	 * Inverse side: the payment field on each FsReceiptItemImpl owns the link. The list loads on
	 * first access and is null on a new instance until set.
	 */
	@OneToMany(targetEntity = FsReceiptItemImpl.class, mappedBy = "payment", fetch = FetchType.LAZY)
	private List<FsReceiptItem> items;

	@Embedded
	private FsMetadata metadata;

	/**
	 * Get ID of payment.
	 *
	 * @return
	 *      ID of payment.
	 */
	@Override
	public Long getId() {
		return id;
	}

	/**
	 * Set ID of payment.
	 *
	 * @param   id
	 *      ID of payment.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Get source number of payment.
	 *
	 * @return
	 *      Source number of payment.
	 */
	@Override
	public String getSourceNo() {
		return sourceNo;
	}

	/**
	 * Set source number of payment.
	 *
	 * @param   sourceNo
	 *      Source number of payment.
	 */
	@Override
	public void setSourceNo(String sourceNo) {
		this.sourceNo = sourceNo;
	}

	/**
	 * Get location of payment.
	 *
	 * @return
	 *      Location of payment.
	 */
	@Override
	public String getLocation() {
		return location;
	}

	/**
	 * Set location of payment.
	 *
	 * @param   location
	 *      Location of payment.
	 */
	@Override
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Get total amount of payment.
	 *
	 * @return
	 *      Total amount of payment.
	 */
	@Override
	public BigDecimal getAmount() {
		return amount;
	}

	/**
	 * Set total amount of payment.
	 *
	 * @param   amount
	 *      Total amount of payment.
	 */
	@Override
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	/**
	 * Get payment method of the payment.
	 *
	 * @return
	 *      Payment method of the payment.
	 */
	@Override
	public FsPayType getPayType() {
		return payType;
	}

	/**
	 * Set payment method of the payment.
	 *
	 * @param   payType
	 *      Payment method of the payment.
	 */
	@Override
	public void setPayType(FsPayType payType) {
		this.payType = payType;
	}

	/**
	 * Get cheque type of the payment.
	 *
	 * @return
	 *      Cheque type of the payment.
	 */
	@Override
	public FsPaySubType getPaySubType() {
		return paySubType;
	}

	/**
	 * Set cheque type of the payment.
	 *
	 * @param   paySubType
	 *      Cheque type of the payment.
	 */
	@Override
	public void setPaySubType(FsPaySubType paySubType) {
		this.paySubType = paySubType;
	}

	/**
	 * Get bank that receives the payment.
	 *
	 * @return
	 *      Bank that receives the payment.
	 */
	@Override
	public FsBank getBank() {
		return bank;
	}

	/**
	 * Set bank that receives the payment.
	 *
	 * @param   bank
	 *      Bank that receives the payment.
	 */
	@Override
	public void setBank(FsBank bank) {
		this.bank = bank;
	}

	/**
	 * Get branch state/bank location.
	 *
	 * @return
	 *      Branch state.
	 */
	@Override
	public FsStateCode getState() {
		return state;
	}

	/**
	 * Set branch state/bank location.
	 *
	 * @param   state
	 *      Branch state.
	 */
	@Override
	public void setState(FsStateCode state) {
		this.state = state;
	}

	/**
	 * Get collected date of the payment.
	 *
	 * @return
	 *      Collected date of the payment.
	 */
	@Override
	public Date getReceivedDate() {
		return receivedDate;
	}

	/**
	 * Set collected date of the payment.
	 *
	 * @param   receivedDate
	 *      Collected date of the payment.
	 */
	@Override
	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}

	/**
	 * Get internal receipt that book the payment.
	 *
	 * @return
	 *      Internal receipt that book the payment.
	 */
	@Override
	public FsReceipt getReceipt() {
		return receipt;
	}

	/**
	 * Set internal receipt that book the payment.
	 *
	 * @param   receipt
	 *      Internal receipt that book the payment.
	 */
	@Override
	public void setReceipt(FsReceipt receipt) {
		this.receipt = receipt;
	}

	/**
	 * Get collection payment of this receipt payment.
	 *
	 * @return
	 *      Collection payment of this receipt payment.
	 */
	@Override
	public FsCollectionPayment getCollectionPayment() {
		return collectionPayment;
	}

	/**
	 * Set collection payment of this receipt payment.
	 *
	 * @param   collectionPayment
	 *      Collection payment of this receipt payment.
	 */
	@Override
	public void setCollectionPayment(FsCollectionPayment collectionPayment) {
		this.collectionPayment = collectionPayment;
	}

	/**
	 * Get all receipt items in this payment.
	 *
	 * @return
	 *      All receipt items in this payment.
	 */
	@Override
	public List<FsReceiptItem> getItems() {
		// Returns the held list itself, so changes by the caller act on this entity.
		return items;
	}

	/**
	 * Set all receipt items in this payment.
	 *
	 * @param   items
	 *      All receipt items in this payment.
	 */
	@Override
	public void setItems(List<FsReceiptItem> items) {
		this.items = items;
	}

	/**
	 * Get metadata of payment.
	 *
	 * @return
	 *      Metadata of payment.
	 */
	@Override
	public FsMetadata getMetadata() {
		return metadata;
	}

	/**
	 * Set metadata of payment.
	 *
	 * @param   metadata
	 *      Metadata of payment.
	 */
	@Override
	public void setMetadata(FsMetadata metadata) {
		this.metadata = metadata;
	}

	/**
	 * Equal only to another FsReceiptPaymentImpl when both IDs are non-null and match; an instance
	 * without an ID never equals any object.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		if (o instanceof FsReceiptPaymentImpl) {
			FsReceiptPayment that = (FsReceiptPayment) o;
			return (null != this.getId() && null != that.getId() && this.getId().equals(that.getId()));
		}

		return false;
	}

	/**
	 * Constant per class, so the hash stays the same before and after an ID is assigned.
	 */
	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
