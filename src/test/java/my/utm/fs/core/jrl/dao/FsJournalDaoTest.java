/*
 * Exercises FsJournalDao against the test database. journal creates a journal of the given type
 * through newInstance, fills its numbers, requester and total, and saves it with actor(). The
 * tests look journals up by number, then count and page them by type, text and requester. They
 * update and deactivate journals, attach and remove items, budgets and queries on a project
 * journal, and check the 20000 lower limit, which needs no database.
 */
package my.utm.fs.core.jrl.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import my.utm.fs.core.AbstractContextTest;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.jrl.model.FsJournal;
import my.utm.fs.core.jrl.model.FsJournalItem;
import my.utm.fs.core.jrl.model.FsJournalType;
import my.utm.fs.core.jrl.model.FsProjectJournal;
import my.utm.fs.core.jrl.model.impl.FsJournalBudgetImpl;
import my.utm.fs.core.jrl.model.impl.FsJournalQueryImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsJournalDaoTest extends AbstractContextTest {

    @Autowired
    private FsJournalDao dao;

    /**
     * Saved directly in the session because the journal DAO is not used to create cost centers.
     */
    private FsCostCenter costCenter() {
        FsCostCenterImpl costCenter = new FsCostCenterImpl();
        costCenter.setCode("CC");
        sessionFactory.getCurrentSession().save(costCenter);
        return costCenter;
    }

    /**
     * The same no gives matching reference and journal numbers, such as R1 and J1. All journals
     * share source SRC, and the requester may be null.
     */
    private FsJournal journal(FsJournalType type, String no, FsCostCenter requester, String total) {
        FsJournal journal = dao.newInstance(type);
        journal.setReferenceNo("R" + no);
        journal.setJournalNo("J" + no);
        journal.setSourceNo("SRC");
        journal.setDescription("Journal " + no);
        journal.setRequester(requester);
        journal.setTotalAmount(new BigDecimal(total));
        return dao.save(journal, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsCostCenter requester = costCenter();
        FsJournal first = journal(FsJournalType.MANUAL, "1", requester, "1.00");
        journal(FsJournalType.MANUAL, "2", null, "2.00");
        // This makes two MANUAL journals, one with a requester and one without, and one AUTO
        // journal with a requester.
        journal(FsJournalType.AUTO, "3", requester, "3.00");
        flush();

        assertEquals(FsJournalType.MANUAL, dao.findByReferenceNo("R1").getJournalType());
        assertEquals("R3", dao.findByJournalNo("J3").getReferenceNo());
        // An unknown journal number yields null rather than an exception.
        assertNull(dao.findByJournalNo("XX"));
        // The source search ignores type, so all three journals match.
        assertEquals(3, dao.findManyBySourceNo("SRC").size());
        assertEquals(2, dao.count(FsJournalType.MANUAL).intValue());
        // With arguments 1 and 1, the single MANUAL result expected is R1, which fixes the order
        // in which the paged query returns the two MANUAL journals.
        assertEquals("R1", dao.find(FsJournalType.MANUAL, 1, 1).get(0).getReferenceNo());
        // Lowercase "journal 2" matches the description "Journal 2", so the text search ignores
        // case.
        assertEquals(1, dao.find(FsJournalType.MANUAL, "journal 2", 0, 5).size());
        assertEquals(1, dao.count(FsJournalType.AUTO, requester).intValue());
        // Only R1 is MANUAL with this requester, because R2 has none.
        assertEquals(1, dao.find(FsJournalType.MANUAL, requester).size());

        FsJournal loaded = dao.findById(first.getId());
        loaded.setDescription("Correction");
        dao.update(loaded, actor());
        dao.deactivate(dao.findByReferenceNo("R2"), actor());
        flush();
        // The changed description is found by lowercase text. Once R2 is deactivated, the MANUAL
        // count drops from 2 to 1.
        assertEquals(1, dao.count(FsJournalType.MANUAL, "correction").intValue());
        assertEquals(1, dao.count(FsJournalType.MANUAL).intValue());
    }

    @Test(expected = IllegalArgumentException.class)
    public void addItemNeedsUser() {
        // A null actor must raise IllegalArgumentException.
        dao.addItem(journal(FsJournalType.AUTO, "1", null, "1.00"), dao.newItemInstance(), null);
    }

    @Test
    public void itemsBudgetsAndQueriesFollowTheirJournal() {
        // Type PROJECT must give an FsProjectJournal, or this cast fails.
        FsProjectJournal journal = (FsProjectJournal) journal(FsJournalType.PROJECT, "1", null, "30.00");
        // Each pass adds one item and one budget of the same amount, giving two of each: 10.00 and
        // 20.00.
        for (String amount : new String[] {"10.00", "20.00"}) {
            FsJournalItem item = dao.newItemInstance();
            item.setAmount(new BigDecimal(amount));
            dao.addItem(journal, item, actor());
            FsJournalBudgetImpl budget = new FsJournalBudgetImpl();
            budget.setAmount(new BigDecimal(amount));
            budget.setBudget(new FsBudgetImpl());
            dao.addBudget(journal, budget, actor());
        }
        FsJournalQueryImpl query = new FsJournalQueryImpl();
        query.setMessage("why?");
        dao.addQuery(journal, query, actor());
        flush();

        FsJournal loaded = dao.findById(journal.getId());
        assertEquals(2, ((FsProjectJournal) loaded).getBudgets().size());
        assertEquals(2, dao.findBudgets(loaded).size());
        assertEquals(2, dao.countBudget(loaded).intValue());
        assertEquals("why?", dao.findQueries(loaded).get(0).getMessage());
        // compareTo is used so the check ignores BigDecimal scale, which equals would not.
        assertEquals(0, new BigDecimal("10.00").compareTo(dao.findItems(loaded).get(0).getAmount()));
        assertEquals(0, new BigDecimal("20.00").compareTo(dao.findItems(loaded, 0, 1).get(0).getAmount()));

        // One item, one budget and the only query are removed. That leaves one item, one budget
        // and no queries.
        dao.removeItem(loaded, dao.findItems(loaded).get(0), actor());
        dao.removeBudget(loaded, dao.findBudgets(loaded, 0, 1).get(0), actor());
        dao.removeQuery(loaded, dao.findQueries(loaded).get(0), actor());
        flush();
        assertEquals(1, dao.findItems(loaded).size());
        assertEquals(1, dao.countItem(loaded).intValue());
        assertEquals(1, dao.findBudgets(loaded).size());
        assertEquals(1, dao.countBudget(loaded).intValue());
        assertEquals(0, dao.countQuery(loaded).intValue());
    }

    @Test
    public void lowerLimitIsReachedAtTwentyThousand() {
        // A 19999.99 total is below the limit and 20000.00 already counts as exceeded, so the
        // boundary is inclusive at exactly 20000.
        FsJournal journal = dao.newInstance(FsJournalType.MANUAL);
        journal.setTotalAmount(new BigDecimal("19999.99"));
        assertFalse(journal.hasExceededLowerLimit());
        journal.setTotalAmount(new BigDecimal("20000.00"));
        assertTrue(journal.hasExceededLowerLimit());
    }
}
