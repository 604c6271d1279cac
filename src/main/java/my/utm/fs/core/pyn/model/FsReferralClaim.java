/*
 * Read-only payment subtype for referral claims, classified by FsReferralClaimType and holding its
 * recipients.
 */
package my.utm.fs.core.pyn.model;

import java.util.List;

public interface FsReferralClaim extends FsPayment {
    public FsReferralClaimType getReferralType();

    public List<FsReferralClaimRecipient> getReferralClaimRecipients();
}
