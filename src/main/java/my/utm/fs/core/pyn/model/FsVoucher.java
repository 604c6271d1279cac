package my.utm.fs.core.pyn.model;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsDocument;

/**
 * A payment voucher raised from a payment document; its recipients are paid through
 * disbursements.
 */
public interface FsVoucher extends FsDocument {

    String getSourceNo();

    void setSourceNo(String sourceNo);

    String getDescription();

    void setDescription(String description);

    FsCostCenter getRequester();

    void setRequester(FsCostCenter requester);
}
