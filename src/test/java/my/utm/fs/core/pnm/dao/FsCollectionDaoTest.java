/*
 * Checks the collection DAO against a store that the support class sets up. The main test saves
 * two completed collections, gives the first of them two payments, and gives the first payment two
 * items. It then flushes and checks lookups, counts and paging. Next it removes a payment and an
 * item, deactivates one collection and checks the counts again. Each round of assertions follows a
 * flush(), so the queries see the pending writes. The two short tests check that the
 * account-payable DAO is registered under its bean name and that removing an item with a null user
 * throws IllegalArgumentException.
 */
package my.utm.fs.core.pnm.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.pnm.model.FsCollection;
import my.utm.fs.core.pnm.model.FsCollectionPayment;
import my.utm.fs.core.pnm.model.FsPaySubType;
import my.utm.fs.core.pnm.model.FsPayType;
import my.utm.fs.core.pnm.model.impl.FsCollectionItemImpl;
import my.utm.fs.core.pnm.model.impl.FsCollectionPaymentImpl;
import my.utm.fs.core.pyn.dao.PynTestSupport;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

public class FsCollectionDaoTest extends PynTestSupport {

    @Autowired
    private FsCollectionDao dao;

    @Autowired
    private ApplicationContext context;

    /**
     * Each collection built here has pay type CEK, sub type BANK_TEMPATAN and requester cc, and
     * the reference is also used for the description, so "C2" gets "COLLECTION C2". The state is
     * set to COMPLETED on the flow data only after save() has run.
     */
    private FsCollection collection(String ref) {
        FsCollection c = dao.newInstance();
        c.setReferenceNo(ref);
        c.setDescription("COLLECTION " + ref);
        c.setPayType(FsPayType.CEK);
        c.setPaySubType(FsPaySubType.BANK_TEMPATAN);
        c.setRequester(cc);
        dao.save(c, actor());
        c.getFlowdata().setState(FsFlowStateType.COMPLETED);
        return c;
    }

    /**
     * The amount is parsed from a decimal string, so "10.00" keeps a scale of two, and the payment
     * is attached through addPayment rather than saved on its own.
     */
    private FsCollectionPayment payment(FsCollection c, String amount) {
        FsCollectionPayment p = new FsCollectionPaymentImpl();
        p.setAmount(new BigDecimal(amount));
        dao.addPayment(c, p, actor());
        return p;
    }

    @Test
    public void savesFindsCountsAndDeactivates() {
        organisation();
        // Counting before anything is saved sets a baseline of zero for the filter "C1".
        assertEquals(0, dao.count("C1").intValue());
        FsCollection c1 = collection("C1");
        collection("C2");
        FsCollectionPayment first = payment(c1, "10.00");
        payment(c1, "15.00");
        FsCollectionItemImpl item = (FsCollectionItemImpl) dao.newItemInstance();
        item.setAmount(BigDecimal.TEN);
        dao.addItem(first, item, actor());
        // The second item gets no amount, yet it is still counted, which gives two items on c1.
        dao.addItem(first, dao.newItemInstance(), actor());
        flush();

        assertEquals(c1.getId(), dao.findByReferenceNo("C1").getId());
        assertNull(dao.findByReferenceNo("NONE"));
        // Two collections were saved, so the unfiltered count is 2, and the filter "C2" matches
        // only the second one.
        assertEquals(2, dao.count().intValue());
        assertEquals(1, dao.count("C2").intValue());
        assertEquals(1, dao.find("C2", 0, 10).size());
        assertEquals(2, dao.count(cc).intValue());
        // Two collections match cc, but a page with a maximum of 1 returns one row.
        assertEquals(1, dao.find(cc, 0, 1).size());
        assertEquals(2, dao.countPayment(c1).intValue());
        assertEquals(2, dao.countItem(c1).intValue());
        assertEquals(first.getId(), dao.findItemById(item.getId()).getPayment().getId());
        assertEquals(2, dao.findUnassignedPayments(c1).size());
        assertEquals(2, dao.findUnassignedPaymentByReceiver(cc).size());

        // The payment is reloaded by id and removed through the collection it reports, not through
        // the local references.
        FsCollectionPayment stale = dao.findPaymentById(first.getId());
        dao.removePayment(stale.getCollection(), stale, actor());
        dao.removeItem(stale, dao.findItemById(item.getId()), actor());
        dao.deactivate(dao.findByReferenceNo("C2"), actor());
        flush();
        assertEquals(1, dao.countPayment(c1).intValue());
        // One of the two payments on c1 was removed, and one of the two items added to first was
        // removed, so each count drops to 1.
        assertEquals(1, dao.countItem(first).intValue());
        assertEquals(1, dao.findPayments(dao.findById(c1.getId())).size());
        // C2 was deactivated and C5 does not exist yet, so find() lists only C1.
        assertEquals(1, dao.find().size());

        // the filter matches stored text in any case
        collection("C5").setDescription("Cheque from bursary");
        // The description is set on the returned object after save() with no update() call, so the
        // flush is what carries it into the count query.
        flush();
        assertEquals(1, dao.count("bursary").intValue());
    }

    @Test
    public void accountPayableDaoIsABean() {
        assertNotNull(context.getBean("accountPayableDao", FsAccountPayableDao.class));
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesItemRemovalWithoutUser() {
        dao.removeItem(new FsCollectionPaymentImpl(), dao.newItemInstance(), null);
    }
}
