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
import my.utm.fs.core.pnm.model.FsCollection;
import my.utm.fs.core.pnm.model.FsCollectionItem;
import my.utm.fs.core.pnm.model.FsCollectionPayment;
import my.utm.fs.core.pnm.model.FsPaySubType;
import my.utm.fs.core.pnm.model.FsPayType;
import my.utm.fs.core.pnm.model.FsReceipt;
import my.utm.fs.core.pnm.model.FsReceiptPayment;

/**
 * Implementation of a payment.
 *
 */
@Entity(name = "FsCollectionPayment")
@Table(name = "FS_COLLECTION_PAYMENT")
public class FsCollectionPaymentImpl implements FsCollectionPayment, Serializable {
	/**
	 * Serialized form version; change it when fields change in a way older serialized copies
	 * cannot be read.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * With allocationSize 1 the provider takes one sequence value per inserted row instead of
	 * reserving a block, so IDs follow the sequence directly.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_COLLECTION_PAYMENT")
	@SequenceGenerator(name = "SEQ_FS_COLLECTION_PAYMENT", sequenceName = "SEQ_FS_COLLECTION_PAYMENT", allocationSize = 1)
	private Long id;

    @Column(name = "SOURCE_NO")
    private String sourceNo;

	@Column(name = "LOCATION")
	private String location;

	/**
	 * Starts at zero so a new payment satisfies the not-null constraint; passing null to setAmount
	 * makes bean validation reject the entity.
	 */
	@NotNull
	@Column(name = "AMOUNT")
	private BigDecimal amount = new BigDecimal(0.00);

    /**
     * Cascade ALL means persisting, merging or removing this payment is applied to the referenced
     * bank as well.
     */
    @ManyToOne(targetEntity = FsBankImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "BANK_ID")
	private FsBank bank;

    @ManyToOne(targetEntity = FsStateCodeImpl.class, cascade = CascadeType.ALL)
	@JoinColumn(name = "STATE_ID")
	private FsStateCode state;

    /**
     * Stored by constant name, so renaming a FsPayType constant leaves existing rows unreadable.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "PAY_TYPE")
    private FsPayType type;

    /**
     * Stored by ordinal position, so reordering or inserting FsPaySubType constants changes the
     * meaning of existing rows.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "PAY_SUB_TYPE")
    private FsPaySubType subType;

    /**
     * Only the date part is kept; any time of day is dropped when persisted.
     */
    @Column(name = "RECEIVED_DATE")
    @Temporal(TemporalType.DATE)
    private Date receivedDate;

    /**
     * Same cascade as the bank: persist, merge and remove on this payment reach the collection and
     * the receipt too.
     */
    @ManyToOne(targetEntity = FsCollectionImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "COLLECTION_ID")
    private FsCollection collection;

    @ManyToOne(targetEntity = FsReceiptImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "RECEIPT_ID")
    private FsReceipt receipt;

    /**
     * Inverse side of the link: the payment field on each item owns the foreign key, so adding to
     * this list alone writes nothing. Loaded only on first access.
     */
    @OneToMany(targetEntity = FsCollectionItemImpl.class, mappedBy = "payment", fetch = FetchType.LAZY)
    private List<FsCollectionItem> items;

    /**
     * Same rule here: set collectionPayment on each receipt payment to link it; changing this list
     * alone is not saved.
     */
    @OneToMany(targetEntity = FsReceiptPaymentImpl.class, mappedBy = "collectionPayment", fetch = FetchType.LAZY)
    private List<FsReceiptPayment> receiptPayments;

	/**
	 * Metadata fields are embedded as columns of this table.
	 */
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
     * Get payment method of the payment.
     *
     * @return
     *      Payment method of the payment.
     */
    @Override
    public FsPayType getPayType() {
        return type;
    }

    /**
     * Set payment method of the payment.
     *
     * @param   type
     *      Payment method of the payment.
     */
    @Override
    public void setPayType(FsPayType type) {
        this.type = type;
    }

    /**
     * Get cheque type of the payment.
     *
     * @return
     *      Cheque type of the payment.
     */
    @Override
    public FsPaySubType getSubType() {
        return subType;
    }

    /**
     * Set cheque type of the payment.
     *
     * @param   subType
     *      Cheque type of the payment.
     */
    @Override
    public void setSubType(FsPaySubType subType) {
        this.subType = subType;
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
     * Get collection that this payment reside in.
     *
     * @return
     *      Collection that this payment reside in.
     */
    @Override
    public FsCollection getCollection() {
        return collection;
    }

    /**
     * Set collection that this payment reside in.
     *
     * @param   collection
     *      Collection that this payment reside in.
     */
    @Override
    public void setCollection(FsCollection collection) {
        this.collection = collection;
    }

    /**
     * Get all collection items in this payment.
     *
     * @return
     *      All collection items in this payment.
     */
    @Override
    public List<FsCollectionItem> getItems() {
        // Returns the held list itself, so changes by the caller act on this entity; null on a new
        // instance until set.
        return items;
    }

    /**
     * Set all collection items in this payment.
     *
     * @param   items
     *      All collection items in this payment.
     */
    @Override
    public void setItems(List<FsCollectionItem> items) {
        this.items = items;
    }

	/**
	 * Get all receipt payments.
	 *
	 * @return
	 *          All receipt payments.
	 */
	@Override
	public List<FsReceiptPayment> getReceiptPayments() {
		return receiptPayments;
	}

	/**
	 * Set all receipt payments.
	 *
	 * @param   receiptPayments
	 *          All receipt payments.
	 */
	@Override
	public void setReceiptPayments(List<FsReceiptPayment> receiptPayments) {
		this.receiptPayments = receiptPayments;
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
     * Equal only to another FsCollectionPaymentImpl when both IDs are non-null and match; an
     * instance without an ID never equals any object.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (o instanceof FsCollectionPaymentImpl) {
            // The cast cannot fail because the instanceof check has already matched the
            // implementation class.
            FsCollectionPayment that = (FsCollectionPayment) o;
            return (null != this.getId() && null != that.getId() && this.getId().equals(that.getId()));
        }

        return false;
    }

    @Override
    public int hashCode() {
        return (null != this.getId()) ? this.getId().hashCode() : super.hashCode();
    }
}
