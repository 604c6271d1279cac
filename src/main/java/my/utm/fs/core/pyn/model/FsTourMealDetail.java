/*
 * Meal claim detail for tours, adding a trip type and a domestic area to FsMealDetail.
 */
package my.utm.fs.core.pyn.model;

import my.utm.fs.core.das.model.FsDomesticArea;
import my.utm.fs.core.das.model.FsTripType;

public interface FsTourMealDetail extends FsMealDetail<FsTourMealItem> {

    FsTripType getCategory();

    FsDomesticArea getArea();

}
