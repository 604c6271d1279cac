/*
 * Refund claim item recording vendor name, reference number and itemized date.
 */
package my.utm.fs.core.pyn.model;

import java.util.Date;

public interface FsRefundItem extends FsClaimItem<FsRefundDetail> {

    public String getVendorName();

    public String getReferenceNo();

    public Date getItemizedDate();

    /**
     * Redeclares the inherited getDescription without changing its signature.
     */
    @Override
    public String getDescription();
}
