/*
 * Two advance kinds; get(ordinal) indexes values(), so reordering constants changes what each
 * stored ordinal means.
 */
package my.utm.fs.core.btt.model;

public enum FsAdvanceStatementType {
    CLAIM_ADVANCE, MISC_ADVANCE;

    public static FsAdvanceStatementType get(int ordinal) {
        return FsAdvanceStatementType.values()[ordinal];
    }

}
