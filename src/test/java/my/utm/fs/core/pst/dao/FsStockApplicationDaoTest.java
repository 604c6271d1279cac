/*
 * Checks the stock application DAO. It covers saving, lookups by reference and by source number,
 * paging and case-insensitive filters, and the items and queries of an application. It then runs
 * update, item and query removal, and deactivation together before a single flush. Each
 * application gets its own store, location and cost center from PstTestSupport helpers.
 */
package my.utm.fs.core.pst.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;

import my.utm.fs.core.pst.model.FsStockApplication;
import my.utm.fs.core.pst.model.FsStockApplicationItem;
import my.utm.fs.core.pst.model.FsStockType;
import my.utm.fs.core.pst.model.impl.FsStockApplicationItemImpl;
import my.utm.fs.core.pst.model.impl.FsStockApplicationQueryImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsStockApplicationDaoTest extends PstTestSupport {

    @Autowired
    private FsStockApplicationDao dao;

    /**
     * The store, location and cost-center codes are built from the reference, so each saved
     * application has distinct ones. The source number is "DO-" plus the reference.
     */
    private FsStockApplication save(String referenceNo) {
        FsStockApplication application = dao.newInstance();
        application.setReferenceNo(referenceNo);
        application.setSourceNo("DO-" + referenceNo);
        application.setDescription("RECEIVE " + referenceNo);
        application.setStore(store("S" + referenceNo, true, location("L" + referenceNo)));
        application.setRequester(costCenter("CC" + referenceNo));
        return dao.save(application, actor());
    }

    /**
     * The item stays unsaved until addItems, with stationary as its stock type and the given
     * ordered quantity.
     */
    private FsStockApplicationItem item(String code, String quantity) {
        FsStockApplicationItemImpl item = new FsStockApplicationItemImpl();
        item.setStockCode(stockCode(code, null));
        item.setStockType(FsStockType.STATIONARY);
        item.setOrderedQuantity(new BigDecimal(quantity));
        return item;
    }

    @Test
    public void savesFindsItemsQueriesAndDeactivates() {
        FsStockApplication first = save("SA-1");
        save("SA-2");
        FsStockApplicationItem pen = item("PEN", "10"), ink = item("INK", "2");
        dao.addItems(first, Arrays.asList(pen, ink), actor());
        FsStockApplicationQueryImpl query = new FsStockApplicationQueryImpl();
        query.setMessage("LATE?");
        dao.addQuery(first, query, actor());
        flush();

        assertEquals("RECEIVE SA-1", dao.findByReferenceNo("SA-1").getDescription());
        assertNull(dao.findByReferenceNo("NOPE"));
        assertEquals("SA-2", dao.findBySourceNo("DO-SA-2").getReferenceNo());
        assertEquals(2, dao.count().intValue());
        assertEquals(1, dao.find(1, 5).size());
        // The lower-case "do-sa-2" matches the source number "DO-SA-2" of the second application
        // only.
        assertEquals(1, dao.count("do-sa-2").intValue());
        assertEquals("SA-2", dao.find("sa-2", 0, 5).get(0).getReferenceNo());
        assertEquals(2, dao.countItem(first).intValue());
        // Items added through addItems come back active.
        assertTrue(dao.findItemById(pen.getId()).isActive());
        assertEquals("LATE?", dao.findQueries(first, 0, 5).get(0).getMessage());

        FsStockApplication loaded = dao.findById(first.getId());
        loaded.setProcured(true);
        dao.update(loaded, actor());
        // The removed item is still found by id afterwards but is no longer active, and findItems
        // then lists only one item.
        dao.removeItem(loaded, dao.findItemById(ink.getId()), actor());
        dao.removeQuery(loaded, dao.findQueryById(query.getId()), actor());
        dao.deactivate(loaded, actor());
        flush();
        assertTrue(dao.findById(first.getId()).isProcured());
        assertFalse(dao.findItemById(ink.getId()).isActive());
        assertEquals(1, dao.findItems(first).size());
        assertEquals(0, dao.countQuery(first).intValue());
        // Deactivating the first application leaves one counted.
        assertEquals(1, dao.count().intValue());
    }
}
