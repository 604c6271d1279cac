/*
 * One leg of an FsInternationalClaim, holding departure and arrival places with combined date-time
 * values, a Long id and a back reference to its claim.
 */
package my.utm.fs.core.pyn.model;

import java.util.Date;

import my.utm.fs.core.das.model.FsObject;

public interface FsInternationalTrip extends FsObject
{
	@Override
	public Long getId();
	public String getDeparture();
	public Date getDepartureDateTime();
	public String getArrival();
	public Date getArrivalDateTime();
	public FsInternationalClaim getClaim();
}
