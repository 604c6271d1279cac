/*
 * First-level referral claim subtypes, each constant bound to the FsReferralClaimType it belongs
 * to. Constants are grouped by parent, for example TSH01 to TSH06 all pass TSH. TLK, TBB, TPT,
 * TYB, TEM and TDS have no constants here.
 */
package my.utm.fs.core.pyn.model;

public enum FsReferralClaimSubType1 {

    /**
     * The constructor argument fixes each constant's parent, so a new subtype must name its parent
     * here; values() and ordinal() follow declaration order, so inserting a constant shifts every
     * later ordinal.
     */
    TSH01(FsReferralClaimType.TSH),
    TSH02(FsReferralClaimType.TSH),
    TSH03(FsReferralClaimType.TSH),
    TSH04(FsReferralClaimType.TSH),
    TSH05(FsReferralClaimType.TSH),
    TSH06(FsReferralClaimType.TSH),

    TUP01(FsReferralClaimType.TUP),
    TUP02(FsReferralClaimType.TUP),
    TUP03(FsReferralClaimType.TUP),
    TUP04(FsReferralClaimType.TUP),
    TUP05(FsReferralClaimType.TUP),
    TUP06(FsReferralClaimType.TUP),
    TUP07(FsReferralClaimType.TUP),
    TUP08(FsReferralClaimType.TUP),

    TSPO1(FsReferralClaimType.TSP),
    TSPO2(FsReferralClaimType.TSP),
    TSPO3(FsReferralClaimType.TSP),
    TSPO4(FsReferralClaimType.TSP),
    TSPO5(FsReferralClaimType.TSP),
    TSPO6(FsReferralClaimType.TSP),
    TSPO7(FsReferralClaimType.TSP),

    TJQO1(FsReferralClaimType.TJQ),
    TJQO2(FsReferralClaimType.TJQ),

    TSMO1(FsReferralClaimType.TSM),
    TSMO2(FsReferralClaimType.TSM),

    TEPO1(FsReferralClaimType.TEP),
    TEPO2(FsReferralClaimType.TEP),

    TJGO1(FsReferralClaimType.TJG),
    TJGO2(FsReferralClaimType.TJG),
    TJGO3(FsReferralClaimType.TJG),
    TJGO4(FsReferralClaimType.TJG),
    TJGO5(FsReferralClaimType.TJG),
    TJGO6(FsReferralClaimType.TJG),
    TJGO7(FsReferralClaimType.TJG),
    TJGO8(FsReferralClaimType.TJG),
    TJGO9(FsReferralClaimType.TJG),
    TJG10(FsReferralClaimType.TJG),

    TPRO1(FsReferralClaimType.TPR),
    TPRO2(FsReferralClaimType.TPR),
    TPRO3(FsReferralClaimType.TPR),
    TPRO4(FsReferralClaimType.TPR),
    TPRO5(FsReferralClaimType.TPR),
    TPRO6(FsReferralClaimType.TPR),
    TPRO7(FsReferralClaimType.TPR);

    /**
     * Set once by the constructor and private with no getter, so only code inside this enum can
     * read the parent type.
     */
    private FsReferralClaimType parent;

    FsReferralClaimSubType1(FsReferralClaimType parent) {
        this.parent = parent;
    }

}
