/*
 * Read-only view of one charge of a payment: an amount against a budget and sodo code, tied to a
 * referral-claim recipient.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.FsVoteObject;

public interface FsPaymentTransaction extends FsVoteObject {
    public FsPayment getPayment();

    public FsBudget getBudget();

    public FsSodoCode getSodo();

    public BigDecimal getAmount();

    /**
     * Recipient is typed FsReferralClaimRecipient, not FsPaymentRecipient.
     */
    public FsReferralClaimRecipient getRecipient();
}
