/*
 * Checks the fiscal-year DAO and the incomes and logs reached through it. Incomes are added
 * through this DAO, while one item and two logs are added through the income DAO or by direct
 * persist. The test then checks fiscal lookups by year and reference, the income counts and
 * filters, and what removal and deactivation leave behind.
 */
package my.utm.fs.core.mgj.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import my.utm.fs.core.das.model.FsIncomeCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsProcessStateType;
import my.utm.fs.core.mgj.model.FsFiscal;
import my.utm.fs.core.mgj.model.FsIncome;
import my.utm.fs.core.mgj.model.impl.FsIncomeItemImpl;
import my.utm.fs.core.mgj.model.impl.FsIncomeLogImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsFiscalDaoTest extends MgjTestSupport {

    @Autowired
    private FsFiscalDao dao;

    @Autowired
    private FsIncomeDao incomeDao;

    private FsFiscal fiscal(String ref, int year) {
        FsFiscal fiscal = dao.newInstance();
        fiscal.setReferenceNo(ref);
        fiscal.setDescription("Cukai " + year);
        fiscal.setYear(year);
        return dao.save(fiscal, actor());
    }

    @Test
    public void savesFindsIncomesCountsAndDeactivates() {
        FsFiscal fiscal = fiscal("F1", 2012);
        fiscal("F2", 2013);
        // Counted before any income is added, so it must be 0.
        assertEquals(0, dao.countIncome("s1", fiscal).intValue());
        FsIncome first = income(null, staff("S1"));
        FsIncome second = income(null, staff("S2"));
        // The state is set before the income is added, and countCompletedIncome later counts only
        // this one.
        second.getProcessdata().setState(FsProcessStateType.COMPLETED);
        dao.addIncome(fiscal, first, actor());
        dao.addIncome(fiscal, second, actor());
        FsIncomeCode code = incomeCode("I01");
        FsIncomeItemImpl item = new FsIncomeItemImpl();
        item.setIncome(first);
        item.setCode(code);
        persist(item);
        // Both logs belong to the first income. findLogs on the fiscal returns them, so logs are
        // reached through the fiscal's incomes.
        incomeDao.addLog(first, new FsIncomeLogImpl(), actor());
        incomeDao.addLog(first, new FsIncomeLogImpl(), actor());
        flush();

        assertEquals(fiscal.getId(), dao.findByYear(2012).getId());
        assertNull(dao.findByYear(2014));
        assertEquals("F2", dao.findByReferenceNo("F2").getReferenceNo());
        assertTrue(dao.isExists(2013));
        assertEquals(2, dao.count().intValue());
        assertEquals(1, dao.count("2013").intValue());
        assertEquals(1, dao.find("2013", 0, 5).size());
        assertEquals(1, dao.find(1, 5).size());
        assertEquals(2, dao.countIncome(fiscal).intValue());
        // The lowercase filter "s2" matches staff S2, so the staff match ignores case.
        assertEquals(1, dao.countIncome("s2", fiscal).intValue());
        assertEquals("Staff S1", dao.findIncomes(fiscal, 0, 1).get(0).getStaff().getName());
        assertEquals(1, dao.findIncomes("S2", fiscal, 0, 5).size());
        // The income is found through its item with code I01, which was saved by persist rather
        // than through the DAO.
        assertEquals(first.getId(), dao.findIncomes(fiscal, code).get(0).getId());
        assertEquals(1, dao.countCompletedIncome(fiscal).intValue());
        assertEquals(first.getId(), dao.findIncomeById(first.getId()).getId());

        dao.removeIncome(fiscal, dao.findIncomeById(second.getId()), actor());
        dao.deactivate(dao.findByYear(2013), actor());
        // One of the two logs is removed through the income DAO, which leaves one log and a log
        // count of 1.
        incomeDao.removeLog(incomeDao.findById(first.getId()), dao.findLogs(fiscal).get(0), actor());
        flush();
        assertFalse(dao.isExists(2013));
        assertEquals(1, dao.count().intValue());
        assertEquals(1, dao.findLogs(fiscal, 0, 10).size());
        assertEquals(1, dao.countLog(fiscal).intValue());
        // The removed income can still be loaded by id, with its meta state INACTIVE, so
        // removeIncome keeps the row.
        assertEquals(FsMetaStateType.INACTIVE, dao.findIncomeById(second.getId()).getMetadata().getState());
    }
}
