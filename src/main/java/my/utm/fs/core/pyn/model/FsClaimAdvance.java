/*
 * Advance paid for a trip, holding the trip type and category, a domestic city and state or an
 * overseas city and country, the departure, arrival and advance dates, the staff member and
 * position code, and a list of advance items. Its offset flag, balance and claim maps connect it
 * to claims through FsClaimMap, where each map holds a claim and an advance.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsCityCode;
import my.utm.fs.core.das.model.FsCountryCode;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.FsStateCode;
import my.utm.fs.core.das.model.FsTripType;

public interface FsClaimAdvance extends FsPayment
{
	public FsTripType getType();
	public FsTripCategory getCategory();
	public FsCityCode getCity();
	public FsStateCode getState();
	public String getOverseaCity();
	public FsCountryCode getCountry();
	public Date getDepartureDate();
	public Date getArrivalDate();
	public Date getAdvancedDate();
	public FsPositionCode getPositionCode();
	/**
	 * Boolean wrapper, as is getOffset, so a null value must be handled before unboxing or it
	 * throws a NullPointerException.
	 */
	public Boolean getPangku();
	public FsStaff getStaff();
	public List<FsClaimAdvanceItem> getItems();
	
	public Boolean getOffset();
	public BigDecimal getBalance();
	public List<FsClaimMap> getClaimMaps();
}
