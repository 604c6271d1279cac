package my.utm.fs.core.vbk.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsSodoCode;

/**
 * Interface to model the transactions performed on account
 * voted codes.
 *
 */
public interface FsVoteTransaction extends FsObject {

    /**
     * Returns the vote of the transaction
     *
     * @return FsVote
     */
    FsVote getVote();

    /**
     * Returns the source number for the transaction
     *
     * @return String
     */
    String getSourceNo();

    /**
     * Returns the bundle number for the transaction
     *
     * @return String
     */
    String getBundleNo();

    /**
     * Returns the description of the transaction
     *
     * @return String
     */
    String getDescription();

    /**
     * Returns the narration of the transaction
     *
     * @return String
     */
    String getNarration();

    /**
     * Returns the transaction code
     *
     * @return FsVoteTransactionCode
     */
    FsVoteTransactionCode getTransactionCode();

    /**
     * Returns the amount of the transaction
     *
     * @return BigDecimal
     */
    BigDecimal getAmount();

    /**
     * Returns the spender(source sodo) of the
     * transaction
     *
     * @return FsSodoCode
     */
    FsSodoCode getSpender();

}
