/*
 * Declares one payroll run for a month and year. It holds a total amount, prepared and disbursed
 * dates, a lock flag and the staff emoluments. It also records which PCB, EPF and SOCSO versions
 * and which payment note apply. Completion, expiry and payment state come from methods with no
 * setters, so the implementation derives them.
 */
package my.utm.fs.core.mgj.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsEpfVersion;
import my.utm.fs.core.das.model.FsMonth;
import my.utm.fs.core.das.model.FsPcbVersion;
import my.utm.fs.core.das.model.FsProcessObject;
import my.utm.fs.core.das.model.FsSocsoVersion;
import my.utm.fs.core.pyn.model.FsPaymentNote;

public interface FsPayroll extends FsProcessObject {

	public String getReferenceNo();

	public void setReferenceNo(String referenceNo);

	public String getDescription();

	public void setDescription(String description);

	/**
	 * The month is an FsMonth value while the year is a plain Integer.
	 */
	public FsMonth getMonth();

	public void setMonth(FsMonth month);

	public Integer getYear();

	public void setYear(Integer year);

	public Date getPreparedDate();

	public void setPreparedDate(Date preparedDate);

	public Date getDisbursedDate();

	public void setDisbursedDate(Date disbursedDate);

	public BigDecimal getTotalAmount();

	public void setTotalAmount(BigDecimal totalAmount);

	public String getProcessComment();

	public void setProcessComment(String comment);

	public boolean isLocked();

	/**
	 * The parameter keeps the name ito.
	 */
	public void setLocked(boolean ito);

	/**
	 * Each emolument points back to this payroll through FsEmolument.getPayroll.
	 */
	public List<FsEmolument> getEmoluments();

	public void setEmoluments(List<FsEmolument> values);

	/**
	 * The PCB, EPF and SOCSO versions each have their own setter and are stored apart from the
	 * emoluments.
	 */
	public FsPcbVersion getPcbVersion();

	public void setPcbVersion(FsPcbVersion value);

	public FsEpfVersion getEpfVersion();

	public void setEpfVersion(FsEpfVersion value);

	public FsSocsoVersion getSocsoVersion();

	public void setSocsoVersion(FsSocsoVersion value);

	public FsPaymentNote getNote();

	public void setNote(FsPaymentNote value);

	/**
	 * hasExpired, hasPayment and isCompleted have no setters; their values are derived.
	 */
	public boolean hasExpired();

	public boolean hasPayment();

	public boolean isCompleted();
}
