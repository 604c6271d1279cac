/*
 * Claim item for miscellaneous expenses, holding FsMiscellaneousDetail rows. It only fixes the
 * item type to MISCELLANEOUS and takes everything else from the generic item base class.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsClaimItemType;
import my.utm.fs.core.pyn.model.FsMiscellaneousDetail;
import my.utm.fs.core.pyn.model.FsMiscellaneousItem;

@SuppressWarnings({ "deprecation", "serial" })
@Entity(name = "FsMiscellaneousItem")
@Table(name = "FS_MISCELLANEOUS_ITEM")
public class FsMiscellaneousItemImpl extends
        FsClaimItemImpl<FsMiscellaneousDetail> implements
        FsMiscellaneousItem, Serializable {
	
	public FsMiscellaneousItemImpl() {
		super();
		setType(FsClaimItemType.MISCELLANEOUS);
	}

}
