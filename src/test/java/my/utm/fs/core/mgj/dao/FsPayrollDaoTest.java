/*
 * Runs FsPayrollDao against real rows in the rolled-back test transaction. Each test builds
 * payrolls, staff and emoluments through the MgjTestSupport helpers or the DAO, then calls flush
 * so that every assertion reads what the DAO's queries return from the database rather than from
 * the session. The tests cover finding, filtering, paging and deactivating payrolls, stepping to
 * the months around today, the emolument counts of one payroll, and the transaction and log lists.
 */
package my.utm.fs.core.mgj.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;

import my.utm.fs.core.das.model.FsMonth;
import my.utm.fs.core.das.model.FsProcessStateType;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.mgj.model.FsEmolument;
import my.utm.fs.core.mgj.model.FsEmolumentType;
import my.utm.fs.core.mgj.model.FsPayroll;
import my.utm.fs.core.mgj.model.FsPayrollTransaction;
import my.utm.fs.core.mgj.model.impl.FsEmolumentItemImpl;
import my.utm.fs.core.mgj.model.impl.FsEmolumentLogImpl;
import my.utm.fs.core.mgj.model.impl.FsPayrollTransactionImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsPayrollDaoTest extends MgjTestSupport {

    @Autowired
    private FsPayrollDao dao;

    /**
     * Moves today's date by whole months, so the year rolls over as well: in January, -1 gives
     * December of the previous year. Calendar counts months from 0, which is why 1 is added before
     * FsMonth.getMonth.
     */
    private FsPayroll payrollAt(String ref, int monthsFromNow) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, monthsFromNow);
        return payroll(ref, FsMonth.getMonth(calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.YEAR));
    }

    /**
     * P1 is saved through the DAO and P2 straight through the session, and both are expected to be
     * counted. "januari" in lower case matches only P1's description "Gaji Januari". find(1, 5)
     * starts at offset 1 of two rows, so it returns one row.
     */
    @Test
    public void savesFindsCountsAndDeactivates() {
        FsPayroll payroll = dao.newInstance();
        payroll.setReferenceNo("P1");
        payroll.setDescription("Gaji Januari");
        payroll.setMonth(FsMonth.JANUARY);
        payroll.setYear(2012);
        payroll.setTotalAmount(java.math.BigDecimal.ZERO);
        dao.save(payroll, actor());
        payroll("P2", FsMonth.FEBRUARY, 2012);
        flush();

        assertEquals("P1", dao.findByMonthAndYear(FsMonth.JANUARY, 2012).getReferenceNo());
        assertNull(dao.findByMonthAndYear(FsMonth.MARCH, 2012));
        assertNull(dao.findByReferenceNo("XX"));
        assertTrue(dao.isExists(FsMonth.FEBRUARY, 2012));
        assertFalse(dao.isExists(FsMonth.FEBRUARY, 2013));
        assertEquals(2, dao.count().intValue());
        assertEquals(1, dao.count("januari").intValue());
        assertEquals(1, dao.find(1, 5).size());
        assertEquals(1, dao.find("januari", 0, 5).size());

        FsPayroll found = dao.findByReferenceNo("P1");
        found.setDescription("changed");
        dao.update(found, actor());
        // After P2 is deactivated, count and isExists no longer see it, so these queries are
        // expected to read only active payrolls.
        dao.deactivate(dao.findByReferenceNo("P2"), actor());
        flush();
        assertEquals("changed", dao.findById(payroll.getId()).getDescription());
        assertEquals(1, dao.count().intValue());
        assertFalse(dao.isExists(FsMonth.FEBRUARY, 2012));
    }

    @Test
    public void stepsMonthsAndYearsFromToday() {
        // Expects that no payroll exists yet for today's month, before the three payrolls around
        // today are saved.
        assertNull(dao.findCurrent());
        payrollAt("PREV", -1);
        payrollAt("CUR", 0);
        payrollAt("NEXT", 1);
        flush();

        assertEquals("CUR", dao.findCurrent().getReferenceNo());
        assertEquals("PREV", dao.findPrevious().getReferenceNo());
        assertEquals("NEXT", dao.findNext().getReferenceNo());
    }

    @Test
    public void countsEmolumentsOfItsOwnPayroll() {
        // January gets two emoluments (S1 at -5.00, completed, and S2 at 0) and February gets one
        // (S1 at 100.00, completed). Each January count must therefore leave February's row out.
        FsPayroll january = payroll("P1", FsMonth.JANUARY, 2012);
        FsPayroll february = payroll("P2", FsMonth.FEBRUARY, 2012);
        FsStaff staff = staff("S1");
        FsEmolument done = emolument(january, staff, "-5.00");
        // The state is set after persist and still reaches the database at flush, because the
        // session tracks the entity it saved.
        done.getProcessdata().setState(FsProcessStateType.COMPLETED);
        FsStaff other = staff("S2");
        emolument(january, other, "0");
        emolument(february, staff, "100.00").getProcessdata().setState(FsProcessStateType.COMPLETED);
        flush();

        assertEquals(2, dao.countEmolument(january).intValue());
        assertEquals(1, dao.countEmolument("s1", january).intValue());
        assertEquals(1, dao.countCompletedEmolument(january).intValue());
        assertEquals(0, dao.countInitializedEmolument(january).intValue());
        // Each sign is counted separately: the -5.00 row counts as negative and the 0 row counts
        // as zero.
        assertEquals(1, dao.countNegativeEmolument(january).intValue());
        assertEquals(1, dao.countZeroEmolument(january).intValue());
        assertEquals(1, dao.countUnbalancedEmolument(january).intValue());
        assertEquals(done.getId(), dao.findUnbalancedEmoluments(january, 0, 5).get(0).getId());
        assertEquals(1, dao.findUnbalancedEmoluments("s1", january, 0, 5).size());
        assertEquals(january.getId(), dao.findLatest(other).getId());
        // S1 has emoluments in both months, so the latest payroll for S1 is February. S2 appears
        // only in January.
        assertEquals(february.getId(), dao.findLatest(staff).getId());
        assertEquals("P1", dao.findByMonthAndYearAndStaff(staff, FsMonth.JANUARY, 2012).getReferenceNo());

        // Adds a 100.00 PENDAPATAN item to the completed emolument, so findChargelines for that
        // type list yields one line.
        FsEmolumentItemImpl item = new FsEmolumentItemImpl();
        item.setEmolument(done);
        item.setCode(code("001", FsEmolumentType.PENDAPATAN, null));
        item.setAmount(new BigDecimal("100.00"));
        persist(item);
        flush();
        assertEquals(1, dao.findChargelines(january, Arrays.asList(FsEmolumentType.PENDAPATAN), done).size());
        // A December 2011 payroll is saved last, yet the first emolument listed for S1 is still
        // February 2012's. The list is expected to start at the latest month and year, not at the
        // last row saved.
        emolument(payroll("P0", FsMonth.DECEMBER, 2011), staff, "0");
        flush();
        assertEquals(february.getId(), dao.findEmolumentsByStaff(staff).get(0).getPayroll().getId());
    }

    @Test
    public void countsTheTransactionsAndLogsThatItsFindsPage() {
        FsPayroll payroll = payroll("P1", FsMonth.JANUARY, 2012);
        FsEmolument emolument = emolument(payroll, staff("S1"), "0");
        // Two passes give the payroll two transactions and the emolument two logs.
        for (String amount : new String[] {"10.00", "20.00"}) {
            FsPayrollTransaction transaction = new FsPayrollTransactionImpl();
            transaction.setAmount(new BigDecimal(amount));
            dao.addTransaction(payroll, transaction, actor());
            dao.addLog(emolument, new FsEmolumentLogImpl(), actor());
        }
        flush();
        assertEquals(2, dao.countTransaction(payroll).intValue());

        // flush cleared the session, so the payroll is loaded again before anything is removed
        // through it.
        payroll = dao.findById(payroll.getId());
        dao.removeTransaction(payroll, dao.findTransactions(payroll).get(0), actor());
        // The log is looked up through the payroll but removed through the emolument that owns it.
        dao.removeLog(emolument, dao.findLogs(payroll).get(0), actor());
        flush();
        assertEquals(1, dao.findTransactions(payroll, 0, 10).size());
        assertEquals(1, dao.countTransaction(payroll).intValue());
        assertEquals(1, dao.findLogs(payroll, 0, 10).size());
        assertEquals(1, dao.countLog(payroll).intValue());
    }
}
