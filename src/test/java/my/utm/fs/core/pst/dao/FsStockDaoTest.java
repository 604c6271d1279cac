/*
 * Tests the stock DAO with two stores, S1 and S2, and two stock codes, PEN and INK. setUp saves
 * one stock for each code, both in S1. The first test covers lookup by code and by code and store,
 * paging, description filters and deactivation. The second adds transactions to the PEN stock. It
 * checks that shadow and actual quantities are separate sums over active transactions, and how
 * transactions are found and counted by store and source number.
 */
package my.utm.fs.core.pst.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;

import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.pst.model.FsStock;
import my.utm.fs.core.pst.model.FsStockCode;
import my.utm.fs.core.pst.model.FsStockTransaction;
import my.utm.fs.core.pst.model.FsStockTransactionCode;
import my.utm.fs.core.pst.model.FsStore;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsStockDaoTest extends PstTestSupport {

    @Autowired
    private FsStockDao dao;

    /**
     * S1 is saved as not central and S2 as central. S2 never holds stock, so every lookup in it is
     * empty.
     */
    private FsStore store, other;
    private FsStockCode pen, ink;
    /**
     * The PEN stock in S1, which receives every transaction in the quantity test.
     */
    private FsStock stock;

    /**
     * Builds the record through dao.newInstance and saves it with the test actor, so the store and
     * stock code must already be persisted.
     */
    private FsStock save(String code, String description, FsStockCode stockCode, FsStore store) {
        FsStock s = dao.newInstance();
        s.setCode(code);
        s.setDescription(description);
        s.setStockCode(stockCode);
        s.setStore(store);
        return dao.save(s, actor());
    }

    /**
     * Returns an unsaved transaction, stored only when passed to addTransaction or
     * addTransactions.
     */
    private FsStockTransaction tx(String sourceNo, String quantity, FsStockTransactionCode code) {
        FsStockTransaction t = dao.newTransactionInstance();
        t.setSourceNo(sourceNo);
        t.setDescription("MOVE " + sourceNo);
        t.setQuantity(new BigDecimal(quantity));
        t.setTransactionCode(code);
        return t;
    }

    @Before
    public void setUp() {
        store = store("S1", false, location("L1"));
        other = store("S2", true, location("L2"));
        pen = stockCode("PEN", null);
        ink = stockCode("INK", null);
        stock = save("ST-PEN", "PEN BIRU", pen, store);
        save("ST-INK", "INK HITAM", ink, store);
        flush();
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        // The summary joins code and description with a single space.
        assertEquals("ST-PEN PEN BIRU", dao.findByCode("ST-PEN").getSummary());
        assertNull(dao.findByCode("NOPE"));
        assertEquals("ST-INK", dao.find(ink, store).getCode());
        assertNull(dao.find(ink, other));
        assertEquals(2, dao.find(store).size());
        // Offset 1 with page size 1 gives one of the two stocks in S1.
        assertEquals(1, dao.find(store, 1, 1).size());
        assertEquals("ST-INK", dao.find("HITAM", store, 0, 10).get(0).getCode());
        assertEquals(2, dao.count(store).intValue());
        assertEquals(1, dao.count("HITAM", store).intValue());
        assertTrue(dao.isExists(pen, store));
        assertFalse(dao.isExists(pen, other));

        FsStock loaded = dao.findById(stock.getId());
        loaded.setRolQuantity(new BigDecimal("5"));
        dao.update(loaded, actor());
        flush();
        // compareTo ignores scale, so a value read back as 5.00 still equals 5. refresh reloads
        // the row rather than reusing the cached object.
        assertEquals(0, new BigDecimal("5").compareTo(dao.refresh(dao.findById(stock.getId())).getRolQuantity()));

        dao.deactivate(dao.findById(stock.getId()), actor());
        flush();
        assertFalse(dao.isExists(pen, store));
        assertEquals(1, dao.count(store).intValue());

        // a description in lower case is found and counted by an upper-case filter
        FsStock inkStock = dao.findByCode("ST-INK");
        inkStock.setDescription("ink hitam");
        dao.update(inkStock, actor());
        flush();
        assertEquals(1, dao.find("HITAM", store, 0, 10).size());
        assertEquals(1, dao.count("HITAM", store).intValue());
    }

    @Test
    public void shadowAndActualQuantitiesSumTheirOwnActiveTransactions() {
        dao.addTransactions(stock, Arrays.asList(
                tx("R1", "10", FsStockTransactionCode.CUMULATIVE_SHADOW),
                tx("R1", "5", FsStockTransactionCode.CUMULATIVE_ACTUAL),
                tx("R2", "-2", FsStockTransactionCode.CUMULATIVE_ACTUAL)), actor());
        FsStockTransaction dropped = tx("R3", "100", FsStockTransactionCode.CUMULATIVE_ACTUAL);
        dao.addTransaction(stock, dropped, actor());
        // The state changes after addTransaction gave the transaction its metadata, and the flush
        // below writes it as inactive.
        dropped.getMetadata().setState(FsMetaStateType.INACTIVE);
        flush();

        assertEquals(0, new BigDecimal("10").compareTo(dao.getShadowQuantity(stock)));
        // Actual is 5 + (-2) = 3. The inactive 100 and the shadow 10 are left out.
        assertEquals(0, new BigDecimal("3").compareTo(dao.getActualQuantity(stock)));
        assertEquals(0, new BigDecimal("10").compareTo(dao.getShadowQuantity(pen, store)));
        assertEquals(0, new BigDecimal("3").compareTo(dao.getActualQuantity(pen, store)));
        // no transactions, or no stock at all, give zero
        assertEquals(BigDecimal.ZERO, dao.getActualQuantity(ink, store));
        assertEquals(BigDecimal.ZERO, dao.getShadowQuantity(pen, other));

        // Four transactions were added, but the inactive one is not listed, leaving 3.
        assertEquals(3, dao.findTransactions(store).size());
        assertEquals(3, dao.countTransaction(store).intValue());
        // R1 has one shadow and one actual transaction.
        assertEquals(2, dao.findTransactions("R1", store).size());
        assertEquals(1, dao.countTransaction("R2", store).intValue());
        // Offset 2 of the three active transactions leaves one.
        assertEquals(1, dao.findTransactions(store, 2, 10).size());
        assertEquals(2, dao.findTransactions("R1").size());
        assertEquals(0, dao.findTransactions(other).size());
    }
}
