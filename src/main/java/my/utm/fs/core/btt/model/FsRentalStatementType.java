/*
 * Five rental sub-kinds; get(ordinal) maps 0..4 onto values() in declared order.
 */
package my.utm.fs.core.btt.model;

public enum FsRentalStatementType {
    ARKED, KIOSK, CAFE, RUANG, TAPAK;

    public static FsRentalStatementType get(int ordinal) {
        return FsRentalStatementType.values()[ordinal];
    }

}
