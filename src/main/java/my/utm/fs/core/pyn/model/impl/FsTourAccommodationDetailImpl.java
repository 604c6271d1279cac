/*
 * Accommodation detail entity for domestic tours in FS_TOUR_ACCOMODATION_DETAIL, extending the
 * shared accommodation detail mapping bound to FsTourAccommodationItem. It adds a domestic area
 * and a trip category.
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
import my.utm.fs.core.pyn.model.FsTourAccommodationDetail;
import my.utm.fs.core.pyn.model.FsTourAccommodationItem;

@Entity(name = "FsTourAccommodationDetail")
@Table(name = "FS_TOUR_ACCOMODATION_DETAIL")
public class FsTourAccommodationDetailImpl extends FsAccommodationDetailImpl<FsTourAccommodationItem> implements
		FsTourAccommodationDetail, Serializable {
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
