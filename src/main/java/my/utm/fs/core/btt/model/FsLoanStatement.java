/*
 * Statement kind that adds a link to one FsLoan.
 */
package my.utm.fs.core.btt.model;

import my.utm.fs.core.pjm.model.FsLoan;

public interface FsLoanStatement extends FsConsumerStatement {

    public FsLoan getLoan();

    public void setLoan(FsLoan loan);

}
