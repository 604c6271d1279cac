/*
 * Checks the emolument DAO, which links a payroll, a staff member and a receiver cost center,
 * together with the amount items under each emolument. The first test covers saving, the finders,
 * counting and deactivation. The second saves one item of each emolument type and traces how the
 * sum methods group those types. It then checks removal, duplicate codes, and flushing the items
 * of a single payroll.
 */
package my.utm.fs.core.mgj.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsMonth;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.mgj.model.FsEmolument;
import my.utm.fs.core.mgj.model.FsEmolumentCode;
import my.utm.fs.core.mgj.model.FsEmolumentItem;
import my.utm.fs.core.mgj.model.FsEmolumentType;
import my.utm.fs.core.mgj.model.FsPayroll;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsEmolumentDaoTest extends MgjTestSupport {

    @Autowired
    private FsEmolumentDao dao;

    /**
     * Adds an item whose source number is "SRC-" plus the code, so code "001" gives "SRC-001". The
     * prefix search below relies on this.
     */
    private FsEmolumentItem item(FsEmolument emolument, FsEmolumentCode code, String amount) {
        FsEmolumentItem item = dao.newItemInstance();
        item.setCode(code);
        item.setSourceNo("SRC-" + code.getCode());
        item.setAmount(new BigDecimal(amount));
        dao.addItem(emolument, item, actor());
        return item;
    }

    /**
     * Compares with compareTo so that 1330 and 1330.00 are equal.
     */
    private static void assertAmount(String expected, BigDecimal actual) {
        assertEquals(0, new BigDecimal(expected).compareTo(actual));
    }

    @Test
    public void savesFindsCountsAndDeactivates() {
        FsPayroll payroll = payroll("P1", FsMonth.JANUARY, 2012);
        FsStaff staff = staff("S1");
        FsEmolument emolument = dao.newInstance();
        emolument.setDescription("Gaji Januari");
        emolument.setAccountNo("1234");
        emolument.setReceiver(costCenter("C1"));
        emolument.setPayroll(payroll);
        emolument.setStaff(staff);
        dao.save(emolument, actor());
        emolument(payroll, staff("S2"), "10.00");
        flush();

        assertEquals(emolument.getId(), dao.findByPayrollAndStaff(payroll, staff).getId());
        assertTrue(dao.isExists(payroll, staff));
        assertEquals(1, dao.findByStaff("S1").size());
        // The month is passed as the enum's ordinal rather than the enum. Both emoluments belong
        // to the January 2012 payroll.
        assertEquals(2, dao.findByYearMonth(2012, FsMonth.JANUARY.ordinal()).size());
        assertEquals(2, dao.count().intValue());
        // Only the description "Gaji Januari" contains "januari" when case is ignored.
        assertEquals(1, dao.count("januari").intValue());
        assertEquals(1, dao.find("januari", 0, 5).size());
        assertEquals(1, dao.find(1, 5).size());

        FsEmolument found = dao.findById(emolument.getId());
        found.setDescription("changed");
        dao.update(found, actor());
        dao.deactivate(found, actor());
        flush();
        assertEquals("changed", dao.findById(emolument.getId()).getDescription());
        // After deactivation the emolument can still be loaded by id, but isExists is false and it
        // drops out of the count.
        assertFalse(dao.isExists(payroll, staff));
        assertEquals(1, dao.count().intValue());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesItemWithoutUser() {
        dao.addItem(null, dao.newItemInstance(), null);
    }

    @Test
    public void sumsItemsByEmolumentType() {
        FsEmolument emolument = emolument(payroll("P1", FsMonth.JANUARY, 2012), staff("S1"), "0");
        FsEmolumentCode salary = code("001", FsEmolumentType.PENDAPATAN, null);
        item(emolument, salary, "1000.00");
        FsEmolumentItem arrear = item(emolument, code("002", FsEmolumentType.TUNGGAKAN, null), "200.00");
        item(emolument, code("401", FsEmolumentType.CARUMAN_MAJIKAN, null), "130.00");
        item(emolument, code("301", FsEmolumentType.CARUMAN_PEKERJA, null), "110.00");
        item(emolument, code("501", FsEmolumentType.POTONGAN_BALIK, null), "50.00");
        item(emolument, code("502", FsEmolumentType.POTONGAN_GUAMAN, null), "-20.00");
        flush();

        // The items are 1000 PENDAPATAN, 200 TUNGGAKAN, 130 CARUMAN_MAJIKAN, 110 CARUMAN_PEKERJA,
        // 50 POTONGAN_BALIK and -20 POTONGAN_GUAMAN. Income is 1000+200+130 = 1330. Contribution
        // is the employer's 130 alone. Deduction is 110+50-20 = 140. Earning is 200+50 = 250.
        assertAmount("1330", dao.sumIncome(emolument));
        assertAmount("130", dao.sumContribution(emolument));
        assertAmount("140", dao.sumDeduction(emolument));
        assertAmount("250", dao.sumEarning(emolument));
        assertAmount("1000", dao.sumEmolumentItemAmount(emolument, salary));
        assertEquals(6, dao.countItem(emolument).intValue());
        // Only the -20.00 POTONGAN_GUAMAN item is below zero.
        assertEquals(1, dao.countItemWithNegativeAmount(emolument).intValue());
        assertEquals("001", dao.findItems(emolument).get(0).getCode().getCode());
        assertEquals(0, dao.countDuplicateItemAsNative(emolument).intValue());
        // Of the source numbers, only "SRC-001" and "SRC-002" start with "src-00" when case is
        // ignored.
        assertEquals(2, dao.findItemsBySourceNo(emolument, "src-00").size());

        dao.removeItem(emolument, dao.findItemById(arrear.getId()), actor());
        item(emolument, salary, "5.00");
        flush();
        // With the 200 arrear removed and a second salary item of 5 added, income is 1000+5+130 =
        // 1135 and earning falls to 50.
        assertAmount("1135", dao.sumIncome(emolument));
        assertEquals(0, dao.findByPayrollAndCode(emolument.getPayroll(), arrear.getCode()).size());
        assertAmount("50", dao.sumEarning(emolument));
        // Two items now share code "001", which gives one duplicate.
        assertEquals(1, dao.countDuplicateItemAsNative(emolument).intValue());
        assertNull(dao.findItemByEmolumentAndCode(emolument, code("999", FsEmolumentType.PENDAPATAN, null)));

        FsEmolument other = emolument(payroll("P2", FsMonth.FEBRUARY, 2012), staff("S2"), "0");
        item(other, salary, "1.00");
        // Only the items under payroll P1 are cleared. The item of the February payroll P2
        // remains.
        dao.flushEmolumentItems(emolument.getPayroll());
        flush();
        assertEquals(0, dao.countItem(emolument).intValue());
        assertEquals(1, dao.countItem(other).intValue());
    }
}
