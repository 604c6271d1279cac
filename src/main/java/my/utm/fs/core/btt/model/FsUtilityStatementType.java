/*
 * Three utility sub-kinds; get(ordinal) throws for ordinals outside 0..2.
 */
package my.utm.fs.core.btt.model;

public enum FsUtilityStatementType {
    AIR, ELEKTRIK, TELEFON;

    public static FsUtilityStatementType get(int ordinal) {
        return FsUtilityStatementType.values()[ordinal];
    }

}
