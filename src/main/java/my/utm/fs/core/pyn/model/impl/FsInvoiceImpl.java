package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.impl.FsAddressInfo;
import my.utm.fs.core.das.model.impl.FsPaymentInfo;
import my.utm.fs.core.pyn.model.FsInvoice;
import my.utm.fs.core.pyn.model.FsInvoiceItem;
import my.utm.fs.core.pyn.model.FsInvoiceType;
import my.utm.fs.core.pyn.model.FsPaymentTransaction;
import my.utm.fs.core.pyn.model.FsPaymentType;

import org.hibernate.annotations.ForeignKey;

/**
 * The implementation of the invoice entity
 * 
 *
 */
@Entity(name = "FsInvoice")
@Table(name = "FS_INVOICE")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class FsInvoiceImpl extends FsPaymentImpl implements FsInvoice, Serializable {

    private static final long  serialVersionUID = 1L;

    @NotNull
    @Column(name = "NAME")
    private String             name;

    /**
     * Primitive field, so new invoices store false, and a NULL in ALTERNATE cannot be loaded into
     * it.
     */
    @Column(name = "ALTERNATE")
    private boolean            alternate;

    /**
     * Stored by ordinal position, so inserting or reordering FsInvoiceType constants silently
     * changes what existing rows mean; only append new constants.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "INVOICE_TYPE")
    private FsInvoiceType      invoiceType;

    /**
     * Inverse side, lazy and not cascaded: items are saved separately, and each item's invoice
     * must be set for it to be linked.
     */
    @OneToMany(targetEntity = FsInvoiceItemImpl.class, mappedBy = "invoice", fetch = FetchType.LAZY)
    private List<FsInvoiceItem>        items;

    /**
     * Mapped by the "payment" field of the transaction, so the transaction row owns the link.
     */
    @OneToMany(targetEntity = FsPaymentTransactionImpl.class, mappedBy="payment", fetch = FetchType.LAZY)
    @ForeignKey(name = "none")
    private List<FsPaymentTransaction> transactions;
    
    // All created invoice got address info
    @Embedded
    private FsAddressInfo      addressInfo      = new FsAddressInfo();

    // All Created invoice got payment info
    @Embedded
    private FsPaymentInfo      paymentInfo      = new FsPaymentInfo();

    /**
     * The invoice type being set when newly created
     */
    public FsInvoiceImpl() {
        // super() runs first, so this assignment overrides any payment type the parent constructor
        // sets. Every invoice subclass therefore starts as INVOICE.
        super();
        this.setPaymentType(FsPaymentType.INVOICE);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * Invoice can be different category 
     * 
     * @return invoiceType
     */
    @Override
    public FsInvoiceType getInvoiceType() {
        return this.invoiceType;
    }

    @Override
    public void setInvoiceType(FsInvoiceType type) {
        this.invoiceType = type;
    }
    
    
    /**
     * For determining current invoice is alternate invoice status. 
     * 
     * @return alternate
     */
    @Override
    public boolean isAlternate(){
        return alternate;
    }
    
    @Override
    public void setAlternate(boolean value){
        this.alternate = value;
    }
  
    
    /**
     * Common: Getter and Setter for address information (Pemohon/bil kpd)
     */
    @Override
    public FsAddressInfo getAddressInfo() {
        // New instances start with an empty address info, so this is non-null unless the setter
        // was given null.
        return addressInfo;
    }
    
    @Override
    public void setAddressInfo(FsAddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }
    
    /**
     * Common: Getter and Setter for payee information
     */
    @Override
    public FsPaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    @Override
    public void setPaymentInfo(FsPaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
    }
    
    
    
    
    /**
     * Item contained in the receipt
     * 
     * @return list of FsInvoiceItem
     */
    @Override
    public List<FsInvoiceItem> getItems() {
        return items;
    }

    @Override
    public void setItems(List<FsInvoiceItem> items) {
        this.items = items;
    }
    
    /**
     * Get the list of transition status base on invoice
     * 
     * @return list of payment transaction
     */
    @Override
    public List<FsPaymentTransaction> getTransactions(){
        return this.transactions;
    }
    
    @Override
    public void setTransactions(List<FsPaymentTransaction> transactions){
        this.transactions = transactions;
    }

    
    @Transient
    @Override
    public boolean isBendahariLevel() {
        // True only for the four listed flow states. A null flow data or a null state throws,
        // because equals is called on the state.
        return this.getFlowdata().getState().equals(FsFlowStateType.APPROVED)
                || this.getFlowdata().getState().equals(FsFlowStateType.VERIFIED)
                || this.getFlowdata().getState().equals(FsFlowStateType.UPPER_QUERIED)
                || this.getFlowdata().getState().equals(FsFlowStateType.CHECKED);
    }   

    /**
     * Will return the reference no and description
     * 
     * @return RF-Desc
     */
    @Transient
    @Override
    public String getSummary() {
        // For example "INV01" and "Travel" give "INV01-Travel". A null part appears as the text
        // "null".
        return this.getReferenceNo() + "-" + this.getDescription();
    }
}
