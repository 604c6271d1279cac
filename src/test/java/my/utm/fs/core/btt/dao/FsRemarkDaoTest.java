/*
 * Checks the remark DAO against remarks it saves itself on statements built by inherited helpers.
 * Three remarks are spread over two statements, and two of them share one budget. The main test
 * reads them back by reference number, page, filter, statement, budget, receiver and flow state,
 * and then checks that an attached query, an update and a deactivation each show in later reads. A
 * second test expects removeQuery to reject a null user.
 */
package my.utm.fs.core.btt.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsMemoType;
import my.utm.fs.core.btt.model.FsRemark;
import my.utm.fs.core.btt.model.impl.FsMemoQueryImpl;
import my.utm.fs.core.btt.model.impl.FsRemarkImpl;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsRemarkDaoTest extends BttTestSupport {

    @Autowired
    private FsRemarkDao dao;

    /**
     * Passes the remark, the statement, the reference number and the string "0.00" to the
     * inherited memo helper. It then sets the budget, which may be null as it is for M2, and saves
     * through the DAO so the DAO's own save path runs.
     */
    private FsRemark remark(FsConsumerStatement statement, String referenceNo, FsBudget budget) {
        FsRemarkImpl remark = memo(new FsRemarkImpl(), statement, referenceNo, "0.00");
        remark.setBudget(budget);
        return dao.save(remark, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        // Statement S1 holds M1 and M2, M3 sits on a second statement, and the budget is shared by
        // M1 and M3.
        FsConsumerStatement statement = statement(account("A1", "Ali"), "S1");
        FsBudget budget = persist(new FsBudgetImpl());
        FsRemark first = remark(statement, "M1", budget);
        remark(statement, "M2", null);
        remark(statement(account("A2", "Abu"), "S2"), "M3", budget);
        // Flushing writes the pending saves before the DAO queries run against them.
        flush();

        assertEquals(FsMemoType.REMARK, dao.findByReferenceNo("M1").getMemoType());
        assertNull(dao.findByReferenceNo("XX"));
        assertEquals(3, dao.count().intValue());
        // With offset 1 and page size 1, the expected single row is M2, the second remark saved.
        assertEquals("M2", dao.find(1, 1).get(0).getReferenceNo());
        assertEquals(1, dao.find("memo m2", 0, 10).size());
        assertEquals(2, dao.count(statement).intValue());
        assertEquals(2, dao.countByBudget(budget).intValue());
        // Only M1 has both the budget and S1's receiver, because M3 shares the budget but belongs
        // to the other statement.
        assertEquals(1, dao.countByReceiver(budget, statement.getReceiver()).intValue());
        // All three remarks are expected to be in the NEW flow state right after saving.
        assertEquals(3, dao.find(FsFlowStateType.NEW, 0, 10).size());

        FsMemoQueryImpl query = new FsMemoQueryImpl();
        query.setSender("clerk");
        dao.addQuery(first, query, actor());
        FsRemark loaded = dao.findById(first.getId());
        loaded.setDescription("Late");
        dao.update(loaded, actor());
        // Deactivating M3 should drop the active total from 3 to 2 and the budget's count from 2
        // to 1.
        dao.deactivate(dao.findByReferenceNo("M3"), actor());
        flush();
        assertEquals("clerk", dao.findQueryById(query.getId()).getSender());
        // The filter now finds the description changed to "Late" two steps earlier.
        assertEquals(1, dao.count("late").intValue());
        assertEquals(2, dao.find().size());
        assertEquals(1, dao.countByBudget(budget).intValue());
    }

    /**
     * A null user given to removeQuery must raise IllegalArgumentException before anything is
     * removed.
     */
    @Test(expected = IllegalArgumentException.class)
    public void removeQueryNeedsUser() {
        FsRemark remark = remark(statement(account("A1", "Ali"), "S1"), "M1", null);
        dao.removeQuery(remark, new FsMemoQueryImpl(), null);
    }
}
