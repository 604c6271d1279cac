package my.utm.fs.core.vbk.model;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsSodoCode;

/**
 * Interface to model the account voted codes.
 *
 */
public interface FsVote extends FsObject {

    /**
     * Return the code
     *
     * @return String
     */
    String getCode();

    /**
     * Sets the code
     *
     * @param code
     */
    void setCode(String code);

    /**
     * Returns the description
     *
     * @return String
     */
    String getDescription();

    /**
     * Sets the description
     *
     * @param description
     */
    void setDescription(String description);

    /**
     * Return the approved amount
     *
     * @return BigDecimal
     */
    BigDecimal getApprovedAmount();

    /**
     * Sets the approved amount
     *
     * @param approvedAmount
     */
    void setApprovedAmount(BigDecimal approvedAmount);

    /**
     * Return the capped amount
     *
     * @return BigDecimal
     */
    BigDecimal getCappedAmount();

    /**
     * Sets the capped amount
     *
     * @param cappedAmount
     */
    void setCappedAmount(BigDecimal cappedAmount);

    /**
     * Return the flag to allow negative
     *
     * @return boolean
     */
    boolean isAllowNegative();

    /**
     * Sets the negative flag
     *
     * @param allowNegative
     */
    void setAllowNegative(boolean allowNegative);

    /**
     * Returns the budget for the vote
     *
     * @return FsBudget
     */
    FsBudget getBudget();

    /**
     * Sets the budget for the vote
     *
     * @param budget
     */
    void setBudget(FsBudget budget);

    /**
     * Returns the sodo for the vote
     *
     * @return FsSodoCode
     */
    FsSodoCode getSodo();

    /**
     * Sets the sodo for the vote
     *
     * @param sodo
     */
    void setSodo(FsSodoCode sodo);

    /**
     * Returns the list of transactions of the vote
     *
     * @return List&lt;FsVoteTransaction&gt;
     */
    List<FsVoteTransaction> getTransactions();

    /**
     * Sets the list of transactions to the vote
     *
     * @param transactions
     */
    void setTransactions(List<FsVoteTransaction> transactions);

    /**
     * Returns the summary code and description
     *
     * @return String
     */
    String getSummary();

    /**
     * Returns the current available balance
     *
     * @return BigDecimal
     */
    BigDecimal getCurrentBalance();

    /**
     * Sets the current available balance
     *
     * @param currentBalance
     */
    void setCurrentBalance(BigDecimal currentBalance);

    /**
     * Returns the shadow balance
     *
     * @return BigDecimal
     */
    BigDecimal getShadowBalance();

    /**
     * Sets the shadow balance
     *
     * @param shadowBalance
     */
    void setShadowBalance(BigDecimal shadowBalance);

    /**
     * Returns the liability balance
     *
     * @return BigDecimal
     */
    BigDecimal getLiabilityBalance();

    /**
     * Sets the liability balance
     *
     * @param liabilityBalance
     */
    void setLiabilityBalance(BigDecimal liabilityBalance);

    /**
     * Returns the committed balance
     *
     * @return BigDecimal
     */
    BigDecimal getCommittedBalance();

    /**
     * Sets the committed balance
     *
     * @param committedBalance
     */
    void setCommittedBalance(BigDecimal committedBalance);

    /**
     * Returns the burdened balance
     *
     * @return BigDecimal
     */
    BigDecimal getBurdenedBalance();

    /**
     * Sets the burdened balance
     *
     * @param burdenedBalance
     */
    void setBurdenedBalance(BigDecimal burdenedBalance);

    /**
     * Returns the opening balance
     *
     * @return BigDecimal
     */
    BigDecimal getOpeningBalance();

    /**
     * Sets the opening balance
     *
     * @param openingBalance
     */
    void setOpeningBalance(BigDecimal openingBalance);

    /**
     * Returns the added balance
     *
     * @return BigDecimal
     */
    BigDecimal getAddedBalance();

    /**
     * Sets the added balance
     *
     * @param addedBalance
     */
    void setAddedBalance(BigDecimal addedBalance);

    /**
     * Returns the virement balance
     *
     * @return BigDecimal
     */
    BigDecimal getViredBalance();

    /**
     * Sets the virement balance
     *
     * @param viredBalance
     */
    void setViredBalance(BigDecimal viredBalance);

    /**
     * Returns the vired in balance
     *
     * @return BigDecimal
     */
    BigDecimal getViredInBalance();

    /**
     * Sets the vired in balance
     *
     * @param viredInBalance
     */
    void setViredInBalance(BigDecimal viredInBalance);

    /**
     * Returns the vired out balance
     *
     * @return BigDecimal
     */
    BigDecimal getViredOutBalance();

    /**
     * Sets the vired out balance
     *
     * @param viredOutBalance
     */
    void setViredOutBalance(BigDecimal viredOutBalance);

    /**
     * Returns the expenses
     *
     * @return BigDecimal
     */
    BigDecimal getExpenses();

    /**
     * Sets the expenses
     *
     * @param expenses
     */
    void setExpenses(BigDecimal expenses);

}
