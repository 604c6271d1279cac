/*
 * Exercises FsAssetDeclarationDao with declarations linked to orders under one budget. setUp saves
 * a budget and two active orders numbered 1001 and 1002. It then saves a procured declaration
 * DEC-1 on the first order and a non-procured DEC-2 with no order. Tests cover lookups by source
 * and order number, paging, update, addQuery and deactivation, then items by asset type and the
 * query for orders that no declaration has taken.
 */
package my.utm.fs.core.htp.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.htp.model.FsAssetDeclaration;
import my.utm.fs.core.htp.model.FsAssetDeclarationItem;
import my.utm.fs.core.htp.model.FsAssetType;
import my.utm.fs.core.htp.model.impl.FsAssetDeclarationImpl;
import my.utm.fs.core.htp.model.impl.FsAssetDeclarationItemImpl;
import my.utm.fs.core.htp.model.impl.FsAssetDeclarationQueryImpl;
import my.utm.fs.core.poh.model.FsOrder;
import my.utm.fs.core.poh.model.impl.FsOrderImpl;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsAssetDeclarationDaoTest extends HtpTestSupport {

    @Autowired
    private FsAssetDeclarationDao dao;

    private FsBudget budget;
    private FsOrder declaredOrder, openOrder;
    private FsAssetDeclaration delivery, gift;

    /**
     * Saves an active order whose reference number is PO plus the order number; findByOrderNo is
     * queried with that reference, for example PO-1001 for order 1001.
     */
    private FsOrder order(String orderNo) {
        FsOrderImpl o = active(new FsOrderImpl());
        o.setReferenceNo("PO-" + orderNo);
        o.setOrderNo(orderNo);
        o.setDescription("Order " + orderNo);
        o.setBudget(budget);
        session().save(o);
        return o;
    }

    private FsAssetDeclaration save(String referenceNo, FsOrder order) {
        FsAssetDeclaration d = new FsAssetDeclarationImpl();
        d.setReferenceNo(referenceNo);
        d.setSourceNo("S-" + referenceNo);
        d.setDescription("Declaration " + referenceNo);
        d.setOrder(order);
        // Procured is true exactly when an order is given, so DEC-1 is procured and DEC-2 is not.
        d.setProcured(null != order);
        return dao.save(d, actor());
    }

    /**
     * Every item orders 3 and delivers 2, so items differ only in asset type.
     */
    private FsAssetDeclarationItem item(FsAssetType type) {
        FsAssetDeclarationItem i = new FsAssetDeclarationItemImpl();
        i.setAssetType(type);
        i.setOrderedQuantity(new BigDecimal("3"));
        i.setDeliveredQuantity(new BigDecimal("2"));
        return i;
    }

    @Before
    public void setUp() {
        budget = active(new FsBudgetImpl());
        session().save(budget);
        declaredOrder = order("1001");
        openOrder = order("1002");
        delivery = save("DEC-1", declaredOrder);
        gift = save("DEC-2", null);
        flush();
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        assertEquals("DEC-2", dao.findBySourceNo("S-DEC-2").getReferenceNo());
        // The full source number S-DEC-2 is needed; the bare reference DEC-2 finds nothing.
        assertNull(dao.findBySourceNo("DEC-2"));
        assertEquals("DEC-1", dao.findByOrderNo("PO-1001").getReferenceNo());
        assertEquals(2, dao.count().intValue());
        assertEquals(2, dao.count("declaration").intValue());
        // A page of size 1 filtered by dec returns DEC-2 ahead of DEC-1.
        List<FsAssetDeclaration> page = dao.find("dec", 0, 1);
        assertEquals("DEC-2", page.get(0).getReferenceNo());

        FsAssetDeclaration loaded = dao.findById(gift.getId());
        loaded.setDeliveryOrderNo("DO-9");
        dao.update(loaded, actor());
        dao.addQuery(loaded, new FsAssetDeclarationQueryImpl(), actor());
        flush();
        assertEquals("DO-9", dao.findByReferenceNo("DEC-2").getDeliveryOrderNo());

        dao.deactivate(dao.findById(gift.getId()), actor());
        flush();
        // With DEC-2 inactive, the filter dec counts only DEC-1.
        assertEquals(1, dao.count("dec").intValue());

        // an order number that another order's number contains
        save("DEC-3", order("10010"));
        flush();
        // Order 10010's reference PO-10010 contains PO-1001, yet the lookup still resolves to
        // DEC-1 with DEC-3 present.
        assertEquals("DEC-1", dao.findByOrderNo("PO-1001").getReferenceNo());
    }

    @Test
    public void itemsAndUnselectedOrders() {
        FsAssetDeclarationItem supply = item(FsAssetType.SUPPLY);
        dao.addItem(delivery, item(FsAssetType.ASSET), actor());
        dao.addItem(delivery, supply, actor());
        flush();
        // DEC-1 now holds two items; the SUPPLY filter picks one of them, and the declaration's
        // own item list sees both.
        assertEquals(2, dao.countItem(delivery).intValue());
        assertEquals(1, dao.findItems(delivery, FsAssetType.SUPPLY).size());
        assertEquals(2, dao.findById(delivery.getId()).getItems().size());

        dao.removeItem(delivery, dao.findItemById(supply.getId()), actor());
        flush();
        // A removed item is no longer found even by id.
        assertNull(dao.findItemById(supply.getId()));
        assertEquals(1, dao.findItems(delivery, 0, 5).size());

        // an order that a declaration already names is no longer offered
        List<FsOrder> unselected = dao.findUnselectedOrders("", false, budget, 0, 10);
        // Order 1001 is named by DEC-1, so with an empty filter only order 1002 is offered.
        assertEquals(1, unselected.size());
        assertEquals(openOrder.getId(), unselected.get(0).getId());
        // order matches the description Order 1002; with the boolean set to true nothing is
        // counted for this budget.
        assertEquals(1, dao.countUnselectedOrder("order", false, budget).intValue());
        assertEquals(0, dao.countUnselectedOrder("", true, budget).intValue());
    }
}
