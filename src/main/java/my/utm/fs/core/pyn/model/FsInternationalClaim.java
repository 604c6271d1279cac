/*
 * Overseas travel claim holding departure and arrival dates, a category, a destination country and
 * city, a user reference number and a list of FsInternationalTrip legs. It also carries claim
 * maps, advance and claim amounts, and an auto bill flag, as FsDomesticClaim does.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsCountryCode;
import my.utm.fs.core.das.model.FsTripType;

public interface FsInternationalClaim extends FsClaim
{
	public Date getDepartureDate();
	public Date getArrivalDate();
	public FsTripType getCategory();
	public FsCountryCode getCountry();
	public String getCity();	
	public String getUserReferenceNo();
	
	public List<FsInternationalTrip> getTrips();
	public List<FsClaimMap> getClaimMaps();	
	public BigDecimal getAdvanceAmount();	
	public BigDecimal getClaimAmount();	
	/**
	 * Boolean wrapper, so a null value must be handled before unboxing.
	 */
	public Boolean getAutoBill();
}
