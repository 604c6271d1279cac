/*
 * Tour accommodation item entity in FS_TOUR_ACCOMODATION_ITEM, bound to FsTourAccommodationDetail.
 * Its constructor fixes the item type to ACCOMMODATION.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsClaimItemType;
import my.utm.fs.core.pyn.model.FsTourAccommodationDetail;
import my.utm.fs.core.pyn.model.FsTourAccommodationItem;

@Entity(name = "FsTourAccommodationItem")
@Table(name = "FS_TOUR_ACCOMODATION_ITEM")
public class FsTourAccommodationItemImpl extends FsAccommodationItemImpl<FsTourAccommodationDetail> implements
		FsTourAccommodationItem, Serializable {
	public FsTourAccommodationItemImpl() {
		super();
		this.setType(FsClaimItemType.ACCOMMODATION);
	}
}
