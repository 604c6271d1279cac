/*
 * Relocation claim item entity stored in FS_RELOCATE_ITEM, building on FsClaimItemImpl bound to
 * FsRelocateDetail.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsClaimItemType;
import my.utm.fs.core.pyn.model.FsRelocateDetail;
import my.utm.fs.core.pyn.model.FsRelocateItem;

@Entity(name = "FsRelocateItem")
@Table(name = "FS_RELOCATE_ITEM")
public class FsRelocateItemImpl extends
		FsClaimItemImpl<FsRelocateDetail> implements
		FsRelocateItem,
		Serializable
{
	public FsRelocateItemImpl()
	{
		super();
		this.setType(FsClaimItemType.RELOCATE);
		// The inherited singleDetail flag is switched on here. The item type is fixed to RELOCATE
		// just above.
		this.singleDetail = true;
	}
}
