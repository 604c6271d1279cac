/*
 * Two-value enum for the claim advance area. Each constant has an int id, a one-letter code and a
 * description, and toString returns the description.
 */
package my.utm.fs.core.das.model;

public enum FsClaimAdvanceArea {    
    DALAM_NEGARA(1, "M", "Dalam Negara"),
    LUAR_NEGARA(2, "S", "Luar Negara");

    private String code;
    private String desc;
    private int id;

    private FsClaimAdvanceArea(int id, String code, String desc) {
        this.desc = desc;
        this.code = code;
        this.id = id;
    }

    public String toString() {
        return this.desc;
    }

    public String getCode() {
        return code;
    }

    /**
     * Enum constants are shared singletons, so setCode or setDesc changes the value seen by every
     * caller, including later findByCode lookups.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    /**
     * Linear scan that compares each constant's code with equals. For example, findByCode("S")
     * returns LUAR_NEGARA, and an unknown or null code returns null.
     */
    public static FsClaimAdvanceArea findByCode(String code) {
        for (FsClaimAdvanceArea adim : FsClaimAdvanceArea.values()) {
            if (adim.getCode().equals(code)) {
                return adim;
            }
        }

        return null;        
    }

    /**
     * Same scan by numeric id: findById(1) returns DALAM_NEGARA and findById(3) returns null.
     */
    public static FsClaimAdvanceArea findById(int id) {
        for (FsClaimAdvanceArea adim : FsClaimAdvanceArea.values()) {
            if (adim.getId() == id) {
                return adim;
            }
        }

        return null;
    }
}
