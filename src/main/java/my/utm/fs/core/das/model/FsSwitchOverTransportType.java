/*
 * Transport modes with explicit ids 1 to 6 that do not depend on declaration order; KAPALTERBANG
 * and LAIN print as "KAPAL TERBANG" and "LAIN-LAIN", so toString can differ from name().
 */
package my.utm.fs.core.das.model;

public enum FsSwitchOverTransportType {

    BAS(1, "BAS"),
    KERETAPI(2, "KERETAPI"),
    KAPALTERBANG(3, "KAPAL TERBANG"), 
    TEKSI(4, "TEKSI"),
    KAPAL(5, "KAPAL"),
    LAIN(6, "LAIN-LAIN");

    private int id;
    private String desc;

    FsSwitchOverTransportType(int id, String desc) {
        this.desc = desc.toUpperCase();
        this.id = id;
    }

    public String toString() {
        return this.desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the first constant in declaration order with that id, or null for an id such as 0 or
     * 7.
     */
    public static FsSwitchOverTransportType findById(int id) {
        for (FsSwitchOverTransportType type : values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return null;
    }

}
