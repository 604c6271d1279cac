/*
 * Stores a travel claim in FS_DOMESTIC_CLAIM, joined to the shared FS_CLAIM row. It holds
 * departure and arrival places, dates and times, trip area and category, mileage settings and
 * engine capacity. Claim maps link the claim to advances. getAdvanceAmount sums the total of each
 * linked claim advance, and getClaimAmount subtracts that sum from the inherited total amount.
 * Neither derived value has a column of its own, and both depend on claimMaps being readable when
 * they are called.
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsDomesticArea;
import my.utm.fs.core.das.model.FsMileageRate;
import my.utm.fs.core.das.model.FsMileageType;
import my.utm.fs.core.das.model.FsTripType;
import my.utm.fs.core.das.model.impl.FsMileageRateImpl;
import my.utm.fs.core.pyn.model.FsClaimMap;
import my.utm.fs.core.pyn.model.FsDomesticClaim;

import org.hibernate.annotations.ForeignKey;

@Entity(name = "FsDomesticClaim")
@Table(name = "FS_DOMESTIC_CLAIM")
public class FsDomesticClaimImpl extends FsClaimImpl implements FsDomesticClaim, Serializable {

    private static final long serialVersionUID = 1L;

    @NotNull
    @Temporal(TemporalType.DATE)
    @Column(name = "DEPARTURE_FROM_DATE")
    private Date departureFromDate;

    @NotNull
    @Temporal(TemporalType.DATE)
    @Column(name = "DEPARTURE_TO_DATE")
    private Date departureToDate;

    @NotNull
    @Column(name = "DEPARTURE_FROM_TIME")
    private Date departureFromTime;

    @NotNull
    @Column(name = "DEPARTURE_TO_TIME")
    private Date departureToTime;

    @NotNull
    @Column(name = "DEPARTURE_TO")
    private String departureTo;

    @NotNull
    @Column(name = "DEPARTURE_FROM")
    private String departureFrom;

    @NotNull
    @Column(name = "ARRIVAL_FROM")
    private String arrivalFrom;

    @NotNull
    @Column(name = "ARRIVAL_TO")
    private String arrivalTo;

    /**
     * The arrival dates follow the same split as the departure ones: the day is kept here and the
     * time in the fields below.
     */
    @NotNull
    @Temporal(TemporalType.DATE)
    @Column(name = "ARRIVAL_FROM_DATE")
    private Date arrivalFromDate;

    @NotNull
    @Temporal(TemporalType.DATE)
    @Column(name = "ARRIVAL_TO_DATE")
    private Date arrivalToDate;

    @NotNull
    @Column(name = "ARRIVAL_FROM_TIME")
    private Date arrivalFromTime;

    @NotNull
    @Column(name = "ARRIVAL_TO_TIME")
    private Date arrivalToTime;

    /**
     * Stored as the constant's name, like category and mileageType below; renaming a constant
     * leaves saved rows holding a name that no longer maps.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "AREA")
    private FsDomesticArea area;

    @Enumerated(EnumType.STRING)
    @Column(name = "CATEGORY")
    private FsTripType category;

    @Enumerated(EnumType.STRING)
    @Column(name = "MILEAGE_TYPE")
    private FsMileageType mileageType;

    /**
     * A nullable Integer in the CC column; it stays null when no vehicle capacity is given.
     */
    @Column(name = "CC")
    private Integer vehicleCubicCapacity;

    /**
     * FsClaimMapImpl owns the CLAIM_ID column through its claim field, so links are written by
     * setting the claim on each map, not by changing this list. The list is lazy and is only
     * filled when it is read.
     */
    @OneToMany(targetEntity = FsClaimMapImpl.class, mappedBy = "claim", fetch = FetchType.LAZY)
    @ForeignKey(name = "none")
    private List<FsClaimMap> claimMaps;

    //to show auto bill status
    @Column(name = "AUTO_BILL")
    private Boolean autoBill = true;

    /**
     * Cascade ALL on this one-to-one means that persisting, merging or removing the claim does the
     * same to its mileage rate. The rate is loaded lazily, and the column may be null for claims
     * without one.
     */
    @OneToOne(targetEntity = FsMileageRateImpl.class, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "MILEAGE_RATE_ID", nullable = true)
    private FsMileageRate mileageRate;

    @Override
    public Date getDepartureFromDate() {
        return departureFromDate;
    }

    public void setDepartureFromDate(Date departureFromDate) {
        this.departureFromDate = departureFromDate;
    }

    @Override
    public Date getDepartureToDate() {
        return departureToDate;
    }

    public void setDepartureToDate(Date departureToDate) {
        this.departureToDate = departureToDate;
    }

    @Override
    public String getDepartureTo() {
        return departureTo;
    }

    public void setDepartureTo(String departureTo) {
        this.departureTo = departureTo;
    }

    @Override
    public String getDepartureFrom() {
        return departureFrom;
    }

    public void setDepartureFrom(String departureFrom) {
        this.departureFrom = departureFrom;
    }

    @Override
    public String getArrivalFrom() {
        return arrivalFrom;
    }

    public void setArrivalFrom(String arrivalFrom) {
        this.arrivalFrom = arrivalFrom;
    }

    @Override
    public String getArrivalTo() {
        return arrivalTo;
    }

    public void setArrivalTo(String arrivalTo) {
        this.arrivalTo = arrivalTo;
    }

    @Override
    public Date getArrivalFromDate() {
        return arrivalFromDate;
    }

    public void setArrivalFromDate(Date arrivalFromDate) {
        this.arrivalFromDate = arrivalFromDate;
    }

    @Override
    public Date getArrivalToDate() {
        return arrivalToDate;
    }

    public void setArrivalToDate(Date arrivalToDate) {
        this.arrivalToDate = arrivalToDate;
    }

    @Override
    public Date getDepartureFromTime() {
        return departureFromTime;
    }

    public void setDepartureFromTime(Date departureFromTime) {
        this.departureFromTime = departureFromTime;
    }

    @Override
    public Date getDepartureToTime() {
        return departureToTime;
    }

    public void setDepartureToTime(Date departureToTime) {
        this.departureToTime = departureToTime;
    }

    @Override
    public Date getArrivalFromTime() {
        return arrivalFromTime;
    }

    public void setArrivalFromTime(Date arrivalFromTime) {
        this.arrivalFromTime = arrivalFromTime;
    }

    @Override
    public Date getArrivalToTime() {
        return arrivalToTime;
    }

    public void setArrivalToTime(Date arrivalToTime) {
        this.arrivalToTime = arrivalToTime;
    }

    @Override
    public FsTripType getCategory() {
        return category;
    }

    public void setCategory(FsTripType category) {
        this.category = category;
    }

    @Override
    public FsDomesticArea getArea() {
        return area;
    }

    public void setArea(FsDomesticArea area) {
        this.area = area;
    }

    @Override
    public FsMileageType getMileageType() {
        return mileageType;
    }

    public void setMileageType(FsMileageType mileageType) {
        this.mileageType = mileageType;
    }

    @Override
    public Integer getVehicleCubicCapacity() {
        return this.vehicleCubicCapacity;
    }

    public void setVehicleCubicCapacity(Integer vehicleCubicCapacity) {
        this.vehicleCubicCapacity = vehicleCubicCapacity;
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

    @Override
    public FsMileageRate getMileageRate() {
        return mileageRate;
    }

    public void setMileageRate(FsMileageRate mileageRate) {
        this.mileageRate = mileageRate;
    }

    @Override
    @Transient
    public BigDecimal getAdvanceAmount() {
        // Adds up the total amount of each linked claim advance. It needs claimMaps loaded within
        // a session; maps without a claim advance are skipped. For example, advances of
        // 100.00 and 50.00 give 150.00.
        BigDecimal result = BigDecimal.ZERO;
        // A claim whose map list was never set, such as a freshly built one, gives zero instead of
        // failing.
        if (claimMaps == null) {
            return result;
        }
        for (FsClaimMap claimMap : claimMaps) {
            if (claimMap.getClaimAdvance() != null) {
                result = result.add(claimMap.getClaimAdvance().getTotalAmount());
            }
        }
        return result;
    }

    @Override
    @Transient
    public BigDecimal getClaimAmount() {
        // For example, a total of 400.00 with advances of 150.00 gives 250.00. When advances
        // exceed the total the result is negative: 100.00 minus 150.00 gives -50.00.
        return this.getTotalAmount().subtract(this.getAdvanceAmount());
    }

}
