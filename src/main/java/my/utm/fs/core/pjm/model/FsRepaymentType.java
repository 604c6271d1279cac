/*
 * The repayment method recorded on each FsLoanPayment, including UNKNOWN.
 */
package my.utm.fs.core.pjm.model;

public enum FsRepaymentType {

	EMOLUMENT, JOURNAL, RECEIPT, UNKNOWN;

}
