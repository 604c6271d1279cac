/*
 * Checks the fashion code DAO over a three-level tree, B > BK > BKL, plus a second root S. It
 * covers lookup by code, counts, paging, queries by level, case-insensitive description filters,
 * the check for children, and deactivation. The test runs as one chain, so the later counts depend
 * on the update and deactivation before them.
 */
package my.utm.fs.core.pst.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import my.utm.fs.core.pst.model.FsFashionCode;
import my.utm.fs.core.pst.model.impl.FsFashionCodeImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsFashionCodeDaoTest extends PstTestSupport {

    @Autowired
    private FsFashionCodeDao dao;

    /**
     * The code is saved directly with dao.save, without newInstance. A null parent makes it a
     * root.
     */
    private FsFashionCode code(String code, String description, FsFashionCode parent) {
        FsFashionCodeImpl c = new FsFashionCodeImpl();
        c.setCode(code);
        c.setDescription(description);
        c.setParent(parent);
        return dao.save(c, actor());
    }

    @Test
    public void savesFindsLevelsChildrenAndDeactivates() {
        FsFashionCode root = code("B", "BAJU", null);
        FsFashionCode child = code("BK", "BAJU KORPORAT", root);
        FsFashionCode grandchild = code("BKL", "LENGAN PANJANG", child);
        code("S", "SELUAR", null);
        flush();

        assertEquals("BK - BAJU KORPORAT", dao.findByCode("BK").getSummary());
        assertNull(dao.findByCode("NOPE"));
        assertEquals(4, dao.count().intValue());
        // With four codes, a start of 0 and size 2 returns two.
        assertEquals(2, dao.find(0, 2).size());
        assertEquals(2, dao.findRoots().size());
        assertEquals("BK", dao.findByParent(root).get(0).getCode());
        assertEquals(1, dao.count(root).intValue());
        // Level 1 holds the two roots, B and S. Level 2 is BK, and level 3 is BKL.
        assertEquals(2, dao.count(1).intValue());
        assertEquals("BK", dao.find(2, 0, 10).get(0).getCode());
        assertEquals("BKL", dao.find(3, 0, 10).get(0).getCode());
        // The lower-case "panjang" matches the stored "LENGAN PANJANG" at level 3, but nothing at
        // level 1.
        assertEquals("BKL", dao.find("panjang", 3, 0, 10).get(0).getCode());
        assertEquals(1, dao.count("panjang", 3).intValue());
        assertEquals(0, dao.count("panjang", 1).intValue());
        assertEquals(1, dao.find("SELUAR", 0, 10).size());
        // "baju" matches both "BAJU" and "BAJU KORPORAT", which gives 2.
        assertEquals(2, dao.count("baju").intValue());

        assertTrue(dao.hasChildren(root));
        assertFalse(dao.hasChildren(grandchild));

        FsFashionCodeImpl loaded = (FsFashionCodeImpl) dao.findById(child.getId());
        loaded.setDescription("BAJU RASMI");
        dao.update(loaded, actor());
        flush();
        // The updated description is what the filter now finds.
        assertEquals(1, dao.count("rasmi").intValue());

        // an inactive child no longer counts as a child
        dao.deactivate(dao.findById(child.getId()), actor());
        flush();
        assertFalse(dao.findById(child.getId()).getMetadata().isActive());
        // With BK inactive, B no longer reports children, and the code lookup for BK returns null.
        assertFalse(dao.hasChildren(root));
        assertNull(dao.findByCode("BK"));

        // a description in lower case is found by an upper-case filter
        FsFashionCodeImpl trousers = (FsFashionCodeImpl) dao.findByCode("S");
        trousers.setDescription("seluar slack");
        dao.update(trousers, actor());
        flush();
        // The lower-case description is needed so that the upper-case "SLACK" filter proves the
        // match ignores case.
        assertEquals(1, dao.find("SLACK", 0, 10).size());
    }
}
