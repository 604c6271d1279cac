/*
 * Meal detail entity for domestic tours in FS_TOUR_MEAL_DETAIL, extending the shared meal detail
 * mapping bound to FsTourMealItem. Like the accommodation detail, it adds a domestic area and a
 * trip category.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsDomesticArea;
import my.utm.fs.core.das.model.FsTripType;
import my.utm.fs.core.pyn.model.FsTourMealDetail;
import my.utm.fs.core.pyn.model.FsTourMealItem;

@Entity(name="FsTourMealDetail")
@Table(name="FS_TOUR_MEAL_DETAIL")
public class FsTourMealDetailImpl extends
		FsMealDetailImpl<FsTourMealItem>
		implements
		FsTourMealDetail,
		Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Both enums are stored by ORDINAL position, so reordering or inserting constants in
	 * FsDomesticArea or FsTripType would change the meaning of stored rows.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "AREA")
	private FsDomesticArea area;

	@Enumerated(EnumType.ORDINAL)
	@Column(name = "CATEGORY")
	private FsTripType category;

	public FsTourMealDetailImpl()
	{
		super();
	}

	@Override
	public FsDomesticArea getArea() {
		return area;
	}

	public void setArea(FsDomesticArea area) {
		this.area = area;
	}

	@Override
	public FsTripType getCategory() {
		return category;
	}

	public void setCategory(FsTripType category) {
		this.category = category;
	}
}
