/*
 * Exercises FsCreditorDao. creditor saves a person, then saves a creditor wrapping that person
 * through the DAO. transaction builds transactions that the DAO attaches singly or as a list. The
 * test checks lookup by consumer and paged counts, plus case-insensitive search over creditor
 * names and source numbers. It also checks that a deactivated creditor disappears from existence
 * checks and name searches.
 */
package my.utm.fs.core.lja.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;

import my.utm.fs.core.AbstractContextTest;
import my.utm.fs.core.das.model.impl.FsPersonImpl;
import my.utm.fs.core.lja.model.FsCreditor;
import my.utm.fs.core.lja.model.FsCreditorTransaction;
import my.utm.fs.core.lja.model.impl.FsCreditorImpl;
import my.utm.fs.core.lja.model.impl.FsCreditorTransactionImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsCreditorDaoTest extends AbstractContextTest {

    @Autowired
    private FsCreditorDao dao;

    private FsCreditor creditor(String name) {
        FsPersonImpl person = new FsPersonImpl();
        person.setName(name);
        // The person is saved first so the creditor refers to a persisted consumer.
        sessionFactory.getCurrentSession().save(person);
        FsCreditorImpl creditor = (FsCreditorImpl) dao.newInstance();
        creditor.setConsumer(person);
        // The creditor returned by save is the instance used later for its consumer and id.
        return dao.save(creditor, actor());
    }

    private FsCreditorTransaction transaction(String sourceNo, String amount) {
        FsCreditorTransactionImpl transaction = (FsCreditorTransactionImpl) dao.newTransactionInstance();
        transaction.setSourceNo(sourceNo);
        transaction.setAmount(new BigDecimal(amount));
        return transaction;
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsCreditor ali = creditor("ALI");
        FsCreditor abu = creditor("ABU");
        creditor("AMIN");
        dao.addTransaction(ali, transaction("PV-1", "10.00"), actor());
        // With the single PV-1 this gives ALI three transactions (PV-1, PV-2, JV-1), and the next
        // line gives ABU one.
        dao.addTransactions(ali, Arrays.asList(transaction("PV-2", "5.00"), transaction("JV-1", "-5.00")), actor());
        dao.addTransaction(abu, transaction("PV-3", "1.00"), actor());
        flush();

        FsCreditor found = dao.findByConsumer(ali.getConsumer());
        assertEquals(3, found.getTransactions().size());
        // An id that does not exist yields null.
        assertNull(dao.findById(-1L));
        assertEquals(3, dao.count().intValue());
        // Offset 1 of the three creditors leaves 2 within the limit of 5.
        assertEquals(2, dao.find(1, 5).size());
        // Lowercase "abu" finds "ABU", so name search ignores case.
        assertEquals(1, dao.find("abu", 0, 5).size());
        assertEquals(1, dao.count("abu").intValue());
        assertEquals(3, dao.countTransaction(found).intValue());
        // Offset 2 of ALI's three transactions leaves one.
        assertEquals(1, dao.findTransactions(found, 2, 5).size());
        assertEquals(2, dao.countTransaction(found, "pv").intValue());
        // Without a creditor, PV matches PV-1, PV-2 and PV-3 across ALI and ABU.
        assertEquals(3, dao.countTransaction("PV").intValue());
        // "li" matches the name ALI and none of the source numbers, so all three of ALI's
        // transactions count. The transaction search therefore also covers the creditor name.
        assertEquals(3, dao.countTransaction("li").intValue());
        assertEquals("JV-1", dao.findTransactions("JV", 0, 5).get(0).getSourceNo());
        assertTrue(dao.isExist(ali.getConsumer()));

        dao.deactivate(found, actor());
        flush();
        assertFalse(dao.isExist(ali.getConsumer()));
        // After deactivation, ALI exists no longer and drops out of name search.
        assertEquals(0, dao.find("ali", 0, 5).size());

        FsCreditor siti = creditor("Siti");
        dao.addTransaction(siti, transaction("pv-4", "1.00"), actor());
        flush();
        assertEquals(1, dao.count("siti").intValue());
        // The source number pv-4 is found with PV, so transaction search ignores case within one
        // creditor too.
        assertEquals(1, dao.findTransactions(dao.findById(siti.getId()), "PV", 0, 5).size());
    }
}
