/*
 * Claim item entity stored in FS_ADHOC_ITEM. Its constructor sets type ADHOC, and it pairs with
 * FsAdhocDetail through the FsClaimItemImpl generic.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsAdhocDetail;
import my.utm.fs.core.pyn.model.FsAdhocItem;
import my.utm.fs.core.pyn.model.FsClaimItemType;

@Entity(name = "FsAdhocItem")
@Table(name = "FS_ADHOC_ITEM")
public class FsAdhocItemImpl extends FsClaimItemImpl<FsAdhocDetail> implements FsAdhocItem, Serializable {

    public FsAdhocItemImpl() {
        super();
        setType(FsClaimItemType.ADHOC);
    }
}
