/*
 * Stores a claim detail in FS_INT_DOMESTIC_TRIP_DETAIL that adds only a receipt number to
 * FsClaimDetailImpl, with FsIntDomesticTripItem as its item type.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsIntDomesticTripDetail;
import my.utm.fs.core.pyn.model.FsIntDomesticTripItem;

@Entity(name = "FsIntDomesticTripDetail")
@Table(name = "FS_INT_DOMESTIC_TRIP_DETAIL")
public class FsIntDomesticTripDetailImpl extends FsClaimDetailImpl<FsIntDomesticTripItem> implements FsIntDomesticTripDetail, Serializable {

    /**
     * No constraint is declared on this column, so a detail may be saved without a receipt number.
     */
    @Column(name = "RECEIPT_NO")
    private String receiptNo;

    @Override
    public String getReceiptNo() {
        return receiptNo;
    }

    public void setRecipetNo(String from) {
        this.receiptNo = from;
    }

}
