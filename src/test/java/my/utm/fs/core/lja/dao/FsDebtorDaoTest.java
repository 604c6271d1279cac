/*
 * Exercises FsDebtorDao, which works like the creditor DAO but gives each debtor a type. debtor
 * builds a person and a typed debtor and saves it with actor(). It leaves the person unsaved, so
 * the test depends on save persisting the consumer as well. transaction builds transactions for
 * the DAO to attach. The test checks lookup by consumer, counts and paging, and case-insensitive
 * search on names and source numbers. It also checks that deactivating a debtor removes it from
 * counts and pages.
 */
package my.utm.fs.core.lja.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;

import my.utm.fs.core.AbstractContextTest;
import my.utm.fs.core.btt.model.FsDebtorType;
import my.utm.fs.core.das.model.impl.FsPersonImpl;
import my.utm.fs.core.lja.model.FsDebtor;
import my.utm.fs.core.lja.model.FsDebtorTransaction;
import my.utm.fs.core.lja.model.impl.FsDebtorImpl;
import my.utm.fs.core.lja.model.impl.FsDebtorTransactionImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsDebtorDaoTest extends AbstractContextTest {

    @Autowired
    private FsDebtorDao dao;

    private FsDebtor debtor(String name, FsDebtorType type) {
        FsPersonImpl person = new FsPersonImpl();
        person.setName(name);
        // The type goes into newInstance, not a setter, and the later lookup must return it
        // unchanged.
        FsDebtorImpl debtor = (FsDebtorImpl) dao.newInstance(type);
        debtor.setConsumer(person);
        return dao.save(debtor, actor());
    }

    private FsDebtorTransaction transaction(String sourceNo, String amount) {
        FsDebtorTransactionImpl transaction = (FsDebtorTransactionImpl) dao.newTransactionInstance();
        transaction.setSourceNo(sourceNo);
        transaction.setAmount(new BigDecimal(amount));
        return transaction;
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsDebtor ali = debtor("ALI", FsDebtorType.STAFF);
        FsDebtor abu = debtor("ABU", FsDebtorType.VENDOR);
        debtor("AMIN", FsDebtorType.STAFF);
        dao.addTransaction(ali, transaction("INV-1", "10.00"), actor());
        // With INV-1 this gives ALI three transactions (INV-1, INV-2, RCP-1), and ABU gets one
        // next.
        dao.addTransactions(ali, Arrays.asList(transaction("INV-2", "5.00"), transaction("RCP-1", "-5.00")), actor());
        dao.addTransaction(abu, transaction("INV-3", "1.00"), actor());
        flush();

        FsDebtor found = dao.findByConsumer(ali.getConsumer());
        // ALI was created as STAFF, and the debtor loaded through its consumer keeps that type.
        assertEquals(FsDebtorType.STAFF, found.getDebtorType());
        assertNull(dao.findById(-1L));
        assertEquals(3, dao.count().intValue());
        // Offset 1 of three debtors leaves 2.
        assertEquals(2, dao.find(1, 5).size());
        assertEquals(1, dao.find("abu", 0, 5).size());
        assertEquals(1, dao.count("abu").intValue());
        assertEquals(3, dao.findTransactions(found).size());
        assertEquals(3, dao.countTransaction(found).intValue());
        // Offset 1 with limit 1 returns one of ALI's three transactions.
        assertEquals(1, dao.findTransactions(found, 1, 1).size());
        // "inv" matches INV-1 and INV-2 but not RCP-1.
        assertEquals(2, dao.countTransaction(found, "inv").intValue());
        assertEquals(3, dao.countTransaction("INV").intValue());
        // "li" matches only the name ALI, so all three of its transactions count through the
        // debtor name.
        assertEquals(3, dao.countTransaction("li").intValue());
        assertEquals(1, dao.findTransactions("RCP", 0, 5).size());
        assertTrue(dao.isExist(ali.getConsumer()));

        dao.deactivate(found, actor());
        flush();
        assertFalse(dao.isExist(ali.getConsumer()));
        // Deactivating ALI drops the total from 3 to 2, and a full page holds only the remaining
        // two.
        assertEquals(2, dao.count().intValue());
        assertEquals(2, dao.find(0, 5).size());

        FsDebtor siti = debtor("Siti", FsDebtorType.STAFF);
        dao.addTransaction(siti, transaction("inv-4", "1.00"), actor());
        flush();
        assertEquals(1, dao.count("siti").intValue());
        // The lowercase source number inv-4 is found with INV.
        assertEquals(1, dao.findTransactions(dao.findById(siti.getId()), "INV", 0, 5).size());
    }
}
