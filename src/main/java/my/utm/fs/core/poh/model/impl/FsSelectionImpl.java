/*
 * Maps one row of FS_SELECTION to a JPA entity that groups requisition items under a budget and a
 * cost center. The row also holds a total amount, a procurement type, cancel and remove comments,
 * and embedded metadata and flow data. JPA reads and writes the fields directly because the
 * annotations sit on fields, and the accessors only pass values through without computing
 * anything. Each item's own selection reference owns the link to the item list, so linking an item
 * means setting that reference on the item and persisting it.
 */
package my.utm.fs.core.poh.model.impl;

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

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.poh.model.FsProcurementType;
import my.utm.fs.core.poh.model.FsRequisitionItem;
import my.utm.fs.core.poh.model.FsSelection;

/**
 * The Class FsSelectionImpl: requisition items of one budget gathered for a procurement.
 */
@Entity(name = "FsSelection")
@Table(name = "FS_SELECTION")
public class FsSelectionImpl implements FsSelection, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each insert draws the next value of SEQ_FS_SELECTION, and allocationSize 1 means no block of
     * IDs is reserved ahead in memory. The ID stays null on a new object until persist or flush
     * assigns it.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_SELECTION")
    @SequenceGenerator(name = "SEQ_FS_SELECTION", sequenceName = "SEQ_FS_SELECTION", allocationSize = 1)
    private Long id;

    @Column(name = "REFERENCE_NO")
    private String referenceNo;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * This is a stored value, not a sum of the items; nothing in this class recomputes it when
     * items change.
     */
    @Column(name = "TOTAL_AMOUNT")
    private BigDecimal totalAmount;

    /**
     * Stored as the enum's ordinal, so inserting or reordering FsProcurementType constants changes
     * what existing rows mean, while appending keeps them intact. This class exposes only a
     * getter, and JPA fills the field when loading.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "PROCUREMENT_TYPE")
    private FsProcurementType procurementType;

    @Column(name = "CANCEL_COMMENT")
    private String cancelComment;

    @Column(name = "REMOVE_COMMENT")
    private String removeComment;

    /**
     * ManyToOne is eager by default, so loading a selection also loads its budget; a null
     * BUDGET_ID leaves this null.
     */
    @ManyToOne(targetEntity = FsBudgetImpl.class)
    @JoinColumn(name = "BUDGET_ID")
    private FsBudget budget;

    @ManyToOne(targetEntity = FsCostCenterImpl.class)
    @JoinColumn(name = "COST_CENTER_ID")
    private FsCostCenter costCenter;

    /** Inverse side: FsRequisitionItemImpl.selection writes SELECTION_ID. */
    @OneToMany(targetEntity = FsRequisitionItemImpl.class, mappedBy = "selection", fetch = FetchType.LAZY)
    private List<FsRequisitionItem> items;

    /**
     * Its columns are stored in the FS_SELECTION row itself rather than in a separate table.
     */
    @Embedded
    private FsMetadata metadata;

    /**
     * This is also embedded in the same row, so its column names must not clash with those of the
     * metadata embeddable.
     */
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

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public FsProcurementType getProcurementType() {
        return procurementType;
    }

    @Override
    public FsBudget getBudget() {
        return budget;
    }

    public void setBudget(FsBudget budget) {
        this.budget = budget;
    }

    @Override
    public FsCostCenter getCostCenter() {
        return costCenter;
    }

    public void setCostCenter(FsCostCenter costCenter) {
        this.costCenter = costCenter;
    }

    /**
     * Returns the lazily loaded list. The first access needs the entity to be managed in an open
     * persistence context. A new selection that was never loaded returns null, because the field
     * has no initializer.
     */
    @Override
    public List<FsRequisitionItem> getItems() {
        return items;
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
}
