/*
 * Tests the staff DAO and the values the staff entity derives from its fields. The first test
 * saves three staff under one cost centre and checks lookups by code, staff number, NRIC and ARPO
 * number. It also checks paging, status, text search, cost centre and position, then an update and
 * a deactivation. The second test works only on an unsaved entity and checks service months,
 * retirement, daily and hourly rates and qualification by grade.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Date;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.FsStaffStatus;
import my.utm.fs.core.das.model.impl.FsPositionCodeImpl;
import my.utm.fs.core.das.model.impl.FsStaffImpl;

import org.joda.time.DateTime;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsStaffDaoTest extends DasTestSupport {

    @Autowired
    private FsStaffDao dao;

    /**
     * Builds an unsaved staff whose staff number doubles as its code, with an NRIC made from it,
     * so S003 gives NRICS003.
     */
    private FsStaffImpl staff(String staffNo, String name, FsStaffStatus status) {
        FsStaffImpl staff = new FsStaffImpl();
        staff.setCode(staffNo);
        staff.setStaffNo(staffNo);
        staff.setName(name);
        staff.setNricNo("NRIC" + staffNo);
        staff.setStatus(status);
        return staff;
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsCostCenter cc = costCenter("CC01", fund("F01"), rc("RC01", campus("JB")));
        FsPositionCodeImpl lecturer = new FsPositionCodeImpl();
        lecturer.setCode("DS45");
        persist(lecturer);
        FsStaffImpl ali = staff("S001", "Ali", FsStaffStatus.TETAP);
        ali.setArpoNo("A1");
        ali.setPayrollCostCenter(cc);
        ali.setPositionCode(lecturer);
        dao.save(ali, actor());
        FsStaffImpl abu = staff("S002", "Abu", FsStaffStatus.KONTRAK);
        abu.setPayrollCostCenter(cc);
        dao.save(abu, actor());
        dao.save(staff("S003", "Siti", FsStaffStatus.KONTRAK), actor());
        flush();

        assertEquals("Ali", dao.findByCode("S001").getName());
        assertEquals("Abu", dao.findByStaffNo("S002").getName());
        assertNull(dao.findByStaffNo("S999"));
        assertEquals("S003", dao.findByNricNo("NRICS003").getStaffNo());
        assertEquals("S001", dao.findByArpoNo("A1").getStaffNo());
        assertEquals(3, dao.count().intValue());
        assertEquals(2, dao.find(1, 5).size());
        // findByStatus takes the enum's ordinal rather than the enum; Abu and Siti are the two on
        // contract.
        assertEquals(2, dao.findByStatus(FsStaffStatus.KONTRAK.ordinal(), 0, 5).size());
        // s00 matches all three staff numbers, and offset 2 leaves Siti.
        assertEquals("Siti", dao.find("s00", 2, 5).get(0).getName());
        assertEquals(1, dao.count("siti").intValue());
        assertEquals("Abu", dao.find(cc).get(0).getName());
        // Adding the lecturer position narrows the cost centre to Ali, the only staff given that
        // position.
        assertEquals("Ali", dao.find(cc, lecturer).get(0).getName());
        assertEquals("S001", dao.findActive().get(0).getStaffNo());
        assertEquals("Siti", dao.findActive(2, 5).get(0).getName());

        FsStaffImpl loaded = (FsStaffImpl) dao.findById(ali.getId());
        loaded.setName("Ali Bin Abu");
        dao.update(loaded, actor());
        flush();
        // Renaming Ali to Ali Bin Abu makes the fragment Abu match two staff, so names are
        // searched.
        assertEquals(2, dao.count("Abu").intValue());

        dao.deactivate(dao.findById(ali.getId()), actor());
        flush();
        assertFalse(dao.findById(ali.getId()).getMetadata().isActive());
        // After deactivation countActive falls to two while count stays at three, so this DAO's
        // count includes inactive staff.
        assertEquals(2, dao.countActive().intValue());
        assertEquals(3, dao.count().intValue());
    }

    @Test
    public void serviceMonthsRatesAndRetirementFollowTheDates() {
        FsStaffImpl staff = staff("S001", "Ali", FsStaffStatus.TETAP);
        // With no end date the service period is 0 and the staff is not retired.
        assertEquals(0, staff.getServicePeriod());
        assertFalse(staff.isRetired());
        // The service period is whole months to the end date: two months and ten days ahead gives
        // 2, a year and a day gives 12, and three months and a day back gives -3, which also marks
        // the staff as retired.
        staff.setEndDate(new DateTime().plusMonths(2).plusDays(10).toDate());
        assertEquals(2, staff.getServicePeriod());
        staff.setEndDate(new DateTime().plusYears(1).plusDays(1).toDate());
        assertEquals(12, staff.getServicePeriod());
        staff.setEndDate(new DateTime().minusMonths(3).minusDays(1).toDate());
        assertEquals(-3, staff.getServicePeriod());
        assertTrue(staff.isRetired());

        // With no salary the daily rate is BigDecimal.ZERO.
        assertEquals(BigDecimal.ZERO, staff.getDailyRate());
        staff.setSalary(new BigDecimal("2301"));
        // BigDecimal equals also compares scale, so the daily rate must be exactly 100.1 and, for
        // a salary of 3000, the hourly rate exactly 14.38.
        assertEquals(new BigDecimal("100.1"), staff.getDailyRate());
        staff.setSalary(new BigDecimal("3000"));
        assertEquals(new BigDecimal("14.38"), staff.getHourlyRate());
        FsPositionCodeImpl position = new FsPositionCodeImpl();
        position.setGrade(41);
        staff.setPositionCode(position);
        // The position is changed after being set on the staff, and isQualified reads the new
        // grade: 41 fails and 40 passes.
        assertFalse(staff.isQualified());
        position.setGrade(40);
        assertTrue(staff.isQualified());
    }
}
