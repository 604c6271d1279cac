package my.utm.fs.core.das.model;

import java.util.Date;

// Entity ProcessCalendar
public interface FsProcessCalendar extends FsObject {
	/**
	 * getMonth() and getYear() are primitive ints and never null. FsMonth.getMonth(int) needs a
	 * 1-based month, and 0 makes it throw.
	 */
	@Override public Long getId();

	/**
	 * Gets processCalendar month
	 * @return
	 */
	int getMonth();

	/**
	 * Gets processCalendar year
	 * @return
	 */
	int getYear();

	/**
	 * Gets processCalendar effStartDate
	 * @return
	 */
	Date getEffStartDate();

	/**
	 * Gets processCalendar effEndDate
	 * @return
	 */
	Date getEffEndDate();

	/**
	 * Gets processCalendar payroll date
	 * @return
	 */
	Date getPayroll();

	/**
	 * Gets processCalendar revision date
	 * @return
	 */
	Date getRevision();

	/**
	 * Gets processCalendar clsRevisionDate
	 * @return
	 */
	Date getClsRevisionDate();

	/**
	 * Gets processCalendar clsModifyDate
	 * @return
	 */
	Date getClsModifyDate();

	/**
	 * Gets processCalendar otStartDate
	 * @return
	 */
	Date getOtStartDate();

	/**
	 * Gets processCalendar otEndDate
	 * @return
	 */
	Date getOtEndDate();

	/**
	 * Gets processCalendar otCloseDate
	 * @return
	 */
	Date getOtCloseDate();
}
