/*
 * Maps a payment voucher header to a mutable bean: reference and source numbers, a description,
 * separate cancel and remove comment columns, and a requester cost center that is loaded lazily.
 * The embedded metadata and flow data add their columns to the same FS_VOUCHER row. Voucher
 * recipients point back to it through their own VOUCHER_ID link.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pyn.model.FsVoucher;

/**
 * A payment voucher, stored in FS_VOUCHER.
 */
@Entity(name = "FsVoucher")
@Table(name = "FS_VOUCHER")
public class FsVoucherImpl implements FsVoucher, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * allocationSize 1 draws one value from SEQ_FS_VOUCHER per saved voucher instead of reserving
     * a block.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_VOUCHER")
    @SequenceGenerator(name = "SEQ_FS_VOUCHER", sequenceName = "SEQ_FS_VOUCHER", allocationSize = 1)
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

    /**
     * With LAZY fetching, the voucher row holds only REQUESTER_ID and the cost center is loaded on
     * first use. Reading it after the session has closed can fail with a lazy initialization
     * error.
     */
    @ManyToOne(targetEntity = FsCostCenterImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "REQUESTER_ID")
    private FsCostCenter requester;

    @Embedded
    private FsMetadata metadata;

    /**
     * Embedded alongside metadata, so both sets of columns live in FS_VOUCHER. When null on a new
     * instance, its columns are stored as null.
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

    /**
     * Because of the lazy mapping, this may return an uninitialized Hibernate proxy instead of an
     * FsCostCenterImpl itself. Compare requesters by id rather than by class.
     */
    @Override
    public FsCostCenter getRequester() {
        return requester;
    }

    /**
     * Only the reference is stored. On save, REQUESTER_ID takes the id of the given cost center,
     * or null when requester is null.
     */
    @Override
    public void setRequester(FsCostCenter requester) {
        this.requester = requester;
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
