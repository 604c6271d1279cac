/*
 * Claim item for other fees, holding FsOtherFeeDetail rows. Its only behaviour is to fix the item
 * type to OTHER_FEE in the constructor.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsClaimItemType;
import my.utm.fs.core.pyn.model.FsOtherFeeDetail;
import my.utm.fs.core.pyn.model.FsOtherFeeItem;

@SuppressWarnings({ "deprecation", "serial" })
@Entity(name = "FsOtherFeeItem")
@Table(name = "FS_OTHER_FEE_ITEM")
public class FsOtherFeeItemImpl extends
        FsClaimItemImpl<FsOtherFeeDetail> implements FsOtherFeeItem,
        Serializable {
	
	public FsOtherFeeItemImpl() {
		super();
		setType(FsClaimItemType.OTHER_FEE);
	}

}
