/*
 * Exercises FsValuationDao with one valuation holding three items and two transactions, and a
 * second valuation left empty. setUp creates three assets in one location, then items for them
 * with depreciated values 100.50, 20.25 and 5.00 in states COMPLETED, INITIALIZED and COMPLETED,
 * then transactions of 10.00 and 30.00. One test covers lookups, paging, transactions, isExists,
 * update and deactivation. The other covers counts by process state, the depreciated sum, item
 * removal, resetValuationItemStatus and flushValuationItems.
 */
package my.utm.fs.core.htp.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Date;

import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsProcessStateType;
import my.utm.fs.core.das.model.impl.FsProcessdata;
import my.utm.fs.core.htp.model.FsAsset;
import my.utm.fs.core.htp.model.FsValuation;
import my.utm.fs.core.htp.model.FsValuationItem;
import my.utm.fs.core.htp.model.impl.FsValuationImpl;
import my.utm.fs.core.htp.model.impl.FsValuationItemImpl;
import my.utm.fs.core.htp.model.impl.FsValuationTransactionImpl;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsValuationDaoTest extends HtpTestSupport {

    @Autowired
    private FsValuationDao dao;

    private FsValuation valuation, empty;
    private FsAsset desk, chair, lamp;
    private FsValuationItem deskItem, chairItem, lampItem;

    private FsValuation save(String referenceNo, int year) {
        FsValuation v = new FsValuationImpl();
        v.setReferenceNo(referenceNo);
        v.setYear(year);
        return dao.save(v, actor());
    }

    /**
     * Each item gets its own FsProcessdata with the given state and is added to the valuation
     * field at once, so that field must already hold a saved valuation.
     */
    private FsValuationItem item(FsAsset asset, String depreciated, FsProcessStateType state) {
        FsValuationItem i = new FsValuationItemImpl();
        i.setAsset(asset);
        i.setDepreciatedValue(new BigDecimal(depreciated));
        FsProcessdata processdata = new FsProcessdata();
        processdata.setState(state);
        i.setProcessdata(processdata);
        dao.addItem(valuation, i, actor());
        return i;
    }

    /**
     * Transactions are made active and saved directly through the session, linked only by their
     * valuation field.
     */
    private void transaction(String amount) {
        FsValuationTransactionImpl t = active(new FsValuationTransactionImpl());
        t.setAmount(new BigDecimal(amount));
        t.setValuation(valuation);
        session().save(t);
    }

    @Before
    public void setUp() {
        FsLocation hall = location("HALL", null);
        desk = asset("R1", hall);
        chair = asset("R2", hall);
        lamp = asset("R3", hall);
        valuation = save("VAL-2014", 2014);
        empty = save("VAL-2013", 2013);
        deskItem = item(desk, "100.50", FsProcessStateType.COMPLETED);
        chairItem = item(chair, "20.25", FsProcessStateType.INITIALIZED);
        lampItem = item(lamp, "5.00", FsProcessStateType.COMPLETED);
        transaction("10.00");
        transaction("30.00");
        flush();
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        assertEquals(valuation.getId(), dao.findByYear(2014).getId());
        assertEquals("VAL-2013", dao.findByReferenceNo("VAL-2013").getReferenceNo());
        assertNull(dao.findByYear(2015));
        assertEquals(2, dao.count().intValue());
        assertEquals(1, dao.find(1, 5).size());
        // Offset 1 over three items leaves two.
        assertEquals(2, dao.findItems(valuation, 1, 5).size());
        assertEquals(2, dao.countTransaction(valuation).intValue());
        // findTransactions lists 30.00 first; compareTo compares value alone, so a stored amount
        // with a different scale still matches.
        assertEquals(0, new BigDecimal("30.00").compareTo(dao.findTransactions(valuation).get(0).getAmount()));
        // an inactive transaction is not counted
        dao.findTransactions(valuation).get(1).getMetadata().setState(FsMetaStateType.INACTIVE);
        flush();
        // With the second listed transaction set INACTIVE and flushed, the count drops from 2 to
        // 1.
        assertEquals(1, dao.countTransaction(valuation).intValue());
        // chair has an item in the full valuation but none in the empty one.
        assertTrue(dao.isExists(valuation, chair));
        assertFalse(dao.isExists(empty, chair));

        FsValuation loaded = dao.findById(empty.getId());
        loaded.setTotalValue(new BigDecimal("7.00"));
        loaded.setEndDate(new Date());
        dao.update(loaded, actor());
        flush();
        // compareTo checks the updated total by value, as for the transaction amounts.
        assertEquals(0, new BigDecimal("7.00").compareTo(dao.findById(empty.getId()).getTotalValue()));
        // a valuation ending today has not expired yet
        assertFalse(dao.findById(empty.getId()).hasExpired());

        // Deactivating the empty valuation makes isExists for its year false and leaves one
        // valuation in count and both find overloads.
        dao.deactivate(dao.findById(empty.getId()), actor());
        flush();
        assertFalse(dao.isExists(2013));
        assertEquals(1, dao.count().intValue());
        assertEquals(1, dao.find().size());
        assertEquals(1, dao.find(0, 10).size());
    }

    @Test
    public void itemStatesAndDepreciatedSums() {
        // Two of the three items are COMPLETED and one is INITIALIZED.
        assertEquals(2, dao.countCompletedItem(valuation).intValue());
        assertEquals(3, dao.countItem(valuation).intValue());
        assertEquals(1, dao.countInitializedItem(valuation).intValue());
        // 100.50 + 20.25 + 5.00 = 125.75; a valuation with no items sums to zero rather than null.
        assertEquals(0, new BigDecimal("125.75").compareTo(dao.sumDepreciatedValue(valuation)));
        assertEquals(0, BigDecimal.ZERO.compareTo(dao.sumDepreciatedValue(empty)));

        // a removed item leaves the sum and isExists, but still counts by its process state
        dao.removeItem(valuation, dao.findItemById(lampItem.getId()), actor());
        flush();
        // 125.75 - 5.00 = 120.75 once the lamp item is removed, while countCompletedItem stays 2
        // because the removed item keeps its COMPLETED state.
        assertEquals(0, new BigDecimal("120.75").compareTo(dao.sumDepreciatedValue(valuation)));
        assertFalse(dao.isExists(valuation, lamp));
        assertEquals(2, dao.countCompletedItem(valuation).intValue());

        // the reset puts only active items back to INITIALIZED
        dao.resetValuationItemStatus(valuation);
        flush();
        // The reset moves desk from COMPLETED to INITIALIZED to join chair, giving 2, while the
        // removed lamp item stays COMPLETED.
        assertEquals(2, dao.countInitializedItem(valuation).intValue());
        assertEquals(FsProcessStateType.COMPLETED, dao.findItemById(lampItem.getId()).getProcessdata().getState());

        // flushValuationItems empties findItems and makes findItemById return null for an item
        // that was never removed.
        dao.flushValuationItems(valuation);
        flush();
        assertTrue(dao.findItems(valuation).isEmpty());
        assertNull(dao.findItemById(deskItem.getId()));
    }
}
