/*
 * Checks the contribution-rate DAO against one fixture: a version, a master with code A, and three
 * salary bands of 0–1000, 1001–2000 and 2001–3000 paying 100, 200 and 300. The setup flushes
 * before any test queries, so every lookup sees these rows. One test covers lookups, counts and
 * paging. The other shows a salary being rounded half-down to a whole amount before it is matched
 * against band bounds that are inclusive at both ends.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsEpfMaster;
import my.utm.fs.core.das.model.FsEpfVersion;
import my.utm.fs.core.das.model.impl.FsEpfDetailImpl;
import my.utm.fs.core.das.model.impl.FsEpfMasterImpl;
import my.utm.fs.core.das.model.impl.FsEpfVersionImpl;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsEpfDaoTest extends DasTestSupport {

    @Autowired
    private FsEpfDao dao;

    private FsEpfVersion version;

    /**
     * Sets the employer contribution to the same figure as the employee one, so only the employee
     * figure needs asserting.
     */
    private void band(FsEpfMaster master, String min, String max, String employee) {
        FsEpfDetailImpl detail = (FsEpfDetailImpl) dao.newDetailInstance();
        detail.setMaster(master);
        detail.setMinSalary(new BigDecimal(min));
        detail.setMaxSalary(new BigDecimal(max));
        detail.setEmployeeContribution(new BigDecimal(employee));
        detail.setEmployerContribution(new BigDecimal(employee));
        persist(detail);
    }

    /**
     * Runs before each test, so both tests query the same version, master and bands.
     */
    @Before
    public void bands() {
        FsEpfVersionImpl v = new FsEpfVersionImpl();
        v.setDescription("2012");
        version = persist(v);
        FsEpfMasterImpl master = new FsEpfMasterImpl();
        master.setCode("A");
        master.setLimit(new BigDecimal("5000"));
        master.setEmployeePercent(new BigDecimal("11"));
        master.setEmployerPercent(new BigDecimal("12"));
        master.setVersion(version);
        persist(master);
        band(master, "0", "1000", "100");
        band(master, "1001", "2000", "200");
        band(master, "2001", "3000", "300");
        flush();
    }

    @Test
    public void findsMastersBandsAndCounts() {
        assertEquals("2012", dao.findVersionById(version.getId()).getDescription());
        assertEquals(1, dao.findVersion().size());
        assertEquals(11, dao.findMasterByCode("A").getEmployeePercent().intValue());
        assertNull(dao.findMasterByCode("Z"));
        assertEquals(3000, dao.findMaximumByCode("A", version).getMaxSalary().intValue());
        assertEquals(0, dao.findMinimumByCode("A", version).getMinSalary().intValue());
        assertEquals(3, dao.count().intValue());
        assertEquals(1, dao.countMaster().intValue());
        assertEquals(1, dao.countVersion().intValue());
        // Three bands at offset 1 with at most 5 rows leave two. On the next line the lowercase
        // filter a still finds master A's bands, and offset 1 with one row picks the middle band,
        // whose maximum is 2000.
        assertEquals(2, dao.findDetails(1, 5).size());
        assertEquals(2000, dao.findDetails("a", 1, 1).get(0).getMaxSalary().intValue());
        assertEquals(0, dao.findDetails("z", 0, 5).size());
    }

    @Test
    public void salaryIsRoundedHalfDownIntoInclusiveBands() {
        // 1000.50 rounds down to 1000 and falls in the first band, while 1000.51 rounds up to 1001
        // and falls in the second. 2000 sits on the second band's upper bound, which is inclusive,
        // and 3001 is above every band.
        assertEquals(100, dao.findByCodeAndSalary("A", new BigDecimal("1000.50"), version).getEmployeeContribution().intValue());
        assertEquals(200, dao.findByCodeAndSalary("A", new BigDecimal("1000.51"), version).getEmployeeContribution().intValue());
        assertEquals(200, dao.findByCodeAndSalary("A", new BigDecimal("2000"), version).getEmployeeContribution().intValue());
        assertNull(dao.findByCodeAndSalary("A", new BigDecimal("3001"), version));
        // The range checks use the same rounding: 3000.50 becomes 3000, equal to the highest
        // maximum, and 3000.51 becomes 3001, past it. 0 equals the lowest minimum, while -1 is
        // below it.
        assertTrue(dao.isWithinMaximumRange("A", new BigDecimal("3000.50"), version));
        assertFalse(dao.isWithinMaximumRange("A", new BigDecimal("3000.51"), version));
        assertTrue(dao.isWithinMinimumRange("A", new BigDecimal("0"), version));
        assertFalse(dao.isWithinMinimumRange("A", new BigDecimal("-1"), version));
    }
}
