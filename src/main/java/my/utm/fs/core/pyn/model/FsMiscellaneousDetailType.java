/*
 * Fixed set of miscellaneous expense kinds, each pairing a one-letter code with a display
 * description; findByCode maps a stored code back to its constant.
 */
package my.utm.fs.core.pyn.model;

public enum FsMiscellaneousDetailType {
    TOL("T", "Tol"),
    DOBI("D", "Dobi"),
    POS("P", "Pos"),
    TELEFON("E", "Telefon"),
    TELEKS("L", "Teleks"),
    FAKS("F", "Faks"),
    TOUCH_N_GO("G", "Touch & Go"),
    PARKING("A", "Parking"),
    TIPS("I", "Tips"),
    OTHERS("O", "Others");

    private String code;
    private String desc;

    private FsMiscellaneousDetailType(String code, String desc) {
        this.desc = desc;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Changes the code on the shared enum constant itself, so findByCode and every holder of that
     * constant see the new value.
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

    /**
     * Scans values() in declaration order with a case-sensitive equals; findByCode("E") returns
     * TELEFON, while "e", null or an unknown code falls through to null.
     */
    public static FsMiscellaneousDetailType findByCode(String code) {
        for (FsMiscellaneousDetailType value : FsMiscellaneousDetailType.values()) {
            if (value.getCode().equals(code)) {
                return value;
            }
        }
        return null;
    }
}
