/*
 * JPA entity for one leg of a domestic tour, stored in FS_TOUR_DOMESTIC_TRIP and linked
 * many-to-one to its FsTourDomesticClaimImpl. It keeps departure and arrival places, dates and
 * times, a domestic area, a trip category and embedded metadata. Its id comes from a database
 * sequence. Equality and hashing rest on that id alone, so they depend on whether the trip has
 * been saved.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsDomesticArea;
import my.utm.fs.core.das.model.FsTripType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pyn.model.FsTourDomesticClaim;
import my.utm.fs.core.pyn.model.FsTourDomesticTrip;

@Entity(name = "FsTourDomesticTrip")
@Table(name = "FS_TOUR_DOMESTIC_TRIP")
public class FsTourDomesticTripImpl implements FsTourDomesticTrip, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * With allocationSize 1, each insert draws exactly one value from SEQ_FS_TOUR_DOSM_TRIP, so
	 * ids match the sequence one for one.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_TOUR_DOSM_TRIP")
	@SequenceGenerator(name = "SEQ_FS_TOUR_DOSM_TRIP",
			sequenceName = "SEQ_FS_TOUR_DOSM_TRIP", allocationSize = 1)
	private Long id;

	@Column(name = "DEPARTURE")
	private String departure;

	@Column(name = "ARRIVAL")
	private String arrival;

	/**
	 * The date and the time of day are kept in separate columns for both departure and arrival.
	 * Callers must set each pair on its own.
	 */
	@Column(name = "DEPARTURE_TIME")
	private Date departureTime;

	@Column(name = "ARRIVAL_TIME")
	private Date arrivalTime;

	@Column(name = "DEPARTURE_DATE")
	private Date departureDate;

	@Column(name = "ARRIVAL_DATE")
	private Date arrivalDate;

	/**
	 * Both enums are stored by ORDINAL position, so reordering constants in FsDomesticArea or
	 * FsTripType would change the meaning of stored rows.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "AREA")
	private FsDomesticArea area;

	/**
	 * The category is exposed through getType and setType rather than under its own name.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "CATEGORY")
	private FsTripType category;

	/**
	 * This side owns the link through DOMESTIC_CLAIM_ID, which the claim's domesticTrips list maps
	 * by "domesticClaim". Because of CascadeType.ALL, persisting, merging or removing a trip
	 * applies the same operation to its claim.
	 */
	@ManyToOne(targetEntity = FsTourDomesticClaimImpl.class,
			cascade = {CascadeType.ALL}, fetch=FetchType.LAZY)
	@JoinColumn(name = "DOMESTIC_CLAIM_ID")
	private FsTourDomesticClaim domesticClaim;

	/**
	 * The metadata is not created by the constructor, so it stays null until setMetadata is called
	 * or a row is loaded.
	 */
	@Embedded
	private FsMetadata metadata;

	public FsTourDomesticTripImpl()
	{
		super();
	}

	@Override
	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public FsTourDomesticClaim getDomesticClaim() {
		return this.domesticClaim;
	}

	public void setDomesticClaim(FsTourDomesticClaim claim) {
		this.domesticClaim = claim;
	}

	@Override
	public String getDeparture() {
		return departure;
	}

	public void setDeparture(String from) {
		this.departure = from;
	}

	@Override
	public Date getDepartureDate() {
		return departureDate;
	}

	public void setDepartureDate(Date fromDate) {
		this.departureDate = fromDate;
	}

	@Override
	public Date getDepartureTime() {
		return departureTime;
	}

	public void setDepartureTime(Date fromTime) {
		this.departureTime = fromTime;
	}

	@Override
	public String getArrival() {
		return arrival;
	}

	public void setArrival(String to) {
		this.arrival = to;
	}

	@Override
	public Date getArrivalDate() {
		return arrivalDate;
	}

	public void setArrivalDate(Date toDate) {
		this.arrivalDate = toDate;
	}

	@Override
	public Date getArrivalTime() {
		return arrivalTime;
	}

	public void setArrivalTime(Date toTime) {
		this.arrivalTime = toTime;
	}

	@Override
	public FsDomesticArea getArea() {
		return area;
	}

	public void setArea(FsDomesticArea area) {
		this.area = area;
	}

	@Override
	public FsTripType getType() {
		return category;
	}

	public void setType(FsTripType category) {
		this.category = category;
	}

	@Override
	public FsMetadata getMetadata() {
		return this.metadata;
	}

	@Override
	public void setMetadata(FsMetadata metadata) {
		this.metadata = metadata;
	}

	/**
	 * Only objects of exactly this runtime class can be equal, and they are equal when their ids
	 * match. Two trips that are both unsaved, each with a null id, therefore compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null || !(getClass().equals(o.getClass())))
			return false;

		FsTourDomesticTripImpl that = (FsTourDomesticTripImpl) o;

		if (id != null ? !id.equals(that.id) : that.id != null) return false;

		return true;
	}

	/**
	 * The hash matches equals: it is 0 for a null id and the id's hash otherwise. As a result, it
	 * changes once the sequence assigns an id.
	 */
	@Override
	public int hashCode() {
		return (id != null ? id.hashCode() : 0);
	}
}
