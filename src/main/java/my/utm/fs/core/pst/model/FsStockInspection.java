/*
 * Stock inspection period, identified by month and year with start and end dates and a lock flag.
 */
package my.utm.fs.core.pst.model;

import java.util.Date;

import my.utm.fs.core.das.model.FsMonth;
import my.utm.fs.core.das.model.FsProcessObject;

public interface FsStockInspection extends FsProcessObject {

	public String getReferenceNo();

	public void setReferenceNo(String referenceNo);

	public String getDescription();

	public void setDescription(String description);

	public FsMonth getMonth();

	public void setMonth(FsMonth month);

	/**
	 * The year is a nullable Integer, unlike the enum month.
	 */
	public Integer getYear();

	public void setYear(Integer year);

	public Date getStartDate();

	public void setStartDate(Date startDate);

	public Date getEndDate();

	public void setEndDate(Date endDate);

	/**
	 * The lock flag is stored, whereas expiry has no setter and is decided by the implementation.
	 */
	public boolean isLocked();

	public void setLocked(boolean isLocked);

	public boolean hasExpired();

	public String getSummary();

}
