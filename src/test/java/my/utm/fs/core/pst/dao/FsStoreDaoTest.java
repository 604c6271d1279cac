/*
 * Tests the store DAO with a central store CS at L1 and a sub store SS at L2 that holds one stock.
 * It covers lookups by code and location, existence checks, text and location filters, the
 * central-only filter and deactivation.
 */
package my.utm.fs.core.pst.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.pst.model.FsStore;
import my.utm.fs.core.pst.model.impl.FsStockImpl;
import my.utm.fs.core.pst.model.impl.FsStoreImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsStoreDaoTest extends PstTestSupport {

    @Autowired
    private FsStoreDao dao;

    /**
     * Saves through the DAO with the description "Store " plus the code, unlike the support
     * helper, whose stores read "STORE ".
     */
    private FsStore save(String code, boolean central, FsLocation location) {
        FsStoreImpl store = new FsStoreImpl();
        store.setCode(code);
        store.setDescription("Store " + code);
        store.setCentral(central);
        store.setLocation(location);
        return dao.save(store, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsLocation l1 = location("L1"), l2 = location("L2"), l3 = location("L3");
        FsStore central = save("CS", true, l1);
        FsStore sub = save("SS", false, l2);
        FsStockImpl stock = new FsStockImpl();
        stock.setCode("ST1");
        stock.setStore(sub);
        // The stock is saved straight through the session, giving findStocks one record in SS.
        persist(stock);
        flush();

        assertEquals("SS - Store SS", dao.findByCode("SS").getSummary());
        assertNull(dao.findByCode("XX"));
        assertEquals("CS", dao.findByLocation(l1).getCode());
        assertTrue(dao.isExists("CS"));
        assertFalse(dao.isExists("XX"));
        assertTrue(dao.isStore(l2));
        // L3 is saved but has no store.
        assertFalse(dao.isStore(l3));
        assertEquals(2, dao.count().intValue());
        assertEquals("SS", dao.find(1, 1).get(0).getCode());
        assertEquals(1, dao.count("store ss").intValue());
        // An empty filter with the locations L2 and L3 matches only SS, since L3 has no store.
        assertEquals(1, dao.count("", Arrays.asList(l2, l3)).intValue());
        assertEquals("ST1", dao.findStocks(sub).get(0).getCode());

        // central only, or both kinds
        assertEquals("CS", dao.find(true, "", 0, 10).get(0).getCode());
        assertEquals(1, dao.count(true, "").intValue());
        assertEquals(2, dao.find(false, "", 0, 10).size());

        FsStoreImpl loaded = (FsStoreImpl) dao.findById(central.getId());
        // Turning CS into a sub store leaves no central store, so the central count drops to 0.
        loaded.setCentral(false);
        dao.update(loaded, actor());
        flush();
        assertEquals(0, dao.count(true, "").intValue());

        dao.deactivate(dao.findById(sub.getId()), actor());
        flush();
        assertFalse(dao.findById(sub.getId()).getMetadata().isActive());
        // Only CS is still active.
        assertEquals(1, dao.find().size());
    }
}
