/*
 * Runs FsBillDao against the Spring context. It covers finding bills by bill number, reference,
 * source number, statement, receiver and budget. It also checks the items, transactions and
 * queries attached to a memo, and how flow state and memo type select memos. Bills go through the
 * DAO's save with the actor, while the note is persisted straight through the session.
 */
package my.utm.fs.core.btt.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import my.utm.fs.core.btt.model.FsBill;
import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsMemo;
import my.utm.fs.core.btt.model.FsMemoType;
import my.utm.fs.core.btt.model.impl.FsBillImpl;
import my.utm.fs.core.btt.model.impl.FsMemoItemImpl;
import my.utm.fs.core.btt.model.impl.FsMemoQueryImpl;
import my.utm.fs.core.btt.model.impl.FsMemoTransactionImpl;
import my.utm.fs.core.btt.model.impl.FsNoteImpl;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsBillDaoTest extends BttTestSupport {

    @Autowired
    private FsBillDao dao;

    /**
     * The bill number is "B-" plus the reference, so reference "R1" gives "B-R1".
     */
    private FsBill bill(FsConsumerStatement statement, String referenceNo, String amount) {
        FsBillImpl bill = memo(new FsBillImpl(), statement, referenceNo, amount);
        bill.setBillNo("B-" + referenceNo);
        return dao.save(bill, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsConsumerStatement statement = statement(account("A1", "Ali"), "S1");
        FsBudget budget = persist(new FsBudgetImpl());
        FsBill first = bill(statement, "R1", "100.00");
        // The budget is set after the save. The budget count asserted below shows the change
        // reaches the row at flush.
        first.setBudget(budget);
        bill(statement, "R2", "50.00");
        bill(statement(account("A2", "Abu"), "S2"), "R3", "10.00");
        flush();

        assertEquals("R1", dao.findByBillNo("B-R1").getReferenceNo());
        assertEquals(FsMemoType.BILL, dao.findByReferenceNo("R2").getMemoType());
        assertNull(dao.findByReferenceNo("XX"));
        // All three bills share source number "SRC", across both statements.
        assertEquals(3, dao.findManyBillBySourceNo("SRC").size());
        // Statement S1 holds R1 and R2; R3 belongs to S2.
        assertEquals(2, dao.find(statement).size());
        assertEquals("R1", dao.find(statement, 1, 1).get(0).getReferenceNo());
        // Matches the description "Memo R2" in either case, as the upper-case count shows.
        assertEquals(1, dao.find("memo r2", statement).size());
        assertEquals(1, dao.count("MEMO R2", statement).intValue());
        // Both bills on S1 share its receiver "R-S1".
        assertEquals(2, dao.countByReceiver(statement.getReceiver()).intValue());
        assertEquals(1, dao.countByBudget(budget).intValue());
        // The memo summary joins reference and description with a colon.
        assertEquals("R1:Memo R1", dao.findMemoById(first.getId()).getSummary());

        FsBill loaded = dao.findById(first.getId());
        loaded.setDescription("Rent");
        dao.update(loaded, actor());
        dao.deactivate(dao.findByReferenceNo("R2"), actor());
        flush();
        // After the update, "rent" matches the new description. After deactivating R2, the
        // statement counts one bill.
        assertEquals(1, dao.count("rent", statement).intValue());
        assertEquals(1, dao.count(statement).intValue());
    }

    @Test(expected = IllegalArgumentException.class)
    public void addItemNeedsUser() {
        // A null acting user is refused with IllegalArgumentException.
        dao.addItem(bill(statement(account("A1", "Ali"), "S1"), "R1", "1.00"), new FsMemoItemImpl(), null);
    }

    @Test
    public void itemsTransactionsAndQueriesFollowTheirMemo() {
        FsBill bill = bill(statement(account("A1", "Ali"), "S1"), "R1", "30.00");
        // Two items and two transactions, of 10.00 and 20.00, added in that order.
        for (String amount : new String[] {"10.00", "20.00"}) {
            FsMemoItemImpl item = new FsMemoItemImpl();
            item.setUnit(1);
            item.setAmount(new BigDecimal(amount));
            dao.addItem(bill, item, actor());
            FsMemoTransactionImpl transaction = new FsMemoTransactionImpl();
            transaction.setAmount(new BigDecimal(amount));
            dao.addTransaction(bill, transaction, actor());
        }
        FsMemoQueryImpl query = new FsMemoQueryImpl();
        query.setMessage("why?");
        dao.addQuery(bill, query, actor());
        flush();

        FsMemo memo = dao.findMemoById(bill.getId());
        assertEquals(2, dao.countItem(memo).intValue());
        assertEquals(2, dao.countTransaction(memo).intValue());
        assertEquals(1, dao.countQuery(memo).intValue());
        // The 20.00 transaction, added last, comes first in the list. compareTo is used because
        // the loaded scale may differ from 20.00.
        assertEquals(0, new BigDecimal("20.00").compareTo(dao.findTransactions(memo).get(0).getAmount()));
        assertEquals("why?", dao.findQueries(memo).get(0).getMessage());

        dao.removeItem(memo, dao.findItems(memo).get(0), actor());
        // Removes the first listed transaction, the 20.00 one, leaving 10.00.
        dao.removeTransaction(memo, dao.findTransactions(memo).get(0), actor());
        flush();
        assertEquals(1, dao.findItems(memo).size());
        assertEquals(1, dao.countTransaction(memo).intValue());
        assertEquals(0, new BigDecimal("10.00").compareTo(dao.findTransactions(memo, 0, 5).get(0).getAmount()));
    }

    @Test
    public void memoFlowStatesAndTypesSelectMemos() {
        FsConsumerStatement statement = statement(account("A1", "Ali"), "S1");
        FsBill approved = bill(statement, "R1", "10.00");
        bill(statement, "R2", "20.00");
        FsNoteImpl note = memo(new FsNoteImpl(), statement, "N1", "5.00");
        // The note skips the bill DAO, so its flow data and NEW state are set by hand before
        // persisting.
        note.setFlowdata(new FsFlowdata());
        note.getFlowdata().setState(FsFlowStateType.NEW);
        persist(note);
        flush();

        // A bill saved through the DAO starts in state NEW.
        assertEquals(FsFlowStateType.NEW, dao.findById(approved.getId()).getFlowdata().getState());
        FsBill loaded = dao.findById(approved.getId());
        loaded.getFlowdata().setState(FsFlowStateType.APPROVED);
        dao.update(loaded, actor());
        flush();

        assertEquals(1, dao.find(FsFlowStateType.APPROVED, statement).size());
        // Only bills are searched: R2 is the one NEW bill, and the NEW note is not counted.
        assertEquals(1, dao.find(FsFlowStateType.NEW, statement).size());
        // Memo lookups take in every type: R2 and note N1 are NEW.
        assertEquals(2, dao.findMemos(statement, FsFlowStateType.NEW).size());
        assertEquals(3, dao.findMemos(statement).size());
        // Only the two bills have type BILL; the note is left out.
        assertEquals(2, dao.findMemos(FsMemoType.BILL, 0, 10).size());
        assertEquals(1, dao.findMemos(FsMemoType.NOTE, "n1", 0, 10).size());
        assertEquals(2, dao.findMemos(FsMemoType.BILL, statement.getReceiver()).size());
    }
}
