/*
 * Claim item for migrate claims that holds FsMigrateDetail rows. It adds no columns and only fixes
 * the item type and the single-detail flag in its constructor.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsClaimItemType;
import my.utm.fs.core.pyn.model.FsMigrateDetail;
import my.utm.fs.core.pyn.model.FsMigrateItem;

@SuppressWarnings({ "deprecation", "serial" })
@Entity(name = "FsMigrateItem")
@Table(name = "FS_MIGRATE_ITEM")
public class FsMigrateItemImpl extends
        FsClaimItemImpl<FsMigrateDetail> implements FsMigrateItem,
        Serializable {

    // Sets the item type to MIGRATE and turns on the inherited singleDetail flag. The other item
    // constructors in this document leave that flag alone.
    public FsMigrateItemImpl() {
        super();
	setType(FsClaimItemType.MIGRATE);
	singleDetail = true;
    }
}
