/*
 * Domestic travel claim with departure and arrival legs, each having from and to places and
 * separate date and time values. It also holds the trip category, area, mileage type, mileage rate
 * and vehicle cubic capacity, claim maps linking it to advances, and the advance and claim
 * amounts.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsDomesticArea;
import my.utm.fs.core.das.model.FsMileageRate;
import my.utm.fs.core.das.model.FsMileageType;
import my.utm.fs.core.das.model.FsTripType;

public interface FsDomesticClaim extends FsClaim
{
	public Date getDepartureFromDate();
	/**
	 * Date and time are held as separate Date values for each leg end, so a full moment needs the
	 * matching date and time getters read together.
	 */
	public Date getDepartureFromTime();
	public Date getDepartureToDate();
	public Date getDepartureToTime();
	public Date getArrivalFromDate();
	public Date getArrivalFromTime();
	public Date getArrivalToDate();
	public Date getArrivalToTime();	
	public String getDepartureFrom();
	public String getDepartureTo();
	public String getArrivalFrom();
	public String getArrivalTo();
	public FsTripType getCategory();	
	public FsDomesticArea getArea();	
	public FsMileageType getMileageType();	
	public Integer getVehicleCubicCapacity();	
	public List<FsClaimMap> getClaimMaps();	
	public BigDecimal getAdvanceAmount();	
	public BigDecimal getClaimAmount();	
	/**
	 * Boolean wrapper, so a null value must be handled before unboxing.
	 */
	public Boolean getAutoBill();
        public FsMileageRate getMileageRate();
}
