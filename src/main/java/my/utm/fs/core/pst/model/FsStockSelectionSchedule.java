/*
 * Schedule for a stock selection at one location for one position code. It holds two separate date
 * windows.
 */
package my.utm.fs.core.pst.model;

import java.util.Date;

import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsPositionCode;

public interface FsStockSelectionSchedule extends FsObject {

	/**
	 * The first window is bounded by firstStartDate and firstEndDate, the second by
	 * secondStartDate and secondEndDate. Nothing here checks that start comes before end.
	 */
	public Date getFirstStartDate();

	public void setFirstStartDate(Date firstStartDate);

	public Date getFirstEndDate();

	public void setFirstEndDate(Date firstEndDate);

	public Date getSecondStartDate();

	public void setSecondStartDate(Date secondStartDate);

	public Date getSecondEndDate();

	public void setSecondEndDate(Date secondEndDate);

	public FsLocation getLocation();

	public void setLocation(FsLocation location);

	/**
	 * The position code limits which staff positions this schedule applies to.
	 */
	public FsPositionCode getPositionCode();

	public void setPositionCode(FsPositionCode positionCode);

	public FsStockSelection getSelection();

	public void setSelection(FsStockSelection selection);

}
