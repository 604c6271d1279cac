/*
 * Exercises the stock code DAO against a small tree of saved codes: root P with child PA and
 * grandchild PAW, all non-perishable, plus a separate perishable root F. Every code is tied to the
 * same sodo code SD1. setUp builds this tree through the DAO before each test. The tests then
 * check lookup, paging, tree and level queries and type filters, and how deactivation hides a
 * record from counts, code lookups and child queries.
 */
package my.utm.fs.core.pst.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;
import my.utm.fs.core.pst.model.FsStockCode;
import my.utm.fs.core.pst.model.FsStockCodeType;
import my.utm.fs.core.pst.model.impl.FsStockCodeImpl;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsStockCodeDaoTest extends PstTestSupport {

    @Autowired
    private FsStockCodeDao dao;

    /**
     * Set by setUp. The tree test passes root and grandchild to the tree queries, and the first
     * test reloads child by its id.
     */
    private FsStockCode root, child, grandchild;
    /**
     * Read by code(), so it must be persisted before the first code() call.
     */
    private FsSodoCode sodo;

    /**
     * Saves through the DAO rather than persist, so the DAO's own save path runs with the test
     * actor. The parent must already be saved.
     */
    private FsStockCode code(String code, String description, FsStockCodeType type, FsStockCode parent) {
        FsStockCodeImpl c = new FsStockCodeImpl();
        c.setCode(code);
        c.setDescription(description);
        c.setStockType(type);
        c.setParent(parent);
        c.setSodoCode(sodo);
        return dao.save(c, actor());
    }

    @Before
    public void setUp() {
        FsSodoCodeImpl s = new FsSodoCodeImpl();
        s.setCode("SD1");
        sodo = persist(s);
        // Parents are saved before their children, so each setParent points at a saved code.
        root = code("P", "PAPER", FsStockCodeType.NON_PERISHABLE, null);
        child = code("PA", "A4 PAPER", FsStockCodeType.NON_PERISHABLE, root);
        grandchild = code("PAW", "A4 WHITE", FsStockCodeType.NON_PERISHABLE, child);
        code("F", "FOOD", FsStockCodeType.PERISHABLE, null);
        flush();
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        assertEquals("PA - A4 PAPER", dao.findByCode("PA").getSummary());
        assertNull(dao.findByCode("NOPE"));
        // Four active codes: P, PA, PAW and F.
        assertEquals(4, dao.count().intValue());
        assertEquals(2, dao.find(0, 2).size());
        assertEquals(4, dao.find(sodo).size());

        FsStockCode loaded = dao.findById(child.getId());
        loaded.setDescription("A4 SHEETS");
        dao.update(loaded, actor());
        flush();
        assertEquals("A4 SHEETS", dao.findByCode("PA").getDescription());

        // After PA is deactivated, count drops to 3 and findByCode returns null, yet findById
        // still loads the record, now marked inactive.
        dao.deactivate(dao.findById(child.getId()), actor());
        flush();
        assertNull(dao.findByCode("PA"));
        assertFalse(dao.findById(child.getId()).getMetadata().isActive());
        assertEquals(3, dao.count().intValue());
    }

    @Test
    public void treeLevelsTypesAndChildren() {
        assertEquals(2, dao.findRoots().size());
        assertEquals("P", dao.findRoots(FsStockCodeType.NON_PERISHABLE).get(0).getCode());
        assertEquals("PA", dao.findByParent(root).get(0).getCode());
        assertEquals(1, dao.count(root).intValue());
        assertTrue(dao.hasChildren(root));
        assertFalse(dao.hasChildren(grandchild));

        // The first int is the tree level: level 1 holds the two roots P and F, level 2 holds PA
        // and level 3 holds PAW.
        assertEquals(2, dao.find(1, 0, 10).size());
        assertEquals("PA", dao.find(2, 0, 10).get(0).getCode());
        assertEquals("PAW", dao.find(3, 0, 10).get(0).getCode());
        assertEquals(1, dao.find(FsStockCodeType.PERISHABLE, 0, 10).size());
        assertEquals(3, dao.count(FsStockCodeType.NON_PERISHABLE).intValue());
        assertEquals(1, dao.find(FsStockCodeType.NON_PERISHABLE, 1, 0, 10).size());
        // Of the three non-perishable codes, only PAW sits at level 3.
        assertEquals(1, dao.count(FsStockCodeType.NON_PERISHABLE, 3).intValue());

        // the filter matches code, description or sodo code
        assertEquals("PAW", dao.find(3, "white", 0, 10).get(0).getCode());
        assertEquals(1, dao.count(3, "white").intValue());
        // "sd1" matches the SD1 sodo code in lower case, and at level 2 only PA qualifies.
        assertEquals(1, dao.find(FsStockCodeType.NON_PERISHABLE, 2, "sd1", 0, 10).size());
        assertEquals(1, dao.count(FsStockCodeType.NON_PERISHABLE, 2, "sd1").intValue());
        assertEquals(1, dao.find(FsStockCodeType.PERISHABLE, "FOOD", 0, 10).size());
        assertEquals(1, dao.count(FsStockCodeType.PERISHABLE, "food").intValue());

        // an inactive child no longer counts as a child
        dao.deactivate(dao.findById(child.getId()), actor());
        flush();
        // PAW below PA stays active, but root's only direct child is now inactive.
        assertFalse(dao.hasChildren(root));
        assertEquals(0, dao.findByParent(root).size());

        // a description in lower case is found by an upper-case filter
        FsStockCode food = dao.findByCode("F");
        food.setDescription("fresh food");
        dao.update(food, actor());
        flush();
        assertEquals(1, dao.find(FsStockCodeType.PERISHABLE, "FRESH", 0, 10).size());
    }
}
