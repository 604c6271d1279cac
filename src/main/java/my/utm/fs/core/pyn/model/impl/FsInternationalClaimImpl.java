/*
 * Persists an international-trip claim in FS_INTERNATIONAL_CLAIM as a claim subtype. On top of the
 * inherited claim state it adds travel dates, a city, a category, a country, a user reference, a
 * list of trips and links to claim advances. The trips and claim-map lists are inverse sides, so
 * each row is tied to this claim through its own claim field, not through these lists. The two
 * transient getters work out money values at read time: getAdvanceAmount sums the mapped advances,
 * and getClaimAmount subtracts that sum from the inherited total.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsCountryCode;
import my.utm.fs.core.das.model.FsTripType;
import my.utm.fs.core.das.model.impl.FsCountryCodeImpl;
import my.utm.fs.core.pyn.model.FsClaimMap;
import my.utm.fs.core.pyn.model.FsInternationalClaim;
import my.utm.fs.core.pyn.model.FsInternationalTrip;

import org.hibernate.annotations.ForeignKey;

/**
 * The Claim persisted state representation. As we are using the
 * inheritance table we need to specify its parent table mapping also.
 * 
 * For international trip claim
 * 
 *
 */
@Entity(name = "FsInternationalClaim")
@Table(name = "FS_INTERNATIONAL_CLAIM")
public class FsInternationalClaimImpl extends FsClaimImpl implements FsInternationalClaim, Serializable {

    /**
     * Serialization ID
     */
    private static final long   serialVersionUID = 1L;

    /**
     * Bean Validation rejects a null here when the entity is validated, and the same holds for the
     * arrival date and city below.
     */
    @NotNull
    @Column(name = "DEPARTURE_DATE")
    private Date                departureDate;

    @NotNull
    @Column(name = "ARRIVAL_DATE")
    private Date                arrivalDate;

    @NotNull
    @Column(name = "CITY")
    private String              city;
    
    /**
     * Stored as the constant's name, so renaming an FsTripType constant makes rows holding the old
     * name fail to load.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "CATEGORY")
    private FsTripType          category;
    
    /**
     * Loaded together with the claim. The cascade means that persisting or merging the claim also
     * persists or merges the country object set here, and the column may stay null.
     */
    @OneToOne(targetEntity=FsCountryCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name="COUNTRY_ID", nullable = true)
    private FsCountryCode       country;
    
    @Column(name = "USER_REF_NO")
    private String              userReferenceNo;

    /**
     * Inverse side: each trip's CLAIM_ID comes from the trip's own claim field. A trip added here
     * without setClaim is still saved through the cascade, but it is not linked to this claim.
     */
    @OneToMany(targetEntity=FsInternationalTripImpl.class, cascade = CascadeType.ALL, mappedBy = "claim")
    private List<FsInternationalTrip> trips;
    
    /**
     * Loaded only when first read, which getAdvanceAmount does, so that call may need an open
     * persistence context. There is no cascade, so the maps are saved on their own.
     */
    @OneToMany(targetEntity = FsClaimMapImpl.class, mappedBy = "claim", fetch = FetchType.LAZY)
    @ForeignKey(name = "none")
    private List<FsClaimMap>          claimMaps;
    
    /**
     * New objects start as TRUE, while a loaded row takes whatever the column holds, including
     * null.
     */
    @Column(name = "AUTO_BILL")
    private Boolean             autoBill         = Boolean.TRUE;

    @Override
    public Date getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    @Override
    public Date getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    @Override
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public FsTripType getCategory() {
        return category;
    }

    public void setCategory(FsTripType category) {
        this.category = category;
    }

    @Override
    public FsCountryCode getCountry() {
        return country;
    }

    public void setCountry(FsCountryCode country) {
        this.country = country;
    }

    @Override
    public String getUserReferenceNo() {
        return userReferenceNo;
    }

    public void setUserReferenceNo(String userReferenceNo) {
        this.userReferenceNo = userReferenceNo;
    }

    @Override
    public List<FsInternationalTrip> getTrips() {
        return trips;
    }

    public void setTrips(List<FsInternationalTrip> trips) {
        this.trips = trips;
    }

    @Override
    public List<FsClaimMap> getClaimMaps() {
        return claimMaps;
    }

    public void setClaimMaps(List<FsClaimMap> claimMaps) {
        this.claimMaps = claimMaps;
    }
    
    @Override
    public Boolean getAutoBill() {
        return autoBill;
    }

    public void setAutoBill(Boolean autoBill) {
        this.autoBill = autoBill;
    }

    @Transient
    @Override
    public BigDecimal getAdvanceAmount() {
        // Sums the total amount of each claim advance this claim is mapped to, for example 100.00
        // and 50.00 give 150.00. An empty or null list gives zero, and a null total throws.
        BigDecimal retVal = BigDecimal.ZERO;
        if (claimMaps == null) {
            return retVal;
        }
        for (FsClaimMap claimMap : claimMaps) {
            retVal = retVal.add(claimMap.getClaimAdvance().getTotalAmount());
        }
        return retVal;
    }

    @Transient
    @Override
    public BigDecimal getClaimAmount() {
        // Net amount still owed. For example, a total of 300.00 with advances of 100.00 and 50.00
        // gives 150.00, and advances larger than the total give a negative result.
        return getTotalAmount().subtract(getAdvanceAmount());
    }
    
}
