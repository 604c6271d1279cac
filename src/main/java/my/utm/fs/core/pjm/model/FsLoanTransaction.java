/*
 * A posted money movement on a loan, with source and schedule numbers, an amount and the date it
 * was posted.
 */
package my.utm.fs.core.pjm.model;

import java.math.BigDecimal;
import java.util.Date;

import my.utm.fs.core.das.model.FsObject;

public interface FsLoanTransaction extends FsObject {

	public String getSourceNo();

	public void setSourceNo(String sourceNo);

	/**
	 * The schedule is referred to by its number string, unlike FsLoanPayment, which holds the
	 * FsLoanSchedule object itself.
	 */
	public String getScheduleNo();

	public void setScheduleNo(String scheduleNo);

	public String getDescription();

	public void setDescription(String description);

	public BigDecimal getAmount();

	public void setAmount(BigDecimal amount);

	public Date getPostedDate();

	public void setPostedDate(Date postedDate);

	public FsLoan getLoan();

	public void setLoan(FsLoan loan);

}
