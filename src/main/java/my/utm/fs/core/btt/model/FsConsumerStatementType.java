/*
 * Eight statement kinds, each with a like-named statement subinterface.
 */
package my.utm.fs.core.btt.model;

public enum FsConsumerStatementType {
    COURSE, EMOLUMENT, GENERAL, LOAN, ADVANCE, PROJECT, RENTAL, UTILITY;

    /**
     * Returns values()[index], so any index outside 0..7 throws ArrayIndexOutOfBoundsException.
     */
    public static FsConsumerStatementType get(int index) {
        return FsConsumerStatementType.values()[index];
    }

}
