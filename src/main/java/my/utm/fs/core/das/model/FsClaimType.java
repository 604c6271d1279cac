/*
 * Claim types, each carrying five flags: for staff, for non-staff, has sub, with referral and
 * active. The seven constants built with arguments (TDN, TDNM, TLN, TPD, TPP, TBB, TDNR) start as
 * staff-only, without referral and active. The other sixteen use the no-argument constructor.
 */
package my.utm.fs.core.das.model;

public enum FsClaimType {
	TDN(true, false, false, false, true),
	TDNM(true, false, false, false, true),
	TLN(true, false, false, false, true),
	TPD(true, false, false, false, true),
	TPP(true, false, false, false, true),
	TLK,
	TBB(true, false, false, false, true),
	TPT,
	TPR,
	TSH,
	TUP,
	TSP,
	TYB,
	TEM,
	TJQ,
	TSM,
	TDS,
	TEP,
	TJG,
	RELOCATE,
	MIGRATE,
	PELAJAR_BEKERJA,
	TDNR(true, false, false, false, true);

    private boolean isForStaff;
    private boolean isForNonStaff;
    private boolean isHasSub;
    private boolean isWithReferral;
    private boolean isActive;

    /**
     * Defaults are open to staff and non-staff, no sub, with referral, and inactive. So
     * TLK.isActive() returns false until setActive(true) is called on it.
     */
    private FsClaimType() {//default
        this.isForNonStaff = true;
        this.isForStaff = true;
        this.isHasSub = false;
        this.isWithReferral = true;
        this.isActive = false;
    }

    private FsClaimType(boolean forStaff, boolean forNonStaff, boolean hasSub, boolean withReferral, boolean active) {
        this.isForStaff = forStaff;
        this.isForNonStaff = forNonStaff;
        this.isHasSub = hasSub;
        this.isWithReferral = withReferral;
        this.isActive = active;
    }

    public boolean isForStaff() {
        return isForStaff;
    }

    /**
     * Each setter changes the flag on the single shared constant, so the change is visible to
     * every caller for the rest of the JVM's life.
     */
    public void setForStaff(boolean forStaff) {
        this.isForStaff = forStaff;
    }

    public boolean isForNonStaff() {
        return isForNonStaff;
    }

    public void setForNonStaff(boolean forNonStaff) {
        this.isForNonStaff = forNonStaff;
    }

    public boolean isHasSub() {
        return isHasSub;
    }

    public void setHasSub(boolean hasSub) {
        this.isHasSub = hasSub;
    }

    public boolean isWithReferral() {
        return isWithReferral;
    }

    public void setWithReferral(boolean withReferral) {
        this.isWithReferral = withReferral;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        this.isActive = active;
    }
}
