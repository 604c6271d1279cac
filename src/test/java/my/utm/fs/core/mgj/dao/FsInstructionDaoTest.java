/*
 * Checks the payroll instruction DAO, which keeps one instruction per staff member and dated
 * amount items under it, each tied to an emolument code. The first test covers the finders and
 * counts, and deactivating an item with an end date and then the instruction itself. The second
 * test sets up items with different date ranges, one code flagged as not EPF deductible, and one
 * removed item. It then traces which amounts each sum and finder includes on a given date or
 * window.
 */
package my.utm.fs.core.mgj.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Date;

import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.mgj.model.FsEmolumentCode;
import my.utm.fs.core.mgj.model.FsEmolumentType;
import my.utm.fs.core.mgj.model.FsInstruction;
import my.utm.fs.core.mgj.model.FsInstructionItem;
import my.utm.fs.core.mgj.model.impl.FsEmolumentCodeImpl;
import my.utm.fs.core.mgj.model.impl.FsInstructionImpl;
import my.utm.fs.core.mgj.model.impl.FsInstructionItemImpl;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsInstructionDaoTest extends MgjTestSupport {

    @Autowired
    private FsInstructionDao dao;

    private FsInstruction instruction(FsStaff staff) {
        FsInstructionImpl instruction = new FsInstructionImpl();
        instruction.setStaff(staff);
        dao.save(instruction, actor());
        return instruction;
    }

    /**
     * A null "to" value leaves the item open-ended. The source number is "SRC-" plus the code.
     */
    private FsInstructionItem item(FsInstruction instruction, FsEmolumentCode code, String amount, String from, String to) {
        FsInstructionItemImpl item = new FsInstructionItemImpl();
        item.setEmolumentCode(code);
        item.setSourceNo("SRC-" + code.getCode());
        item.setAmount(new BigDecimal(amount));
        item.setFromDate(date(from));
        item.setToDate(null == to ? null : date(to));
        dao.addItem(instruction, item, actor());
        return item;
    }

    /**
     * Parses an ISO "yyyy-MM-dd" string with Joda's LocalDate and converts it to a Date.
     */
    private static Date date(String date) {
        return LocalDate.parse(date).toDate();
    }

    private static void assertAmount(String expected, BigDecimal actual) {
        assertEquals(0, new BigDecimal(expected).compareTo(actual));
    }

    @Test
    public void savesFindsCountsAndDeactivates() {
        FsStaff staff = staff("S1");
        FsInstruction instruction = instruction(staff);
        instruction(staff("S2"));
        FsEmolumentCode code = code("001", FsEmolumentType.PENDAPATAN, null);
        FsInstructionItem item = item(instruction, code, "100", "2012-01-01", null);
        flush();

        assertEquals(instruction.getId(), dao.findByStaff(staff).getId());
        assertTrue(dao.isExist(staff));
        assertEquals(2, dao.count().intValue());
        assertEquals(1, dao.count("S1").intValue());
        assertEquals(1, dao.find("S1", 0, 5).size());
        assertEquals(1, dao.find(1, 5).size());
        assertEquals(item.getId(), dao.findItemByStaffAndCode(staff, code).getId());
        assertTrue(dao.hasItem(staff, code));
        // The lowercase "src" matches "SRC-001".
        assertEquals(1, dao.findActiveItemsBySourceNo(staff, "src").size());

        // The item is deactivated with an end date, and then the instruction is deactivated.
        // Afterwards neither the instruction nor the item is found for the staff member.
        dao.deactivateItem(dao.findItemById(item.getId()), actor(), date("2012-06-30"));
        dao.deactivate(dao.findByStaff(staff), actor());
        flush();
        assertNull(dao.findByStaff(staff));
        assertFalse(dao.hasItem(staff, code));
        assertEquals(1, dao.count().intValue());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesItemWithoutUser() {
        dao.addItem(null, new FsInstructionItemImpl(), null);
    }

    @Test
    public void sumsItemsInForceOnADateOrWindow() {
        FsStaff staff = staff("S1");
        FsInstruction instruction = instruction(staff);
        FsEmolumentCode fixed = code("001", FsEmolumentType.PENDAPATAN, null);
        FsEmolumentCodeImpl allowance = (FsEmolumentCodeImpl) code("002", FsEmolumentType.PENDAPATAN, null);
        // The flag is set on code "002", the 50 allowance that runs from January to June 2012.
        allowance.setEpfDeductible(Boolean.FALSE);
        item(instruction, fixed, "100", "2012-01-01", null);
        item(instruction, allowance, "50", "2012-01-01", "2012-06-30");
        item(instruction, code("003", FsEmolumentType.PENDAPATAN, null), "30", "2012-07-01", null);
        FsInstructionItem removed = item(instruction, code("004", FsEmolumentType.PENDAPATAN, null), "20", "2012-01-01", null);
        dao.removeItem(instruction, removed, actor());
        flush();

        // On 2012-05-15 the 100 fixed item and the 50 allowance are in force. Item "003" starts in
        // July and "004" was removed, so the sum is 150. On 2012-08-01 the allowance has ended and
        // "003" has started, so the sum is 100+30 = 130.
        assertAmount("150", dao.sumSalaryAmount(staff, date("2012-05-15")));
        assertAmount("130", dao.sumSalaryAmount(staff, date("2012-08-01")));
        assertAmount("0", dao.sumSalaryAmount(staff, date("2011-12-31")));
        // The gross figure leaves out the 50 allowance whose code is not EPF deductible, which
        // leaves 100.
        assertAmount("100", dao.sumGrossSalaryAmount(staff, date("2012-05-15")));
        // Over the full year only the open-ended 100 item is counted. Items "002" and "003" each
        // cover only part of the year, so they are left out. In February the 100 and the 50 both
        // count, giving 150.
        assertAmount("100", dao.sumInstructionAmount(staff, date("2012-01-01"), date("2012-12-31")));
        assertAmount("150", dao.sumInstructionAmount(staff, date("2012-02-01"), date("2012-02-29")));
        // Dates are ignored here: 100+50+30 = 180, without the removed 20.
        assertAmount("180", dao.sumActiveInstructionAmount(staff));
        assertEquals(2, dao.findItems(staff, date("2012-02-01"), date("2012-02-29")).size());
        assertEquals(2, dao.findItems(staff, date("2012-08-01")).size());
        assertEquals(1, dao.findItems(staff, fixed, date("2012-08-01")).size());
        // The allowance ended on 2012-06-30, so on 2012-08-01 it has no item in force.
        assertEquals(0, dao.findItems(staff, allowance, date("2012-08-01")).size());
        assertEquals(1, dao.findIneffectiveItems(date("2012-07-01")).size());
        assertEquals(3, dao.countActiveItem(instruction).intValue());
        // The removed "004" item still counts as inactive, which makes four items in all, so
        // removeItem keeps the row.
        assertEquals(1, dao.countInactiveItem(instruction).intValue());
        assertEquals(4, dao.countAllItem(instruction).intValue());
        assertEquals("001", dao.findActiveItems(instruction).get(0).getEmolumentCode().getCode());
        assertEquals(2, dao.findMonthlyActiveItems(instruction).size());
    }
}
