/*
 * Accommodation item entity for international claims, stored in FS_ACCOM_INT_ITEM. Its constructor
 * tags every new instance INT_ACCOMMODATION, so callers need not set the item type.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsAccommodationIntDetail;
import my.utm.fs.core.pyn.model.FsAccommodationIntItem;
import my.utm.fs.core.pyn.model.FsClaimItemType;

@Entity(name = "FsAccommodationIntItem")
@Table(name = "FS_ACCOM_INT_ITEM")
public class FsAccommodationIntItemImpl extends FsClaimItemImpl<FsAccommodationIntDetail> implements FsAccommodationIntItem, Serializable {

    public FsAccommodationIntItemImpl() {
        super();
        setType(FsClaimItemType.INT_ACCOMMODATION);
    }
}
