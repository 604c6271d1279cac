/*
 * Persists one leg of an international claim's journey in FS_INTERNATIONAL_TRIP: the departure and
 * arrival places with their date-times, the owning claim, and embedded metadata. It is the owning
 * side of the link whose inverse is the claim's trips list, so the CLAIM_ID column is written only
 * from the claim field here.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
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
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pyn.model.FsInternationalClaim;
import my.utm.fs.core.pyn.model.FsInternationalTrip;

/**
 * The Claim trip internal state representation
 * 
 * This table stored detail of the trip.
 * 
 *
 */

@Entity(name = "FsInternationalTrip")
@Table(name = "FS_INTERNATIONAL_TRIP")
public class FsInternationalTripImpl implements FsInternationalTrip, Serializable {

    /**
     * Serialization ID
     */
    private static final long  serialVersionUID = 1L;

    /**
     * Each insert takes the next value of SEQ_FS_INT_TRIP, one value per row since the allocation
     * size is 1, so the id stays null until the trip is persisted.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_INT_TRIP")
    @SequenceGenerator(name = "SEQ_FS_INT_TRIP", sequenceName = "SEQ_FS_INT_TRIP", allocationSize = 1)
    private Long               id;

    @NotNull
    @Column(name = "DEPARTURE_DATE_TIME")
    private Date               departureDateTime;

    @NotNull
    @Column(name = "ARRIVAL_DATE_TIME")
    private Date               arrivalDateTime;
    @NotNull
    @Column(name = "DEPARTURE")
    private String             departure;

    @NotNull
    @Column(name = "ARRIVAL")
    private String             arrival;
    
    /**
     * Set this on every trip added to a claim's trips list, or the row is saved with an empty
     * CLAIM_ID. The claim itself loads on first access, and the cascade carries saves of the trip
     * on to the claim.
     */
    @ManyToOne(targetEntity = FsInternationalClaimImpl.class, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "CLAIM_ID")
    private FsInternationalClaim         claim;

    /*
     * Enhancement. Assistance. Metadata
     */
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
    public Date getDepartureDateTime() {
        return departureDateTime;
    }

    public void setDepartureDateTime(Date departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    @Override
    public Date getArrivalDateTime() {
        return arrivalDateTime;
    }

    public void setArrivalDateTime(Date arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    @Override
    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    @Override
    public String getArrival() {
        return arrival;
    }

    public void setArrival(String arrival) {
        this.arrival = arrival;
    }

    @Override
    public FsInternationalClaim getClaim() {
        return claim;
    }

    public void setClaim(FsInternationalClaim claim) {
        this.claim = claim;
    }
    
    /**
     * Return the metadata which hold the enhancement column
     * 
     * @return metadata
     */
    @Override
    public FsMetadata getMetadata() {
        // The embedded columns live in FS_INTERNATIONAL_TRIP itself, and the value may be null
        // when no metadata was set.
        return metadata;
    }
    
    /**
     * Set the metadata.
     * 
     * @param metadata
     */
    @Override
    public void setMetadata(FsMetadata metadata){
        this.metadata = metadata;
    }

}
