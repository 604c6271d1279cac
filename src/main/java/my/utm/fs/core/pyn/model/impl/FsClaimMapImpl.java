package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pyn.model.FsClaim;
import my.utm.fs.core.pyn.model.FsClaimAdvance;
import my.utm.fs.core.pyn.model.FsClaimMap;
import my.utm.fs.core.pyn.model.FsMiscAdvance;

/**
 * Links a claim to a claim advance or a misc advance. The mapping makes every reference optional.
 */
@Entity(name = "FsClaimMap")
@Table(name = "FS_CLAIM_MAP")
public class FsClaimMapImpl  implements FsClaimMap, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * allocationSize 1 draws a fresh sequence value for every insert, so ids follow the database
     * sequence one by one.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_CLAIM_MAP")
    @SequenceGenerator(name = "SEQ_FS_CLAIM_MAP", sequenceName = "SEQ_FS_CLAIM_MAP", allocationSize = 1)
    private Long id;

    @ManyToOne(targetEntity = FsClaimAdvanceImpl.class)
    @JoinColumn(name = "CLAIM_ADVANCE_ID")
    private FsClaimAdvance claimAdvance;
    
    @ManyToOne(targetEntity = FsMiscAdvanceImpl.class)
    @JoinColumn(name = "MISC_ADVANCE_ID")
    private FsMiscAdvance miscAdvance;

    /**
     * FsDomesticClaimImpl.claimMaps is mappedBy this field, so CLAIM_ID is written only from here.
     */
    @ManyToOne(targetEntity = FsClaimImpl.class)
    @JoinColumn(name = "CLAIM_ID")
    private FsClaim claim;
    
    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public FsClaimAdvance getClaimAdvance() {
        return claimAdvance;
    }

    public void setClaimAdvance(FsClaimAdvance claimAdvance) {
        this.claimAdvance = claimAdvance;
    }

    @Override
    public FsClaim getClaim() {
        return claim;
    }

    public void setClaim(FsClaim claim) {
        this.claim = claim;
    }

    @Override
    public FsMiscAdvance getMiscAdvance() {
        return miscAdvance;
    }

    public void setMiscAdvance(FsMiscAdvance miscAdvance) {
        this.miscAdvance = miscAdvance;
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
    public boolean equals(Object o) {
        // When both maps have a claim advance, equality compares claim advance ids. Otherwise,
        // when both have a misc advance, it compares misc advance ids. In every other case the
        // result is false, unless the map is compared with itself.
        if (this == o) {
            return true;
        }
        if (!(o instanceof FsClaimMap)) {
            return false;
        }

        FsClaimMap that = (FsClaimMap) o;

        if((null != getClaimAdvance()) && (null != that.getClaimAdvance())){
            return this.getClaimAdvance().getId().equals(that.getClaimAdvance().getId());
        }
        
        if((null != getMiscAdvance()) && (null != that.getMiscAdvance())){
            return this.getMiscAdvance().getId().equals(that.getMiscAdvance().getId());
        }
        
        return false;
    }

    @Override
    public int hashCode() {
        // equals may match maps on either advance, so no field gives a hash that agrees with it;
        // a constant hash keeps equal maps in the same bucket.
        return 0;
    }

    @Override
    public String toString() {
        return "FsClaimMapImpl{" + "metadata=" + metadata + ", id=" + id + '}';
    }
}
