package my.utm.fs.core.mgj.model.impl;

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
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.mgj.model.FsRevision;
import my.utm.fs.core.mgj.model.FsRevisionCode;
import my.utm.fs.core.mgj.model.FsRevisionItem;
import my.utm.fs.core.mgj.model.FsRevisionLog;
import my.utm.fs.core.mgj.model.FsRevisionType;

/**
 * Abstract root of the revisions, a joined hierarchy: each kind keeps its own columns in its own
 * table joined to FS_REVISION on ID.
 */
@Entity(name = "FsRevision")
@Table(name = "FS_REVISION")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class FsRevisionImpl<I extends FsRevisionItem> implements FsRevision<I>, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * One SEQ_FS_REVISION sequence feeds the ids of every subclass, since the id lives in the root
     * table and each subclass row reuses it as its own key.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_REVISION")
    @SequenceGenerator(name = "SEQ_FS_REVISION", sequenceName = "SEQ_FS_REVISION", allocationSize = 1)
    private Long id;

    @Column(name = "REFERENCE_NO")
    private String referenceNo;

    @Column(name = "SOURCE_NO")
    private String sourceNo;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * Stored by ordinal; the DAO binds revisionType.ordinal().
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "REVISION_TYPE")
    private FsRevisionType revisionType;

    /**
     * Starts at zero on a new instance and is stored as set; nothing in this class sums the item
     * amounts into it, so keeping it in line with the items is up to the caller.
     */
    @Column(name = "TOTAL_AMOUNT")
    private BigDecimal totalAmount = BigDecimal.ZERO;

    /**
     * Primitive, so a new revision starts as not internal.
     */
    @Column(name = "INTERNAL")
    private boolean internal;

    @Column(name = "CANCEL_COMMENT")
    private String cancelComment;

    @Column(name = "REMOVE_COMMENT")
    private String removeComment;

    /**
     * Both many-to-one links use the JPA default eager fetch, so the cost center and the revision
     * code load with the revision; REQUESTER_ID and REVISION_CODE_ID hold their keys.
     */
    @ManyToOne(targetEntity = FsCostCenterImpl.class)
    @JoinColumn(name = "REQUESTER_ID")
    private FsCostCenter requester;

    @ManyToOne(targetEntity = FsRevisionCodeImpl.class)
    @JoinColumn(name = "REVISION_CODE_ID")
    private FsRevisionCode revisionCode;

    /**
     * The item and log sides own these links through their revision field (REVISION_ID).
     */
    @OneToMany(targetEntity = FsRevisionItemImpl.class, mappedBy = "revision", fetch = FetchType.LAZY)
    private List<I> items;

    /**
     * The logs share the lazy, child-owned mapping of the items: null on a new instance, and
     * fetched on first access once loaded.
     */
    @OneToMany(targetEntity = FsRevisionLogImpl.class, mappedBy = "revision", fetch = FetchType.LAZY)
    private List<FsRevisionLog> logs;

    /**
     * Both embedded parts are left null on a new instance, unlike in the fiscal record, so
     * getMetadata and getFlowdata return null until set.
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
    public FsRevisionType getRevisionType() {
        return revisionType;
    }

    @Override
    public void setRevisionType(FsRevisionType revisionType) {
        this.revisionType = revisionType;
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
    public FsCostCenter getRequester() {
        return requester;
    }

    @Override
    public void setRequester(FsCostCenter requester) {
        this.requester = requester;
    }

    @Override
    public FsRevisionCode getRevisionCode() {
        return revisionCode;
    }

    @Override
    public void setRevisionCode(FsRevisionCode revisionCode) {
        this.revisionCode = revisionCode;
    }

    @Override
    public List<I> getItems() {
        return items;
    }

    @Override
    public void setItems(List<I> items) {
        this.items = items;
    }

    @Override
    public List<FsRevisionLog> getLogs() {
        return logs;
    }

    @Override
    public void setLogs(List<FsRevisionLog> logs) {
        this.logs = logs;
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
     * Same rule as the allowances: reference "R1" gives "/R1".
     */
    @Override
    @Transient
    public String getPath() {
        // A null reference number is concatenated as text, giving "/null".
        return "/" + getReferenceNo();
    }
}
