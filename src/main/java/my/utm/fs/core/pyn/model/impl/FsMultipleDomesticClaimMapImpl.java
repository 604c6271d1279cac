/*
 * A join row that links one domestic claim to the multiple domestic claim that groups it. The row
 * has its own sequence-generated id. Its CLAIM_ID column is what fills the grouping claim's
 * claimMaps list, and DOMESTIC_CLAIM_ID names the member claim.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsDomesticClaim;
import my.utm.fs.core.pyn.model.FsMultipleDomesticClaim;
import my.utm.fs.core.pyn.model.FsMultipleDomesticClaimMap;

/**
 * Links a domestic claim to the multiple domestic claim it belongs to
 */
@SuppressWarnings("serial")
@Entity(name = "FsMultipleDomesticClaimMap")
@Table(name = "FS_MULTIPLE_DOMESTIC_CLAIM_MAP")
public class FsMultipleDomesticClaimMapImpl
        implements FsMultipleDomesticClaimMap, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primary key, Numeric {@code Long} value generated from a sequence
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_MULTI_DOMEST_CLAIM_MAP")
    @SequenceGenerator(name = "SEQ_FS_MULTI_DOMEST_CLAIM_MAP", sequenceName = "SEQ_FS_MULTI_DOMEST_CLAIM_MAP", allocationSize = 1)
    private Long id;

    /**
     * One-to-one on DOMESTIC_CLAIM_ID with no cascade, so the domestic claim must already be
     * managed or persisted on its own when this map is saved.
     */
    @OneToOne(targetEntity = FsDomesticClaimImpl.class)
    @JoinColumn(name = "DOMESTIC_CLAIM_ID")
    private FsDomesticClaim domesticClaim;

    /**
     * The owning side of the grouping claim's claimMaps list. Only the CLAIM_ID written here
     * decides which group a map belongs to.
     */
    @ManyToOne(targetEntity = FsMultipleDomesticClaimImpl.class)
    @JoinColumn(name = "CLAIM_ID")
    private FsMultipleDomesticClaim multipleDomesticClaim;

    /**
     * Null until the row is persisted. The sequence uses an allocation size of 1, so each insert
     * takes the next sequence value directly.
     */
    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public FsDomesticClaim getDomesticClaim() {
        return domesticClaim;
    }

    public void setDomesticClaim(FsDomesticClaim domesticClaim) {
        this.domesticClaim = domesticClaim;
    }

    @Override
    public FsMultipleDomesticClaim getMultipleDomesticClaim() {
        return multipleDomesticClaim;
    }

    /**
     * This must be set for the map to show up in the group's claimMaps once the list is loaded
     * again. Adding the map to the list alone stores nothing.
     */
    public void setMultipleDomesticClaim(
            FsMultipleDomesticClaim multipleDomesticClaim) {
        this.multipleDomesticClaim = multipleDomesticClaim;
    }

}
