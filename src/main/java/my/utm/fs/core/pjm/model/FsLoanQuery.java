/*
 * A free-text query raised on a loan, with a link back to it; FsLoan keeps these as a replaceable
 * list.
 */
package my.utm.fs.core.pjm.model;

import my.utm.fs.core.das.model.FsObject;

public interface FsLoanQuery extends FsObject {

	public String getMessage();

	public void setMessage(String message);

	public FsLoan getLoan();

	public void setLoan(FsLoan loan);
	
}
