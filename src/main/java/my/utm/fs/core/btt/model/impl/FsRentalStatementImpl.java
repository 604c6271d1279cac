/*
 * Maps FS_RENTAL_STATEMENT as a subclass of the consumer statement entity, adding the business
 * type, location, lot, area, rate, rate and rental types and the rental period. The constructor
 * sets the inherited statement type to RENTAL; the other fields are plain accessors with no
 * checks, so nothing here ties the start date to the end date or requires a rate.
 */
package my.utm.fs.core.btt.model.impl;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import my.utm.fs.core.btt.model.FsConsumerStatementType;
import my.utm.fs.core.btt.model.FsRentalRateType;
import my.utm.fs.core.btt.model.FsRentalStatement;
import my.utm.fs.core.btt.model.FsRentalStatementType;

@Entity(name="FsRentalStatement")
@Table(name="FS_RENTAL_STATEMENT")
public class FsRentalStatementImpl extends FsConsumerStatementImpl implements FsRentalStatement {
    private static final long serialVersionUID = 1L;

    @Column(name="BUSINESS_TYPE")
    private String businessType;
    @Column(name="LOCATION")
    private String location;
    @Column(name="LOT")
    private String lot;
    /**
     * Stored as a string column; no unit or number format is enforced.
     */
    @Column(name="AREA")
    private String area;
    /**
     * Exact decimal with no default, so it stays null until set.
     */
    @Column(name="RENTAL_RATE")
    private BigDecimal rentalRate;
    /**
     * Both enums here are stored as ordinals, so reordering or inserting constants in
     * FsRentalRateType or FsRentalStatementType changes the meaning of saved rows.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name="RATE_TYPE")
    private FsRentalRateType rateType;
    @Enumerated(EnumType.ORDINAL)
    @Column(name="RENTAL_TYPE")
    private FsRentalStatementType rentalType;
    @Column(name="START_DATE")
    private Date startDate;
    @Column(name="END_DATE")
    private Date endDate;

    /**
     * Sets the type on every new instance, so a rental statement carries RENTAL without the caller
     * setting it.
     */
    public FsRentalStatementImpl() {
        super();

        setStatementType(FsConsumerStatementType.RENTAL);
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLot() {
        return lot;
    }

    public void setLot(String lot) {
        this.lot = lot;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public BigDecimal getRentalRate() {
        return rentalRate;
    }

    public void setRentalRate(BigDecimal rentalRate) {
        this.rentalRate = rentalRate;
    }

    public FsRentalRateType getRateType() {
        return rateType;
    }

    public void setRateType(FsRentalRateType rateType) {
        this.rateType = rateType;
    }

    public FsRentalStatementType getRentalType() {
        return rentalType;
    }

    public void setRentalType(FsRentalStatementType rentalType) {
        this.rentalType = rentalType;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
