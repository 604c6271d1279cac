/*
 * Maps a row of FS_STOCK_SELECTION to a JPA entity that links a requesting cost center and a store
 * to two lazily loaded child lists: stock candidates and selection schedules. Field access applies
 * because @Id is on a field, so the provider fills the fields without calling the setters. Both
 * child lists are inverse sides, read from the SELECTION_ID column of the child tables. Only
 * REQUESTER_ID and STORE_ID are written from this row. FsMetadata and FsFlowdata are embedded into
 * the same row.
 */
package my.utm.fs.core.pst.model.impl;

import java.io.Serializable;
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

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pst.model.FsStockCandidate;
import my.utm.fs.core.pst.model.FsStockSelection;
import my.utm.fs.core.pst.model.FsStockSelectionSchedule;
import my.utm.fs.core.pst.model.FsStore;

/**
 * A selection of stock candidates for one store, with its schedules.
 */
@Entity(name = "FsStockSelection")
@Table(name = "FS_STOCK_SELECTION")
public class FsStockSelectionImpl implements FsStockSelection, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until persist assigns the next SEQ_FS_STOCK_SELECTION value, one sequence call per row
     * because allocationSize is 1.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_STOCK_SELECTION")
    @SequenceGenerator(name = "SEQ_FS_STOCK_SELECTION", sequenceName = "SEQ_FS_STOCK_SELECTION", allocationSize = 1)
    private Long id;

    @Column(name = "REFERENCE_NO")
    private String referenceNo;

    @Column(name = "SOURCE_NO")
    private String sourceNo;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "CANCEL_COMMENT")
    private String cancelComment;

    @Column(name = "REMOVE_COMMENT")
    private String removeComment;

    @ManyToOne(targetEntity = FsCostCenterImpl.class)
    @JoinColumn(name = "REQUESTER_ID")
    private FsCostCenter requester;

    @ManyToOne(targetEntity = FsStoreImpl.class)
    @JoinColumn(name = "STORE_ID")
    private FsStore store;

    /** Inverse side: FsStockCandidateImpl.selection writes SELECTION_ID. */
    @OneToMany(targetEntity = FsStockCandidateImpl.class, mappedBy = "selection", fetch = FetchType.LAZY)
    private List<FsStockCandidate> candidates;

    /** Inverse side: FsStockSelectionScheduleImpl.selection writes SELECTION_ID. */
    @OneToMany(targetEntity = FsStockSelectionScheduleImpl.class, mappedBy = "selection", fetch = FetchType.LAZY)
    private List<FsStockSelectionSchedule> schedules;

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
    public FsCostCenter getRequester() {
        return requester;
    }

    @Override
    public void setRequester(FsCostCenter requester) {
        this.requester = requester;
    }

    @Override
    public FsStore getStore() {
        return store;
    }

    @Override
    public void setStore(FsStore store) {
        this.store = store;
    }

    /**
     * Lazily loaded from candidate rows whose SELECTION_ID matches this id. The first access
     * triggers the load, so reading it only after the persistence context has closed may fail.
     */
    @Override
    public List<FsStockCandidate> getCandidates() {
        return candidates;
    }

    /**
     * Setting this list writes no SELECTION_ID, since the candidate side owns the column through
     * mappedBy. The candidate's own selection field decides where it belongs in the database.
     */
    @Override
    public void setCandidates(List<FsStockCandidate> candidates) {
        this.candidates = candidates;
    }

    @Override
    public List<FsStockSelectionSchedule> getSchedules() {
        return schedules;
    }

    /**
     * Same rule as the candidates: SELECTION_ID comes from FsStockSelectionScheduleImpl.selection.
     * A schedule added only to this list stays unlinked on save, so call setSelection on the
     * schedule with this selection as well. Keeping both sides in step also makes the in-memory
     * list match what a reload returns.
     */
    @Override
    public void setSchedules(List<FsStockSelectionSchedule> schedules) {
        this.schedules = schedules;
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

    /**
     * Flowdata is embedded, so a new value rewrites its columns in FS_STOCK_SELECTION on the next
     * flush.
     */
    @Override
    public FsFlowdata getFlowdata() {
        return flowdata;
    }

    @Override
    public void setFlowdata(FsFlowdata flowdata) {
        this.flowdata = flowdata;
    }
}
