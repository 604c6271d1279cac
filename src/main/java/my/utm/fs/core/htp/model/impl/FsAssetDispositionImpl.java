/*
 * Persists a batch of assets headed for disposition as a JPA entity in table FS_ASSET_DISPOSITION.
 * On top of the batch state inherited from FsBatchAssetActionImpl, whose item type is fixed to
 * FsAssetDispositionItem, it holds a certificate number, an asset type and three staff links. The
 * constructor stamps the action type before any setter can run. All accessors then store and
 * return values unchanged, with no checks.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.htp.model.FsAssetActionType;
import my.utm.fs.core.htp.model.FsAssetDisposition;
import my.utm.fs.core.htp.model.FsAssetDispositionItem;
import my.utm.fs.core.htp.model.FsAssetType;

/**
 * A collection of assets for disposition.
 */
@Entity(
        name = "FsAssetDisposition"
)
@Table(
        name = "FS_ASSET_DISPOSITION"
)
public class FsAssetDispositionImpl extends FsBatchAssetActionImpl<FsAssetDispositionItem>
        implements FsAssetDisposition, Serializable {

    @Column(
            name = "CERTIFICATE_NO"
    )
    private String certificateNo;

    /**
     * Batch asset type.
     */
    @Column(
            name = "ASSET_TYPE"
    )
    private FsAssetType assetType;

    /**
     * Each staff link names the concrete FsStaffImpl because the field is typed by the FsStaff
     * interface and JPA needs an entity class to map the join. LAZY fetching lets the provider
     * defer loading the staff row until the link is first read.
     */
    @ManyToOne(
            targetEntity = FsStaffImpl.class,
            fetch = FetchType.LAZY
    )
    @JoinColumn(
            name = "STAFF1_ID"
    )
    private FsStaff staff1;
    
    /**
     * Same mapping as staff1 but through its own join column; the three links are independent and
     * any of them may be null.
     */
    @ManyToOne(
            targetEntity = FsStaffImpl.class,
            fetch = FetchType.LAZY
    )
    @JoinColumn(
            name = "STAFF2_ID"
    )    
    private FsStaff staff2;
    
    @ManyToOne(
            targetEntity = FsStaffImpl.class,
            fetch = FetchType.LAZY
    )
    @JoinColumn(
            name = "STAFF3_ID"
    )    
    private FsStaff staff3;
    
    public FsAssetDispositionImpl() {
        super();
        // Set in the constructor so every new instance is already classified as a disposition
        // without callers having to do it.
        setActionType(FsAssetActionType.DISPOSITION);
    }

    @Override
    public String getCertificateNo() {
        return certificateNo;
    }

    @Override
    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    @Override
    public FsAssetType getAssetType() {
        return assetType;
    }

    @Override
    public void setAssetType(FsAssetType assetType) {
        this.assetType = assetType;
    }

    @Override
    public FsStaff getStaff1() {
        return staff1;
    }

    @Override
    public void setStaff1(FsStaff staff1) {
        this.staff1 = staff1;
    }

    @Override
    public FsStaff getStaff2() {
        return staff2;
    }

    @Override
    public void setStaff2(FsStaff staff2) {
        this.staff2 = staff2;
    }

    @Override
    public FsStaff getStaff3() {
        return staff3;
    }

    @Override
    public void setStaff3(FsStaff staff3) {
        this.staff3 = staff3;
    }

}
