/*
 * Spring-wired integration tests for FsConsumerTransactionDao. Three transactions, two for Ali and
 * one for ABU, are persisted directly and flushed. The tests then assert lookups, paging,
 * case-insensitive keyword counts and source-number checks, and assert them again after one
 * transaction is marked INACTIVE.
 */
package my.utm.fs.core.btt.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import my.utm.fs.core.btt.model.FsConsumerAccount;
import my.utm.fs.core.btt.model.FsConsumerTransaction;
import my.utm.fs.core.btt.model.impl.FsConsumerTransactionImpl;
import my.utm.fs.core.das.model.FsMetaStateType;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsConsumerTransactionDaoTest extends BttTestSupport {

    @Autowired
    private FsConsumerTransactionDao dao;

    /**
     * Each transaction has the amount TEN, a reference of "REF-" plus the source number and a
     * description of "Posting " plus it, so both fields can be searched per account.
     */
    private FsConsumerTransaction transaction(FsConsumerAccount account, String sourceNo) {
        FsConsumerTransactionImpl transaction = (FsConsumerTransactionImpl) dao.newInstance();
        transaction.setSourceNo(sourceNo);
        transaction.setReferenceNo("REF-" + sourceNo);
        transaction.setDescription("Posting " + sourceNo);
        transaction.setAmount(BigDecimal.TEN);
        transaction.setAccount(account);
        return persist(transaction);
    }

    @Test
    public void findsPagesCountsAndDropsInactive() {
        FsConsumerAccount ali = account("A1", "Ali");
        FsConsumerAccount abu = account("A2", "ABU");
        FsConsumerTransaction first = transaction(ali, "T1");
        transaction(ali, "T2");
        transaction(abu, "T3");
        flush();

        assertEquals("Posting T1", dao.findById(first.getId()).getDescription());
        assertNull(dao.findById(-1L));
        assertEquals(3, dao.count().intValue());
        // find(1, 5) skips one of the three, and find(0, 1) caps the page at one.
        assertEquals(2, dao.find(1, 5).size());
        assertEquals(1, dao.find(0, 1).size());
        assertEquals(2, dao.find("ali", 0, 5).size());
        assertEquals(2, dao.count("ali").intValue());
        assertEquals(2, dao.count(ali).intValue());
        assertEquals(2, dao.count("ali", ali).intValue());
        // Ali has two transactions, so skipping one leaves one.
        assertEquals(1, dao.find(ali, 1, 5).size());
        assertEquals(1, dao.find("ref-t2", ali, 0, 5).size());
        assertEquals(1, dao.count("ref-t2", ali).intValue());
        assertEquals(1, dao.count("posting t2", ali).intValue());
        assertTrue(dao.hasTransaction("T3"));
        // T3 exists, but it belongs to Abu.
        assertFalse(dao.hasTransaction("T3", ali));
        assertTrue(dao.isExist(abu.getConsumer()));

        // After T1 is marked INACTIVE and flushed, Ali lists one transaction, the total falls to 2
        // and hasTransaction("T1", ali) turns false.
        dao.findById(first.getId()).getMetadata().setState(FsMetaStateType.INACTIVE);
        flush();
        assertEquals(1, dao.find(ali).size());
        assertEquals(2, dao.count().intValue());
        assertFalse(dao.hasTransaction("T1", ali));
    }
}
