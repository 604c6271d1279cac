/*
 * Tests the claim advance DAO, using the claim DAO to build claims and the claim maps that link
 * advances to them. The advance helper saves an advance for the inherited requester cc and budget,
 * sets its flow state and adds one recipient. The map helper links an advance to a claim and can
 * remove the link straight away. The tests check lookup, counts, items, recipients and queries,
 * refusal of an item without a user, and which completed advances a claim may still take.
 */
package my.utm.fs.core.pyn.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsTripType;
import my.utm.fs.core.pyn.model.FsClaim;
import my.utm.fs.core.pyn.model.FsClaimAdvance;
import my.utm.fs.core.pyn.model.FsClaimAdvanceItem;
import my.utm.fs.core.pyn.model.FsPaymentQuery;
import my.utm.fs.core.pyn.model.FsTripCategory;
import my.utm.fs.core.pyn.model.impl.FsClaimAdvanceImpl;
import my.utm.fs.core.pyn.model.impl.FsClaimMapImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentQueryImpl;
import my.utm.fs.core.pyn.model.impl.FsRefundClaimImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsClaimAdvanceDaoTest extends PynTestSupport {

    @Autowired
    private FsClaimAdvanceDao dao;

    @Autowired
    private FsClaimDao claimDao;

    /**
     * Saves first, then sets the flow state on the flowdata the save left on the advance, then
     * adds the payee as recipient. Every advance is official, DALAM_NEGARA and saved with offset
     * false.
     */
    private FsClaimAdvance advance(String ref, FsFlowStateType flow, String payee) {
        FsClaimAdvanceImpl a = (FsClaimAdvanceImpl) dao.newInstance();
        a.setReferenceNo(ref);
        a.setDescription("Advance " + ref);
        a.setType(FsTripType.OFFICIAL);
        a.setCategory(FsTripCategory.DALAM_NEGARA);
        a.setOffset(false);
        a.setRequester(cc);
        a.setBudget(budget);
        dao.save(a, actor());
        a.getFlowdata().setState(flow);
        dao.addRecipient(a, payee(payee), actor());
        return a;
    }

    private FsClaim claim(String ref) {
        FsRefundClaimImpl c = new FsRefundClaimImpl();
        c.setReferenceNo(ref);
        c.setBudget(budget);
        return claimDao.save(c, actor());
    }

    /**
     * With active false, the map is added and then removed, leaving a link that no longer holds
     * the advance.
     */
    private void map(FsClaim claim, FsClaimAdvance advance, boolean active) {
        FsClaimMapImpl m = new FsClaimMapImpl();
        m.setClaimAdvance(advance);
        claimDao.addMap(claim, m, actor());
        if (!active) {
            claimDao.removeMap(claim, m, actor());
        }
    }

    @Test
    public void savesFindsCountsAndDeactivates() {
        organisation();
        FsClaimAdvance a1 = advance("A1", FsFlowStateType.NEW, "S1");
        advance("A2", FsFlowStateType.NEW, "S1");
        FsClaimAdvanceItem hotel = dao.newHotelItemInstance();
        dao.addItem(a1, hotel, actor());
        dao.addItem(a1, dao.newMealItemInstance(), actor());
        FsPaymentQueryImpl query = new FsPaymentQueryImpl();
        query.setPayment(a1);
        query.setMessage("why");
        // The query is saved straight through the session and tied to a1 as its payment.
        sessionFactory.getCurrentSession().save(query);
        flush();

        assertEquals(a1.getId(), dao.findByReferenceNo("A1").getId());
        assertNull(dao.findByReferenceNo("NONE"));
        assertEquals(2, dao.count().intValue());
        // The lower-case filter matches the description "Advance A2".
        assertEquals(1, dao.count("advance a2").intValue());
        assertEquals(2, dao.count(cc).intValue());
        assertEquals(2, dao.find(budget).size());
        assertEquals(1, dao.find(0, 1).size());
        assertEquals(2, dao.countItem(a1).intValue());
        assertEquals(1, dao.findRecipients(a1).size());
        assertEquals(a1.getId(), dao.findItemById(hotel.getId()).getClaimAdvance().getId());
        // The test relies on the DAO also being an FsPaymentDao; otherwise the cast throws
        // ClassCastException.
        FsPaymentQuery found = ((FsPaymentDao) dao).findQueryById(query.getId());
        assertEquals("why", found.getMessage());
        // No adjustment has id -1, so the lookup returns null.
        assertNull(((FsPaymentDao) dao).findAdjustmentById(-1L));

        dao.removeItem(a1, dao.findItemById(hotel.getId()), actor());
        // A2 is fetched again by reference number and deactivated, leaving one advance in count().
        dao.deactivate(dao.findByReferenceNo("A2"), actor());
        flush();
        assertEquals(1, dao.countItem(a1).intValue());
        assertEquals(1, dao.count().intValue());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesItemWithoutUser() {
        // The advance from newInstance is never saved, and the null user is what the test expects
        // to be refused.
        dao.addItem(dao.newInstance(), dao.newLogingItemInstance(), null);
    }

    @Test
    public void availableAdvancesAreCompletedAndFreeForTheClaim() {
        organisation();
        FsClaim claim = claim("C1");
        FsClaim other = claim("C2");
        // Advances A1 to A5 are paid to S1 and A6 to S2, and only A2 is left NEW.
        FsClaimAdvance free = advance("A1", FsFlowStateType.COMPLETED, "S1");
        advance("A2", FsFlowStateType.NEW, "S1");
        FsClaimAdvance taken = advance("A3", FsFlowStateType.COMPLETED, "S1");
        FsClaimAdvance released = advance("A4", FsFlowStateType.COMPLETED, "S1");
        FsClaimAdvance mine = advance("A5", FsFlowStateType.COMPLETED, "S1");
        advance("A6", FsFlowStateType.COMPLETED, "S2");
        // taken stays actively mapped to the other claim, while released was mapped to it and then
        // unmapped.
        map(other, taken, true);
        map(other, released, false);
        // mine is actively mapped to this claim, and this claim's map to taken is removed.
        map(claim, mine, true);
        map(claim, taken, false);
        flush();

        Set<Long> ids = new HashSet<Long>();
        for (FsClaimAdvance a : dao.findAvailableClaimAdvance(claim, "S1", FsTripCategory.DALAM_NEGARA)) {
            ids.add(a.getId());
        }
        // Of the completed S1 advances, only free, released and mine come back. taken is excluded
        // because the other claim still holds it, even though this claim's own map to it was
        // removed. A2 is not completed, and A6 has payee S2.
        assertEquals(3, ids.size());
        assertTrue(ids.contains(free.getId()));
        assertTrue(ids.contains(released.getId()));
        assertTrue(ids.contains(mine.getId()));
        assertFalse(ids.contains(taken.getId()));
        // Every advance is DALAM_NEGARA, so the other category finds none.
        assertEquals(0, dao.findAvailableClaimAdvance(claim, "S1", FsTripCategory.LUAR_NEGARA).size());
        // A claim that was never saved gets no advances.
        assertEquals(0, dao.findAvailableClaimAdvance(new FsRefundClaimImpl(), "S1", FsTripCategory.DALAM_NEGARA).size());
        // Four of the five S1 advances match with the flag false, and none match with it true.
        assertEquals(4, dao.find("S1", FsTripCategory.DALAM_NEGARA, false).size());
        assertEquals(0, dao.find("S1", FsTripCategory.DALAM_NEGARA, true).size());
    }
}
