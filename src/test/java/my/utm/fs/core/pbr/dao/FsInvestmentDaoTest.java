/*
 * Exercises the investment DAO against a test database. Three deposits are saved through a helper
 * and flushed, then every lookup, page and count is checked against them. Two of the records share
 * a source number and are type A; the third is type B. Later steps change a description,
 * deactivate a record and save a bare instance, flushing before each check so the queries see the
 * changes.
 */
package my.utm.fs.core.pbr.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import my.utm.fs.core.AbstractContextTest;
import my.utm.fs.core.pbr.model.FsInvestment;
import my.utm.fs.core.pbr.model.FsInvestmentType;
import my.utm.fs.core.pbr.model.impl.FsInvestmentImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsInvestmentDaoTest extends AbstractContextTest {

    @Autowired
    private FsInvestmentDao dao;

    /**
     * The description is always "Deposit " plus the reference, so a case-insensitive "deposit"
     * filter matches every record saved here.
     */
    private FsInvestment save(String referenceNo, String sourceNo, FsInvestmentType type) {
        FsInvestmentImpl investment = (FsInvestmentImpl) dao.newInstance(type);
        investment.setReferenceNo(referenceNo);
        investment.setSourceNo(sourceNo);
        investment.setDescription("Deposit " + referenceNo);
        investment.setInvestmentType(type);
        return dao.save(investment, actor());
    }

    @Test
    public void savesFindsPagesCountsAndDeactivates() {
        FsInvestment first = save("INV-1", "CHQ-1", FsInvestmentType.A);
        FsInvestment second = save("INV-2", "CHQ-1", FsInvestmentType.A);
        save("INV-3", "CHQ-3", FsInvestmentType.B);
        flush();

        assertEquals(first.getId(), dao.findByReferenceNo("INV-1").getId());
        assertNull(dao.findByReferenceNo("INV-9"));
        assertEquals("INV-3", ((FsInvestmentImpl) dao.findBySourceNo("CHQ-3")).getReferenceNo());
        // highest id first
        List<FsInvestment> cheque = dao.findManyBySourceNo("CHQ-1");
        assertEquals(second.getId(), cheque.get(0).getId());
        assertEquals(2, cheque.size());

        assertEquals(2, dao.count(FsInvestmentType.A).intValue());
        assertEquals(1, dao.count(FsInvestmentType.B).intValue());
        // With two A records, offset 1 and page size 1 return the second row of the result order.
        // The test expects that row to be the first record saved.
        assertEquals(first.getId(), dao.find(FsInvestmentType.A, 1, 1).get(0).getId());
        assertEquals(1, dao.find(FsInvestmentType.A, "inv-2", 0, 10).size());
        assertEquals(2, dao.count(FsInvestmentType.A, "deposit").intValue());

        FsInvestment changed = dao.findById(second.getId());
        changed.setDescription("Bond");
        dao.update(changed, actor());
        flush();
        // Once the second record reads "Bond", only the first still matches "deposit", so the
        // count drops from 2 to 1.
        assertEquals(1, dao.count(FsInvestmentType.A, "deposit").intValue());

        dao.deactivate(dao.findById(first.getId()), actor());
        flush();
        // Deactivation removes the first record from the type count and from the source-number
        // list.
        assertEquals(1, dao.count(FsInvestmentType.A).intValue());
        assertEquals(1, dao.findManyBySourceNo("CHQ-1").size());
        // findByReferenceNo does not look at the state
        assertEquals(first.getId(), dao.findByReferenceNo("INV-1").getId());

        // newInstance keeps the type it is given
        dao.save(dao.newInstance(FsInvestmentType.B), actor());
        flush();
        // The bare instance has no reference or description, yet the type B count still rises from
        // 1 to 2.
        assertEquals(2, dao.count(FsInvestmentType.B).intValue());
    }
}
