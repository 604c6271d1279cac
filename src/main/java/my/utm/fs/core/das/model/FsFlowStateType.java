/*
 * Workflow states, each with a display name stored in upper case. The verify, query, check and
 * approve steps each come as a plain and an UPPER_ variant.
 */
package my.utm.fs.core.das.model;

public enum FsFlowStateType {
    NEW("Baru"),

    DRAFTED("Deraf"),

    REQUESTED("Mohon:Ptj"),
    REGISTERED("Daftar:Ptj"),

    PREPARED("Sedia"),

    VERIFIED("Sah"),
    /**
     * This name differs from CHECKED's only by a space where CHECKED has a colon.
     */
    UPPER_VERIFIED("Semak Bendahari"),

    QUERIED("Kuiri:Ptj"),
    UPPER_QUERIED("Kuiri:Bendahari"),

    CHECKED("Semak:Bendahari"),
    UPPER_CHECKED("Lulus I"),

    APPROVED("Lulus"),
    UPPER_APPROVED("Lulus II"),

    CANCELLED("Batal"),

    REJECTED("Tolak"),

    POSTED("Posted"),
    REMOVED("Hapus"),

    COMPLETED("Selesai"),

    SELECTED("Dipilih"),
    EVALUATED("Dinilai");;

    private String stateName;

    /**
     * toUpperCase uses the default locale, so REQUESTED's name becomes "MOHON:PTJ"; getStateName
     * never returns the mixed-case text.
     */
    private FsFlowStateType(String stateName) {
        this.stateName = stateName.toUpperCase();
    }

    public String getStateName() {
        return this.stateName;
    }
}
