package my.utm.fs.core.poh.model.impl;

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
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.poh.model.FsRequisition;
import my.utm.fs.core.poh.model.FsRequisitionItem;
import my.utm.fs.core.poh.model.FsRequisitionRemarkType;
import my.utm.fs.core.poh.model.FsRequisitionType;

/**
 * The Class FsRequisitionImpl.
 */
@Entity(name = "FsRequisition")
@Table(name = "FS_REQUISITION")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class FsRequisitionImpl implements FsRequisition, Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The id. */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_REQUISITION")
    @SequenceGenerator(name = "SEQ_FS_REQUISITION", sequenceName = "SEQ_FS_REQUISITION", allocationSize = 1)
    private Long id;

    /** The reference no. */
    @Column(name = "REFERENCE_NO")
    private String referenceNo;

    /** The description. */
    @NotNull
    @Column(name = "DESCRIPTION")
    private String description;

    /** The total amount. */
    @NotNull
    @Column(name = "TOTAL_AMOUNT")
    private BigDecimal totalAmount;

    /** The approver. */
    @Column(name = "APPROVER")
    private String approver;

    /** The approved date. */
    @Column(name = "APPROVED_DATE")
    @Temporal(TemporalType.DATE)
    private Date approvedDate;

    /** The remarkType. */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "REMARK_TYPE")
    private FsRequisitionRemarkType remarkType;

    /** The remark. */
    @Column(name = "REMARK")
    private String remark;

    /** The cancel comment. */
    @Column(name = "CANCEL_COMMENT")
    private String cancelComment;

    /** The remove comment. */
    @Column(name = "REMOVE_COMMENT")
    private String removeComment;

    /** The requisition type. */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "REQUISITION_TYPE")
    private FsRequisitionType requisitionType;

    /** The budget. */
    @ManyToOne(targetEntity = FsBudgetImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "BUDGET_ID")
    private FsBudget budget;

    /** The requester. */
    @ManyToOne(targetEntity = FsCostCenterImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "REQUESTER_ID")
    private FsCostCenter requester;

    /** The items. */
    @OneToMany(targetEntity = FsRequisitionItemImpl.class, mappedBy = "requisition", fetch = FetchType.LAZY)
    private List<FsRequisitionItem> items;

    /** The metadata. */
    @Embedded
    private FsMetadata metadata;

    /** The FsFlowdata. */
    @Embedded
    private FsFlowdata flowdata;

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisition#getId()
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * Sets the id.
     * 
     * @param id
     *            the id to set
     */
    public void setId(Long id) {
        // Normally filled from SEQ_FS_REQUISITION on persist. allocationSize 1 means each insert
        // draws one sequence value.
        this.id = id;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisition#getReferenceNo()
     */
    @Override
    public String getReferenceNo() {
        return referenceNo;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisition#setReferenceNo(java.lang.String)
     */
    @Override
    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisition#getDescription()
     */
    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description.
     * 
     * @param description
     *            the description to set
     */
    public void setDescription(String description) {
        // Required by @NotNull. A null value fails validation when the entity is saved.
        this.description = description;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisition#getApprover()
     */
    @Override
    public String getApprover() {
        return approver;
    }

    /**
     * Sets the approver.
     * 
     * @param approve
     *            the approver to set
     */
    public void setApprover(String approve) {
        this.approver = approve;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisition#getApprovedDate()
     */
    @Override
    public Date getApprovedDate() {
        return approvedDate;
    }

    /**
     * Sets the approved date.
     * 
     * @param approveDate
     *            the approveDate to set
     */
    public void setApprovedDate(Date approveDate) {
        // The column is TemporalType.DATE, so any time-of-day part is dropped when stored.
        this.approvedDate = approveDate;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisition#getRemark()
     */
    @Override
    public String getRemark() {
        return remark;
    }

    /**
     * Sets the remark.
     * 
     * @param remark
     *            the remark to set
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisition#getTotalAmount()
     */
    @Override
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    /**
     * Sets the total amount.
     * 
     * @param totalAmount
     *            the total amount to set
     */
    public void setTotalAmount(BigDecimal totalAmount) {
        // Must be non-null before validation and before hasExceededLowerLimit is called.
        this.totalAmount = totalAmount;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisition#getCancelComment()
     */
    @Override
    public String getCancelComment() {
        return cancelComment;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisition#setCancelComment(java.lang.String)
     */
    @Override
    public void setCancelComment(String cancelComment) {
        this.cancelComment = cancelComment;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisition#getRemoveComment()
     */
    @Override
    public String getRemoveComment() {
        return removeComment;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisition#setRemoveComment(java.lang.String)
     */
    @Override
    public void setRemoveComment(String removeComment) {
        this.removeComment = removeComment;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisition#getRequisitionType()
     */
    @Override
    public FsRequisitionType getRequisitionType() {
        return requisitionType;
    }

    /**
     * Sets the requisitionType.
     * 
     * @param type
     *            the new type
     */
    public void setRequisitionType(FsRequisitionType type) {
        // The type is stored by ordinal, so reordering or inserting FsRequisitionType constants
        // changes the meaning of rows already saved. Each concrete subclass sets this in its
        // constructor.
        this.requisitionType = type;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisition#getRemarkType()
     */
    @Override
    public FsRequisitionRemarkType getRemarkType() {
        return remarkType;
    }

    /**
     * Sets the remarkType.
     * 
     * @param remarkType
     *            the remarkType to set
     */
    public void setRemarkType(FsRequisitionRemarkType remarkType) {
        // Also stored by ordinal, so the order of FsRequisitionRemarkType constants must stay
        // fixed once rows exist.
        this.remarkType = remarkType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisition#getBudget()
     */
    @Override
    public FsBudget getBudget() {
        return budget;
    }

    /**
     * Sets the budget.
     * 
     * @param budget
     *            the budget to set
     */
    public void setBudget(FsBudget budget) {
        // Cascade ALL applies persist, merge, refresh, detach and remove of this requisition to
        // the referenced budget as well.
        this.budget = budget;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisition#getRequester()
     */
    @Override
    public FsCostCenter getRequester() {
        return requester;
    }

    /**
     * Sets the requester.
     * 
     * @param requester
     *            the requester to set
     */
    public void setRequester(FsCostCenter requester) {
        // Cascade ALL applies persist, merge, refresh, detach and remove of this requisition to
        // the referenced cost center as well.
        this.requester = requester;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisition#getItems()
     */
    @Override
    public List<FsRequisitionItem> getItems() {
        // Loaded lazily on first access. It stays null on a new instance until set.
        return items;
    }

    /**
     * Sets the items.
     * 
     * @param items
     *            the items to set
     */
    public void setItems(List<FsRequisitionItem> items) {
        // This list is the inverse side (mappedBy "requisition"), so the REQUISITION_ID column is
        // written only from each item's own requisition field. Adding an item here without calling
        // its setRequisition stores no link.
        this.items = items;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisition#getMetadata()
     */
    @Override
    public FsMetadata getMetadata() {
        // Embedded, so its fields are columns of FS_REQUISITION itself rather than of a separate
        // table.
        return metadata;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisition#setMetadata(my.utm.fs.core.das.model.impl.FsMetadata)
     */
    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisition#getFlowdata()
     */
    @Override
    public FsFlowdata getFlowdata() {
        // Embedded, so its fields are columns of FS_REQUISITION itself rather than of a separate
        // table.
        return flowdata;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * my.utm.fs.core.poh.model.FsRequisition#setFlowdata(my.utm.fs.core.das.model.impl
     * .FsFlowdata)
     */
    @Override
    public void setFlowdata(FsFlowdata flowdata) {
        this.flowdata = flowdata;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisition#getSummary()
     */
    @Override
    @Transient
    public String getSummary() {
        // Java string concatenation prints a null field as "null". A requisition with no reference
        // number yet and description "Toner" gives "null - Toner".
        return this.referenceNo + " - " + this.description;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * my.utm.fs.core.poh.model.FsRequisition#hasExceededLowerLimit
     * ()
     */
    @Override
    @Transient
    public boolean hasExceededLowerLimit() {
        // Throws NullPointerException if totalAmount is still null, because @NotNull is only
        // checked during validation and not when the object is built. compareTo ignores scale, so
        // 100.00 and 100 compare equal. ">= 0" means an amount exactly at LOWER_LEVEL_LIMIT counts
        // as exceeded.
        return this.totalAmount.compareTo(FsRequisition.LOWER_LEVEL_LIMIT) >= 0;
    }
}
