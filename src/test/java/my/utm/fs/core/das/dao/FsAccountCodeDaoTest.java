/*
 * Runs the account code DAO through save, lookup by code, paging, filtering, update and removal,
 * using three codes taken from FsAccountCode's constants. Removal keeps the row but marks it
 * inactive, and the test then saves the same code again.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsAccountCode;
import my.utm.fs.core.das.model.impl.FsAccountCodeImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsAccountCodeDaoTest extends DasTestSupport {

    @Autowired
    private FsAccountCodeDao dao;

    private FsAccountCode save(String code, String description) {
        FsAccountCodeImpl account = new FsAccountCodeImpl();
        account.setCode(code);
        account.setDescription(description);
        return dao.save(account, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        // The later lookups by "A" show that these constants hold the one-letter codes "A", "E"
        // and "L".
        FsAccountCode asset = save(FsAccountCode.A, "Asset");
        save(FsAccountCode.E, "Expense");
        save(FsAccountCode.L, "Liability");
        flush();

        assertEquals("Asset", dao.findByCode("A").getDescription());
        assertNull(dao.findByCode("Z"));
        assertEquals(3, dao.count().intValue());
        // With the sorted codes A, E and L, offset 1 and page size 1 return E.
        assertEquals("E", dao.find(1, 1).get(0).getCode());
        // The lower-case filter "liab" matches the description "Liability".
        assertEquals("L", dao.find("liab", 0, 10).get(0).getCode());
        assertEquals(1, dao.count("liab").intValue());

        // The cast to the implementation type gives access to setDescription.
        FsAccountCodeImpl loaded = (FsAccountCodeImpl) dao.findById(asset.getId());
        loaded.setDescription("Assets");
        dao.update(loaded, actor());
        flush();
        assertEquals("Assets", dao.findById(asset.getId()).getDescription());

        // After remove, findById still returns the row but its metadata is inactive, so removal
        // here is a soft deactivation.
        dao.remove(dao.findById(asset.getId()), actor());
        flush();
        assertFalse(dao.findById(asset.getId()).getMetadata().isActive());
        assertEquals(2, dao.count().intValue());
        // The inactive row drops out of both the plain count and the filtered count.
        assertEquals(0, dao.count("asset").intValue());

        // the code of a deactivated account may be saved again, and the lookup finds the active one
        save(FsAccountCode.A, "Aset");
        flush();
        assertEquals("Aset", dao.findByCode("A").getDescription());
    }
}
