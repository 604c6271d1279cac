/*
 * Exercises FsMiscAdvanceDao together with FsClaimDao. The advance helper saves an advance for the
 * shared requester and budget, sets its flow state and adds one payee. The claim and map helpers
 * build refund claims and link them to advances through claim maps. The main query under test,
 * findAvailableMiscAdvance, is checked against advances that differ in state, payee and mapping.
 * The other tests cover finders, counts, items, queries and the null-user check.
 */
package my.utm.fs.core.pyn.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.pyn.model.FsMiscAdvance;
import my.utm.fs.core.pyn.model.FsRefundClaim;
import my.utm.fs.core.pyn.model.impl.FsClaimMapImpl;
import my.utm.fs.core.pyn.model.impl.FsMiscAdvanceItemImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentQueryImpl;
import my.utm.fs.core.pyn.model.impl.FsRefundClaimImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsMiscAdvanceDaoTest extends PynTestSupport {

    @Autowired
    private FsMiscAdvanceDao dao;

    @Autowired
    private FsClaimDao claimDao;

    /**
     * The flow state is set on the instance after save, and each test flushes before it queries.
     */
    private FsMiscAdvance advance(String ref, FsFlowStateType flow, String payee) {
        FsMiscAdvance a = dao.newInstance();
        a.setReferenceNo(ref);
        a.setDescription("Advance " + ref);
        a.setRequester(cc);
        a.setBudget(budget);
        dao.save(a, actor());
        a.getFlowdata().setState(flow);
        dao.addRecipient(a, payee(payee), actor());
        return a;
    }

    private FsRefundClaim claim(String ref) {
        FsRefundClaimImpl c = new FsRefundClaimImpl();
        c.setReferenceNo(ref);
        c.setBudget(budget);
        claimDao.save(c, actor());
        return c;
    }

    /**
     * With active false the map is removed straight after it is added, leaving only a removed map
     * between the claim and the advance.
     */
    private void map(FsRefundClaim claim, FsMiscAdvance advance, boolean active) {
        FsClaimMapImpl m = new FsClaimMapImpl();
        m.setMiscAdvance(advance);
        claimDao.addMap(claim, m, actor());
        if (!active) {
            claimDao.removeMap(claim, m, actor());
        }
    }

    @Test
    public void savesFindsCountsAndDeactivates() {
        organisation();
        FsMiscAdvance a1 = advance("M1", FsFlowStateType.NEW, "S1");
        advance("M2", FsFlowStateType.COMPLETED, "S1");
        FsMiscAdvanceItemImpl item = (FsMiscAdvanceItemImpl) dao.newItemInstance();
        item.setAmount(BigDecimal.TEN);
        dao.addItem(a1, item, actor());
        FsPaymentQueryImpl query = new FsPaymentQueryImpl();
        query.setMessage("why");
        dao.addQuery(a1, query, actor());
        flush();

        assertEquals(a1.getId(), dao.findByReferenceNo("M1").getId());
        assertNull(dao.findByReferenceNo("NONE"));
        assertEquals(2, dao.count().intValue());
        // The lower-case text advance m2 must match the description Advance M2.
        assertEquals(1, dao.count("advance m2").intValue());
        assertEquals(2, dao.count(budget, cc).intValue());
        assertEquals(1, dao.find(FsFlowStateType.COMPLETED, 0, 10).size());
        assertEquals(1, dao.find(cc, 0, 1).size());
        assertEquals(1, dao.countItem(a1).intValue());
        assertEquals(a1.getId(), dao.findItemById(item.getId()).getAdvance().getId());
        // The cast expects the advance DAO to also be an FsPaymentDao, which gives findQueryById.
        assertEquals("why", ((FsPaymentDao) dao).findQueryById(query.getId()).getMessage());
        assertEquals(1, dao.findQueries(a1).size());

        dao.removeItem(a1, dao.findItemById(item.getId()), actor());
        dao.deactivate(dao.findByReferenceNo("M2"), actor());
        flush();
        assertEquals(0, dao.findItems(a1).size());
        assertEquals(1, dao.find().size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesItemWithoutUser() {
        dao.addItem(dao.newInstance(), dao.newItemInstance(), null);
    }

    @Test
    public void availableAdvancesAreCompletedAndFreeForTheClaim() {
        organisation();
        FsRefundClaim claim = claim("C1");
        FsRefundClaim other = claim("C2");
        FsMiscAdvance free = advance("M1", FsFlowStateType.COMPLETED, "S1");
        advance("M2", FsFlowStateType.NEW, "S1");
        FsMiscAdvance taken = advance("M3", FsFlowStateType.COMPLETED, "S1");
        FsMiscAdvance released = advance("M4", FsFlowStateType.COMPLETED, "S1");
        FsMiscAdvance mine = advance("M5", FsFlowStateType.COMPLETED, "S1");
        advance("M6", FsFlowStateType.COMPLETED, "S2");
        // Expected availability for S1: M1 is completed and unmapped, while M2 is still NEW. M3 is
        // actively mapped to the other claim, but M4's map to that claim was removed. M5 is mapped
        // to this claim, and M6 belongs to payee S2. Only M1, M4 and M5 qualify, and M3's removed
        // map to this claim does not make it available.
        map(other, taken, true);
        map(other, released, false);
        map(claim, mine, true);
        map(claim, taken, false);
        flush();

        Set<Long> ids = new HashSet<Long>();
        for (FsMiscAdvance a : dao.findAvailableMiscAdvance(claim, "S1")) {
            ids.add(a.getId());
        }
        assertEquals(3, ids.size());
        assertTrue(ids.contains(free.getId()));
        assertTrue(ids.contains(released.getId()));
        assertTrue(ids.contains(mine.getId()));
        assertFalse(ids.contains(taken.getId()));
        // With no claim, the lookup must return an empty list.
        assertEquals(0, dao.findAvailableMiscAdvance(null, "S1").size());
        assertEquals(mine.getId(), claimDao.findMap(claim, mine).getMiscAdvance().getId());
    }
}
