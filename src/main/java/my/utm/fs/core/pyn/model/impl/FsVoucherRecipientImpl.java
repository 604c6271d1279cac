/*
 * Maps one payee of a voucher to FS_VOUCHER_RECIPIENT, linked to its voucher through VOUCHER_ID.
 * It holds lazily loaded lists of its voucher transactions and disbursement items, both owned by
 * the other side. Besides plain accessors, getPrintedDisbursementItem scans the disbursement items
 * for the first PRINTED one; that loads the list on first use and so needs an open session. The
 * disbursed flag is its own column, and nothing in this class updates it from the disbursement
 * items.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.impl.FsAddressInfo;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsPaymentInfo;
import my.utm.fs.core.dbm.model.FsDisbursementItem;
import my.utm.fs.core.dbm.model.FsDisbursementStatus;
import my.utm.fs.core.dbm.model.impl.FsDisbursementItemImpl;
import my.utm.fs.core.pyn.model.FsVoucher;
import my.utm.fs.core.pyn.model.FsVoucherRecipient;
import my.utm.fs.core.pyn.model.FsVoucherTransaction;

/**
 * One payee of a voucher. DISBURSED turns true once a disbursement pays it.
 */
@Entity(name = "FsVoucherRecipient")
@Table(name = "FS_VOUCHER_RECIPIENT")
public class FsVoucherRecipientImpl implements FsVoucherRecipient, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * allocationSize 1 takes one value from SEQ_FS_VOUCHER_RECIPIENT per inserted recipient.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_VOUCHER_RECIPIENT")
    @SequenceGenerator(name = "SEQ_FS_VOUCHER_RECIPIENT", sequenceName = "SEQ_FS_VOUCHER_RECIPIENT", allocationSize = 1)
    private Long id;

    @Column(name = "CODE")
    private String code;

    @Column(name = "IDENTITY_NO")
    private String identityNo;

    @Column(name = "NAME")
    private String name;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "AMOUNT")
    private BigDecimal amount;

    /**
     * Primitive boolean, so a new instance starts as false and the field can never hold null.
     */
    @Column(name = "DISBURSED")
    private boolean disbursed;

    /**
     * Owning side of the voucher link. ManyToOne defaults to eager fetching, so loading a
     * recipient also loads its voucher.
     */
    @ManyToOne(targetEntity = FsVoucherImpl.class)
    @JoinColumn(name = "VOUCHER_ID")
    private FsVoucher voucher;

    /**
     * Inverse sides: each transaction's recipient and each disbursement item's voucherRecipient
     * owns the link.
     */
    @OneToMany(targetEntity = FsVoucherTransactionImpl.class, mappedBy = "recipient", fetch = FetchType.LAZY)
    private List<FsVoucherTransaction> transactions;

    /**
     * Lazy like transactions: the list is not queried until it is first read, which must happen
     * inside an open session.
     */
    @OneToMany(targetEntity = FsDisbursementItemImpl.class, mappedBy = "voucherRecipient", fetch = FetchType.LAZY)
    private List<FsDisbursementItem> disbursementItems;

    @Embedded
    private FsPaymentInfo paymentInfo;

    @Embedded
    private FsAddressInfo addressInfo;

    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getIdentityNo() {
        return identityNo;
    }

    @Override
    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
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
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @Override
    public boolean isDisbursed() {
        return disbursed;
    }

    @Override
    public void setDisbursed(boolean disbursed) {
        this.disbursed = disbursed;
    }

    @Override
    public FsVoucher getVoucher() {
        return voucher;
    }

    @Override
    public void setVoucher(FsVoucher voucher) {
        this.voucher = voucher;
    }

    @Override
    public List<FsVoucherTransaction> getTransactions() {
        return transactions;
    }

    /**
     * Replaces only the in-memory list. Which transactions belong here is still decided by each
     * transaction's recipient.
     */
    @Override
    public void setTransactions(List<FsVoucherTransaction> transactions) {
        this.transactions = transactions;
    }

    @Override
    public List<FsDisbursementItem> getDisbursementItems() {
        return disbursementItems;
    }

    /**
     * Replaces only the in-memory list that getPrintedDisbursementItem scans. The stored link
     * stays with each item's voucherRecipient.
     */
    @Override
    public void setDisbursementItems(List<FsDisbursementItem> disbursementItems) {
        this.disbursementItems = disbursementItems;
    }

    @Override
    public FsPaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    @Override
    public void setPaymentInfo(FsPaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    @Override
    public FsAddressInfo getAddressInfo() {
        return addressInfo;
    }

    @Override
    public void setAddressInfo(FsAddressInfo addressInfo) {
        this.addressInfo = addressInfo;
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
     * The disbursement item of this recipient whose status is PRINTED, or null when none is.
     */
    @Override
    @Transient
    public FsDisbursementItem getPrintedDisbursementItem() {
        // A null list means there is no printed item. This happens on a new instance that was
        // never given items.
        if (null == disbursementItems) {
            return null;
        }
        // On a loaded entity, iterating here triggers the lazy fetch of disbursementItems. This
        // call therefore has to run while the session is still open.
        for (FsDisbursementItem item : disbursementItems) {
            // Calling equals on the constant means an item with a null status is skipped instead
            // of throwing. The first PRINTED item in list order wins: statuses [other, PRINTED,
            // PRINTED] return the second item.
            if (FsDisbursementStatus.PRINTED.equals(item.getStatus())) {
                return item;
            }
        }
        // Reached when the list is empty or no item has the PRINTED status.
        return null;
    }
}
