/*
 * A yearly processing record that groups FsIncome records. It carries a reference number, prepared
 * and disbursed dates, a lock flag and a process comment.
 */
package my.utm.fs.core.mgj.model;

import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsProcessObject;

public interface FsFiscal extends FsProcessObject {

	public String getReferenceNo();

	public void setReferenceNo(String referenceNo);

	public String getDescription();

	public void setDescription(String description);

	public Integer getYear();

	public void setYear(Integer year);

	public Date getPreparedDate();

	public void setPreparedDate(Date preparedDate);

	public Date getDisbursedDate();

	public void setDisbursedDate(Date disbursedDate);

	public String getProcessComment();

	public void setProcessComment(String comment);

	public boolean isLocked();

	/**
	 * The parameter keeps the name ito.
	 */
	public void setLocked(boolean ito);

	/**
	 * Each income points back through FsIncome.getFiscal.
	 */
	public List<FsIncome> getIncomes();

	public void setIncomes(List<FsIncome> values);

	/**
	 * hasExpired and isCompleted have no setters, so their results are derived by the
	 * implementation.
	 */
	public boolean hasExpired();

	public boolean isCompleted();
}
