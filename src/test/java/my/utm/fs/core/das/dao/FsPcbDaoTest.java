/*
 * Tests the PCB tax tables: one version and one master, with three salary brackets from 2000 to
 * 4999 that are built before each test. The tests cover the finders, bracket updates and removal,
 * and how a salary is rounded to a whole number before it is matched to a bracket or a range
 * bound.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;

import my.utm.fs.core.das.model.FsPcbDetail;
import my.utm.fs.core.das.model.FsPcbMaster;
import my.utm.fs.core.das.model.FsPcbVersion;
import my.utm.fs.core.das.model.impl.FsPcbDetailImpl;
import my.utm.fs.core.das.model.impl.FsPcbMasterImpl;
import my.utm.fs.core.das.model.impl.FsPcbVersionImpl;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsPcbDaoTest extends DasTestSupport {

    @Autowired
    private FsPcbDao dao;

    private FsPcbVersion version;

    private FsPcbMaster master;

    /**
     * Builds an unsaved detail from the DAO's factory; it is stored only once it is passed to
     * addDetail or addDetails.
     */
    private FsPcbDetail bracket(String min, String max, String amount) {
        FsPcbDetailImpl detail = (FsPcbDetailImpl) dao.newDetailInstance();
        detail.setMinSalary(new BigDecimal(min));
        detail.setMaxSalary(new BigDecimal(max));
        detail.setAmount(new BigDecimal(amount));
        return detail;
    }

    /**
     * Before each test this gives the brackets 2000–2999 → 10, 3000–3999 → 50 and 4000–4999 → 120
     * under code K1.
     */
    @Before
    public void brackets() {
        FsPcbVersionImpl v = new FsPcbVersionImpl();
        v.setDescription("2013");
        version = persist(v);
        FsPcbMasterImpl m = (FsPcbMasterImpl) dao.newInstance();
        m.setCode("K1");
        m.setVersion(version);
        master = dao.save(m, actor());
        dao.addDetail(master, bracket("2000", "2999", "10"), actor());
        // The list form adds the second and third brackets in one call.
        dao.addDetails(master, Arrays.asList(bracket("3000", "3999", "50"), bracket("4000", "4999", "120")), actor());
        flush();
    }

    @Test
    public void savesFindsAndRemovesBrackets() {
        assertEquals("K1", dao.findById(master.getId()).getCode());
        assertEquals("2013", dao.findVersionById(version.getId()).getDescription());
        assertNull(dao.findByCode("K9"));
        assertEquals(1, dao.count().intValue());
        assertEquals(1, dao.find(0, 5).size());
        assertEquals(3, dao.findDetails(master).size());
        // Offset 1 over three brackets leaves two.
        assertEquals(2, dao.findDetails(master, 1, 5).size());
        // The lowercase "k1" finds the K1 brackets, so the code filter ignores case.
        assertEquals(3, dao.findDetails("k1", 0, 5).size());
        assertEquals(3, dao.findDetails(master, "k1", 0, 5).size());
        assertEquals(0, dao.findDetails(master, "k9", 0, 5).size());
        assertEquals(1, dao.findVersion().size());
        // The highest bracket ends at 4999 and the lowest starts at 2000.
        assertEquals(4999, dao.findMaximumByCode("K1", version).getMaxSalary().intValue());
        assertEquals(2000, dao.findMinimumByCode("K1", version).getMinSalary().intValue());

        // 3500 falls in the 3000–3999 bracket.
        FsPcbDetail middle = dao.findByCodeAndSalary("K1", new BigDecimal("3500"), version);
        ((FsPcbDetailImpl) middle).setAmount(new BigDecimal("55"));
        // The change in amount is saved through updateDetail for its master.
        dao.updateDetail(master, middle, actor());
        flush();
        assertEquals(55, dao.findByCodeAndSalary("K1", new BigDecimal("3500"), version).getAmount().intValue());

        dao.removeDetail(master, dao.findByCodeAndSalary("K1", new BigDecimal("3500"), version), actor());
        flush();
        // After removal, 3500 has no bracket, and K1 keeps two brackets.
        assertNull(dao.findByCodeAndSalary("K1", new BigDecimal("3500"), version));
        assertEquals(2, dao.findDetails("k1", 0, 5).size());
    }

    @Test
    public void salaryIsRoundedHalfDownIntoActiveBrackets() {
        // With half-down rounding, 2999.50 becomes 2999, which is in the bracket paying 10, while
        // 2999.51 becomes 3000, which is in the bracket paying 50.
        assertEquals(10, dao.findByCodeAndSalary("K1", new BigDecimal("2999.50"), version).getAmount().intValue());
        assertEquals(50, dao.findByCodeAndSalary("K1", new BigDecimal("2999.51"), version).getAmount().intValue());
        // 1999 is below the lowest bracket, so there is no match.
        assertNull(dao.findByCodeAndSalary("K1", new BigDecimal("1999"), version));
        // 4999.50 rounds down to 4999, which is within the maximum, while 5000 is above it.
        assertTrue(dao.isWithinMaximumRange("K1", new BigDecimal("4999.50"), version));
        assertFalse(dao.isWithinMaximumRange("K1", new BigDecimal("5000"), version));
        // 1999.51 rounds to 2000, which reaches the minimum, while 1999.50 rounds down to 1999,
        // which misses it.
        assertTrue(dao.isWithinMinimumRange("K1", new BigDecimal("1999.51"), version));
        assertFalse(dao.isWithinMinimumRange("K1", new BigDecimal("1999.50"), version));
    }
}
