/*
 * Four repayment states held by FsLoan; their declaration order fixes ordinal and compareTo.
 */
package my.utm.fs.core.pjm.model;

public enum FsRepaymentStatus {

	INITED, STARTED, SUSPENDED, COMPLETED;

}
