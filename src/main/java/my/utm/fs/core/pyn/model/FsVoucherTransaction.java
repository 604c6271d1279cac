/*
 * Contract for one amount of a voucher recipient charged against an FsBudget and an FsSodoCode,
 * with a non-stored active flag.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsSodoCode;

public interface FsVoucherTransaction extends FsObject {

    //---------------------------------
    // Basic properties
    //

    BigDecimal getAmount();

    void setAmount(BigDecimal amount);

    //---------------------------------
    // Relational
    //

    FsVoucherRecipient getRecipient();

    /**
     * Recipient end of the link; FsVoucherRecipient.setTransactions sets the list end separately.
     */
    void setRecipient(FsVoucherRecipient recipient);

    FsBudget getBudget();

    void setBudget(FsBudget budget);

    FsSodoCode getSodo();

    void setSodo(FsSodoCode sodo);

    //---------------------------------
    // Non persisted properties
    //

    @Transient
    boolean isActive();
}
