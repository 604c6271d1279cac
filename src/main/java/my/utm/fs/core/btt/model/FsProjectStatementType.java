/*
 * Four project sub-kinds; get(ordinal) indexes values() and throws for ordinals outside 0..3.
 */
package my.utm.fs.core.btt.model;

public enum FsProjectStatementType {
    KOMERSILISASI, PENGUJIAN, PENYELIDIKAN, PERUNDINGAN;

    public static FsProjectStatementType get(int ordinal) {
        return FsProjectStatementType.values()[ordinal];
    }

}
