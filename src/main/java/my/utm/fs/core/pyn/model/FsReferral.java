/*
 * Payment subtype for referrals, classified by FsReferralType and holding FsReferralRecipient
 * entries, each with its own FsReferralItem lines.
 */
package my.utm.fs.core.pyn.model;

import java.util.List;

public interface FsReferral extends FsPayment {

    public FsReferralType getReferralType();

    public void setReferralType(FsReferralType referralType);

    public List<FsReferralRecipient> getReferralRecipients();

    public void setReferralRecipients(List<FsReferralRecipient> recipients);

    /**
     * Read-only text; no setter is declared for it.
     */
    public String getSummary();

}
