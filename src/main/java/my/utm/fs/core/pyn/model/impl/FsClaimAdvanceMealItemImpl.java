package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsClaimAdvanceMealItem;

/**
 * A meal expense item of a claim advance; its shared columns live in FS_CLAIM_ADVANCE_ITEM.
 */
@Entity(name = "FsClaimAdvanceMealItem")
@Table(name = "FS_CLAIM_ADVANCE_MEAL_ITEM")
public class FsClaimAdvanceMealItemImpl extends FsClaimAdvanceItemImpl implements FsClaimAdvanceMealItem, Serializable {

    private static final long serialVersionUID = 1L;
}
