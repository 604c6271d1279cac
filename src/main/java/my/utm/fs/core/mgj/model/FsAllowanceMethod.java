/*
 * Lists the ways an allowance can be paid out, each with a display label.
 */
package my.utm.fs.core.mgj.model;

public enum FsAllowanceMethod {
    EMOLUMENT("GAJI"),
    REFERRAL("ARAHAN BAYARAN"),
    LEAVE("CUTI GANTIAN");

    /**
     * The label passed in by each constant, such as "GAJI" for EMOLUMENT.
     */
    private String desc;

    private FsAllowanceMethod(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
