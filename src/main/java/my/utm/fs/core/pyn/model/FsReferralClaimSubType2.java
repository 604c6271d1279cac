/*
 * Second-level referral claim subtypes, present only for TJQ, each holding its parent type in a
 * private field.
 */
package my.utm.fs.core.pyn.model;

public enum FsReferralClaimSubType2 {

    TJQO1(FsReferralClaimType.TJQ),
    TJQO2(FsReferralClaimType.TJQ);

    private FsReferralClaimType parent;

    FsReferralClaimSubType2(FsReferralClaimType parent) {
        this.parent = parent;
    }

}
