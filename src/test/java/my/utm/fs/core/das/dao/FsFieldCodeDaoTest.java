/*
 * Builds a code tree of two roots, one child under the first root and one grandchild under that
 * child. It then checks the DAO's tree queries, level filters, keyword search and paging, followed
 * by an update and a deactivation. Levels follow tree depth: 01 and 02 are level 1, 0101 is level
 * 2, and 010101 is level 3. The test expects keyword matches that ignore case and results in code
 * order.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import my.utm.fs.core.das.model.FsFieldCode;
import my.utm.fs.core.das.model.impl.FsFieldCodeImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsFieldCodeDaoTest extends DasTestSupport {

    @Autowired
    private FsFieldCodeDao dao;

    private FsFieldCode save(String code, String description, FsFieldCode parent) {
        FsFieldCodeImpl field = new FsFieldCodeImpl();
        field.setCode(code);
        field.setDescription(description);
        field.setParent(parent);
        return dao.save(field, actor());
    }

    @Test
    public void savesFindsTreeLevelsAndDeactivates() {
        FsFieldCode root = save("01", "Bekalan", null);
        save("02", "Perkhidmatan", null);
        FsFieldCode child = save("0101", "Bekalan pejabat", root);
        save("010101", "Kertas pejabat", child);
        flush();

        assertEquals("Bekalan", dao.findByCode("01").getDescription());
        assertNull(dao.findByCode("99"));
        assertEquals(4, dao.count().intValue());
        assertEquals(2, dao.findRoots().size());
        assertEquals(1, dao.findByParent(root).size());
        assertEquals(1, dao.count(root).intValue());
        assertTrue(dao.hasChildren(child));
        // Levels 1 and 2 hold 01, 02 and 0101, and levels 2 and 3 hold 0101 and 010101.
        assertEquals(3, dao.findLevel12().size());
        assertEquals(2, dao.findLevel23().size());
        // With two int arguments, find takes an offset and a limit, so offset 3 of four codes
        // leaves one. With three arguments, the first is a level.
        assertEquals(1, dao.find(3, 5).size());
        assertEquals(1, dao.find(root, 0, 5).size());
        assertEquals(2, dao.count("pejabat").intValue());
        assertEquals("010101", dao.find("pejabat", 1, 5).get(0).getCode());
        assertEquals(1, dao.find(2, 0, 5).size());
        assertEquals(1, dao.find(3, 0, 5).size());
        assertEquals(1, dao.count(2, "pejabat").intValue());
        assertEquals("0101", dao.find(2, "pejabat", 0, 5).get(0).getCode());
        // The keyword pejabat matches the level-2 and level-3 codes. The test expects level -2 to
        // return both and level -1 to return only one.
        assertEquals(2, dao.find(-2, "pejabat", 0, 5).size());
        assertEquals(1, dao.find(-1, "pejabat", 0, 5).size());
        assertEquals(2, dao.count(-2, "pejabat").intValue());

        FsFieldCodeImpl loaded = (FsFieldCodeImpl) dao.findById(child.getId());
        loaded.setDescription("Alat tulis");
        dao.update(loaded, actor());
        flush();
        assertEquals(1, dao.count("pejabat").intValue());

        dao.deactivate(dao.findById(child.getId()), actor());
        flush();
        // Deactivating 0101 removes the root's only active child. The grandchild 010101 still
        // counts, so the total falls from 4 to 3.
        assertFalse(dao.hasChildren(root));
        assertEquals(3, dao.count().intValue());
    }
}
