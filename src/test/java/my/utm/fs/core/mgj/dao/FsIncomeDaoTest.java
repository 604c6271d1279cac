/*
 * Checks the income DAO, where each income ties a staff member, an employer and a fiscal year, and
 * holds items of monthly amounts keyed by income code. Fiscal years are persisted directly,
 * without the fiscal DAO. The tests cover the finders and counts, the code-based item lookups,
 * removing and flushing items for one fiscal year, and resetting process state for one fiscal year
 * while leaving other years as they are.
 */
package my.utm.fs.core.mgj.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsIncomeCode;
import my.utm.fs.core.das.model.FsProcessStateType;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.mgj.model.FsFiscal;
import my.utm.fs.core.mgj.model.FsIncome;
import my.utm.fs.core.mgj.model.FsIncomeItem;
import my.utm.fs.core.mgj.model.impl.FsFiscalImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsIncomeDaoTest extends MgjTestSupport {

    @Autowired
    private FsIncomeDao dao;

    /**
     * Persists the fiscal year directly with reference "F" plus the year, so 2012 becomes "F2012".
     */
    private FsFiscal fiscal(int year) {
        FsFiscalImpl fiscal = new FsFiscalImpl();
        fiscal.setReferenceNo("F" + year);
        fiscal.setYear(year);
        return persist(fiscal);
    }

    /**
     * Only the January amount is set on the item. The code may be null, as in the first test.
     */
    private FsIncomeItem item(FsIncome income, String january, FsIncomeCode code) {
        FsIncomeItem item = dao.newItemInstance();
        item.setJanuary(new BigDecimal(january));
        item.setCode(code);
        dao.addItem(income, item, actor());
        return item;
    }

    @Test
    public void savesFindsItemsCountsAndDeactivates() {
        FsFiscal fiscal = fiscal(2012);
        FsStaff staff = staff("S1");
        FsCostCenter employer = costCenter("C1");
        FsIncome income = dao.newInstance();
        income.setDescription("Pendapatan 2012");
        income.setEmployer(employer);
        income.setFiscal(fiscal);
        income.setStaff(staff);
        dao.save(income, actor());
        income(fiscal, staff("S2"));
        FsIncomeItem item = item(income, "100.00", null);
        flush();

        assertEquals(income.getId(), dao.findByFiscalAndStaff(fiscal, staff).getId());
        assertTrue(dao.isExists(fiscal, staff));
        // A new 2013 fiscal year has no income for this staff member, so the pair lookup must
        // match the fiscal year as well as the staff.
        assertFalse(dao.isExists(fiscal(2013), staff));
        // Two fresh item instances stay distinct in a HashSet.
        assertEquals(2, new HashSet<FsIncomeItem>(Arrays.asList(dao.newItemInstance(), dao.newItemInstance())).size());
        assertEquals(1, dao.findByStaff("S1").size());
        assertEquals(2, dao.findByYear(2012).size());
        assertEquals(2, dao.findByFiscal(fiscal).size());
        assertEquals(1, dao.findByEmployer(employer).size());
        assertEquals(1, dao.countByEmployer(employer).intValue());
        assertEquals(2, dao.count().intValue());
        // Of the two 2012 incomes, only one matches the "2012" filter.
        assertEquals(1, dao.count("2012").intValue());
        assertEquals(1, dao.find("2012", 0, 5).size());
        assertEquals(1, dao.find(1, 5).size());
        assertEquals(1, dao.find(staff).size());

        FsIncome found = dao.findById(income.getId());
        found.setDescription("changed");
        dao.update(found, actor());
        dao.removeItem(found, dao.findItemById(item.getId()), actor());
        dao.deactivate(found, actor());
        flush();
        assertEquals("changed", dao.findById(income.getId()).getDescription());
        assertEquals(0, dao.countItem(found).intValue());
        // Once deactivated, the income is no longer returned by the fiscal-and-staff lookup, and
        // the count drops to 1.
        assertNull(dao.findByFiscalAndStaff(fiscal, staff));
        assertEquals(1, dao.count().intValue());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesItemWithoutUser() {
        dao.addItem(null, dao.newItemInstance(), null);
    }

    @Test
    public void findsItemsByCodeAndFlushesOneFiscal() {
        FsFiscal fiscal = fiscal(2012);
        FsIncome income = income(fiscal, staff("S1"));
        income(fiscal, staff("S2"));
        FsIncome other = income(fiscal(2013), staff("S3"));
        FsIncomeCode salary = incomeCode("I01");
        FsIncomeCode bonus = incomeCode("I02");
        FsIncomeItem item = item(income, "100.00", salary);
        item(income, "50.00", bonus);
        item(other, "70.00", salary);
        flush();

        assertEquals(item.getId(), dao.findItemByIncomeAndCode(income, salary).getId());
        // The list lookup still returns the salary item even though "I03" has no item.
        assertEquals(item.getId(), dao.findItemByIncomeAndCode(income, Arrays.asList(salary, incomeCode("I03"))).getId());
        assertEquals(1, dao.findByFiscalAndCode(fiscal, bonus).size());
        assertEquals(1, dao.findByFiscalAndCode(fiscal, Arrays.asList(bonus)).size());
        // The income holds both the salary item and the bonus item, yet it comes back once. The
        // 2013 income with a salary item is left out because its fiscal year differs.
        assertEquals(1, dao.findByFiscalAndCode(fiscal, Arrays.asList(salary, bonus)).size());

        dao.removeItem(income, dao.findItemByIncomeAndCode(income, bonus), actor());
        flush();
        assertEquals(0, dao.findByFiscalAndCode(fiscal, bonus).size());

        // Clears the items of the 2012 fiscal year only. The item of the 2013 income stays.
        dao.flushIncomeItems(fiscal);
        flush();
        assertEquals(0, dao.countItem(income).intValue());
        assertEquals(1, dao.countItem(other).intValue());
    }

    @Test
    public void resetsProcessStateOfOneFiscalOnly() {
        FsIncome income = income(fiscal(2012), staff("S1"));
        // Both incomes are set to COMPLETED on the saved objects before flush(), so the reset has
        // something to change.
        income.getProcessdata().setState(FsProcessStateType.COMPLETED);
        FsIncome other = income(fiscal(2013), staff("S2"));
        other.getProcessdata().setState(FsProcessStateType.COMPLETED);
        flush();

        // The fiscal year is read from the reloaded income. Only the 2012 income returns to
        // INITIALIZED.
        dao.resetIncomeProcessState(dao.findById(income.getId()).getFiscal());
        flush();
        assertEquals(FsProcessStateType.INITIALIZED, dao.findById(income.getId()).getProcessdata().getState());
        assertEquals(FsProcessStateType.COMPLETED, dao.findById(other.getId()).getProcessdata().getState());
    }
}
