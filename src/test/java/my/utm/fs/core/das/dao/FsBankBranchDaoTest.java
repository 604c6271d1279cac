/*
 * Checks the bank branch DAO over three branches of two banks. It covers lookup, paging,
 * filtering, listing a bank's branches, moving a branch to the other bank, and deactivating it.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsBankBranch;
import my.utm.fs.core.das.model.impl.FsBankBranchImpl;
import my.utm.fs.core.das.model.impl.FsBankImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsBankBranchDaoTest extends DasTestSupport {

    @Autowired
    private FsBankBranchDao dao;

    /**
     * Banks are persisted directly, because only the branches go through the DAO under test.
     */
    private FsBank bank(String code) {
        FsBankImpl bank = new FsBankImpl();
        bank.setCode(code);
        bank.setName("Bank " + code);
        return persist(bank);
    }

    private FsBankBranch save(String code, FsBank bank) {
        FsBankBranchImpl branch = new FsBankBranchImpl();
        branch.setCode(code);
        branch.setParent(bank);
        return dao.save(branch, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsBank mbb = bank("MBB0000001");
        FsBank cimb = bank("CIMB000001");
        FsBankBranch skudai = save("MBB-SKD", mbb);
        save("MBB-JB", mbb);
        save("CIMB-KL", cimb);
        flush();

        assertEquals("MBB0000001", dao.findByCode("MBB-SKD").getParent().getCode());
        assertNull(dao.findByCode("XX"));
        assertEquals(3, dao.count().intValue());
        // Sorted by code the branches read CIMB-KL, MBB-JB, MBB-SKD, so offset 1 gives MBB-JB.
        assertEquals("MBB-JB", dao.find(1, 1).get(0).getCode());
        assertEquals(2, dao.count("mbb").intValue());
        // The two "mbb" matches sort as MBB-JB, MBB-SKD, so offset 1 gives MBB-SKD even though it
        // was saved first.
        assertEquals("MBB-SKD", dao.find("mbb", 1, 5).get(0).getCode());
        assertEquals(2, dao.findByBank(mbb).size());

        FsBankBranchImpl loaded = (FsBankBranchImpl) dao.findById(skudai.getId());
        // Moving SKD to CIMB should leave CIMB with two branches after the update.
        loaded.setParent(cimb);
        dao.update(loaded, actor());
        flush();
        assertEquals(2, dao.findByBank(cimb).size());

        dao.deactivate(dao.findById(skudai.getId()), actor());
        flush();
        assertFalse(dao.findById(skudai.getId()).getMetadata().isActive());
        // The deactivated branch is no longer listed for its bank.
        assertEquals(1, dao.findByBank(cimb).size());
        assertEquals(2, dao.count().intValue());
    }
}
