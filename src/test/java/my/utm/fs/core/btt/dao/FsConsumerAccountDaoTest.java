/*
 * Spring-wired integration tests for FsConsumerAccountDao. Each test builds accounts with the save
 * helper and attaches statements, transactions and surpluses through the DAO's add methods, with
 * actor() as the user. It then calls flush() and checks lookups, keyword counts, paging and amount
 * sums. A second round of removals or deactivation follows, then another flush(), and the same
 * queries are asserted again, so the later assertions depend on every earlier step in the method.
 */
package my.utm.fs.core.btt.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import my.utm.fs.core.btt.model.FsConsumerAccount;
import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsConsumerStatementType;
import my.utm.fs.core.btt.model.FsConsumerSurplus;
import my.utm.fs.core.btt.model.impl.FsBillImpl;
import my.utm.fs.core.btt.model.impl.FsConsumerAccountImpl;
import my.utm.fs.core.btt.model.impl.FsConsumerStatementImpl;
import my.utm.fs.core.btt.model.impl.FsConsumerSurplusImpl;
import my.utm.fs.core.btt.model.impl.FsConsumerTransactionImpl;
import my.utm.fs.core.btt.model.impl.FsRemarkImpl;
import my.utm.fs.core.das.model.FsConsumerType;
import my.utm.fs.core.das.model.impl.FsConsumerImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsConsumerAccountDaoTest extends BttTestSupport {

    @Autowired
    private FsConsumerAccountDao dao;

    /**
     * The consumer type is set before saving so that per-type counts such as
     * count(FsConsumerType.PERSON) can tell the accounts apart. Callers keep the value dao.save
     * returns and use its id and consumer later.
     */
    private FsConsumerAccount save(String code, String name, FsConsumerType type) {
        FsConsumerAccountImpl account = newAccount(code, name);
        account.setConsumerType(type);
        return dao.save(account, actor());
    }

    /**
     * Builds a RENTAL statement through dao.newInstance with the description "Statement <ref>", a
     * receiver cost center coded "R-" plus the reference, and a total parsed from the string, then
     * attaches it to the account. These totals feed sumStatementAmount, so "100.00" and "50.00"
     * give 150.00.
     */
    private FsConsumerStatement addStatement(FsConsumerAccount account, String referenceNo, String total) {
        FsConsumerStatement statement = dao.newInstance(FsConsumerStatementType.RENTAL);
        statement.setReferenceNo(referenceNo);
        statement.setDescription("Statement " + referenceNo);
        statement.setReceiver(costCenter("R-" + referenceNo));
        ((FsConsumerStatementImpl) statement).setTotalAmount(new BigDecimal(total));
        dao.addStatement(account, statement, actor());
        return statement;
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        // Two PERSON accounts and one ORGANIZATION. Only Ali gets a statement and a transaction,
        // which is why the per-account and per-type results below differ.
        FsConsumerAccount ali = save("A1", "Ali", FsConsumerType.PERSON);
        save("A2", "Abu", FsConsumerType.PERSON);
        save("A3", "Acme", FsConsumerType.ORGANIZATION);
        FsConsumerStatement statement = addStatement(ali, "S1", "10.00");
        FsConsumerTransactionImpl transaction = new FsConsumerTransactionImpl();
        transaction.setSourceNo("T1");
        dao.addTransaction(ali, transaction, actor());
        flush();

        assertEquals("Ali", dao.findByCode("A1").getConsumer().getName());
        assertNull(dao.findByCode("XX"));
        assertEquals(3, dao.count().intValue());
        // Of the three accounts, find(1, 1) is expected to return only A2, the second by code.
        assertEquals("A2", dao.find(1, 1).get(0).getCode());
        // The lowercase keyword "s1" reaches Ali's statement reference S1, so keyword search
        // covers statements and ignores case.
        assertEquals(1, dao.find("s1", 0, 10).size());
        assertEquals(1, dao.count("acm").intValue());
        assertEquals(2, dao.count(FsConsumerType.PERSON).intValue());
        assertEquals("A1", dao.findByConsumer(ali.getConsumer()).getCode());
        FsConsumerStatement loadedStatement = dao.findStatementById(statement.getId());
        assertEquals(FsConsumerStatementType.RENTAL, loadedStatement.getStatementType());
        assertTrue(loadedStatement.isInternal());
        assertEquals(1, dao.count("ALI", FsConsumerType.PERSON).intValue());
        assertEquals(1, dao.findTransactions("T1", ali).size());
        assertEquals(0, dao.findTransactions("T2", ali).size());
        assertEquals(1, dao.countTransaction(ali).intValue());
        assertTrue(dao.hasTransaction(ali.getConsumer()));

        dao.deleteTransaction(ali, "T1", actor());
        // removeStatement gets a freshly loaded statement and deactivate gets a freshly loaded
        // account, rather than the objects built before flush().
        dao.removeStatement(ali, dao.findStatementById(statement.getId()), actor());
        FsConsumerAccount loaded = dao.findById(ali.getId());
        dao.deactivate(loaded, actor());
        flush();
        assertEquals(0, dao.countTransaction(ali).intValue());
        // The removed statement still appears among the inactive statements and in
        // countAllStatement, so removal marks it inactive instead of deleting it. Deactivating Ali
        // hides the account from hasAccount and drops count() from 3 to 2.
        assertEquals(1, dao.findInactiveStatements(ali).size());
        assertEquals(1, dao.countAllStatement(ali).intValue());
        assertFalse(dao.hasAccount(ali.getConsumer()));
        assertEquals(2, dao.count().intValue());
    }

    @Test
    public void keywordCountMatchesKeywordFindOncePerAccount() {
        FsConsumerAccount ali = save("A1", "Ali", FsConsumerType.PERSON);
        FsConsumerAccountImpl abu = newAccount("A2", "Abu");
        ((FsConsumerImpl) abu.getConsumer()).setEmail("abu@mail");
        dao.save(abu, actor());
        addStatement(ali, "S1", "1.00");
        addStatement(ali, "S2", "2.00");
        flush();

        // Each row holds a keyword and its expected count. "statement" matches both of Ali's
        // statement descriptions but counts 1, because results are per account. "mail" appears
        // only in Abu's email, which the search does not cover, so it counts 0.
        String[][] keywords = {{"s1", "1"}, {"a1", "1"}, {"statement", "1"}, {"mail", "0"}};
        for (String[] keyword : keywords) {
            assertEquals(keyword[0], Integer.parseInt(keyword[1]), dao.count(keyword[0]).intValue());
            // find must agree with count for every keyword, so neither may return an account once
            // per matching statement.
            assertEquals(keyword[0], dao.find(keyword[0], 0, 10).size(), dao.count(keyword[0]).intValue());
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void addStatementNeedsUser() {
        // A null user must make addStatement throw IllegalArgumentException.
        dao.addStatement(save("A1", "Ali", FsConsumerType.PERSON), dao.newInstance(FsConsumerStatementType.GENERAL), null);
    }

    @Test
    public void accountTotalsCountActiveMemosStatementsAndSurpluses() {
        FsConsumerAccount account = save("A1", "Ali", FsConsumerType.PERSON);
        FsConsumerStatement first = addStatement(account, "S1", "100.00");
        FsConsumerStatement second = addStatement(account, "S2", "50.00");
        // B1 (30.00, unpaid, on S1) and B2 (20.00, paid, on S2) give the expected unpaid 30.00 and
        // paid 20.00. The 7.00 remark is made INACTIVE after persisting and must stay out of both
        // sums.
        FsBillImpl unpaid = memo(new FsBillImpl(), first, "B1", "30.00");
        unpaid.setBillNo("B1");
        persist(unpaid);
        FsBillImpl paid = memo(new FsBillImpl(), second, "B2", "20.00");
        paid.setBillNo("B2");
        paid.setPaid(true);
        persist(paid);
        FsRemarkImpl removed = memo(new FsRemarkImpl(), second, "M1", "7.00");
        persist(removed).getMetadata().setState(my.utm.fs.core.das.model.FsMetaStateType.INACTIVE);
        // Each row holds an amount and a spent flag: the total is 5 + 3 + 2 = 10.00, unspent is 5
        // + 2 = 7.00 and spent is 3.00.
        String[][] surpluses = {{"5.00", "false"}, {"3.00", "true"}, {"2.00", "false"}};
        for (String[] values : surpluses) {
            FsConsumerSurplusImpl surplus = new FsConsumerSurplusImpl();
            surplus.setDescription("surplus");
            surplus.setTotalAmount(new BigDecimal(values[0]));
            surplus.setSpent(Boolean.parseBoolean(values[1]));
            dao.addSurplus(account, surplus, actor());
        }
        flush();

        assertEquals(0, new BigDecimal("150.00").compareTo(dao.sumStatementAmount(account)));
        assertEquals(0, new BigDecimal("30.00").compareTo(dao.sumUnpaidAmount(account)));
        assertEquals(0, new BigDecimal("20.00").compareTo(dao.sumPaidAmount(account)));
        assertEquals(0, new BigDecimal("10.00").compareTo(dao.sumSurplusAmount(account)));
        assertEquals(0, new BigDecimal("7.00").compareTo(dao.sumUnspentSurplusAmount(account)));
        assertEquals(0, new BigDecimal("3.00").compareTo(dao.sumSpentSurplusAmount(account)));

        account = dao.findById(account.getId());
        // Index 1 is expected to be the spent 3.00 surplus, the second one added, because the
        // spent sum falls to zero once it is removed.
        FsConsumerSurplus spent = dao.findSurpluses(account.getConsumer()).get(1);
        dao.removeSurplus(account, spent, actor());
        dao.removeStatement(account, dao.findStatementById(second.getId()), actor());
        flush();
        // Removing S2 leaves only S1's 100.00 and one active statement.
        assertEquals(0, new BigDecimal("100.00").compareTo(dao.sumStatementAmount(account)));
        assertEquals(0, BigDecimal.ZERO.compareTo(dao.sumSpentSurplusAmount(account)));
        assertEquals(1, dao.countActiveStatement(account).intValue());
    }
}
