/*
 * Top-level referral claim categories; the constants of FsReferralClaimSubType1 and
 * FsReferralClaimSubType2 point back to these.
 */
package my.utm.fs.core.pyn.model;

public enum FsReferralClaimType {
    TLK,TBB,TPT,TPR,TSH,TUP,TSP,TYB,TEM,TJQ,TSM,TDS,TEP,TJG
}
