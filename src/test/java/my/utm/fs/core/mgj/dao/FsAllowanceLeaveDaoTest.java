/*
 * Checks the monthly leave-hours DAO for each staff member. The test saves four records, finds
 * them by staff and by month and year, updates one, and removes it. Removal only deactivates the
 * record, so a lookup by the same staff, month and year still returns it.
 */
package my.utm.fs.core.mgj.dao;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.mgj.model.FsAllowanceLeave;
import my.utm.fs.core.mgj.model.impl.FsAllowanceLeaveImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsAllowanceLeaveDaoTest extends MgjTestSupport {

    @Autowired
    private FsAllowanceLeaveDao dao;

    private FsAllowanceLeave leave(String staffNo, int month, int year, String hours) {
        FsAllowanceLeaveImpl leave = new FsAllowanceLeaveImpl();
        leave.setStaffno(staffNo);
        leave.setMonth(month);
        leave.setYear(year);
        leave.setTotalHours(new BigDecimal(hours));
        return dao.save(leave, actor());
    }

    @Test
    public void savesFindsByStaffAndPeriodUpdatesAndRemoves() {
        // S1 has three records (January 2012, February 2012, January 2013) and S2 has one. The
        // three-argument find has to match month and year together.
        FsAllowanceLeave leave = leave("S1", 1, 2012, "8");
        leave("S1", 2, 2012, "4");
        leave("S1", 1, 2013, "2");
        leave("S2", 1, 2012, "6");
        flush();

        assertEquals(4, dao.find().size());
        assertEquals(3, dao.find("S1").size());
        assertEquals(0, dao.find("S9").size());
        FsAllowanceLeave found = dao.find("S1", 1, 2012).get(0);
        assertEquals(leave.getId(), found.getId());
        assertEquals(0, dao.find("S1", 3, 2012).size());

        found.setTotalHours(new BigDecimal("7.5"));
        dao.update(found, actor());
        flush();
        found = dao.find("S1", 1, 2012).get(0);
        // compareTo ignores scale, so "7.5" and a stored value such as 7.50 count as equal.
        assertEquals(0, new BigDecimal("7.5").compareTo(found.getTotalHours()));
        dao.remove(found, actor());
        flush();
        // The record is still returned after remove, now with the INACTIVE meta state, so remove
        // keeps the row.
        assertEquals(FsMetaStateType.INACTIVE, dao.find("S1", 1, 2012).get(0).getMetadata().getState());
    }
}
