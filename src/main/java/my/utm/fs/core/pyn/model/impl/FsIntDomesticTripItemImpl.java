/*
 * Stores one item in FS_INT_DOMESTIC_TRIP_ITEM, adding only a domestic type to FsClaimItemImpl.
 * The type argument ties the item to an FsIntDomesticTripDetail.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsIntDomesticTripDetail;
import my.utm.fs.core.pyn.model.FsIntDomesticTripItem;
import my.utm.fs.core.pyn.model.FsIntDomesticType;

@Entity(name = "FsIntDomesticTripItem")
@Table(name = "FS_INT_DOMESTIC_TRIP_ITEM")
public class FsIntDomesticTripItemImpl extends FsClaimItemImpl<FsIntDomesticTripDetail> implements FsIntDomesticTripItem, Serializable {

    /**
     * Uses its own enum, FsIntDomesticType, stored by constant name; renaming a constant leaves
     * saved rows holding a name that no longer maps.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "DOMESTIC_TYPE")
    private FsIntDomesticType domesticType;

    @Override
    public FsIntDomesticType getDomesticType() {
        return domesticType;
    }

    public void setDomesticType(FsIntDomesticType domesticType) {
        this.domesticType = domesticType;
    }

}
