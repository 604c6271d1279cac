/*
 * Spring-wired integration tests for FsConsumerSurplusDao. Three surpluses, two for Ali and one
 * for Abu, are persisted directly and flushed. The tests then assert lookups, paging, keyword
 * counts and existence checks, and assert them again after one surplus is marked INACTIVE.
 */
package my.utm.fs.core.btt.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import my.utm.fs.core.btt.model.FsConsumerAccount;
import my.utm.fs.core.btt.model.FsConsumerSurplus;
import my.utm.fs.core.btt.model.impl.FsConsumerSurplusImpl;
import my.utm.fs.core.das.model.FsMetaStateType;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsConsumerSurplusDaoTest extends BttTestSupport {

    @Autowired
    private FsConsumerSurplusDao dao;

    /**
     * The reference "REF-<source>" and the description "Surplus <source>" give the keyword
     * searches separate fields to match. The surplus is linked to its account before persist.
     */
    private FsConsumerSurplus surplus(FsConsumerAccount account, String sourceNo) {
        FsConsumerSurplusImpl surplus = (FsConsumerSurplusImpl) dao.newInstance();
        surplus.setSourceNo(sourceNo);
        surplus.setReferenceNo("REF-" + sourceNo);
        surplus.setDescription("Surplus " + sourceNo);
        surplus.setTotalAmount(BigDecimal.ONE);
        surplus.setAccount(account);
        return persist(surplus);
    }

    @Test
    public void findsPagesCountsAndDropsInactive() {
        FsConsumerAccount ali = account("A1", "Ali");
        FsConsumerAccount abu = account("A2", "Abu");
        FsConsumerSurplus first = surplus(ali, "S1");
        surplus(ali, "S2");
        surplus(abu, "S3");
        flush();

        assertEquals("Surplus S1", dao.findById(first.getId()).getDescription());
        assertNull(dao.findById(-1L));
        assertEquals(3, dao.count().intValue());
        assertEquals(2, dao.find(1, 5).size());
        assertEquals(2, dao.find("ali", 0, 5).size());
        // "ALI" matches the account name whatever its case.
        assertEquals(2, dao.count("ALI").intValue());
        assertEquals(2, dao.count(ali).intValue());
        assertEquals(1, dao.find("ref-s2", ali, 0, 5).size());
        assertEquals(1, dao.count("ref-s2", ali).intValue());
        assertEquals(1, dao.count("surplus s2", ali).intValue());
        assertTrue(dao.hasSurplus("S3"));
        // S3 exists, but not under Ali.
        assertFalse(dao.hasSurplus("S3", ali));
        assertTrue(dao.isExist(abu.getConsumer()));

        // The state change on the loaded surplus is expected to take effect after flush(),
        // removing it from find(ali), count() and hasSurplus.
        dao.findById(first.getId()).getMetadata().setState(FsMetaStateType.INACTIVE);
        flush();
        assertEquals(1, dao.find(ali).size());
        assertEquals(2, dao.count().intValue());
        assertFalse(dao.hasSurplus("S1"));
    }
}
