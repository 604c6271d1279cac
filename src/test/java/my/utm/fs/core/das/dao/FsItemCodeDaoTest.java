/*
 * Builds an item-code tree of two roots (01 as supply, 02 as service), a supply child 0101 and a
 * supply grandchild 010101, all linked to one sodo code. It checks the DAO's type, level, keyword,
 * parent and sodo filters with paging, then an update and a deactivation. Levels follow tree
 * depth. The test expects keyword matches that ignore case and results in code order.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsItemCodeType;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.impl.FsItemCodeImpl;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsItemCodeDaoTest extends DasTestSupport {

    @Autowired
    private FsItemCodeDao dao;

    private FsItemCode save(String code, String description, FsItemCodeType type, FsItemCode parent, FsSodoCode sodo) {
        FsItemCodeImpl item = new FsItemCodeImpl();
        item.setCode(code);
        item.setDescription(description);
        item.setType(type);
        item.setParent(parent);
        item.setSodo(sodo);
        return dao.save(item, actor());
    }

    @Test
    public void savesFindsTreeLevelsAndDeactivates() {
        FsSodoCodeImpl sodo = new FsSodoCodeImpl();
        sodo.setCode("B21101");
        persist(sodo);
        FsItemCode supply = save("01", "Bekalan", FsItemCodeType.SUPPLY, null, sodo);
        save("02", "Perkhidmatan", FsItemCodeType.SERVICE, null, sodo);
        FsItemCode paper = save("0101", "Kertas", FsItemCodeType.SUPPLY, supply, sodo);
        save("010101", "Kertas A4", FsItemCodeType.SUPPLY, paper, sodo);
        flush();

        assertEquals("Kertas", dao.findByCode("0101").getDescription());
        assertNull(dao.findByCode("99"));
        assertEquals(4, dao.count().intValue());
        // Three of the four codes are supply; only 02 is service.
        assertEquals(3, dao.count(FsItemCodeType.SUPPLY).intValue());
        assertEquals(2, dao.findRoots().size());
        assertEquals("02", dao.findRoots(FsItemCodeType.SERVICE).get(0).getCode());
        assertEquals(1, dao.findByParent(supply).size());
        assertEquals(1, dao.count(supply).intValue());
        assertTrue(dao.hasChildren(paper));
        // With two ints, find takes an offset and a limit, so offset 1 of four leaves three. With
        // three ints, the first is a level.
        assertEquals(3, dao.find(1, 5).size());
        assertEquals(1, dao.find(2, 0, 5).size());
        assertEquals(1, dao.find(3, 0, 5).size());
        // Among the three supply codes, offset 1 leaves two. count(type, int) takes a level, and
        // only 01 is a level-1 supply code.
        assertEquals(2, dao.find(FsItemCodeType.SUPPLY, 1, 5).size());
        assertEquals(1, dao.count(FsItemCodeType.SUPPLY, 1).intValue());
        assertEquals("010101", dao.find(FsItemCodeType.SUPPLY, 3, 0, 5).get(0).getCode());
        // Kertas and Kertas A4 both match the lowercase keyword, and offset 1 in code order gives
        // 010101.
        assertEquals(2, dao.count(FsItemCodeType.SUPPLY, "kertas").intValue());
        assertEquals("010101", dao.find(FsItemCodeType.SUPPLY, "kertas", 1, 5).get(0).getCode());
        // At level 2 only 0101 matches the keyword, and at level 3 only 010101.
        assertEquals(1, dao.count(2, "kertas").intValue());
        assertEquals("0101", dao.find(2, "kertas", 0, 5).get(0).getCode());
        assertEquals(1, dao.count(FsItemCodeType.SUPPLY, 3, "kertas").intValue());
        assertEquals(1, dao.find(FsItemCodeType.SUPPLY, 3, "kertas", 0, 5).size());
        // Every code shares the same sodo, so the query by sodo returns all four.
        assertEquals(4, dao.find(dao.findByCode("01").getSodo()).size());

        FsItemCodeImpl loaded = (FsItemCodeImpl) dao.findById(paper.getId());
        loaded.setDescription("Alat tulis");
        dao.update(loaded, actor());
        flush();
        assertEquals(1, dao.count(FsItemCodeType.SUPPLY, "kertas").intValue());

        dao.deactivate(dao.findById(paper.getId()), actor());
        flush();
        // Deactivating 0101 leaves 01 without active children. The grandchild still counts, so the
        // total falls to 3.
        assertFalse(dao.hasChildren(supply));
        assertEquals(3, dao.count().intValue());
    }
}
