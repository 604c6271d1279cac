/*
 * One payment row in a loan schedule. It holds the month, the amount split into principal and
 * interest, running balance and cumulative figures, how the payment was made, and whether it has
 * been reconciled.
 */
package my.utm.fs.core.pjm.model;

import java.math.BigDecimal;
import java.util.Date;

import my.utm.fs.core.das.model.FsObject;

public interface FsLoanPayment extends FsObject {

	public String getSourceNo();

	public void setSourceNo(String sourceNo);

	public String getDescription();

	public void setDescription(String description);

	/**
	 * The month is a boxed Integer, so it may be null; no range is enforced here.
	 */
	public Integer getMonth();

	public void setMonth(Integer month);

	public BigDecimal getAmount();

	public void setAmount(BigDecimal amount);

	public BigDecimal getRepaymentAmount();

	public void setRepaymentAmount(BigDecimal repaymentAmount);

	public BigDecimal getPrincipalAmount();

	public void setPrincipalAmount(BigDecimal principalAmount);

	public BigDecimal getInterestAmount();

	public void setInterestAmount(BigDecimal interestAmount);

	/**
	 * The balance and cumulative totals are stored on each row alongside that row's own principal
	 * and interest, rather than being asked of the schedule.
	 */
	public BigDecimal getBalancePrincipalAmount();

	public void setBalancePrincipalAmount(BigDecimal balancePrincipalAmount);

	public BigDecimal getCumulativeInterestAmount();

	public void setCumulativeInterestAmount(BigDecimal cumulativeInterestAmount);

	public BigDecimal getCumulativePrincipalAmount();

	public void setCumulativePrincipalAmount(BigDecimal cumulativePrincipalAmount);

	/**
	 * The primitive reconciled flag and the nullable reconciled date have separate setters, so
	 * they are kept in step only by whoever calls them.
	 */
	public boolean isReconciled();

	public void setReconciled(boolean reconciled);

	public Date getReconciledDate();

	public void setReconciledDate(Date reconciledDate);

	/**
	 * FsRepaymentType includes UNKNOWN, which is available when no other method applies.
	 */
	public FsRepaymentType getRepaymentType();

	public void setRepaymentType(FsRepaymentType repaymentType);

	/**
	 * Back-link to the owning schedule, whose getPayments lists these rows.
	 */
	public FsLoanSchedule getSchedule();

	public void setSchedule(FsLoanSchedule schedule);

}
