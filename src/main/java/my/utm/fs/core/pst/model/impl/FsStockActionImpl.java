/*
 * Abstract JPA base entity for stock actions that a cost center requests against a source store.
 * It holds reference and source numbers, a description, an action type, an internal flag, cancel
 * and remove comments, lists of items and queries, and embedded metadata and flow data. Its
 * columns live in FS_STOCK_ACTION, and with joined inheritance each concrete subclass row reads
 * this table plus its own. Items and queries are owned by their own action reference, so the lists
 * here only mirror what those children point at.
 */
package my.utm.fs.core.pst.model.impl;

import java.io.Serializable;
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

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pst.model.FsStockAction;
import my.utm.fs.core.pst.model.FsStockActionItem;
import my.utm.fs.core.pst.model.FsStockActionQuery;
import my.utm.fs.core.pst.model.FsStockActionType;
import my.utm.fs.core.pst.model.FsStore;

/**
 * Base of FsStockRequisitionImpl and FsStockTransferImpl, each in its own table joined on ID.
 */
@Entity(name = "FsStockAction")
@Table(name = "FS_STOCK_ACTION")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class FsStockActionImpl implements FsStockAction, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Subclasses inherit this generated ID, so one sequence numbers every kind of stock action and
     * a subclass row reuses the base row's ID.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_STOCK_ACTION")
    @SequenceGenerator(name = "SEQ_FS_STOCK_ACTION", sequenceName = "SEQ_FS_STOCK_ACTION", allocationSize = 1)
    private Long id;

    @Column(name = "REFERENCE_NO")
    private String referenceNo;

    @Column(name = "SOURCE_NO")
    private String sourceNo;

    @Column(name = "DESCRIPTION")
    private String description;

    /** Stored by ordinal; each subclass sets it in its constructor. */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "ACTION_TYPE")
    private FsStockActionType actionType;

    /**
     * This is a primitive flag that defaults to false on a new action, and a NULL in INTERNAL
     * can't be held by it.
     */
    @Column(name = "INTERNAL")
    private boolean internal;

    @Column(name = "CANCEL_COMMENT")
    private String cancelComment;

    @Column(name = "REMOVE_COMMENT")
    private String removeComment;

    /**
     * Requester and source are fetched eagerly by default, so loading any stock action also loads
     * its cost center and store.
     */
    @ManyToOne(targetEntity = FsCostCenterImpl.class)
    @JoinColumn(name = "REQUESTER_ID")
    private FsCostCenter requester;

    @ManyToOne(targetEntity = FsStoreImpl.class)
    @JoinColumn(name = "SOURCE_ID")
    private FsStore source;

    /** Inverse side: FsStockActionItemImpl.action writes ACTION_ID. */
    @OneToMany(targetEntity = FsStockActionItemImpl.class, mappedBy = "action", fetch = FetchType.LAZY)
    private List<FsStockActionItem> items;

    /** Inverse side: FsStockActionQueryImpl.action writes ACTION_ID. */
    @OneToMany(targetEntity = FsStockActionQueryImpl.class, mappedBy = "action", fetch = FetchType.LAZY)
    private List<FsStockActionQuery> queries;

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
    public FsStockActionType getActionType() {
        return actionType;
    }

    /**
     * Values are stored by ordinal, so the declaration order of FsStockActionType is part of the
     * stored data, and reordering its constants reinterprets existing rows.
     */
    @Override
    public void setActionType(FsStockActionType actionType) {
        this.actionType = actionType;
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
    public FsCostCenter getRequester() {
        return requester;
    }

    @Override
    public void setRequester(FsCostCenter requester) {
        this.requester = requester;
    }

    @Override
    public FsStore getSource() {
        return source;
    }

    @Override
    public void setSource(FsStore source) {
        this.source = source;
    }

    /**
     * Loaded lazily on first access, which needs the entity to be managed in an open persistence
     * context. A new action returns null until a list is set.
     */
    @Override
    public List<FsStockActionItem> getItems() {
        return items;
    }

    /**
     * Replacing the list on this inverse side writes nothing by itself, because each item's action
     * reference decides ACTION_ID. Items dropped from the list keep their link in the database.
     */
    @Override
    public void setItems(List<FsStockActionItem> items) {
        this.items = items;
    }

    @Override
    public List<FsStockActionQuery> getQueries() {
        return queries;
    }

    /**
     * As with setItems, queries are linked only through each query's own action reference, so this
     * setter changes just the in-memory view.
     */
    @Override
    public void setQueries(List<FsStockActionQuery> queries) {
        this.queries = queries;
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
