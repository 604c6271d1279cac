/*
 * Read-only payee of a referral claim, with identity, amount, payment and address details, the
 * parent FsReferralClaim and its item lines. Members rely on the implicit public modifier of
 * interface methods.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.impl.FsAddressInfo;
import my.utm.fs.core.das.model.impl.FsPaymentInfo;

public interface FsReferralClaimRecipient extends FsObject {
    String getCode();

    String getIdentityNo();

    BigDecimal getAmount();

    String getName();

    FsPaymentInfo getPaymentInfo();

    FsAddressInfo getAddressInfo();

    /**
     * Back-reference to the owning claim, which lists this recipient in
     * getReferralClaimRecipients.
     */
    FsReferralClaim getReferral();

    /** Represents items in a referral claim */
    List<FsReferralClaimItem> getItems();
}
