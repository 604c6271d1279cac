/*
 * Spring-wired integration tests for FsNoteDao. Three notes on one statement, two CREDIT and one
 * DEBIT with budget and bill links, are saved through the DAO and flushed. They are queried by
 * reference, type, statement, budget and receiver, then one is updated and another deactivated
 * before the checks are repeated.
 */
package my.utm.fs.core.btt.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;

import my.utm.fs.core.btt.model.FsBill;
import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsMemoType;
import my.utm.fs.core.btt.model.FsNote;
import my.utm.fs.core.btt.model.FsNoteType;
import my.utm.fs.core.btt.model.impl.FsBillImpl;
import my.utm.fs.core.btt.model.impl.FsNoteImpl;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsNoteDaoTest extends BttTestSupport {

    @Autowired
    private FsNoteDao dao;

    /**
     * Every note gets the amount 10.00, and its type and budget are set before dao.save with
     * actor().
     */
    private FsNote note(FsConsumerStatement statement, String referenceNo, FsNoteType type, FsBudget budget) {
        FsNoteImpl note = memo(new FsNoteImpl(), statement, referenceNo, "10.00");
        note.setNoteType(type);
        note.setBudget(budget);
        return dao.save(note, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsConsumerStatement statement = statement(account("A1", "Ali"), "S1");
        // The budget is marked current and tied to the statement's receiver, and that receiver's
        // budget list holds only this budget.
        FsBudgetImpl current = persist(new FsBudgetImpl());
        current.setCurrent(true);
        current.setCostCenter(statement.getReceiver());
        ((FsCostCenterImpl) statement.getReceiver()).setBudgets(Collections.<FsBudget>singletonList(current));
        FsBillImpl bill = memo(new FsBillImpl(), statement, "B1", "30.00");
        bill.setBillNo("B1");
        persist(bill);
        FsNote credit = note(statement, "N1", FsNoteType.CREDIT, current);
        ((FsNoteImpl) credit).setBill(bill);
        note(statement, "N2", FsNoteType.CREDIT, null);
        note(statement, "N3", FsNoteType.DEBIT, current);
        flush();

        FsNote found = dao.findByReferenceNo("N1");
        assertEquals(FsMemoType.NOTE, found.getMemoType());
        assertEquals("B1", found.getBill().getBillNo());
        assertNull(dao.findByReferenceNo("XX"));
        assertEquals(2, dao.find(FsNoteType.CREDIT).size());
        // With one CREDIT note skipped, N1 is expected, so this listing puts N2 ahead of N1.
        assertEquals("N1", dao.find(FsNoteType.CREDIT, 1, 1).get(0).getReferenceNo());
        assertEquals(3, dao.count(statement).intValue());
        assertEquals(1, dao.count("n3", FsNoteType.DEBIT).intValue());
        assertEquals(0, dao.count("n3", FsNoteType.CREDIT).intValue());
        // The receiver cost center is reloaded by id from the current session before the budget
        // and receiver queries.
        FsCostCenter receiver = (FsCostCenter) sessionFactory.getCurrentSession().get(FsCostCenterImpl.class, statement.getReceiver().getId());
        // Only N1 is a CREDIT note with a budget, while countByReceiver counts both CREDIT notes
        // whatever their budget.
        assertEquals(1, dao.findByBudget(FsNoteType.CREDIT, receiver).size());
        assertEquals(2, dao.countByReceiver(FsNoteType.CREDIT, receiver).intValue());
        assertEquals(1, dao.countByReceiver(FsNoteType.DEBIT, current, receiver).intValue());

        found.setDescription("Refund");
        dao.update(found, actor());
        dao.deactivate(dao.findByReferenceNo("N2"), actor());
        flush();
        // The lowercase keyword finds the new description "Refund". Deactivating N2 leaves one
        // CREDIT note and two notes on the statement.
        assertEquals(1, dao.find("refund", statement).size());
        assertEquals(1, dao.count(FsNoteType.CREDIT).intValue());
        assertEquals(2, dao.find(statement).size());
    }
}
