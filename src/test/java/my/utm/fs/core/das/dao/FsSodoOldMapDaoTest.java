/*
 * Tests looking up a SODO code by an old SAGA code. Two mappings are persisted directly, and
 * findByOldCode then matches on the old code only, returning null for a SODO code or for an old
 * code that has no mapping.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.impl.FsSodoOldMapImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsSodoOldMapDaoTest extends DasTestSupport {

    @Autowired
    private FsSodoOldMapDao dao;

    /**
     * Persists one pair of old and new codes without going through the DAO.
     */
    private void map(String sagaCode, String sodoCode) {
        FsSodoOldMapImpl map = new FsSodoOldMapImpl();
        map.setSagaCode(sagaCode);
        map.setSodoCode(sodoCode);
        persist(map);
    }

    @Test
    public void findsTheSodoCodeOfAnOldCode() {
        map("B0101", "A11030");
        map("B0102", "A11021");
        flush();

        assertEquals("A11021", dao.findByOldCode("B0102").getSodoCode());
        // a sodo code is not an old code
        assertNull(dao.findByOldCode("A11030"));
        assertNull(dao.findByOldCode("B9999"));
    }
}
