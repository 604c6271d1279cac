/*
 * Two trip categories, each with display text; getId returns the constant's position in
 * declaration order.
 */
package my.utm.fs.core.pyn.model;

public enum FsTripCategory {

    LUAR_NEGARA("Luar Negara"),
    DALAM_NEGARA("Dalam Negara");

    private String desc;

    private FsTripCategory(String desc) {
        this.desc = desc;
    }

    /**
     * Reordering or inserting constants changes the ids, e.g. DALAM_NEGARA is 1 only while it is
     * declared second.
     */
    public int getId() {
        return ordinal();
    }

    public String getDesc() {
        return desc;
    }
}
