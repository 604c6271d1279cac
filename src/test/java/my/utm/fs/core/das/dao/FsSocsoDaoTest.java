/*
 * Tests the SOCSO DAO, which holds contribution bands under masters that belong to a version. Each
 * band is a salary range with employee and employer contributions. The @Before method saves one
 * version and master 1 with two bands (0 to 1000 and 1001 to 2000). It also saves master 2 with
 * one band from 0 to 2000 whose contributions are zero. The tests page and search the bands,
 * update and replace one, and look bands up by salary, including salaries that fall between two
 * bands.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsSocsoDetail;
import my.utm.fs.core.das.model.FsSocsoMaster;
import my.utm.fs.core.das.model.FsSocsoVersion;
import my.utm.fs.core.das.model.impl.FsSocsoDetailImpl;
import my.utm.fs.core.das.model.impl.FsSocsoMasterImpl;
import my.utm.fs.core.das.model.impl.FsSocsoVersionImpl;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsSocsoDaoTest extends DasTestSupport {

    @Autowired
    private FsSocsoDao dao;

    private FsSocsoVersion version;

    private FsSocsoMaster master;

    /**
     * Master 1's first band (0 to 1000, employee 5, employer 15), which the first test updates and
     * deactivates.
     */
    private FsSocsoDetail band;

    private FsSocsoDetail save(FsSocsoMaster m, String min, String max, String employee) {
        FsSocsoDetailImpl detail = (FsSocsoDetailImpl) dao.newInstance();
        detail.setMaster(m);
        detail.setMinSalary(new BigDecimal(min));
        detail.setMaxSalary(new BigDecimal(max));
        detail.setEmployeeContribution(new BigDecimal(employee));
        // Employer contribution is three times the employee's, so a band with employee 5 gets
        // employer 15.
        detail.setEmployerContribution(new BigDecimal(employee).multiply(new BigDecimal("3")));
        return dao.save(detail, actor());
    }

    private FsSocsoMaster master(String code) {
        FsSocsoMasterImpl m = new FsSocsoMasterImpl();
        m.setCode(code);
        m.setVersion(version);
        return persist(m);
    }

    @Before
    public void bands() {
        FsSocsoVersionImpl v = new FsSocsoVersionImpl();
        v.setDescription("2010");
        version = persist(v);
        master = master("1");
        band = save(master, "0", "1000", "5");
        save(master, "1001", "2000", "10");
        save(master("2"), "0", "2000", "0");
        flush();
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        assertEquals("2010", dao.findVersionById(version.getId()).getDescription());
        assertEquals(1, dao.findVersion().size());
        assertEquals(3, dao.count().intValue());
        assertEquals(2, dao.countMaster().intValue());
        assertEquals(1, dao.countVersion().intValue());
        // find(1, 5) skips one of the three bands and returns the other two.
        assertEquals(2, dao.find(1, 5).size());
        assertEquals(2, dao.findDetails(master).size());
        assertEquals(1, dao.findDetails(master, 1, 5).size());
        // Searching by the text 1 finds master 1's two bands, while 9 in the lines below matches
        // none.
        assertEquals(2, dao.findDetails("1", 0, 5).size());
        assertEquals(2, dao.findDetails(master, "1", 0, 5).size());
        assertEquals(0, dao.findDetails(master, "9", 0, 5).size());

        FsSocsoDetailImpl loaded = (FsSocsoDetailImpl) dao.findById(band.getId());
        loaded.setEmployeeContribution(new BigDecimal("6"));
        dao.update(loaded, actor());
        flush();
        // A salary of 500 resolves to master 1's updated band with contribution 6, not to master
        // 2's zero band, which also spans 500.
        assertEquals(6, dao.findBySalary(new BigDecimal("500"), version).getEmployeeContribution().intValue());

        dao.deactivate(dao.findById(band.getId()), actor());
        flush();
        assertFalse(dao.findById(band.getId()).getMetadata().isActive());
        assertEquals(1, dao.findDetails("1", 0, 5).size());
        // A new band for the same range is saved after the old one was deactivated, and the lookup
        // now returns it with 7, so inactive bands are skipped.
        save(master, "0", "1000", "7");
        flush();
        assertEquals(7, dao.findBySalary(new BigDecimal("500"), version).getEmployeeContribution().intValue());
    }

    @Test
    public void salaryIsRoundedHalfDownIntoBandsOfMasterOne() {
        // 1000.50 rounds half down to 1000 and stays in the first band; 1000.51 rounds to 1001 and
        // reaches the second band.
        assertEquals(5, dao.findBySalary(new BigDecimal("1000.50"), version).getEmployeeContribution().intValue());
        assertEquals(10, dao.findBySalary(new BigDecimal("1000.51"), version).getEmployeeContribution().intValue());
        // Salary 0 is the first band's lower bound, giving an employer contribution of 15, three
        // times 5.
        assertEquals(15, dao.findBySalary(new BigDecimal("0"), version).getEmployerContribution().intValue());
        // 2001 is above every band's maximum of 2000, so findBySalary returns null.
        assertNull(dao.findBySalary(new BigDecimal("2001"), version));
    }
}
