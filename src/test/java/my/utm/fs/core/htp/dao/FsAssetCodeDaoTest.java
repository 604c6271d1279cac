/*
 * Exercises FsAssetCodeDao over a small code tree. setUp builds root A, its child AB, grandchild
 * ABC and a second root D, all in category COMPUTER, and ties each to a freshly saved sodo code.
 * The first test covers lookup, counting, paging, update and deactivation. The second covers level
 * queries, children and the text filter, and checks that a deactivated node drops out of its
 * parent's children.
 */
package my.utm.fs.core.htp.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import my.utm.fs.core.AbstractContextTest;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;
import my.utm.fs.core.htp.model.FsAssetCategory;
import my.utm.fs.core.htp.model.FsAssetCode;
import my.utm.fs.core.htp.model.impl.FsAssetCodeImpl;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsAssetCodeDaoTest extends AbstractContextTest {

    @Autowired
    private FsAssetCodeDao dao;

    private FsAssetCode root, child, grandchild;

    /**
     * Saves a sodo code named S plus the code (A gets SA) through the Hibernate session before the
     * asset code, so the asset code's reference points at a persisted row.
     */
    private FsAssetCode code(String code, String description, FsAssetCode parent) {
        FsSodoCodeImpl sodo = new FsSodoCodeImpl();
        sodo.setCode("S" + code);
        sessionFactory.getCurrentSession().save(sodo);
        FsAssetCodeImpl c = new FsAssetCodeImpl();
        c.setCode(code);
        c.setDescription(description);
        c.setParent(parent);
        c.setCategory(FsAssetCategory.COMPUTER);
        c.setSodoCode(sodo);
        return dao.save(c, actor());
    }

    @Before
    public void setUp() {
        root = code("A", "Computers", null);
        child = code("AB", "Laptops", root);
        grandchild = code("ABC", "Ultrabooks", child);
        code("D", "Printers", null);
        flush();
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        assertEquals("AB", dao.findByCode("AB").getCode());
        assertNull(dao.findByCode("NOPE"));
        assertEquals(4, dao.count().intValue());
        assertEquals(4, dao.count(FsAssetCategory.COMPUTER).intValue());
        // Offset 0 with page size 2 cuts the four codes down to two.
        assertEquals(2, dao.find(0, 2).size());
        // Only A and D have no parent, so there are two roots.
        assertEquals(2, dao.findRoots(FsAssetCategory.COMPUTER).size());

        FsAssetCode loaded = dao.findById(child.getId());
        loaded.setDescription("Notebooks");
        dao.update(loaded, actor());
        flush();
        // getSummary joins code and description with a dash between them, so the updated AB reads
        // AB - Notebooks.
        assertEquals("AB - Notebooks", dao.findById(child.getId()).getSummary());

        dao.deactivate(dao.findById(child.getId()), actor());
        flush();
        assertNull(dao.findByCode("AB"));
        // findById still loads a deactivated code with inactive metadata, while findByCode and
        // count() leave it out (4 drops to 3).
        assertFalse(dao.findById(child.getId()).getMetadata().isActive());
        assertEquals(3, dao.count().intValue());
    }

    @Test
    public void treeLevelsAndChildren() {
        assertEquals(2, dao.findRoots().size());
        assertEquals("AB", dao.findByParent(root).get(0).getCode());
        assertEquals(1, dao.count(root).intValue());
        assertTrue(dao.hasChildren(root));
        assertFalse(dao.hasChildren(grandchild));

        // Level 1 holds the two roots, level 2 holds AB and level 3 holds ABC.
        assertEquals(2, dao.find(1, 0, 10).size());
        assertEquals("AB", dao.find(2, 0, 10).get(0).getCode());
        assertEquals("ABC", dao.find(3, 0, 10).get(0).getCode());
        // Level 2 in COMPUTER holds only AB.
        assertEquals(1, dao.find(2, FsAssetCategory.COMPUTER, 0, 10).size());
        assertEquals(2, dao.count(1).intValue());
        assertEquals(1, dao.count(3, FsAssetCategory.COMPUTER).intValue());

        // the filter matches code, description or sodo code, within one level
        assertEquals("ABC", dao.find("ultra", 3, 0, 10).get(0).getCode());
        assertEquals(1, dao.count("ultra", 3).intValue());
        // SD is D's sodo code and matches nothing else at level 1, which shows the filter reaching
        // the sodo code.
        assertEquals(1, dao.find("SD", 1, FsAssetCategory.COMPUTER, 0, 10).size());
        assertEquals(1, dao.count("SD", 1, FsAssetCategory.COMPUTER).intValue());
        // ultra exists only at level 3, so at level 1 it finds nothing.
        assertEquals(0, dao.count("ultra", 1).intValue());
        // laptop matches the description Laptops set in setUp, ignoring case.
        assertEquals(1, dao.find("laptop", FsAssetCategory.COMPUTER, 0, 10).size());

        // an inactive child no longer counts as a child
        dao.deactivate(dao.findById(child.getId()), actor());
        flush();
        assertFalse(dao.hasChildren(root));
        assertEquals(0, dao.findByParent(root).size());
    }
}
