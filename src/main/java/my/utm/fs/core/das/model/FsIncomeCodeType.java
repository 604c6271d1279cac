/*
 * Type returned by FsIncomeCode.getType(), either EMOLUMENT or PAYMENT.
 */
package my.utm.fs.core.das.model;

public enum FsIncomeCodeType {
	EMOLUMENT,
	PAYMENT;
}
