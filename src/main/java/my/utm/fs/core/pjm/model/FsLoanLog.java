/*
 * A single log entry on a loan, made of a message, a detail text and a severity level, with a link
 * back to the loan that FsLoan lists through getLogs.
 */
package my.utm.fs.core.pjm.model;

import my.utm.fs.core.das.model.FsLogLevel;
import my.utm.fs.core.das.model.FsObject;

public interface FsLoanLog extends FsObject {

	public String getMessage();

	public void setMessage(String message);

	public String getDetail();

	public void setDetail(String detail);

	public FsLogLevel getLevel();

	public void setLevel(FsLogLevel level);

	public FsLoan getLoan();

	public void setLoan(FsLoan loan);

}
