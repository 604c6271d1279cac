/*
 * Saves three monthly process calendars whose dates all fall in their own month. It then checks
 * the finders by month, year, period, effective dates and OT dates, along with the ROC and
 * OT-close date checks. Finally it deactivates January 2013 and expects it to drop out of the
 * finders and counts.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Date;

import my.utm.fs.core.das.model.FsMonth;
import my.utm.fs.core.das.model.FsProcessCalendar;
import my.utm.fs.core.das.model.impl.FsProcessCalendarImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsProcessCalendarDaoTest extends DasTestSupport {

    @Autowired
    private FsProcessCalendarDao dao;

    /**
     * Every date is placed in the given month: effective 1–28, payroll on the 25th, revision on
     * the 10th, closing dates on the 12th and 15th, and OT from the 1st, closing on the 20th and
     * ending on the 28th.
     */
    private FsProcessCalendar save(int month, int year) {
        // For month 1 of 2013 this gives "2013-01-", and each date then adds a two-digit day in
        // the form Date.valueOf accepts.
        String m = String.format("%d-%02d-", year, month);
        FsProcessCalendarImpl calendar = new FsProcessCalendarImpl();
        calendar.setMonth(month);
        calendar.setYear(year);
        calendar.setEffStartDate(Date.valueOf(m + "01"));
        calendar.setEffEndDate(Date.valueOf(m + "28"));
        calendar.setPayroll(Date.valueOf(m + "25"));
        calendar.setRevision(Date.valueOf(m + "10"));
        calendar.setClsRevisionDate(Date.valueOf(m + "12"));
        calendar.setClsModifyDate(Date.valueOf(m + "15"));
        calendar.setOtStartDate(Date.valueOf(m + "01"));
        calendar.setOtCloseDate(Date.valueOf(m + "20"));
        calendar.setOtEndDate(Date.valueOf(m + "28"));
        return dao.save(calendar, actor());
    }

    @Test
    public void savesFindsByPeriodAndChecksClosingDates() {
        FsProcessCalendar jan = save(1, 2013);
        save(2, 2013);
        save(1, 2014);
        flush();

        // FsMonth.JANUARY matches the calendar saved with month 1.
        assertEquals(jan.getId(), dao.findByMonthAndYear(FsMonth.JANUARY, 2013).getId());
        assertNull(dao.findByMonthAndYear(FsMonth.MARCH, 2013));
        assertEquals(2, dao.findByYear(2013).size());
        // Offset 1 over the two 2013 calendars leaves one.
        assertEquals(1, dao.findByYear(2013, 1, 5).size());
        assertEquals(2, dao.findByMonth(1).size());
        assertEquals(1, dao.findByMonth(1, 1, 5).size());
        // Offset 1 over three calendars leaves two.
        assertEquals(2, dao.find(1, 5).size());
        assertEquals(3, dao.count().intValue());
        // The January 2014 range is matched exactly by its effective dates.
        assertEquals(2014, dao.findByEffectiveDate(Date.valueOf("2014-01-01"), Date.valueOf("2014-01-28")).getYear());
        assertEquals(2, dao.findByOtDate(Date.valueOf("2013-02-01"), Date.valueOf("2013-02-28")).getMonth());
        // Equal dates give false while the following day gives true, so the check is strict.
        assertTrue(dao.isBeforeRoc(Date.valueOf("2013-02-10"), Date.valueOf("2013-02-11")));
        assertFalse(dao.isBeforeRoc(Date.valueOf("2013-02-10"), Date.valueOf("2013-02-10")));
        // Of these three dates, only the OT close date of January 2014 itself gives true.
        assertTrue(dao.isCloseOT(Date.valueOf("2014-01-20")));
        assertFalse(dao.isCloseOT(Date.valueOf("2014-01-21")));
        assertFalse(dao.isCloseOT(Date.valueOf("2013-02-01")));

        dao.deactivate(dao.findById(jan.getId()), actor());
        flush();
        // A deactivated calendar is no longer found by period or month, and it is no longer
        // counted.
        assertNull(dao.findByMonthAndYear(FsMonth.JANUARY, 2013));
        assertEquals(1, dao.findByMonth(1).size());
        assertEquals(2, dao.count().intValue());
        // The count and a page large enough to hold every row agree, since both leave out inactive
        // rows.
        assertEquals(dao.count().intValue(), dao.find(0, 10).size());
    }
}
