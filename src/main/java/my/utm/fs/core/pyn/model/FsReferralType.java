/*
 * Categories of referral payment, read and set through FsReferral's referralType accessors.
 */
package my.utm.fs.core.pyn.model;

public enum FsReferralType {
    STUDENT_ALLOWANCE,
    OVERTIME_ALLOWANCE,
    BOARD_ALLOWANCE,
    EMOLUMENT,
    LOAN,
    MEDICAL_BILL,
    PLANE_TICKET,
    STUDY_LEAVE,
    EXGRATIA,
    FEE,
    CONTRACT_RENUMERATION,
    HOLIDAY_RENUMERATION,
    NON_EXPENSE
}
