package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsClaimAdvanceLogingItem;

/**
 * A loging expense item of a claim advance; its shared columns live in FS_CLAIM_ADVANCE_ITEM.
 */
@Entity(name = "FsClaimAdvanceLogingItem")
@Table(name = "FS_CLAIM_ADVANCE_LOGING_ITEM")
public class FsClaimAdvanceLogingItemImpl extends FsClaimAdvanceItemImpl implements FsClaimAdvanceLogingItem, Serializable {

    private static final long serialVersionUID = 1L;
}
