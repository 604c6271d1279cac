/*
 * Checks the business calendar DAO over one week of January 2024 that is built before each test.
 * JB has a holiday on the 1st, weekdays on the 2nd to the 5th and weekends on the 6th and 7th, and
 * KL has a single weekday on the 1st, for eight entries in all. The tests read entries by date,
 * type and campus, count each type over a date range for one campus, and test single dates.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import my.utm.fs.core.das.model.FsBusinessCalendar;
import my.utm.fs.core.das.model.FsCalendarType;
import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.impl.FsBusinessCalendarImpl;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsBusinessCalendarDaoTest extends DasTestSupport {

    @Autowired
    private FsBusinessCalendarDao dao;

    /**
     * Both campuses are set by setUp before each test and used to scope the lookups and counts.
     */
    private FsCampus jb, kl;

    /**
     * The JB holiday on the 1st, kept so the first test can update and deactivate it.
     */
    private FsBusinessCalendar holiday;

    /** A day of January 2024 (the 1st is a Monday) at the given hour. */
    private static Date jan(int day, int hour) {
        // Calendar months count from zero, so JANUARY is needed rather than 1, and the hour uses
        // the 24-hour clock.
        return new GregorianCalendar(2024, Calendar.JANUARY, day, hour, 0).getTime();
    }

    /**
     * Every entry is stored at midnight, and the description is the type and the day, for example
     * "HOLIDAY 1".
     */
    private FsBusinessCalendar save(int day, FsCalendarType type, FsCampus campus) {
        FsBusinessCalendarImpl entry = new FsBusinessCalendarImpl();
        entry.setBusinessDate(jan(day, 0));
        entry.setCalendarType(type);
        entry.setDescription(type + " " + day);
        entry.setCampus(campus);
        return dao.save(entry, actor());
    }

    @Before
    public void setUp() {
        jb = campus("JB");
        kl = campus("KL");
        holiday = save(1, FsCalendarType.HOLIDAY, jb);
        for (int day = 2; day <= 5; day++) {
            save(day, FsCalendarType.WEEKDAY, jb);
        }
        save(6, FsCalendarType.WEEKEND, jb);
        save(7, FsCalendarType.WEEKEND, jb);
        // KL's only entry shares the 1st with JB's holiday, so lookups on that date must tell the
        // campuses apart.
        save(1, FsCalendarType.WEEKDAY, kl);
        flush();
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        assertEquals(8, dao.count().intValue());
        assertEquals(8, dao.find().size());
        // Sorted by date, the two entries for the 1st come first, so offset 3 lands on the 3rd.
        assertEquals(jan(3, 0), dao.find(3, 1).get(0).getBusinessDate());
        assertEquals(2, dao.findByDate(jan(1, 0)).size());
        assertEquals(2, dao.findByType(FsCalendarType.WEEKEND).size());
        assertEquals(FsCalendarType.HOLIDAY, dao.find(jan(1, 0), jb).getCalendarType());
        assertEquals(FsCalendarType.WEEKDAY, dao.findByCampus(kl, jan(1, 0)).getCalendarType());
        // KL has no entry for the 2nd, so the campus lookup returns null.
        assertNull(dao.find(jan(2, 0), kl));

        FsBusinessCalendarImpl entry = (FsBusinessCalendarImpl) dao.findById(holiday.getId());
        entry.setDescription("New year");
        dao.update(entry, actor());
        dao.deactivate(dao.findById(holiday.getId()), actor());
        flush();
        assertEquals("New year", dao.findById(holiday.getId()).getDescription());
        assertFalse(dao.findById(holiday.getId()).getMetadata().isActive());
        assertEquals(7, dao.count().intValue());
        // The deactivated entry no longer makes the 1st a holiday for JB.
        assertFalse(dao.isHoliday(jan(1, 0), jb));
    }

    @Test
    public void countsEachTypeWithinTheRangeOfOneCampus() {
        // JB's week has four weekdays (2nd to 5th), two weekend days and one holiday. KL has a
        // single weekday.
        assertEquals(4, dao.countWeekday(jan(1, 0), jan(7, 0), jb).intValue());
        assertEquals(2, dao.countWeekend(jan(1, 0), jan(7, 0), jb).intValue());
        assertEquals(1, dao.countHoliday(jan(1, 0), jan(7, 0), jb).intValue());
        assertEquals(1, dao.countWeekday(jan(1, 0), jan(7, 0), kl).intValue());
        // both ends belong to the range, whatever the time of day
        assertEquals(3, dao.countWeekday(jan(2, 9), jan(4, 17), jb).intValue());
        // No entries exist after the 7th, so the count is zero.
        assertEquals(0, dao.countWeekend(jan(8, 0), jan(31, 0), jb).intValue());
    }

    @Test
    public void checksADate() {
        // The weekday and weekend checks take no campus, and the noon time still matches the entry
        // stored at midnight.
        assertTrue(dao.isWeekday(jan(3, 12)));
        assertFalse(dao.isWeekend(jan(3, 12)));
        assertTrue(dao.isWeekend(jan(6, 0)));
        assertTrue(dao.isHoliday(jan(1, 0), jb));
        // KL's entry for the 1st is a weekday, so the holiday belongs to JB only.
        assertFalse(dao.isHoliday(jan(1, 0), kl));
        // With no entry for the 20th, isWeekday returns false instead of working it out from the
        // day of the week.
        assertFalse(dao.isWeekday(jan(20, 0)));
    }
}
