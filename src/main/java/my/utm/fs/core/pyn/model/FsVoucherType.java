/*
 * Ten kinds of voucher; declaration order fixes each constant's ordinal.
 */
package my.utm.fs.core.pyn.model;

public enum FsVoucherType {
    BILL_INVOICE,
    ORDER_INVOICE,
    MISC_ADVANCE,
    CLAIM_ADVANCE,
    CLAIM,
    REFERRAL,
    REFERRAL_CLAIM,
    EMOLUMENT,
    LOAN,
    NOTE;
}
