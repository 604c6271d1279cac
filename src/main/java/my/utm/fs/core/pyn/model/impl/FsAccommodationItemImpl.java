/*
 * Accommodation item entity stored in FS_ACCOMODATION_ITEM. The constructor sets type
 * ACCOMMODATION, and M lets subclasses pair the item with a narrower detail type.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsAccommodationDetail;
import my.utm.fs.core.pyn.model.FsAccommodationItem;
import my.utm.fs.core.pyn.model.FsClaimItemType;

@Entity(name = "FsAccommodationItem")
@Table(name = "FS_ACCOMODATION_ITEM")
public class FsAccommodationItemImpl<M extends FsAccommodationDetail> extends FsClaimItemImpl<M> implements FsAccommodationItem<M>, Serializable {
    
    public FsAccommodationItemImpl() {
        super();
        setType(FsClaimItemType.ACCOMMODATION);
    }
}
