/*
 * A claim that groups several domestic claims. It adds an auto-bill flag and a lazily loaded list
 * of map rows. Each map row names one domestic claim and points back to this claim, and the map
 * side owns the foreign key.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsMultipleDomesticClaim;
import my.utm.fs.core.pyn.model.FsMultipleDomesticClaimMap;

/**
 * Claim object grouping several domestic claims through claim maps
 */
@SuppressWarnings("serial")
@Entity(name = "FsMultipleDomesticClaim")
@Table(name = "FS_MULTIPLE_DOMESTIC_CLAIM")
public class FsMultipleDomesticClaimImpl extends FsClaimImpl
        implements FsMultipleDomesticClaim, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * New instances start with TRUE. When a row is loaded, the stored AUTO_BILL value replaces
     * that default, so a null column gives a null flag.
     */
    @Column(name = "AUTO_BILL")
    private Boolean autoBill = Boolean.TRUE;

    /**
     * Mapped by the map's multipleDomesticClaim property, so this list is read-only with respect
     * to the database. It has no cascade, so each map must be saved on its own, with its back
     * reference set. It is loaded lazily, on first access.
     */
    @OneToMany(targetEntity = FsMultipleDomesticClaimMapImpl.class, mappedBy = "multipleDomesticClaim", fetch = FetchType.LAZY)
    private List<FsMultipleDomesticClaimMap> claimMaps;

    @Override
    public List<FsMultipleDomesticClaimMap> getClaimMaps() {
        return claimMaps;
    }

    public void setClaimMaps(List<FsMultipleDomesticClaimMap> claimMaps) {
        this.claimMaps = claimMaps;
    }

    @Override
    public Boolean getAutoBill() {
        return autoBill;
    }

    public void setAutoBill(Boolean autoBill) {
        this.autoBill = autoBill;
    }

}
