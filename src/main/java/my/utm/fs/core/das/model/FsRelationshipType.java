/*
 * Two-value enum whose id is the declaration position, so ANAK is 0 and ISTERI is 1; inserting or
 * reordering constants changes every id.
 */
package my.utm.fs.core.das.model;

public enum FsRelationshipType {

    ANAK("ANAK"), 
    ISTERI("ISTERI");

    private String desc;

    FsRelationshipType(String desc) {
        this.desc = desc.toUpperCase();
    }

    public String toString() {
        return this.desc;
    }

    public int getId() {
        return ordinal();
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Linear scan over values(); an id such as 2 or -1 returns null.
     */
    public static FsRelationshipType findById(int id) {
        for (FsRelationshipType type : values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return null;
    }
}
