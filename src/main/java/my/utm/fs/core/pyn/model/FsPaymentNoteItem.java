/*
 * Line of a payment note that charges an amount to a budget under an item code.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsVoteObject;

public interface FsPaymentNoteItem extends FsVoteObject {
    /**
     * Back-reference to the owning note; set it when adding the item to that note's item list so
     * both sides agree.
     */
    public FsPaymentNote getNote();

    public void setNote(FsPaymentNote note);

    public FsBudget getBudget();

    public void setBudget(FsBudget budget);

    public FsItemCode getItemCode();

    public void setItemCode(FsItemCode itemCode);

    public BigDecimal getAmount();

    public void setAmount(BigDecimal amount);
}
