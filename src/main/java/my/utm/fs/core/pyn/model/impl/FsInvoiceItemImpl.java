/*
 * Maps one invoice line onto FS_INVOICE_ITEM, with its own invoice number, dates, amount, item
 * code and parent invoice. Three transient vote values sit beside the mapped fields so the line
 * can carry a budget check result without saving it. isActive reads the embedded metadata state.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsItemCodeImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pyn.model.FsInvoice;
import my.utm.fs.core.pyn.model.FsInvoiceItem;

/**
 * One line of an invoice, stored in FS_INVOICE_ITEM.
 */
@Entity(name = "FsInvoiceItem")
@Table(name = "FS_INVOICE_ITEM")
public class FsInvoiceItemImpl implements FsInvoiceItem, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A new row takes one value from SEQ_FS_INVOICE_ITEM; the id stays null until the entity is
     * persisted.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_INVOICE_ITEM")
    @SequenceGenerator(name = "SEQ_FS_INVOICE_ITEM", sequenceName = "SEQ_FS_INVOICE_ITEM", allocationSize = 1)
    private Long id;

    /**
     * Kept for each line, separate from the parent invoice, so lines under one invoice can hold
     * different numbers.
     */
    @Column(name = "INVOICE_NO")
    private String invoiceNo;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day in the Date is lost once
     * the row is saved and reloaded.
     */
    @Column(name = "INVOICED_DATE")
    @Temporal(TemporalType.DATE)
    private Date invoicedDate;

    @Column(name = "RECEIVED_DATE")
    @Temporal(TemporalType.DATE)
    private Date receivedDate;

    /**
     * Nothing here checks the sign or scale of the amount, and nothing totals it into the invoice.
     */
    @Column(name = "AMOUNT")
    private BigDecimal amount;

    /**
     * ITEM_ID refers to an item code row.
     */
    @ManyToOne(targetEntity = FsItemCodeImpl.class)
    @JoinColumn(name = "ITEM_ID")
    private FsItemCode item;

    /**
     * FsInvoiceImpl.items is mappedBy this field, so INVOICE_ID is written only here.
     */
    @ManyToOne(targetEntity = FsInvoiceImpl.class)
    @JoinColumn(name = "INVOICE_ID")
    private FsInvoice invoice;

    /**
     * isActive reads the state from this embedded object, so a line with no metadata cannot answer
     * isActive.
     */
    @Embedded
    private FsMetadata metadata;

    /**
     * The vote fields are not mapped to columns and hold only values worked out at run time.
     */
    @Transient
    private boolean voteAuthorized;

    @Transient
    private boolean voteExist;

    /**
     * Null until set, unlike the two booleans, which start false.
     */
    @Transient
    private BigDecimal voteBalance;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getInvoiceNo() {
        return invoiceNo;
    }

    @Override
    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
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
    public Date getInvoicedDate() {
        return invoicedDate;
    }

    @Override
    public void setInvoicedDate(Date invoicedDate) {
        this.invoicedDate = invoicedDate;
    }

    @Override
    public Date getReceivedDate() {
        return receivedDate;
    }

    @Override
    public void setReceivedDate(Date receivedDate) {
        this.receivedDate = receivedDate;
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
    public FsItemCode getItem() {
        return item;
    }

    @Override
    public void setItem(FsItemCode item) {
        this.item = item;
    }

    @Override
    public FsInvoice getInvoice() {
        return invoice;
    }

    @Override
    public void setInvoice(FsInvoice invoice) {
        this.invoice = invoice;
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
    public boolean isVoteAuthorized() {
        return voteAuthorized;
    }

    /**
     * Transient values are not written, so a line reloaded from the database reads false, false
     * and null for the three vote values.
     */
    @Override
    public void setVoteAuthorized(boolean voteAuthorized) {
        this.voteAuthorized = voteAuthorized;
    }

    @Override
    public boolean isVoteExist() {
        return voteExist;
    }

    @Override
    public void setVoteExist(boolean voteExist) {
        this.voteExist = voteExist;
    }

    @Override
    public BigDecimal getVoteBalance() {
        return voteBalance;
    }

    @Override
    public void setVoteBalance(BigDecimal voteBalance) {
        this.voteBalance = voteBalance;
    }

    /**
     * Derived from the metadata state; needs metadata to be set.
     */
    @Override
    @Transient
    public boolean isActive() {
        // A null metadata throws NullPointerException; a null state or any state other than ACTIVE
        // returns false, because ACTIVE.equals(null) is false.
        return FsMetaStateType.ACTIVE.equals(getMetadata().getState());
    }
}
