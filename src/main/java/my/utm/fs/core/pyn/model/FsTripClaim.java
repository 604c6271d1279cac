/*
 * Read-only view of a trip claim: the official and actual travel dates, plus its mileage,
 * accommodation, miscellaneous and meal item lists.
 */
package my.utm.fs.core.pyn.model;

import java.util.Date;
import java.util.List;

public interface FsTripClaim {

    Date getOfficialStartDate();

    Date getOfficialEndDate();

    Date getDepartureDate();

    Date getArrivalDate();

    List<FsMileageItem> getTripItems();

    List<FsAccommodationItem> getAccommodationItems();

    List<FsMiscellaneousItem> getMiscellaneousItems();

    List<FsMealItem> getMealItems();

}
