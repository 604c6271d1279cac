/*
 * Four course sub-kinds; get(ordinal) indexes values(), so ordinals outside 0..3 throw.
 */
package my.utm.fs.core.btt.model;

public enum FsCourseStatementType {
    BENGKEL, KURSUS, PERSIDANGAN, SEMINAR;

    public static FsCourseStatementType get(int ordinal) {
        return FsCourseStatementType.values()[ordinal];
    }

}
