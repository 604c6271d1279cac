/*
 * Line of a referral recipient, charging an amount with a description to a budget under an item
 * code.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsVoteObject;

public interface FsReferralItem extends FsVoteObject {

    public String getDescription();

    public void setDescription(String description);

    public BigDecimal getAmount();

    public void setAmount(BigDecimal amount);

    public FsBudget getBudget();

    public void setBudget(FsBudget budget);

    /**
     * Back-reference to the recipient whose getItems list holds this line; set both sides
     * together.
     */
    public FsReferralRecipient getRecipient();

    public void setRecipient(FsReferralRecipient recipient);

    public FsItemCode getItem();

    public void setItem(FsItemCode itemCode);

    /**
     * Transient, so JPA does not map it as a stored attribute; it is a derived flag.
     */
    @Transient
    public boolean isActive();
}
