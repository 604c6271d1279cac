/*
 * JPA entity for a claim advance, stored in FS_CLAIM_ADVANCE, extending FsPaymentImpl with trip
 * location, acting staff and position, trip type and category, travel dates, an offset flag and a
 * balance. The constructor stamps payment type CLAIM_ADVANCE. Advance items and claim maps are
 * inverse one-to-many lists owned by the child entities and loaded lazily. The city, state,
 * country and position lookups load eagerly with the advance. Every other member is a plain getter
 * and setter over its field.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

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
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsCityCode;
import my.utm.fs.core.das.model.FsCountryCode;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.FsStateCode;
import my.utm.fs.core.das.model.FsTripType;
import my.utm.fs.core.das.model.impl.FsCityCodeImpl;
import my.utm.fs.core.das.model.impl.FsCountryCodeImpl;
import my.utm.fs.core.das.model.impl.FsPositionCodeImpl;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.das.model.impl.FsStateCodeImpl;
import my.utm.fs.core.pyn.model.FsClaimAdvance;
import my.utm.fs.core.pyn.model.FsClaimAdvanceItem;
import my.utm.fs.core.pyn.model.FsClaimMap;
import my.utm.fs.core.pyn.model.FsPaymentType;
import my.utm.fs.core.pyn.model.FsTripCategory;

@Entity(name = "FsClaimAdvance")
@Table(name = "FS_CLAIM_ADVANCE")
public class FsClaimAdvanceImpl extends FsPaymentImpl implements FsClaimAdvance, Serializable {

    private static final long serialVersionUID = 1L;

    //---------------------------------
    // Static relational properties
    //

    @OneToOne(targetEntity = FsCityCodeImpl.class, fetch = FetchType.EAGER)
    @JoinColumn(name = "CITY_ID")
    private FsCityCode city;

    /**
     * City, state, country and position codes use EAGER fetch, so they load with the advance and
     * stay readable after its persistence session closes.
     */
    @OneToOne(targetEntity = FsStateCodeImpl.class, fetch = FetchType.EAGER)
    @JoinColumn(name = "STATE_ID")
    private FsStateCode state;

    @OneToOne(targetEntity = FsCountryCodeImpl.class, fetch = FetchType.EAGER)
    @JoinColumn(name = "COUNTRY_ID")
    private FsCountryCode country;

    /**
     * The only lazily fetched lookup, so read the acting staff while the session is still open;
     * after that it may be an unloaded proxy.
     */
    @OneToOne(targetEntity = FsStaffImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "ACTING_STAFF_ID")
    private FsStaff staff;

    @OneToOne(targetEntity = FsPositionCodeImpl.class, fetch = FetchType.EAGER)
    @JoinColumn(name = "POSITION_ID")
    private FsPositionCode positionCode;

    //---------------------------------
    // Static basic properties
    //

    @Column(name = "PANGKU")
    private Boolean pangku;

    /**
     * Free-text city, held apart from the FsCityCode lookup above.
     */
    @Column(name = "OVERSEA_CITY")
    private String overseaCity;

    @NotNull
    @Enumerated(EnumType.STRING)
    @Column(name = "TYPE")
    private FsTripType type;

    /**
     * Same rule as type. Stored by constant name, so FsTripCategory names must stay stable even
     * though getId uses the ordinal.
     */
    @NotNull
    @Enumerated(EnumType.STRING)
    @Column(name = "CATEGORY")
    private FsTripCategory category;

    /**
     * TemporalType.DATE keeps only the day, so any time of day set here is lost on save and
     * reload.
     */
    @Column(name = "DEPARTURE_DATE")
    @Temporal(TemporalType.DATE)
    private Date departureDate;

    @Column(name = "ARRIVAL_DATE")
    @Temporal(TemporalType.DATE)
    private Date arrivalDate;

    /**
     * Date-only like the departure and arrival dates.
     */
    @Column(name = "ADVANCED_DATE")
    @Temporal(TemporalType.DATE)
    private Date advancedDate;

    //---------------------------------
    // Relational properties
    //

    @OneToMany(targetEntity = FsClaimAdvanceItemImpl.class, mappedBy = "advance", fetch = FetchType.LAZY)
    private List<FsClaimAdvanceItem> items;

    /**
     * The backticks quote the column name, as OFFSET is a reserved word in SQL. Being a Boolean,
     * the field can hold null besides true and false.
     */
    @Column(name = "`OFFSET`")
    private Boolean offset;

    /**
     * Starts at zero for a new advance, so getBalance is non-null until setBalance(null) is called
     * or a row with a NULL column is loaded.
     */
    @Column(name = "BALANCE")
    private BigDecimal balance = new BigDecimal(0.0);

    //---------------------------------
    // Relational properties
    //

    @OneToMany(targetEntity = FsClaimMapImpl.class, mappedBy = "claimAdvance", fetch = FetchType.LAZY)
    private List<FsClaimMap> claimMaps;

    //---------------------------------
    // Constructor
    //

    public FsClaimAdvanceImpl() {
        // Runs the FsPaymentImpl constructor first, so the payment type set next overrides
        // anything the superclass set.
        super();
        setPaymentType(FsPaymentType.CLAIM_ADVANCE);
    }

    //---------------------------------
    // Implementation
    //

    @Override
    public FsCityCode getCity() {
        return city;
    }

    public void setCity(FsCityCode city) {
        this.city = city;
    }

    @Override
    public FsStateCode getState() {
        return state;
    }

    public void setState(FsStateCode state) {
        this.state = state;
    }

    @Override
    public FsTripType getType() {
        return type;
    }

    public void setType(FsTripType type) {
        this.type = type;
    }

    @Override
    public FsTripCategory getCategory() {
        return category;
    }

    public void setCategory(FsTripCategory category) {
        this.category = category;
    }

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
    public Date getAdvancedDate() {
        return advancedDate;
    }

    public void setAdvancedDate(Date advancedDate) {
        this.advancedDate = advancedDate;
    }

    @Override
    public FsCountryCode getCountry() {
        return country;
    }

    public void setCountry(FsCountryCode country) {
        this.country = country;
    }

    @Override
    public String getOverseaCity() {
        return overseaCity;
    }

    public void setOverseaCity(String overseaCity) {
        this.overseaCity = overseaCity;
    }

    @Override
    public FsStaff getStaff() {
        return staff;
    }

    public void setStaff(FsStaff staff) {
        this.staff = staff;
    }

    @Override
    public FsPositionCode getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(FsPositionCode positionCode) {
        this.positionCode = positionCode;
    }

    @Override
    public Boolean getPangku() {
        // Boxed Boolean, so callers must handle null as well as true and false.
        return pangku;
    }

    public void setPangku(Boolean pangku) {
        this.pangku = pangku;
    }

    @Override
    public List<FsClaimAdvanceItem> getItems() {
        // Null on a new instance until setItems or a load fills it. The list is the inverse side
        // of FsClaimAdvanceItemImpl.advance, so adding an item here alone does not link it in the
        // database; the item's advance must be set too.
        return items;
    }

    public void setItems(List<FsClaimAdvanceItem> items) {
        this.items = items;
    }

    @Override
    public Boolean getOffset() {
        return offset;
    }

    public void setOffset(Boolean offset) {
        this.offset = offset;
    }

    @Override
    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    @Override
    public List<FsClaimMap> getClaimMaps() {
        // Inverse side of FsClaimMapImpl.claimAdvance, loaded lazily, and null on a new instance
        // until set; linking is written through each map's own claimAdvance.
        return claimMaps;
    }

    public void setClaimMaps(List<FsClaimMap> claimMaps) {
        this.claimMaps = claimMaps;
    }
}
