/*
 * Spring-wired integration tests for FsConsumerStatementDao and the records it attaches to a
 * statement: post-dated cheques, deposits, bills, notes, remarks, memo instructions and
 * notifications. Tests create accounts and statements with the account and statement helpers and
 * attach records through the DAO's add methods, with actor() as the user. After flush() they
 * assert finds, keyword counts and unpaid sums. Update and removal steps first reload the
 * statement with findById, then flush again before re-checking.
 */
package my.utm.fs.core.btt.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import my.utm.fs.core.btt.model.FsBill;
import my.utm.fs.core.btt.model.FsConsumerAccount;
import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.impl.FsBillImpl;
import my.utm.fs.core.btt.model.impl.FsDepositImpl;
import my.utm.fs.core.btt.model.impl.FsMemoInstructionImpl;
import my.utm.fs.core.btt.model.impl.FsMemoNotificationImpl;
import my.utm.fs.core.btt.model.impl.FsNoteImpl;
import my.utm.fs.core.btt.model.impl.FsPostDatedChequeImpl;
import my.utm.fs.core.btt.model.impl.FsRemarkImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsConsumerStatementDaoTest extends BttTestSupport {

    @Autowired
    private FsConsumerStatementDao dao;

    /**
     * The reference number doubles as the bill number. The paid flag is set before addBill, so the
     * unpaid sums include or skip the bill from the start.
     */
    private FsBill bill(FsConsumerStatement statement, String referenceNo, String balance, boolean paid) {
        FsBillImpl bill = memo(new FsBillImpl(), statement, referenceNo, balance);
        bill.setBillNo(referenceNo);
        bill.setPaid(paid);
        dao.addBill(statement, bill, actor());
        return bill;
    }

    @Test
    public void savesFindsPagesAndRemovesItsRecords() {
        // S1 and S2 belong to Ali and S3 to Abu, and every child record goes onto S1. Statement
        // counts are therefore 3 overall and 2 for Ali.
        FsConsumerAccount account = account("A1", "Ali");
        FsConsumerStatement first = statement(account, "S1");
        statement(account, "S2");
        statement(account("A2", "Abu"), "S3");
        FsPostDatedChequeImpl cheque = new FsPostDatedChequeImpl();
        cheque.setChequeNo("CQ1");
        dao.addPostDatedCheque(first, cheque, actor());
        FsDepositImpl deposit = new FsDepositImpl();
        deposit.setReceiptNo("RC1");
        dao.addDeposit(first, deposit, actor());
        bill(first, "B1", "1.00", false);
        dao.addNote(first, memo(new FsNoteImpl(), first, "N1", "1.00"), actor());
        dao.addRemark(first, memo(new FsRemarkImpl(), first, "M1", "0.00"), actor());
        FsMemoInstructionImpl instruction = new FsMemoInstructionImpl();
        instruction.setReferenceNo("I1");
        dao.addInstruction(first, instruction, actor());
        dao.addNotification(first, new FsMemoNotificationImpl(), actor());
        flush();

        assertEquals("Statement S1", dao.findByReferenceNo("S1").getDescription());
        assertNull(dao.findByReferenceNo("XX"));
        assertEquals(3, dao.count().intValue());
        // Skipping one of the three statements leaves two within a page of five.
        assertEquals(2, dao.find(1, 5).size());
        assertEquals(2, dao.count(account).intValue());
        // "ali" matches the account holder's name, so both of Ali's statements count, with or
        // without the account filter.
        assertEquals(2, dao.count("ali").intValue());
        assertEquals(2, dao.count("ali", account).intValue());
        assertEquals(1, dao.find("s2", account, 0, 5).size());
        // isExist is expected to be true for "SRC-S3" once the third statement is stored.
        assertTrue(dao.isExist("SRC-S3"));
        assertEquals("CQ1", dao.findPostDatedCheques(first).get(0).getChequeNo());
        // Keyword counts match part of a number, here "rc" against RC1.
        assertEquals(1, dao.countDeposit("rc", first).intValue());
        assertEquals(1, dao.countBill(first).intValue());
        assertEquals("N1", dao.findNotes(first).get(0).getReferenceNo());
        assertEquals("M1", dao.findRemarks(0, 5).get(0).getReferenceNo());
        assertEquals("I1", dao.findMemoInstructions(first).get(0).getReferenceNo());
        assertEquals(1, dao.countInstruction(first).intValue());
        // For each record kind, a keyword with no match gives a zero count rather than an error.
        assertEquals(0, dao.countBill("x", first).intValue());
        assertEquals(0, dao.countNote("x", first).intValue());
        assertEquals(0, dao.countRemark("x", first).intValue());
        assertEquals(0, dao.countNotification("x", first).intValue());
        assertEquals(0, dao.countInstruction("x", first).intValue());

        // The statement is reloaded before the removals, and each removed record is fetched by id.
        // After flush(), the cheque and bill counts both fall to zero.
        first = dao.findById(first.getId());
        dao.removePostDatedCheque(first, dao.findPostDatedChequeById(cheque.getId()), actor());
        dao.removeBill(first, dao.findBillById(dao.findBills(first).get(0).getId()), actor());
        flush();
        assertEquals(0, dao.countPostDatedCheque(first).intValue());
        assertEquals(0, dao.findBills(first).size());
    }

    @Test
    public void accountKeywordFindsAndCountMatchTheSameStatements() {
        FsConsumerAccount account = account("A1", "Tan Mei Ling");
        // The description is changed on the returned statement without a DAO update, yet the test
        // expects "denda" to find it after flush().
        statement(account, "S1").setDescription("Bayaran denda lewat");
        statement(account, "S2");
        statement(account("A2", "Tan Mei Ling"), "S3");
        flush();

        assertEquals(1, dao.count("denda", account).intValue());
        // "mei ling" matches the holder's name on A1's two statements but not on S3, which has the
        // same holder name under A2, so the account filter applies. The boolean overload with
        // false returns the same two.
        assertEquals(2, dao.find("mei ling", account, 0, 10).size());
        assertEquals(2, dao.find(false, "mei ling", account, 0, 10).size());
    }

    @Test
    public void keywordFindsLowercaseNumbers() {
        // Every number here is lowercase. Each per-statement find and each paged keyword find must
        // return exactly the one matching record.
        FsConsumerStatement statement = statement(account("A1", "Ali"), "S1");
        FsPostDatedChequeImpl cheque = new FsPostDatedChequeImpl();
        cheque.setChequeNo("cq1");
        dao.addPostDatedCheque(statement, cheque, actor());
        FsDepositImpl deposit = new FsDepositImpl();
        deposit.setReceiptNo("rc1");
        dao.addDeposit(statement, deposit, actor());
        bill(statement, "b1", "1.00", false);
        dao.addNote(statement, memo(new FsNoteImpl(), statement, "n1", "1.00"), actor());
        dao.addRemark(statement, memo(new FsRemarkImpl(), statement, "m1", "0.00"), actor());
        FsMemoInstructionImpl instruction = new FsMemoInstructionImpl();
        instruction.setReferenceNo("i1");
        dao.addInstruction(statement, instruction, actor());
        FsMemoNotificationImpl notification = new FsMemoNotificationImpl();
        notification.setReferenceNo("t1");
        dao.addNotification(statement, notification, actor());
        flush();

        statement = dao.findById(statement.getId());
        assertEquals(1, dao.findDeposits("rc", statement).size());
        assertEquals(1, dao.findPostDatedCheques("cq", statement).size());
        assertEquals(1, dao.findBills("b1", statement).size());
        assertEquals(1, dao.findNotes("n1", statement).size());
        assertEquals(1, dao.findRemarks("m1", statement).size());
        assertEquals(1, dao.findMemoNotifications("t1", statement).size());
        assertEquals(1, dao.findMemoInstructions("i1", statement).size());
        assertEquals(1, dao.findDeposits("rc", 0, 5).size());
        assertEquals(1, dao.findPostDatedCheques("cq", 0, 5).size());
        assertEquals(1, dao.findBills("b1", 0, 5).size());
        assertEquals(1, dao.findNotes("n1", 0, 5).size());
        assertEquals(1, dao.findRemarks("m1", 0, 5).size());
        assertEquals(1, dao.findMemoNotifications("t1", 0, 5).size());
        assertEquals(1, dao.findMemoInstructions("i1", 0, 5).size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void updateDepositNeedsUser() {
        // A null user must make updateDeposit throw IllegalArgumentException.
        dao.updateDeposit(statement(account("A1", "Ali"), "S1"), new FsDepositImpl(), null);
    }

    @Test
    public void unpaidBalanceAndUnsentMemosOfAStatement() {
        // S1's unpaid bills are 10.50 and 4.50, which makes 15.00. The paid 100.00 bill and S2's
        // 9.00 are excluded.
        FsConsumerStatement statement = statement(account("A1", "Ali"), "S1");
        bill(statement, "B1", "10.50", false);
        FsBill second = bill(statement, "B2", "4.50", false);
        bill(statement, "B3", "100.00", true);
        FsBill other = bill(statement(account("A2", "Abu"), "S2"), "B4", "9.00", false);
        FsMemoNotificationImpl notification = new FsMemoNotificationImpl();
        dao.addNotification(statement, notification, actor());
        flush();

        assertEquals(0, new BigDecimal("15.00").compareTo(dao.sumUnpaidMemo(statement)));
        assertTrue(dao.hasUnpaidMemo(statement));
        assertTrue(dao.hasUnsentMemoNotification(statement));
        // A notification exists but no instruction does, so only the notification check is true.
        assertFalse(dao.hasUnsentMemoInstruction(statement));

        statement = dao.findById(statement.getId());
        FsBill loaded = dao.findBillById(second.getId());
        loaded.setPaid(true);
        // Marking B2 paid through updateBill and the notification sent through updateNotification
        // leaves 10.50 unpaid on S1, while S2 keeps its 9.00.
        dao.updateBill(statement, loaded, actor());
        FsMemoNotificationImpl sent = (FsMemoNotificationImpl) dao.findMemoNotificationById(notification.getId());
        sent.setSent(true);
        dao.updateNotification(statement, sent, actor());
        flush();
        assertEquals(0, new BigDecimal("10.50").compareTo(dao.sumUnpaidMemo(statement)));
        assertFalse(dao.hasUnsentMemoNotification(statement));
        assertEquals(0, new BigDecimal("9.00").compareTo(dao.sumUnpaidMemo(other.getStatement())));

        // Index 0 is expected to be B1, the only unpaid bill left, because removing it brings the
        // unpaid sum to zero.
        dao.removeBill(statement, dao.findBills(statement).get(0), actor());
        flush();
        assertEquals(0, BigDecimal.ZERO.compareTo(dao.sumUnpaidMemo(statement)));
        assertFalse(dao.hasUnpaidMemo(statement));
    }
}
