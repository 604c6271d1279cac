/*
 * Checks the unit DAO, including its filters by cost center. Two cost centers are made through the
 * support class. ACC and PAY go under CC1 and STO under CC2. The test then checks lookups, paging,
 * text search, existence checks and the cost-center overloads, before renaming and deactivating
 * ACC.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsUnit;
import my.utm.fs.core.das.model.impl.FsUnitImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsUnitDaoTest extends DasTestSupport {

    @Autowired
    private FsUnitDao dao;

    private FsUnit save(String code, String description, FsCostCenter costCenter) {
        FsUnitImpl unit = new FsUnitImpl();
        unit.setCode(code);
        unit.setDescription(description);
        unit.setCostCenter(costCenter);
        return dao.save(unit, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsCostCenter cc1 = costCenter("CC1", null, null);
        FsCostCenter cc2 = costCenter("CC2", null, null);
        FsUnit acc = save("ACC", "Accounts unit", cc1);
        save("PAY", "Payroll unit", cc1);
        save("STO", "Stores", cc2);
        flush();

        assertEquals("PAY - Payroll unit", dao.findByCode("PAY").getSummary());
        assertNull(dao.findByCode("XX"));
        assertEquals(3, dao.find().size());
        assertEquals(3, dao.count().intValue());
        // Offset 2 with a limit of 2 leaves only the third unit, STO.
        assertEquals("STO", dao.find(2, 2).get(0).getCode());
        // "unit" matches "Accounts unit" and "Payroll unit" but not "Stores".
        assertEquals(2, dao.find("unit", 0, 10).size());
        assertEquals(2, dao.count("unit").intValue());
        // isExist takes a search term, not an exact code: lower-case "payroll" matches the
        // "Payroll unit" description.
        assertTrue(dao.isExist("payroll"));
        assertFalse(dao.isExist("nothing"));

        // The cost-center overloads limit results to units of that center, so CC1 yields ACC and
        // PAY.
        assertEquals(2, dao.find(cc1, 0, 10).size());
        assertEquals("STO", dao.find(cc2, 0, 10).get(0).getCode());
        assertEquals(1, dao.find("pay", cc1, 0, 10).size());
        // PAY belongs to CC1, so the same term under CC2 finds nothing.
        assertEquals(0, dao.find("pay", cc2, 0, 10).size());
        assertEquals(1, dao.count("pay", cc1).intValue());

        FsUnit changed = dao.findById(acc.getId());
        changed.setDescription("Finance");
        dao.update(changed, actor());
        flush();
        // ACC's new description "Finance" no longer contains "unit", so the count falls from 2 to
        // 1.
        assertEquals(1, dao.count("unit").intValue());

        dao.deactivate(dao.findById(acc.getId()), actor());
        flush();
        assertFalse(dao.findById(acc.getId()).getMetadata().isActive());
        assertEquals(2, dao.count().intValue());
        // The deactivated ACC also drops out of the CC1 listing, leaving only PAY.
        assertEquals(1, dao.find(cc1, 0, 10).size());
    }
}
