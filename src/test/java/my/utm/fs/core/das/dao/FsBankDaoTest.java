/*
 * Checks the bank DAO over three banks: lookup by code, full and paged listing, filtering by name,
 * renaming, and deactivation.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.impl.FsBankImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsBankDaoTest extends DasTestSupport {

    @Autowired
    private FsBankDao dao;

    private FsBank save(String code, String name) {
        FsBankImpl bank = new FsBankImpl();
        bank.setCode(code);
        bank.setName(name);
        return dao.save(bank, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsBank bimb = save("BIMB000001", "Bank Islam");
        save("CIMB000001", "CIMB Bank");
        save("MBB0000001", "Maybank");
        flush();

        assertEquals("Bank Islam", dao.findByCode("BIMB000001").getName());
        assertNull(dao.findByCode("XX"));
        assertEquals(3, dao.count().intValue());
        assertEquals(3, dao.find().size());
        // Sorted by code the banks read BIMB, CIMB, MBB, so offset 1 and page size 1 give CIMB.
        assertEquals("CIMB000001", dao.find(1, 1).get(0).getCode());
        // "bank" matches all three names, including "Maybank" because the match is a
        // case-insensitive substring.
        assertEquals(3, dao.count("bank").intValue());
        assertEquals("CIMB000001", dao.find("bank", 1, 5).get(0).getCode());

        FsBankImpl loaded = (FsBankImpl) dao.findById(bimb.getId());
        loaded.setName("Bank Islam Malaysia");
        dao.update(loaded, actor());
        flush();
        assertEquals(1, dao.count("malaysia").intValue());

        dao.deactivate(dao.findById(bimb.getId()), actor());
        flush();
        assertFalse(dao.findById(bimb.getId()).getMetadata().isActive());
        // findById still returns the inactive bank, but findByCode returns null for it.
        assertNull(dao.findByCode("BIMB000001"));
        assertEquals(2, dao.count().intValue());
        // With BIMB inactive, the remaining codes are CIMB and MBB, so offset 1 now gives MBB.
        assertEquals("MBB0000001", dao.find(1, 5).get(0).getCode());
    }
}
