/*
 * Meal item whose detail type is FsTourMealDetail, closing the item–detail generic pair.
 */
package my.utm.fs.core.pyn.model;

public interface FsTourMealItem extends FsMealItem<FsTourMealDetail> {
}
