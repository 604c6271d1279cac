/*
 * Domestic tour claim holding its trips, claim maps, vehicle cubic capacity, mileage rate and a
 * boxed auto-bill flag.
 */
package my.utm.fs.core.pyn.model;

import java.util.List;

import my.utm.fs.core.das.model.FsMileageRate;

public interface FsTourDomesticClaim extends FsClaim {

    public Long getId();

    /**
     * Boxed Integer that may be null when unset, so guard before unboxing.
     */
    public Integer getVehicleCubicCapacity();

    public Boolean getAutoBill();

    public List<FsClaimMap> getClaimMaps();

    public List<FsTourDomesticTrip> getDomesticTrips();

    public FsMileageRate getMileageRate();
}
