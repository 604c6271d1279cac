/*
 * Runs FsRevisionCodeDao against a small tree of revision codes saved inside the rolled-back
 * transaction. The tree is R1 > R11 > R111 of type ROC, plus a separate root D1 of type DEDUCTION.
 * The test checks lookups, children, per-level finds and counts, and how deactivating a middle
 * node changes them.
 */
package my.utm.fs.core.mgj.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import my.utm.fs.core.mgj.model.FsRevisionCode;
import my.utm.fs.core.mgj.model.FsRevisionCodeType;
import my.utm.fs.core.mgj.model.impl.FsRevisionCodeImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsRevisionCodeDaoTest extends MgjTestSupport {

    @Autowired
    private FsRevisionCodeDao dao;

    /**
     * Saves through the DAO with the test actor. Every description starts with "Kod ", so a "kod"
     * filter matches any code saved here.
     */
    private FsRevisionCode save(String code, FsRevisionCodeType type, FsRevisionCode parent) {
        FsRevisionCodeImpl revisionCode = new FsRevisionCodeImpl();
        revisionCode.setCode(code);
        revisionCode.setDescription("Kod " + code);
        revisionCode.setType(type);
        revisionCode.setParent(parent);
        return dao.save(revisionCode, actor());
    }

    @Test
    public void savesFindsWalksTheTreeAndDeactivates() {
        FsRevisionCode root = save("R1", FsRevisionCodeType.ROC, null);
        FsRevisionCode child = save("R11", FsRevisionCodeType.ROC, root);
        FsRevisionCode leaf = save("R111", FsRevisionCodeType.ROC, child);
        save("D1", FsRevisionCodeType.DEDUCTION, null);
        flush();

        assertEquals(root.getId(), dao.findByCode("R11").getParent().getId());
        assertNull(dao.findByCode("X1"));
        // R1 and D1 are the only codes without a parent, which gives two roots.
        assertEquals(2, dao.findRoots().size());
        assertEquals(child.getId(), dao.findByParent(root).get(0).getId());
        assertTrue(dao.hasChildren(child));
        assertFalse(dao.hasChildren(leaf));
        assertEquals(3, dao.find(FsRevisionCodeType.ROC, 0, 10).size());
        // The int argument is the depth in the tree, with roots at 1: level 1 holds R1, level 2
        // holds R11 and level 3 holds R111.
        assertEquals(1, dao.find(FsRevisionCodeType.ROC, 1, 0, 10).size());
        assertEquals(child.getId(), dao.find(FsRevisionCodeType.ROC, 2, 0, 10).get(0).getId());
        assertEquals(leaf.getId(), dao.find(FsRevisionCodeType.ROC, 3, "r111", 0, 10).get(0).getId());
        // D1 is the only DEDUCTION code and sits at level 1, so level 2 finds nothing.
        assertEquals(0, dao.find(FsRevisionCodeType.DEDUCTION, 2, "r", 0, 10).size());
        assertEquals(4, dao.count().intValue());
        assertEquals(1, dao.count(FsRevisionCodeType.DEDUCTION).intValue());
        // Counts only the direct children of R1: R11 is counted and R111 is not.
        assertEquals(1, dao.count(root).intValue());
        assertEquals(1, dao.count(FsRevisionCodeType.ROC, 1, "kod").intValue());

        FsRevisionCodeImpl found = (FsRevisionCodeImpl) dao.findById(root.getId());
        found.setDescription("changed");
        dao.update(found, actor());
        // Deactivating R11 removes it from R1's children and lowers the total from 4 to 3. R111
        // stays counted even though its parent is inactive.
        dao.deactivate(dao.findById(child.getId()), actor());
        flush();
        assertEquals("changed", dao.findByCode("R1").getDescription());
        assertFalse(dao.hasChildren(root));
        assertEquals(3, dao.count().intValue());
    }
}
