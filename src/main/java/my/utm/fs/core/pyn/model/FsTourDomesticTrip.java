/*
 * One leg of a domestic tour claim, with departure and arrival places, separate date and time
 * values for each end, trip type and area, and a back-reference to its claim.
 */
package my.utm.fs.core.pyn.model;

import java.util.Date;

import my.utm.fs.core.das.model.FsDomesticArea;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsTripType;

public interface FsTourDomesticTrip extends FsObject {

    public Long getId();

    public String getDeparture();

    public String getArrival();

    /**
     * Times and dates come from separate Date getters for each end of the trip, so a full moment
     * needs its date and time read together.
     */
    public Date getDepartureTime();

    public Date getArrivalTime();

    public Date getDepartureDate();

    public Date getArrivalDate();

    public FsTripType getType();

    public FsDomesticArea getArea();

    /**
     * Back-reference to the claim whose getDomesticTrips list holds this trip.
     */
    public FsTourDomesticClaim getDomesticClaim();
}
