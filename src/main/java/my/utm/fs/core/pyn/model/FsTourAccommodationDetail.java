/*
 * Accommodation detail for tour claims, adding a trip-type category and domestic area, paired with
 * FsTourAccommodationItem through the generic parameter.
 */
package my.utm.fs.core.pyn.model;

import my.utm.fs.core.das.model.FsDomesticArea;
import my.utm.fs.core.das.model.FsTripType;

public interface FsTourAccommodationDetail
  extends FsAccommodationDetail<FsTourAccommodationItem> {

    public FsTripType getCategory();

    public FsDomesticArea getArea();
}
