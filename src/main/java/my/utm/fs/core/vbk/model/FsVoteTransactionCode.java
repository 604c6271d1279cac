package my.utm.fs.core.vbk.model;

/**
 * Enum to define the types of vote transaction codes.
 *
 */
public enum FsVoteTransactionCode {

    /**
     * The names run parallel to the balance fields on FsVote: opening, added, vired, burdened,
     * committed, liability, shadow and expenses.
     */
    BALANCE_OPENING, BALANCE_ADDITION, BALANCE_VIREMENT, CUMULATIVE_BURDENED, CUMULATIVE_COMMITTED, CUMULATIVE_LIABILITY, CUMULATIVE_SHADOW, CUMULATIVE_EXPENSES;

}
