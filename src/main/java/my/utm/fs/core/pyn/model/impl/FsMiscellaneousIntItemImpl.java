/*
 * Claim item for international miscellaneous expenses, holding FsMiscellaneousIntDetail rows. Its
 * constructor fixes the item type to INT_MISC, and it carries its own FsIntMiscType value.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsClaimItemType;
import my.utm.fs.core.pyn.model.FsIntMiscType;
import my.utm.fs.core.pyn.model.FsMiscellaneousIntDetail;
import my.utm.fs.core.pyn.model.FsMiscellaneousIntItem;

@SuppressWarnings({ "deprecation", "serial" })
@Entity(name = "FsMiscellaneousIntItem")
@Table(name = "FS_MISC_INT_ITEM")
public class FsMiscellaneousIntItemImpl extends
        FsClaimItemImpl<FsMiscellaneousIntDetail> implements
        FsMiscellaneousIntItem, Serializable {

    // Stored by ordinal in INT_TYPE, so the order of the FsIntMiscType constants decides what a
    // saved number means. This differs from the detail table, which stores the same enum by name.
    @Column(name = "INT_TYPE")
    @Enumerated(value = EnumType.ORDINAL)
    private FsIntMiscType intType;

    // Sets the item type to INT_MISC. The intType value stays null until setIntType is called.
    public FsMiscellaneousIntItemImpl() {
        super();
        setType(FsClaimItemType.INT_MISC);
    }

    @Override
    public FsIntMiscType getIntType() {
        return intType;
    }

    public void setIntType(FsIntMiscType intType) {
        this.intType = intType;
    }
}
