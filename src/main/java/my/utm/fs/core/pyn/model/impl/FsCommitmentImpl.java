/*
 * Maps a budget commitment onto FS_COMMITMENT: its reference, description, cancel and remove
 * comments, total, type and budget, along with embedded metadata and flow columns. Its items come
 * only from the database through the inverse mapping, because there is no setter for them.
 * getSummary builds a display string from the reference number and the description.
 */
package my.utm.fs.core.pyn.model.impl;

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

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pyn.model.FsCommitment;
import my.utm.fs.core.pyn.model.FsCommitmentItem;

/**
 * An amount committed against a budget before it is paid, with its items.
 */
@Entity(name = "FsCommitment")
@Table(name = "FS_COMMITMENT")
public class FsCommitmentImpl implements FsCommitment, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * allocationSize = 1 draws one sequence value for each insert, so the id is null until the
     * entity is persisted.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_COMMITMENT")
    @SequenceGenerator(name = "SEQ_FS_COMMITMENT", sequenceName = "SEQ_FS_COMMITMENT", allocationSize = 1)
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
     * Has no default and is not computed from the items' estimated amounts, so it is null on a new
     * instance until set.
     */
    @Column(name = "TOTAL_AMOUNT")
    private BigDecimal totalAmount;

    /**
     * ORDINAL stores the enum's position, so reordering or inserting constants in FsCommitmentType
     * changes the meaning of rows already saved.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "COMMITMENT_TYPE")
    private FsCommitmentType type;

    /**
     * BUDGET_ID is written from this field; a ManyToOne with no fetch setting loads eagerly under
     * JPA defaults.
     */
    @ManyToOne(targetEntity = FsBudgetImpl.class)
    @JoinColumn(name = "BUDGET_ID")
    private FsBudget budget;

    /**
     * Inverse side: each item's commitment field owns COMMITMENT_ID.
     */
    @OneToMany(targetEntity = FsCommitmentItemImpl.class, mappedBy = "commitment", fetch = FetchType.LAZY)
    private List<FsCommitmentItem> items;

    /**
     * Both embedded groups are stored as extra columns of FS_COMMITMENT.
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
    public String getDescription() {
        return description;
    }

    /**
     * Not on the interface, unlike setReferenceNo, so only callers that hold the implementation
     * class can change the description.
     */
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
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public FsCommitmentType getType() {
        return type;
    }

    public void setType(FsCommitmentType type) {
        this.type = type;
    }

    @Override
    public FsBudget getBudget() {
        return budget;
    }

    public void setBudget(FsBudget budget) {
        this.budget = budget;
    }

    /**
     * Null on a new instance, because nothing assigns the field; on a loaded entity the provider
     * fills it from FS_COMMITMENT_ITEM rows whose COMMITMENT_ID matches.
     */
    @Override
    public List<FsCommitmentItem> getItems() {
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

    /**
     * The reference number and the description, joined by "-".
     */
    @Transient
    @Override
    public String getSummary() {
        // String concatenation turns null parts into "null": reference "C1" with no description
        // gives "C1-null".
        return this.getReferenceNo() + "-" + this.getDescription();
    }
}
