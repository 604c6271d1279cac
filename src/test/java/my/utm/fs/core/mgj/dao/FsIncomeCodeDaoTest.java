/*
 * Checks the income code DAO by saving two EMOLUMENT codes and one PAYMENT code, then checking
 * lookups by code, by type and by text filter. It then updates one code and deactivates another.
 */
package my.utm.fs.core.mgj.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsIncomeCode;
import my.utm.fs.core.das.model.FsIncomeCodeType;
import my.utm.fs.core.das.model.impl.FsIncomeCodeImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsIncomeCodeDaoTest extends MgjTestSupport {

    @Autowired
    private FsIncomeCodeDao dao;

    private FsIncomeCode save(String code, String description, FsIncomeCodeType type) {
        FsIncomeCodeImpl incomeCode = new FsIncomeCodeImpl();
        incomeCode.setCode(code);
        incomeCode.setDescription(description);
        incomeCode.setType(type);
        return dao.save(incomeCode, actor());
    }

    @Test
    public void savesFindsByTypeAndFilterCountsAndDeactivates() {
        FsIncomeCode salary = save("I01", "Gaji pokok", FsIncomeCodeType.EMOLUMENT);
        save("I02", "Elaun rumah", FsIncomeCodeType.EMOLUMENT);
        save("P01", "Honorarium", FsIncomeCodeType.PAYMENT);
        flush();

        assertEquals(salary.getId(), dao.findByCode("I01").getId());
        assertNull(dao.findByCode("X99"));
        assertEquals(3, dao.count().intValue());
        assertEquals(2, dao.count(FsIncomeCodeType.EMOLUMENT).intValue());
        // Two EMOLUMENT codes exist, so offset 1 leaves one.
        assertEquals(1, dao.find(FsIncomeCodeType.EMOLUMENT, 1, 5).size());
        // "elaun" matches the description "Elaun rumah" regardless of case. The same filter with
        // type PAYMENT finds nothing, so the type and the filter must both match.
        assertEquals("I02", dao.find(FsIncomeCodeType.EMOLUMENT, "elaun", 0, 5).get(0).getCode());
        assertEquals(0, dao.find(FsIncomeCodeType.PAYMENT, "elaun", 0, 5).size());

        FsIncomeCodeImpl found = (FsIncomeCodeImpl) dao.findById(salary.getId());
        found.setDescription("changed");
        dao.update(found, actor());
        dao.deactivate(dao.findByCode("P01"), actor());
        flush();
        assertEquals("changed", dao.findByCode("I01").getDescription());
        // The deactivated P01 was the only PAYMENT code, so its count drops to 0.
        assertEquals(0, dao.count(FsIncomeCodeType.PAYMENT).intValue());
    }
}
