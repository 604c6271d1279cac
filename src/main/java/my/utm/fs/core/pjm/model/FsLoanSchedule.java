/*
 * A repayment schedule for one payer on a loan, with its number, period, dates and role type, plus
 * the payment rows under it. FsLoan reaches schedules both as a list and through one accessor per
 * payer role.
 */
package my.utm.fs.core.pjm.model;

import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsStaff;

public interface FsLoanSchedule extends FsObject {

	public String getScheduleNo();

	public void setScheduleNo(String scheduleNo);

	public String getDescription();

	public void setDescription(String description);

	/**
	 * The period is a boxed Integer, so it may be null.
	 */
	public Integer getSchedulePeriod();

	public void setSchedulePeriod(Integer schedulePeriod);

	/**
	 * The role comes from FsScheduleType: loaner, either guarantor, or UTM.
	 */
	public FsScheduleType getScheduleType();

	public void setScheduleType(FsScheduleType scheduleType);

	public Date getStartDate();

	public void setStartDate(Date startDate);

	public Date getEndDate();

	public void setEndDate(Date endDate);

	public FsLoan getLoan();

	public void setLoan(FsLoan loan);

	public FsStaff getPayer();

	public void setPayer(FsStaff payer);

	/**
	 * Only a getter is declared, so payment rows are changed through the returned List.
	 */
	public List<FsLoanPayment> getPayments();

}
