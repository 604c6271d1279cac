/*
 * Checks the bank account DAO over three accounts on three branches of two banks. Besides lookup,
 * paging and filtering, it queries by bank, which has to reach the bank through each account's
 * branch. An update and a deactivation of the same account are then checked.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsBankAccount;
import my.utm.fs.core.das.model.FsBankBranch;
import my.utm.fs.core.das.model.impl.FsBankAccountImpl;
import my.utm.fs.core.das.model.impl.FsBankBranchImpl;
import my.utm.fs.core.das.model.impl.FsBankImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsBankAccountDaoTest extends DasTestSupport {

    @Autowired
    private FsBankAccountDao dao;

    /**
     * Branches are persisted directly, because only the accounts go through the DAO under test.
     */
    private FsBankBranch branch(String code, FsBank bank) {
        FsBankBranchImpl branch = new FsBankBranchImpl();
        branch.setCode(code);
        branch.setParent(bank);
        return persist(branch);
    }

    /**
     * The account number is the code with a fixed prefix, so "UTM01" gets "0101-UTM01".
     */
    private FsBankAccount save(String code, FsBankBranch branch) {
        FsBankAccountImpl account = new FsBankAccountImpl();
        account.setCode(code);
        account.setAccount("0101-" + code);
        account.setBranch(branch);
        return dao.save(account, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsBankImpl bank = new FsBankImpl();
        bank.setCode("BIMB000001");
        bank.setName("Bank Islam");
        FsBankImpl other = new FsBankImpl();
        other.setCode("MBB0000001");
        other.setName("Maybank");
        // The bank is persisted the first time it is used, and the KL branch on the next line
        // reuses the same saved bank, so this bank ends up with two branches.
        FsBankBranch skudai = branch("SKD", persist(bank));
        FsBankBranch kl = branch("KL", bank);
        FsBankBranch jb = branch("JB", persist(other));
        FsBankAccount main = save("UTM01", skudai);
        save("UTM02", kl);
        save("UTM03", jb);
        flush();

        // The assertion expects an account's summary to be its code.
        assertEquals("UTM02", dao.findByCode("UTM02").getSummary());
        assertNull(dao.findByCode("NONE"));
        assertEquals(3, dao.count().intValue());
        // Offset 2 with page size 2 begins at the third account, UTM03.
        assertEquals("UTM03", dao.find(2, 2).get(0).getCode());
        assertEquals(3, dao.find("utm", 0, 10).size());
        // "m03" is matched as a case-insensitive substring of "UTM03" only.
        assertEquals(1, dao.count("m03").intValue());
        // Bank Islam owns the SKD and KL branches, so it has two accounts across its branches.
        assertEquals(2, dao.findByBank(bank).size());
        assertEquals("UTM03", dao.findByBranch(jb).get(0).getCode());

        FsBankAccountImpl loaded = (FsBankAccountImpl) dao.findById(main.getId());
        loaded.setAccount("0202");
        dao.update(loaded, actor());
        // The update and the deactivation both happen in one session and are written by the single
        // flush that follows.
        dao.deactivate(dao.findById(main.getId()), actor());
        flush();
        assertEquals("0202", dao.findById(main.getId()).getAccount());
        assertFalse(dao.findById(main.getId()).getMetadata().isActive());
        assertEquals(2, dao.count().intValue());
        // Once UTM01 is inactive, Bank Islam keeps only the account on its KL branch.
        assertEquals(1, dao.findByBank(bank).size());
    }
}
