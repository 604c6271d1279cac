/*
 * Checks the receipt DAO, which creates receipts by type and manages their payments, items,
 * transactions, budgets and queries. The helpers save receipts whose receipt and source numbers
 * are derived from the reference, and attach payments through the DAO. One test covers lookups by
 * each number, type-filtered counts and paging, updates and deactivation. Another checks that a
 * null user is refused. The largest test builds two of each child on one receipt, checks the
 * counts, the lower-limit flag and the lookup by transfer, then removes one of each through
 * reloaded objects and checks that one of each remains.
 */
package my.utm.fs.core.pnm.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;

import my.utm.fs.core.pnm.model.FsReceipt;
import my.utm.fs.core.pnm.model.FsReceiptBudget;
import my.utm.fs.core.pnm.model.FsReceiptItem;
import my.utm.fs.core.pnm.model.FsReceiptPayment;
import my.utm.fs.core.pnm.model.FsReceiptQuery;
import my.utm.fs.core.pnm.model.FsReceiptTransaction;
import my.utm.fs.core.pnm.model.FsReceiptType;
import my.utm.fs.core.pnm.model.FsTransferReceipt;
import my.utm.fs.core.pnm.model.impl.FsCollectionTransferImpl;
import my.utm.fs.core.pnm.model.impl.FsReceiptBudgetImpl;
import my.utm.fs.core.pnm.model.impl.FsReceiptPaymentImpl;
import my.utm.fs.core.pnm.model.impl.FsReceiptQueryImpl;
import my.utm.fs.core.pnm.model.impl.FsReceiptTransactionImpl;
import my.utm.fs.core.pyn.dao.PynTestSupport;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsReceiptDaoTest extends PynTestSupport {

    @Autowired
    private FsReceiptDao dao;

    /**
     * For reference "R1" the helper sets the receipt number "RN-R1", the source number "S-R1" and
     * the description "Receipt R1". It returns what save() returns, and later checks read the id
     * from that object.
     */
    private FsReceipt receipt(FsReceiptType type, String ref, String total) {
        FsReceipt r = dao.newInstance(type);
        r.setReferenceNo(ref);
        r.setReceiptNo("RN-" + ref);
        r.setSourceNo("S-" + ref);
        r.setDescription("Receipt " + ref);
        r.setRequester(cc);
        r.setTotalAmount(new BigDecimal(total));
        return dao.save(r, actor());
    }

    /**
     * The amount string keeps its scale, for example "70.00", and the payment reaches the receipt
     * only through addPayment with actor().
     */
    private FsReceiptPayment payment(FsReceipt receipt, String amount) {
        FsReceiptPayment p = new FsReceiptPaymentImpl();
        p.setAmount(new BigDecimal(amount));
        dao.addPayment(receipt, p, actor());
        return p;
    }

    @Test
    public void savesFindsCountsAndDeactivates() {
        organisation();
        FsReceipt r1 = receipt(FsReceiptType.TRANSFER, "R1", "100.00");
        receipt(FsReceiptType.BENDAHARI, "R2", "100.00");
        flush();

        // Saving a TRANSFER receipt and reading it back gives an FsTransferReceipt.
        assertTrue(dao.findByReferenceNo("R1") instanceof FsTransferReceipt);
        assertNull(dao.findByReferenceNo("NONE"));
        // newInstance gives null for the PROJECT type.
        assertNull(dao.newInstance(FsReceiptType.PROJECT));
        assertEquals(r1.getId(), dao.findByReceiptNo("RN-R1").getId());
        assertEquals(r1.getId(), dao.findBySourceNo("S-R1").getId());
        assertEquals(1, dao.count(FsReceiptType.TRANSFER).intValue());
        // The lower-case filter "s-r2" matches the source number "S-R2" within BENDAHARI.
        assertEquals(1, dao.count(FsReceiptType.BENDAHARI, "s-r2").intValue());
        assertEquals(1, dao.find(FsReceiptType.BENDAHARI, "r2", 0, 10).size());
        assertEquals(1, dao.find(FsReceiptType.TRANSFER, cc).size());

        FsReceipt found = dao.findById(r1.getId());
        found.setDescription("changed");
        dao.update(found, actor());
        dao.deactivate(dao.findByReferenceNo("R2"), actor());
        flush();
        assertEquals("changed", dao.findById(r1.getId()).getDescription());
        // Deactivating R2, the only BENDAHARI receipt, brings its count to 0.
        assertEquals(0, dao.count(FsReceiptType.BENDAHARI).intValue());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesPaymentWithoutUser() {
        // The receipt is never saved; the null user alone is enough to raise the exception.
        dao.addPayment(dao.newInstance(FsReceiptType.TRANSFER), new FsReceiptPaymentImpl(), null);
    }

    @Test
    public void paymentsItemsTransactionsAndTotals() {
        organisation();
        // The two totals differ by 0.01. The assertions below expect hasExceededLowerLimit to be
        // true for 20000.00 and false for 19999.99.
        FsReceipt big = receipt(FsReceiptType.TRANSFER, "R1", "20000.00");
        FsReceipt limit = receipt(FsReceiptType.BENDAHARI, "R2", "19999.99");
        payment(big, "30.00");
        FsReceiptPayment large = payment(big, "70.00");
        FsReceiptTransactionImpl t = new FsReceiptTransactionImpl();
        t.setAmount(new BigDecimal("100.00"));
        t.setBudget(budget);
        dao.addTransaction(big, t, actor());
        // The second transaction has nothing set, and it is still counted among the two
        // transactions.
        dao.addTransaction(big, new FsReceiptTransactionImpl(), actor());
        dao.updateTransaction(big, t, actor());
        FsReceiptBudgetImpl b = new FsReceiptBudgetImpl();
        dao.addBudget(big, b, actor());
        dao.addBudget(big, new FsReceiptBudgetImpl(), actor());
        FsReceiptItem item = dao.newItemInstance();
        dao.addItem(large, item, actor());
        dao.addItem(large, dao.newItemInstance(), actor());
        FsCollectionTransferImpl transfer = new FsCollectionTransferImpl();
        transfer.setReferenceNo("T1");
        // The transfer is persisted before the receipt points at it, so that find(transfer) can
        // match on it after the flush.
        persist(transfer);
        ((FsTransferReceipt) big).setTransfer(transfer);
        dao.addQueries(big, Arrays.<FsReceiptQuery>asList(new FsReceiptQueryImpl(), new FsReceiptQueryImpl()), actor());
        // The transfer link and the added queries are written through this update() before the
        // flush.
        dao.update(big, actor());
        flush();

        assertTrue(dao.findById(big.getId()).hasExceededLowerLimit());
        assertFalse(dao.findById(limit.getId()).hasExceededLowerLimit());
        assertEquals(2, dao.countPayment(big).intValue());
        // The first payment listed is the 70.00 one, which was added after the 30.00 payment.
        assertEquals(large.getId(), dao.findPayments(big).get(0).getId());
        assertEquals(2, dao.countItem(dao.findPaymentById(large.getId())).intValue());
        assertEquals(2, dao.findTransactions(big).size());
        assertEquals(big.getId(), dao.find(transfer).get(0).getId());

        // Each removal works on an object reloaded from the store and reaches its receipt through
        // the child's own back reference.
        FsReceiptPayment stale = dao.findPaymentById(large.getId());
        dao.removePayment(stale.getReceipt(), stale, actor());
        dao.removeItem(stale, dao.findItemById(item.getId()), actor());
        // The transaction removed is whichever comes first in findTransactions order.
        FsReceiptTransaction staleT = dao.findTransactions(big).get(0);
        dao.removeTransaction(staleT.getReceipt(), staleT, actor());
        FsReceiptBudget staleB = dao.findBudgetById(b.getId());
        dao.removeBudget(staleB.getReceipt(), staleB, actor());
        FsReceiptQuery staleQ = dao.findQueries(big).get(0);
        dao.removeQuery(staleQ.getReceipt(), staleQ, actor());
        flush();
        // Payments, transactions, budgets and queries each had two entries and lost one, so each
        // count below is 1.
        assertEquals(1, dao.findPayments(big).size());
        assertEquals(1, dao.countPayment(big).intValue());
        assertEquals(1, dao.countTransaction(big).intValue());
        assertEquals(1, dao.countBudget(big).intValue());
        assertEquals(1, dao.findQueries(big, 0, 10).size());
        assertEquals(1, dao.countQuery(big).intValue());
        // Of the two items added to the 70.00 payment, one was removed, which leaves 1.
        assertEquals(1, dao.countItem(dao.findPaymentById(large.getId())).intValue());
    }
}
