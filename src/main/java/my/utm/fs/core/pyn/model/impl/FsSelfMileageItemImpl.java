/*
 * Self-mileage claim item entity in FS_SELF_MILEAGE_ITEM, bound to FsSelfMileageDetail. Its
 * constructor fixes the item type to SELF_MILEAGE.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsClaimItemType;
import my.utm.fs.core.pyn.model.FsSelfMileageDetail;
import my.utm.fs.core.pyn.model.FsSelfMileageItem;

@Entity(name = "FsSelfMileageItem")
@Table(name = "FS_SELF_MILEAGE_ITEM")
public class FsSelfMileageItemImpl extends
		FsClaimItemImpl<FsSelfMileageDetail> implements
		FsSelfMileageItem,
		Serializable
{
	public FsSelfMileageItemImpl()
	{
		super();
		this.setType(FsClaimItemType.SELF_MILEAGE);
	}
}
