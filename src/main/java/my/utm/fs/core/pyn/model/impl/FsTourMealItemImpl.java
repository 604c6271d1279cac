/*
 * Tour meal item entity in FS_TOUR_MEAL_ITEM. It adds nothing of its own: every field and
 * behaviour comes from FsMealItemImpl bound to FsTourMealDetail.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsMealDetail;
import my.utm.fs.core.pyn.model.FsTourMealDetail;
import my.utm.fs.core.pyn.model.FsTourMealItem;

@Entity(name = "FsTourMealItem")
@Table(name = "FS_TOUR_MEAL_ITEM")
public class FsTourMealItemImpl<M extends FsMealDetail> extends
		FsMealItemImpl<FsTourMealDetail> implements
		FsTourMealItem,
		Serializable
{
}
