/*
 * Tests the SODO code DAO on a three-level tree. Root A1 is tied to the asset account code; its
 * child is A11, and A11's child carries the JB bank SODO code. A separate root, E1, stands alone.
 * setUp builds the tree through the DAO before each test. One test covers lookup, paging, search,
 * update and deactivation, and one covers roots, children and queries by level. The third wires in
 * a cost centre and an item-to-SODO map to check the bank SODO and map lookups.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import my.utm.fs.core.das.model.FsAccountCode;
import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.impl.FsAccountCodeImpl;
import my.utm.fs.core.das.model.impl.FsItemCodeImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;
import my.utm.fs.core.das.model.impl.FsSodoMapImpl;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsSodoCodeDaoTest extends DasTestSupport {

    @Autowired
    private FsSodoCodeDao dao;

    private FsAccountCode asset;
    /**
     * Tree nodes saved by setUp before each test and shared by the assertions that follow.
     */
    private FsSodoCode root, child, grandchild;

    private FsSodoCode save(String code, String description, FsSodoCode parent, FsAccountCode account) {
        FsSodoCodeImpl sodo = new FsSodoCodeImpl();
        sodo.setCode(code);
        sodo.setDescription(description);
        sodo.setParent(parent);
        sodo.setAccount(account);
        return dao.save(sodo, actor());
    }

    @Before
    public void setUp() {
        FsAccountCodeImpl a = new FsAccountCodeImpl();
        a.setCode(FsAccountCode.A);
        asset = persist(a);
        root = save("A1", "Current assets", null, asset);
        child = save("A11", "Cash", root, null);
        // The grandchild takes the JB bank SODO code constant, which findBankSodo returns later
        // for campus JB.
        grandchild = save(FsCostCenter.BANK_SODO_JB, "Bank JB", child, null);
        save("E1", "Expenses", null, null);
        flush();
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        assertEquals("A11 - Cash", dao.findByCode("A11").getSummary());
        assertNull(dao.findByCode("X"));
        assertEquals(4, dao.count().intValue());
        // find(1, 1) skips the first node and returns one, A11.
        assertEquals("A11", dao.find(1, 1).get(0).getCode());
        // Three of the four nodes match the lowercase fragment a1; E1 and its description Expenses
        // contain no such text.
        assertEquals(3, dao.find("a1", 0, 10).size());
        assertEquals(3, dao.count("a1").intValue());

        FsSodoCodeImpl loaded = (FsSodoCodeImpl) dao.findById(root.getId());
        loaded.setDescription("Assets");
        dao.update(loaded, actor());
        dao.deactivate(dao.findById(child.getId()), actor());
        flush();
        assertEquals("Assets", dao.findById(root.getId()).getDescription());
        assertFalse(dao.findById(child.getId()).getMetadata().isActive());
        assertEquals(3, dao.count().intValue());
        // With A11 deactivated, root A1 no longer counts as having children.
        assertFalse(dao.hasChildren(root));
    }

    @Test
    public void treeLevelsAndChildren() {
        // The roots are the two parentless nodes, and filtering by the asset account leaves only
        // A1.
        assertEquals(2, dao.findRoots().size());
        assertEquals("A1", dao.findRoots(asset).get(0).getCode());
        assertEquals(1, dao.findRoots(asset).size());
        assertEquals("A11", dao.findByParent(root).get(0).getCode());
        assertEquals(1, dao.find(child, 0, 10).size());
        assertEquals(1, dao.count(child).intValue());
        assertTrue(dao.hasChildren(root));
        assertFalse(dao.hasChildren(grandchild));
        // Level 1 holds A1 and E1, level 2 holds A11 and level 3 the grandchild, so levels 1 and 2
        // give 2 + 1 = 3 and levels 2 and 3 give 1 + 1 = 2.
        assertEquals(3, dao.findLevel12().size());
        assertEquals(2, dao.findLevel23().size());

        // find(level, offset, max) pages the nodes at one depth: the two roots, then A11, then the
        // bank grandchild.
        assertEquals(2, dao.find(1, 0, 10).size());
        assertEquals("A11", dao.find(2, 0, 10).get(0).getCode());
        assertEquals(FsCostCenter.BANK_SODO_JB, dao.find(3, 0, 10).get(0).getCode());
        assertEquals(1, dao.find(3, "bank", 0, 10).size());
        // With a level and a fragment, bank is found only at level 3 and cash only at level 2.
        assertEquals(0, dao.count(1, "bank").intValue());
        assertEquals(1, dao.count(2, "cash").intValue());
    }

    @Test
    public void findsTheSodoMapAndTheBankSodo() {
        FsCampus jb = campus("JB");
        // Gives campus JB its bank cost centre under a JB responsibility centre; KL gets none, and
        // its findBankSodo call below returns null.
        costCenter(FsCostCenter.BANK_COST_CENTER_JB, null, rc("J500000", jb));
        FsItemCodeImpl item = new FsItemCodeImpl();
        item.setCode("I1");
        persist(item);
        FsSodoMapImpl map = new FsSodoMapImpl();
        map.setItemCode(item);
        map.setSink(grandchild);
        map.setCampus(jb);
        // The map is saved straight through the session rather than a DAO, so the test sets its
        // ACTIVE metadata itself.
        FsMetadata metadata = new FsMetadata();
        metadata.setState(FsMetaStateType.ACTIVE);
        map.setMetadata(metadata);
        sessionFactory.getCurrentSession().save(map);
        flush();

        assertEquals(FsCostCenter.BANK_SODO_JB, dao.findBankSodo(jb).getCode());
        assertNull(dao.findBankSodo(campus("KL")));
        assertEquals(grandchild.getId(), dao.findSodoMap(item).getSink().getId());
        assertEquals(grandchild.getId(), dao.findSodoMap(item, jb).getSink().getId());
        // The summary shows null for a part this map never set, then an arrow and the sink's code.
        assertEquals("null --> " + grandchild.getCode(), ((FsSodoMapImpl) dao.findSodoMap(item)).getSummary());
    }
}
