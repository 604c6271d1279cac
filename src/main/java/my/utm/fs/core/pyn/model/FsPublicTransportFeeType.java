/*
 * Fee kinds used by FsOtherFeeDetail, each holding only a display description; unlike
 * FsMiscellaneousDetailType there is no code and no lookup method.
 */
package my.utm.fs.core.pyn.model;

public enum FsPublicTransportFeeType {
    BAS("Bas"),
    TEKSI("Teksi"),

    MONOREL("Monorel"),
    KOMPUTER("KOMUTER"),
    PUTRA_LRT("Putra LRT"),
    STAR_LRT("Star LRT"),
    ERL("ERL"),

    TOL("Tol"),
    TOUCH_N_GO("Touch & Go"),

    OTHERS("Lain-lain");
    private String desc;

    private FsPublicTransportFeeType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Mutates the shared constant, changing the description for every user of it.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }
}
