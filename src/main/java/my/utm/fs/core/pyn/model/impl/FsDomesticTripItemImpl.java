/*
 * Stores one item in FS_DOMESTIC_TRIP_ITEM, adding only a domestic type to FsClaimItemImpl. The
 * type argument ties the item to an FsDomesticTripDetail.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsDomesticTripDetail;
import my.utm.fs.core.pyn.model.FsDomesticTripItem;
import my.utm.fs.core.pyn.model.FsDomesticType;

@Entity(name = "FsDomesticTripItem")
@Table(name = "FS_DOMESTIC_TRIP_ITEM")
public class FsDomesticTripItemImpl extends FsClaimItemImpl<FsDomesticTripDetail> implements FsDomesticTripItem, Serializable {

    /**
     * Kept as the constant's name in DOMESTIC_TYPE, so renaming a constant leaves saved rows
     * holding a name that no longer maps.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "DOMESTIC_TYPE")
    private FsDomesticType domesticType;

    @Override
    public FsDomesticType getDomesticType() {
        return domesticType;
    }

    public void setDomesticType(FsDomesticType domesticType) {
        this.domesticType = domesticType;
    }

}
