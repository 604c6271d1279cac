/*
 * Maps one FS_ORDER row: reference, order and agreement numbers, a description, an ordinal order
 * type, a delivery date, paid and printed flags, total and quoted amounts, and comments. It has
 * eager many-to-one links to a vendor, a budget and a procurement. The requisition items of the
 * order come through a lazy inverse list, and metadata and flow data are embedded in the same
 * table. Several fields have only getters here, so they get values only when the persistence
 * provider loads a row. getSummary builds a label from the reference number and description.
 */
package my.utm.fs.core.poh.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsVendorImpl;
import my.utm.fs.core.poh.model.FsOrder;
import my.utm.fs.core.poh.model.FsOrderType;
import my.utm.fs.core.poh.model.FsProcurement;
import my.utm.fs.core.poh.model.FsRequisitionItem;

/**
 * The Class FsOrderImpl.
 */
@Entity(name = "FsOrder")
@Table(name = "FS_ORDER")
public class FsOrderImpl implements FsOrder, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Drawn from SEQ_FS_ORDER on persist, one value per insert. It is null on a new order because
     * there is no setter.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_ORDER")
    @SequenceGenerator(name = "SEQ_FS_ORDER", sequenceName = "SEQ_FS_ORDER", allocationSize = 1)
    private Long id;

    @Column(name = "REFERENCE_NO")
    private String referenceNo;

    @Column(name = "ORDER_NO")
    private String orderNo;

    @Column(name = "AGREEMENT_NO")
    private String agreementNo;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * Ordinal mapping: the stored number is the constant's position in FsOrderType. This field has
     * no setter here.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "ORDER_TYPE")
    private FsOrderType orderType;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day in the Date is dropped
     * when saved.
     */
    @Column(name = "DELIVERY_DATE")
    @Temporal(TemporalType.DATE)
    private Date deliveryDate;

    /**
     * Primitives, so paid and printed both start false; only paid has a setter here.
     */
    @Column(name = "PAID")
    private boolean paid;

    @Column(name = "PRINTED")
    private boolean printed;

    /**
     * No initial value, so null until set. The quotedTotalAmount beside it is stored separately
     * and is not compared with it here.
     */
    @Column(name = "TOTAL_AMOUNT")
    private BigDecimal totalAmount;

    @Column(name = "QUOTED_TOTAL_AMOUNT")
    private BigDecimal quotedTotalAmount;

    @Column(name = "CANCEL_COMMENT")
    private String cancelComment;

    @Column(name = "REMOVE_COMMENT")
    private String removeComment;

    @ManyToOne(targetEntity = FsVendorImpl.class)
    @JoinColumn(name = "VENDOR_ID")
    private FsVendor vendor;

    @ManyToOne(targetEntity = FsBudgetImpl.class)
    @JoinColumn(name = "BUDGET_ID")
    private FsBudget budget;

    /**
     * Targets the abstract JOINED root, so the loaded procurement is the concrete subtype whose
     * table holds a row with the same ID.
     */
    @ManyToOne(targetEntity = FsProcurementImpl.class)
    @JoinColumn(name = "PROCUREMENT_ID")
    private FsProcurement procurement;

    /** Inverse side: FsRequisitionItemImpl.order writes ORDER_ID. */
    @OneToMany(targetEntity = FsRequisitionItemImpl.class, mappedBy = "order", fetch = FetchType.LAZY)
    private List<FsRequisitionItem> items;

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
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public String getAgreementNo() {
        return agreementNo;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public FsOrderType getOrderType() {
        return orderType;
    }

    @Override
    public Date getDeliveryDate() {
        return deliveryDate;
    }

    @Override
    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    @Override
    public boolean isPrinted() {
        return printed;
    }

    @Override
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public BigDecimal getQuotedTotalAmount() {
        return quotedTotalAmount;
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
    public FsVendor getVendor() {
        return vendor;
    }

    /**
     * Setting vendor or budget changes VENDOR_ID or BUDGET_ID when a managed order is next
     * flushed.
     */
    public void setVendor(FsVendor vendor) {
        this.vendor = vendor;
    }

    @Override
    public FsBudget getBudget() {
        return budget;
    }

    public void setBudget(FsBudget budget) {
        this.budget = budget;
    }

    @Override
    public FsProcurement getProcurement() {
        return procurement;
    }

    /**
     * Returns the live list, which is null on an order created with new. Adding to it does not set
     * the item's order field, and that field is what writes ORDER_ID.
     */
    @Override
    public List<FsRequisitionItem> getItems() {
        return items;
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

    @Override
    @Transient
    public String getSummary() {
        // Reads the fields directly rather than through the getters. With reference R1 and no
        // description it returns "R1 - null".
        return this.referenceNo + " - " + this.description;
    }
}
