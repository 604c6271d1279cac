/*
 * Checks the emolument code DAO, whose codes form a tree through their parent link. The main test
 * builds a three-level PENDAPATAN chain and a separate CARUMAN_PEKERJA root, then checks lookups
 * by code, parent, level, type and filter. It then updates the root and deactivates the middle
 * code. A separate test checks which codes with a status suffix are waived for loans, and another
 * checks that a save with an unsaved parent fails with HibernateException.
 */
package my.utm.fs.core.mgj.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import my.utm.fs.core.das.model.FsStaffStatus;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;
import my.utm.fs.core.mgj.model.FsEmolumentCode;
import my.utm.fs.core.mgj.model.FsEmolumentType;
import my.utm.fs.core.mgj.model.impl.FsEmolumentCodeImpl;

import org.hibernate.HibernateException;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsEmolumentCodeDaoTest extends MgjTestSupport {

    @Autowired
    private FsEmolumentCodeDao dao;

    private FsEmolumentCode save(String code, FsEmolumentType type, FsEmolumentCode parent) {
        FsEmolumentCodeImpl emolumentCode = new FsEmolumentCodeImpl();
        emolumentCode.setCode(code);
        emolumentCode.setDescription("Code " + code);
        emolumentCode.setEmolumentType(type);
        emolumentCode.setParent(parent);
        return dao.save(emolumentCode, actor());
    }

    /**
     * The parent is a new code that was never saved, and the save is expected to fail with
     * HibernateException.
     */
    @Test(expected = HibernateException.class)
    public void reportsASaveThatFails() {
        save("002", FsEmolumentType.PENDAPATAN, new FsEmolumentCodeImpl());
    }

    @Test
    public void savesFindsWalksTheTreeAndDeactivates() {
        // The count is checked before anything is saved, so it must start at 0.
        assertEquals(0, dao.count(FsEmolumentType.PENDAPATAN, 1).intValue());
        assertEquals(2, new HashSet<FsEmolumentCode>(Arrays.<FsEmolumentCode>asList(new FsEmolumentCodeImpl(), new FsEmolumentCodeImpl())).size());
        FsEmolumentCode root = save("001", FsEmolumentType.PENDAPATAN, null);
        FsEmolumentCode child = save("001A", FsEmolumentType.PENDAPATAN, root);
        FsEmolumentCode leaf = save("001A1", FsEmolumentType.PENDAPATAN, child);
        save("301", FsEmolumentType.CARUMAN_PEKERJA, null);
        FsSodoCodeImpl sodo = new FsSodoCodeImpl();
        sodo.setCode("B0101");
        ((FsEmolumentCodeImpl) root).setSodo(persist(sodo));
        flush();

        assertEquals(root.getId(), dao.findByCode("001A").getParent().getId());
        assertNull(dao.findByCode("999"));
        // The roots are "001" and "301". Codes of both types count, because this finder takes no
        // type.
        assertEquals(2, dao.findRoots().size());
        assertEquals(child.getId(), dao.findByParent(root).get(0).getId());
        assertTrue(dao.hasChildren(root));
        assertFalse(dao.hasChildren(leaf));
        // The int argument picks a level, with roots at 1: level 1 gives both roots, level 2 gives
        // "001A", and level 3 gives the leaf "001A1".
        assertEquals(2, dao.find(1, 0, 10).size());
        assertEquals(1, dao.find(2, 0, 10).size());
        assertEquals(leaf.getId(), dao.find(3, 0, 10).get(0).getId());
        assertEquals(1, dao.find(FsEmolumentType.PENDAPATAN, 1, 0, 10).size());
        assertEquals(4, dao.findByType(FsEmolumentType.PENDAPATAN, FsEmolumentType.CARUMAN_PEKERJA).size());
        assertEquals(0, dao.findByType(FsEmolumentType.TUNGGAKAN).size());
        // Four codes exist, so offset 1 with a page size of 5 returns three.
        assertEquals(3, dao.find(1, 5).size());
        assertEquals(4, dao.count().intValue());
        assertEquals(3, dao.count(FsEmolumentType.PENDAPATAN).intValue());
        assertEquals(1, dao.count(FsEmolumentType.PENDAPATAN, 2).intValue());
        assertEquals(1, dao.count((FsEmolumentCode) root).intValue());
        // None of the code or description values contain "b01", so the filter matches the root
        // through its linked sodo code "B0101", ignoring case. At level 2 the same filter finds
        // nothing.
        assertEquals(1, dao.count("b01", FsEmolumentType.PENDAPATAN, 1).intValue());
        assertEquals(0, dao.count("b01", FsEmolumentType.PENDAPATAN, 2).intValue());
        assertEquals(1, dao.count("b01", 1).intValue());
        assertEquals(1, dao.find("b01", 0, 10, 1).size());
        assertEquals("001", dao.find("b01", FsEmolumentType.PENDAPATAN, 1, 0, 5).get(0).getCode());

        FsEmolumentCode found = dao.findById(root.getId());
        ((FsEmolumentCodeImpl) found).setDescription("changed");
        dao.update(found, actor());
        // Deactivating the middle code "001A" leaves the root with no active children and drops
        // the total from 4 to 3. The leaf under it still counts.
        dao.deactivate(dao.findById(child.getId()), actor());
        flush();
        assertEquals("changed", dao.findByCode("001").getDescription());
        assertFalse(dao.hasChildren(root));
        assertEquals(3, dao.count().intValue());
    }

    @Test
    public void findsWaivedCodesOfAStaffStatus() {
        // Each code is a prefix followed by a staff status code. Three carry the KONTRAK suffix,
        // but only two come back as waived, so the prefix also decides. No SAMBILAN code is saved,
        // which is why that lookup is empty.
        save("010" + FsStaffStatus.KONTRAK.getCode(), FsEmolumentType.PENDAPATAN, null);
        save("046" + FsStaffStatus.KONTRAK.getCode(), FsEmolumentType.PENDAPATAN, null);
        save("010" + FsStaffStatus.TETAP.getCode(), FsEmolumentType.PENDAPATAN, null);
        save("025" + FsStaffStatus.KONTRAK.getCode(), FsEmolumentType.PENDAPATAN, null);
        flush();

        assertEquals(2, dao.findWaivedEmolumentCodesForLoan(FsStaffStatus.KONTRAK).size());
        assertEquals(0, dao.findWaivedEmolumentCodesForLoan(FsStaffStatus.SAMBILAN).size());
    }
}
