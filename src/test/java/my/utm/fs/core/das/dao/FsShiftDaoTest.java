/*
 * Tests the shift DAO. It keeps shift masters, each a code with a daily start and end time, and
 * per-staff schedule details that tie a staff number to a master over a date range. A @Before
 * method saves a morning shift S1 from 07:00 to 15:00 and a shift S2 from 15:00 to 23:00. The
 * tests add schedules under S1, query them by date overlap, staff and year, update and remove one,
 * and compare given times against the shift windows. Every timestamp uses the same fixed day, so
 * only the clock part varies.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Date;
import java.sql.Timestamp;

import my.utm.fs.core.das.model.FsShiftDetail;
import my.utm.fs.core.das.model.FsShiftMaster;
import my.utm.fs.core.das.model.impl.FsShiftDetailImpl;
import my.utm.fs.core.das.model.impl.FsShiftMasterImpl;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsShiftDaoTest extends DasTestSupport {

    @Autowired
    private FsShiftDao dao;

    private FsShiftMaster morning;

    /**
     * Builds a timestamp on one fixed day from an HH:mm string; at("07:00") gives 07:00:00 on that
     * day.
     */
    private static Timestamp at(String time) {
        return Timestamp.valueOf("2013-01-01 " + time + ":00");
    }

    private FsShiftMaster master(String code, String start, String end) {
        FsShiftMasterImpl master = new FsShiftMasterImpl();
        master.setCode(code);
        master.setStart(at(start));
        master.setEnd(at(end));
        master.setDay("ISNIN-JUMAAT");
        return dao.save(master, actor());
    }

    /**
     * Adds a schedule for a staff number between two yyyy-mm-dd dates, always under the morning
     * shift and with fixed campus, faculty and department values.
     */
    private FsShiftDetail schedule(String staffNo, String start, String end) {
        FsShiftDetailImpl detail = new FsShiftDetailImpl();
        detail.setStaffNo(staffNo);
        detail.setStartDate(Date.valueOf(start));
        detail.setEndDate(Date.valueOf(end));
        detail.setMaster(morning);
        detail.setCampus("JB");
        detail.setFaculty("FKE");
        detail.setDepartment("PENTADBIRAN");
        return dao.addSchedule(detail, actor());
    }

    @Before
    public void shifts() {
        morning = master("S1", "07:00", "15:00");
        master("S2", "15:00", "23:00");
        flush();
    }

    @Test
    public void addsFindsUpdatesAndRemovesSchedules() {
        FsShiftDetail january = schedule("S001", "2013-01-01", "2013-01-31");
        schedule("S001", "2013-03-01", "2013-03-31");
        schedule("S002", "2013-01-15", "2013-02-15");
        flush();

        assertEquals("S1", dao.findByCode("S1").getCode());
        assertNull(dao.findByCode("S9"));
        assertEquals("S001", dao.findScheduleById(january.getId()).getStaffNo());
        // The range starts on the January schedule's last day and still overlaps it, together with
        // S002's mid-January to mid-February schedule, so both are found.
        assertEquals(2, dao.findStaffInShift(Date.valueOf("2013-01-31"), Date.valueOf("2013-02-01")).size());
        // A range wholly after January matches only S002, whose schedule runs into February.
        assertEquals("S002", dao.findStaffInShift(Date.valueOf("2013-02-01"), Date.valueOf("2013-02-20")).get(0).getStaffNo());
        // A range from mid-January into early March overlaps both S001 schedules.
        assertEquals(2, dao.findShifts("S001", Date.valueOf("2013-01-20"), Date.valueOf("2013-03-05")).size());
        // findDetail matches a single date inside a schedule, including its last day, and the next
        // assertion shows it returns null the day after.
        assertEquals(january.getId(), dao.findDetail("S001", Date.valueOf("2013-01-31")).getId());
        assertNull(dao.findDetail("S001", Date.valueOf("2013-02-01")));
        assertEquals(january.getId(), dao.findShift("S001", Date.valueOf("2013-01-10"), Date.valueOf("2013-01-12")).getId());
        assertEquals(2, dao.count("S001").intValue());
        assertEquals(2, dao.count("S001", 2013).intValue());
        // This range ends on the March schedule's first day, which counts, while the January
        // schedule ends the day before the range starts, giving 1.
        assertEquals(1, dao.count("S001", Date.valueOf("2013-02-01"), Date.valueOf("2013-03-01")).intValue());
        // S002's schedule ends on the range's first day, which is enough for isInShift to be true;
        // S001 has nothing in February.
        assertTrue(dao.isInShift("S002", Date.valueOf("2013-02-15"), Date.valueOf("2013-02-20")));
        assertFalse(dao.isInShift("S001", Date.valueOf("2013-02-01"), Date.valueOf("2013-02-28")));

        FsShiftDetailImpl loaded = (FsShiftDetailImpl) dao.findScheduleById(january.getId());
        // Moving the end of the January schedule into February lets findDetail find it on the
        // first of February, where it returned null before.
        loaded.setEndDate(Date.valueOf("2013-02-05"));
        dao.updateSchedule(loaded, actor());
        flush();
        assertEquals(january.getId(), dao.findDetail("S001", Date.valueOf("2013-02-01")).getId());

        // removeSchedule deactivates the detail rather than deleting it, since findScheduleById
        // still returns it, and the date queries below then ignore it.
        dao.removeSchedule(dao.findScheduleById(january.getId()), actor());
        flush();
        assertFalse(dao.findScheduleById(january.getId()).getMetadata().isActive());
        assertFalse(dao.isInShift("S001", Date.valueOf("2013-01-10"), Date.valueOf("2013-01-12")));
        assertNull(dao.findDetail("S001", Date.valueOf("2013-01-10")));
        // Only S002 remains in the range at the month boundary, and S001 has one schedule left in
        // the year.
        assertEquals(1, dao.findStaffInShift(Date.valueOf("2013-01-31"), Date.valueOf("2013-02-01")).size());
        assertEquals(1, dao.count("S001", 2013).intValue());
    }

    @Test
    public void intervalChecksCompareShiftWindowsWithTimes() {
        // isValidShiftInterval returns the master when both times lie inside its window, when the
        // interval covers the whole window, or when they match exactly; in every other case it
        // returns null.
        assertEquals("S1", dao.isValidShiftInterval("S1", at("08:00"), at("14:00")).getCode());
        assertEquals("S1", dao.isValidShiftInterval("S1", at("06:00"), at("16:00")).getCode());
        assertEquals("S1", dao.isValidShiftInterval("S1", at("07:00"), at("15:00")).getCode());
        // An interval that starts before 07:00 but ends inside the shift is neither contained nor
        // covering, so no master comes back; S2's window does not hold 08:00 to 14:00 either.
        assertNull(dao.isValidShiftInterval("S1", at("06:00"), at("14:00")));
        assertNull(dao.isValidShiftInterval("S2", at("08:00"), at("14:00")));
        // isInShift with times only checks against the masters: 08:00 to 14:00 lies within S1,
        // while 14:00 to 16:00 straddles the end of S1 and the start of S2 and fits neither.
        assertTrue(dao.isInShift(at("08:00"), at("14:00")));
        assertFalse(dao.isInShift(at("14:00"), at("16:00")));
        assertTrue(dao.isCodeExist(morning));
        // For S001 the check holds for 07:00 to 09:00 but not for 18:00 to 19:00, though that lies
        // inside S2's window, nor for an interval that wraps past midnight.
        assertTrue(dao.isInNormalShift("S001", at("07:00"), at("09:00")));
        assertFalse(dao.isInNormalShift("S001", at("18:00"), at("19:00")));
        assertFalse(dao.isInNormalShift("S001", at("22:00"), at("06:00")));
    }
}
