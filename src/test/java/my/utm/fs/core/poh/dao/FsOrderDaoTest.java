/*
 * Checks the order DAO. The helper saves orders with a budget, a vendor and a paid flag. The first
 * test checks lookups, counts and paging filtered by paid flag, text and budget, the update of the
 * paid flag, deactivation, and a filter that ignores case. The second test adds three requisition
 * items to an order and then summary items, which group the requisition items by item code. It
 * checks the summed amounts per code and for the order, then removes one summary item. Each round
 * of assertions follows a flush().
 */
package my.utm.fs.core.poh.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.Arrays;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.das.model.impl.FsItemCodeImpl;
import my.utm.fs.core.poh.model.FsOrder;
import my.utm.fs.core.poh.model.FsRequisition;
import my.utm.fs.core.poh.model.FsRequisitionItem;
import my.utm.fs.core.poh.model.FsRequisitionType;
import my.utm.fs.core.poh.model.impl.FsOrderImpl;
import my.utm.fs.core.poh.model.impl.FsRequisitionItemImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsOrderDaoTest extends PohTestSupport {

    @Autowired
    private FsOrderDao dao;

    private FsOrder save(String referenceNo, String orderNo, FsBudget budget, FsVendor vendor, boolean paid) {
        FsOrderImpl order = (FsOrderImpl) dao.newInstance();
        order.setReferenceNo(referenceNo);
        order.setOrderNo(orderNo);
        order.setDescription("ORDER " + referenceNo);
        order.setBudget(budget);
        order.setVendor(vendor);
        order.setPaid(paid);
        return dao.save(order, actor());
    }

    /**
     * Item codes are persisted right away so requisition items can refer to them.
     */
    private FsItemCode itemCode(String code) {
        FsItemCodeImpl item = new FsItemCodeImpl();
        item.setCode(code);
        return persist(item);
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsBudget budget = budget(costCenter("CC1"), true);
        FsVendor vendor = vendor("V-1");
        FsOrder first = save("PO-1", "N1", budget, vendor, false);
        save("PO-2", "N2", budget, vendor, true);
        flush();

        // The summary is the reference and the description joined by " - ".
        assertEquals("PO-1 - ORDER PO-1", dao.findByReferenceNo("PO-1").getSummary());
        assertNull(dao.findByReferenceNo("NOPE"));
        assertEquals("PO-2", dao.findByOrderNo("N2").getReferenceNo());
        assertEquals("PO-2", dao.findByOrderNoAndVendorNo("N2", "V-1").getReferenceNo());
        // An existing order number paired with a vendor number that does not match gives null.
        assertNull(dao.findByOrderNoAndVendorNo("N2", "V-9"));
        assertEquals(2, dao.count().intValue());
        // Only PO-2 was saved as paid.
        assertEquals(1, dao.count(true).intValue());
        assertEquals(1, dao.find(1, 5).size());
        assertEquals("PO-2", dao.find(true, 0, 5).get(0).getReferenceNo());
        // "PO" matches both references within the budget, and adding paid=false narrows it to
        // PO-1.
        assertEquals(2, dao.count("PO", budget).intValue());
        assertEquals(1, dao.count("PO", false, budget).intValue());
        assertEquals(2, dao.findByCostCenter("po", budget, 0, 5).size());
        assertEquals("PO-1", dao.findByCostCenter("po", false, budget, 0, 5).get(0).getReferenceNo());
        // "n1" matches the order number N1 of PO-1.
        assertEquals(1, dao.findByCostCenter("n1", false, budget, 0, 5).size());
        assertEquals(1, dao.count("n1", budget).intValue());
        assertEquals(1, dao.count("n1", false, budget).intValue());
        // Both orders, as freshly saved, are in flow state NEW.
        assertEquals(2, dao.findByFlowState(FsFlowStateType.NEW).size());
        // The selected candidates listed for PO-1 include vendor V-1.
        assertEquals("V-1", dao.findSelectedCandidates(first).get(0).getIdentityNo());

        FsOrder loaded = dao.findById(first.getId());
        ((FsOrderImpl) loaded).setPaid(true);
        dao.update(loaded, actor());
        flush();
        // With PO-1 marked paid, both orders now count as paid.
        assertEquals(2, dao.count(true).intValue());

        dao.deactivate(dao.findById(first.getId()), actor());
        flush();
        // Deactivating PO-1 leaves PO-2 alone in both the count and the list.
        assertEquals(1, dao.count().intValue());
        assertEquals(1, dao.find().size());

        // a description in lower case is found and counted by an upper-case filter
        FsOrderImpl second = (FsOrderImpl) dao.findByReferenceNo("PO-2");
        second.setDescription("ink cartridges");
        dao.update(second, actor());
        flush();
        assertEquals(1, dao.find("CARTRIDGE", 0, 5).size());
        assertEquals(1, dao.count("CARTRIDGE").intValue());
        assertEquals(1, dao.count("CARTRIDGE", budget).intValue());
        assertEquals(1, dao.count("CARTRIDGE", true, budget).intValue());
    }

    @Test
    public void summaryItemsTotalQuotedAmountsPerItemCode() {
        FsBudget budget = budget(costCenter("CC2"), true);
        FsOrder order = save("PO-3", "N3", budget, vendor("V-3"), false);
        FsItemCode paper = itemCode("PAPER"), ink = itemCode("INK");
        FsRequisition r = requisition(FsRequisitionType.SUPPLY, "R-3", budget, FsFlowStateType.COMPLETED);
        // Paper items A4 at 10.50 and A3 at 4.50 share a code, and BLACK at 7 has the ink code.
        FsRequisitionItem a = item(r, "A4", "10.50"), b = item(r, "A3", "4.50"), c = item(r, "BLACK", "7");
        ((FsRequisitionItemImpl) a).setItem(paper);
        ((FsRequisitionItemImpl) b).setItem(paper);
        ((FsRequisitionItemImpl) c).setItem(ink);
        // The requisition items are added before the summary items, both from the same list of
        // three.
        dao.addRequisitionItems(order, Arrays.asList(a, b, c), actor());
        dao.addSummaryRequisitionItems(order, Arrays.asList(a, b, c), actor());
        flush();

        // Three requisition items fold into two summary items, one per item code. Paper totals
        // 10.50 + 4.50 = 15.00, its balance starts at that total, and ink totals 7. The order
        // total is 15.00 + 7 = 22.00. compareTo is used so that the scale of the numbers does not
        // affect the check.
        assertEquals(3, dao.countRequisitionItem(order).intValue());
        assertEquals(2, dao.countItem(order).intValue());
        assertEquals(0, new BigDecimal("15.00").compareTo(dao.findItem(order, paper).getTotalAmount()));
        assertEquals(0, new BigDecimal("15.00").compareTo(dao.findItem(order, paper).getBalanceAmount()));
        assertEquals(0, new BigDecimal("7").compareTo(dao.findItem(order, ink).getTotalAmount()));
        assertEquals(0, new BigDecimal("22.00").compareTo(dao.findById(order.getId()).getTotalAmount()));

        // Removing the ink summary item leaves the paper one.
        dao.removeItem(order, dao.findItem(order, ink), actor());
        flush();
        assertEquals(1, dao.findItems(order).size());
        assertEquals(1, dao.countItem(order).intValue());
    }
}
