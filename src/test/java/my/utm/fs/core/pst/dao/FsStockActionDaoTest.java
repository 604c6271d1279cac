/*
 * Checks the stock action DAO in two areas. The first is type-specific instances from newInstance,
 * lookups by reference and source number, paging, text filters, update and deactivation. The
 * second is the item, delivery and query records that hang off an action. Stores, locations and
 * stock codes come from PstTestSupport helpers, and each check runs after a flush.
 */
package my.utm.fs.core.pst.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

import my.utm.fs.core.pst.model.FsStockAction;
import my.utm.fs.core.pst.model.FsStockActionItem;
import my.utm.fs.core.pst.model.FsStockActionType;
import my.utm.fs.core.pst.model.FsStockTransfer;
import my.utm.fs.core.pst.model.FsStore;
import my.utm.fs.core.pst.model.impl.FsStockActionDeliveryImpl;
import my.utm.fs.core.pst.model.impl.FsStockActionItemImpl;
import my.utm.fs.core.pst.model.impl.FsStockActionQueryImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsStockActionDaoTest extends PstTestSupport {

    @Autowired
    private FsStockActionDao dao;

    /**
     * newInstance(type) picks the subclass. The source number "SRC-" plus the reference is what
     * findBySourceNo and the "src" filter match.
     */
    private FsStockAction save(FsStockActionType type, String referenceNo, FsStore source) {
        FsStockAction action = dao.newInstance(type);
        action.setReferenceNo(referenceNo);
        action.setSourceNo("SRC-" + referenceNo);
        action.setDescription("ACTION " + referenceNo);
        action.setSource(source);
        return dao.save(action, actor());
    }

    /**
     * The stock code is named from the quantity, so each item gets its own code. The item is
     * written only when it is passed to addItems or addItem.
     */
    private FsStockActionItem item(String quantity) {
        FsStockActionItemImpl item = new FsStockActionItemImpl();
        item.setRequestedQuantity(new BigDecimal(quantity));
        item.setStockCode(stockCode("C" + quantity, null));
        return item;
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsStore a = store("A", true, location("LA")), b = store("B", false, location("LB"));
        FsStockAction requisition = save(FsStockActionType.REQUISITION, "REQ-1", a);
        // The cast is needed because only the transfer type has a sink.
        FsStockTransfer transfer = (FsStockTransfer) dao.newInstance(FsStockActionType.TRANSFER);
        transfer.setReferenceNo("TRF-1");
        transfer.setSource(a);
        transfer.setSink(b);
        dao.save(transfer, actor());
        flush();

        // each type comes back as its own subclass
        assertEquals(FsStockActionType.REQUISITION, dao.findByReferenceNo("REQ-1").getActionType());
        FsStockTransfer loaded = (FsStockTransfer) dao.findById(transfer.getId());
        assertEquals("B", loaded.getSink().getCode());
        assertEquals(FsStockActionType.TRANSFER, loaded.getActionType());
        assertNull(dao.findByReferenceNo("NOPE"));
        assertEquals("REQ-1", dao.findBySourceNo("SRC-REQ-1").getReferenceNo());
        assertEquals(2, dao.count().intValue());
        // With two actions, a start of 1 and size 1 returns one.
        assertEquals(1, dao.find(1, 1).size());
        assertEquals(1, dao.find("trf", 0, 10).size());
        // The transfer has no source number, so "req" and "src" each match only the requisition.
        assertEquals(1, dao.count("req").intValue());
        assertEquals(1, dao.count("src").intValue());

        FsStockAction changed = dao.findById(requisition.getId());
        changed.setInternal(true);
        dao.update(changed, actor());
        flush();
        // The internal flag set on the loaded copy survives update and flush.
        assertTrue(dao.findById(requisition.getId()).isInternal());

        dao.deactivate(dao.findById(requisition.getId()), actor());
        flush();
        assertFalse(dao.findById(requisition.getId()).getMetadata().isActive());
        // Deactivating the requisition leaves only the transfer counted.
        assertEquals(1, dao.count().intValue());
    }

    @Test
    public void itemsDeliveriesAndQueries() {
        FsStockAction action = save(FsStockActionType.REQUISITION, "REQ-2", store("A", true, location("LA")));
        FsStockActionItem first = item("3");
        FsStockActionItem second = item("4");
        dao.addItems(action, Arrays.asList(first, second), actor());
        FsStockActionDeliveryImpl delivery = new FsStockActionDeliveryImpl();
        // A delivered quantity of 2 on the first item is read back below.
        delivery.setDeliveredQuantity(2);
        delivery.setDeliveredDate(new Date());
        dao.addDelivery(first, delivery, actor());
        FsStockActionQueryImpl query = new FsStockActionQueryImpl();
        query.setMessage("WHY?");
        dao.addQuery(action, query, actor());
        flush();

        assertEquals(2, dao.countItem(action).intValue());
        // With two items, a start of 1 and size 5 returns one.
        assertEquals(1, dao.findItems(action, 1, 5).size());
        assertEquals(1, dao.countDelivery(first).intValue());
        assertEquals(2, dao.findDeliveries(first).get(0).getDeliveredQuantity().intValue());
        assertEquals("WHY?", dao.findQueries(action).get(0).getMessage());
        assertEquals("WHY?", dao.findQueryById(query.getId()).getMessage());

        FsStockAction loaded = dao.findById(action.getId());
        // Each record is looked up again by id before it is removed, so the DAO gets the session's
        // copies.
        dao.removeItem(loaded, dao.findItemById(second.getId()), actor());
        dao.removeQuery(loaded, dao.findQueryById(query.getId()), actor());
        dao.removeDelivery(dao.findItemById(first.getId()), dao.findDeliveryById(delivery.getId()), actor());
        flush();
        assertEquals(1, dao.findItems(action).size());
        assertEquals(0, dao.countQuery(action).intValue());
        assertEquals(0, dao.findDeliveries(first).size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void addItemWithoutUserIsRefused() {
        // The null store is accepted at save. The null user on addItem must raise
        // IllegalArgumentException.
        dao.addItem(save(FsStockActionType.REQUISITION, "REQ-3", null), item("1"), null);
    }
}
