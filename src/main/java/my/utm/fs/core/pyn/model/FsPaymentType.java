/*
 * Kinds of payment, returned by FsPayment.getPaymentType and stored through setPaymentType.
 */
package my.utm.fs.core.pyn.model;

public enum FsPaymentType {
    CLAIM, CLAIM_ADVANCE, INVOICE, MISC_ADVANCE, REFERRAL, COMMITMENT,
    REFERRAL_CLAIM, NOTE
}
