/*
 * Rental statement kind that describes the rented place (business type, location, lot, area) and
 * its terms. The terms are a BigDecimal rental rate, an FsRentalRateType, an FsRentalStatementType
 * sub-kind, and start and end dates. Area is held as a String, while the rate is a BigDecimal.
 */
package my.utm.fs.core.btt.model;

import java.math.BigDecimal;
import java.util.Date;

public interface FsRentalStatement extends FsConsumerStatement {

    public String getBusinessType();

    public void setBusinessType(String businessType);

    public String getLocation();

    public void setLocation(String location);

    public String getLot();

    public void setLot(String lot);

    public String getArea();

    public void setArea(String area);

    public BigDecimal getRentalRate();

    public void setRentalRate(BigDecimal rentalRate);

    public FsRentalRateType getRateType();

    public void setRateType(FsRentalRateType rateType);

    public FsRentalStatementType getRentalType();

    public void setRentalType(FsRentalStatementType rentalType);

    public Date getStartDate();

    public void setStartDate(Date startDate);

    public Date getEndDate();

    public void setEndDate(Date endDate);

}
