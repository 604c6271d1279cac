/*
 * Checks the requisition DAO against the real session set up by PohTestSupport. Records go through
 * the DAO's own save with the test actor. The session is then flushed, and lookups, counts,
 * paging, item handling and deactivation are checked against the rows written. The main test runs
 * as one chain, so its later assertions depend on the items, removals and deactivation done
 * earlier in the same method.
 */
package my.utm.fs.core.poh.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.poh.model.FsLaborRequisition;
import my.utm.fs.core.poh.model.FsRequisition;
import my.utm.fs.core.poh.model.FsRequisitionItem;
import my.utm.fs.core.poh.model.FsRequisitionType;
import my.utm.fs.core.poh.model.impl.FsRequisitionImpl;
import my.utm.fs.core.poh.model.impl.FsRequisitionItemImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsRequisitionDaoTest extends PohTestSupport {

    @Autowired
    private FsRequisitionDao dao;

    /**
     * Builds through dao.newInstance(type) so the instance is the subclass for that type, then
     * casts it to reach the setters. The requester is taken from the budget's cost center, which
     * is what findByRequester matches on. Every requisition gets a total of 200000.00, the amount
     * the hasExceededLowerLimit assertion relies on.
     */
    private FsRequisition save(FsRequisitionType type, String referenceNo, FsBudget budget) {
        FsRequisitionImpl r = (FsRequisitionImpl) dao.newInstance(type);
        r.setReferenceNo(referenceNo);
        r.setDescription("BUY " + referenceNo);
        r.setTotalAmount(new BigDecimal("200000.00"));
        r.setBudget(budget);
        r.setRequester(budget.getCostCenter());
        return dao.save(r, actor());
    }

    /**
     * The item is left unsaved here; it is written when it is passed to addItems with its
     * requisition. Unit 2 at price 5 gives the amount of 10.
     */
    private FsRequisitionItem newItem(String description) {
        FsRequisitionItemImpl item = (FsRequisitionItemImpl) dao.newItemInstance();
        item.setDescription(description);
        item.setEstimatedUnit(2f);
        item.setEstimatedPrice(new BigDecimal("5"));
        item.setEstimatedAmount(new BigDecimal("10"));
        return item;
    }

    @Test
    public void savesFindsPagesItemsAndDeactivates() {
        FsCostCenter cc = costCenter("CC1");
        FsBudget budget = budget(cc, true);
        FsRequisition first = save(FsRequisitionType.SUPPLY, "RQ-1", budget);
        save(FsRequisitionType.SUPPLY, "RQ-2", budget);
        save(FsRequisitionType.SERVICE, "RQ-3", budget);
        FsRequisitionItem keep = newItem("PEN"), drop = newItem("INK");
        dao.addItems(first, Arrays.asList(keep, drop), actor());
        // Flush so that the queries below see the inserted rows and items.
        flush();

        assertEquals("RQ-1 - BUY RQ-1", dao.findByReferenceNo("RQ-1").getSummary());
        assertNull(dao.findByReferenceNo("NOPE"));
        assertTrue(dao.findById(first.getId()).hasExceededLowerLimit());
        // There are two SUPPLY rows (RQ-1 and RQ-2), so a start of 1 with size 5 returns only one
        // of them.
        assertEquals(2, dao.count(FsRequisitionType.SUPPLY).intValue());
        assertEquals(1, dao.find(FsRequisitionType.SUPPLY, 1, 5).size());
        assertEquals(1, dao.count(FsRequisitionType.SUPPLY, "RQ-2").intValue());
        // The SERVICE filter "RQ" matches only RQ-3, because the supply rows are excluded by type.
        assertEquals("RQ-3", dao.find(FsRequisitionType.SERVICE, "RQ", 0, 5).get(0).getReferenceNo());
        assertEquals(2, dao.countByBudget(FsRequisitionType.SUPPLY, budget).intValue());
        assertEquals(1, dao.findByRequester(FsRequisitionType.SERVICE, cc, 0, 5).size());
        assertEquals(2, dao.countItem(first).intValue());

        // After INK is removed and RQ-1 is deactivated, only PEN is listed. The SUPPLY count drops
        // from 2 to 1, so inactive requisitions are left out of counts.
        dao.removeItem(first, dao.findItemById(drop.getId()), actor());
        dao.deactivate(dao.findById(first.getId()), actor());
        flush();
        assertEquals("PEN", dao.findItems(first).get(0).getDescription());
        assertEquals(1, dao.countItem(first).intValue());
        assertEquals(1, dao.count(FsRequisitionType.SUPPLY).intValue());

        // a description in lower case is found and counted by an upper-case filter
        FsRequisitionImpl second = (FsRequisitionImpl) dao.findByReferenceNo("RQ-2");
        // The lower-case text is needed so that the upper-case filter below proves the match
        // ignores case.
        second.setDescription("blue pens");
        dao.update(second, actor());
        flush();
        assertEquals(1, dao.find(FsRequisitionType.SUPPLY, "PENS", 0, 5).size());
        assertEquals(1, dao.count(FsRequisitionType.SUPPLY, "PENS").intValue());
    }

    @Test
    public void laborGetsItsOwnRequisition() {
        assertTrue(dao.newInstance(FsRequisitionType.LABOR) instanceof FsLaborRequisition);
    }

    /**
     * Passing a null user to addItems must raise IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException.class)
    public void addItemsWithoutUserIsRefused() {
        dao.addItems(save(FsRequisitionType.SUPPLY, "RQ-4", budget(costCenter("CC2"), true)),
                Arrays.asList(newItem("X")), null);
    }
}
