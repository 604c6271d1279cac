package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsClaimAdvanceHotelItem;

/**
 * A hotel expense item of a claim advance; its shared columns live in FS_CLAIM_ADVANCE_ITEM.
 */
@Entity(name = "FsClaimAdvanceHotelItem")
@Table(name = "FS_CLAIM_ADVANCE_HOTEL_ITEM")
public class FsClaimAdvanceHotelItemImpl extends FsClaimAdvanceItemImpl implements FsClaimAdvanceHotelItem, Serializable {

    private static final long serialVersionUID = 1L;
}
