/*
 * Tests the responsibility-centre DAO on a small tree: a JB bursar root with two children, plus a
 * second root with no campus. After saving and flushing, it checks lookup by code, paging, text
 * search, existence checks, the roots and the children of a parent. It then updates and
 * deactivates one child before a single flush.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.FsResponsibilityCenter;
import my.utm.fs.core.das.model.impl.FsResponsibilityCenterImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsResponsibilityCenterDaoTest extends DasTestSupport {

    @Autowired
    private FsResponsibilityCenterDao dao;

    private FsResponsibilityCenter save(String code, String description, FsResponsibilityCenter parent, FsCampus campus) {
        FsResponsibilityCenterImpl rc = new FsResponsibilityCenterImpl();
        rc.setCode(code);
        rc.setDescription(description);
        rc.setParent(parent);
        rc.setCampus(campus);
        return dao.save(rc, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsCampus jb = campus("JB");
        FsResponsibilityCenter bursar = save("J100000", "Bursar", null, jb);
        FsResponsibilityCenter fees = save("J110000", "Student fees", bursar, jb);
        save("J120000", "Payroll", bursar, jb);
        save("K100000", "Bursar KL", null, null);
        flush();

        assertEquals("J110000 - Student fees", dao.findByCode("J110000").getSummary());
        assertEquals("JB", dao.findByCode("J110000").getCampus().getCode());
        assertNull(dao.findByCode("X"));
        assertEquals(4, dao.count().intValue());
        assertEquals("J120000", dao.find(2, 1).get(0).getCode());
        // The fragment bursar matches Bursar and Bursar KL but not the two child centres, and the
        // lowercase fragment still matches the capitalised descriptions.
        assertEquals(2, dao.find("bursar", 0, 10).size());
        assertEquals(2, dao.count("bursar").intValue());
        // isExist takes a text fragment, not a code: payroll appears only in a description.
        assertTrue(dao.isExist("payroll"));
        assertFalse(dao.isExist("nothing"));

        // The roots are the two centres saved with a null parent, J100000 and K100000.
        assertEquals(2, dao.findRoots().size());
        assertEquals(2, dao.find(bursar, 0, 10).size());
        // Offset 1 among the bursar's two children gives the second one, J120000.
        assertEquals("J120000", dao.find(bursar, 1, 10).get(0).getCode());

        FsResponsibilityCenter changed = dao.findById(fees.getId());
        changed.setDescription("Fees");
        dao.update(changed, actor());
        // Update and deactivate share one flush, and both changes must show afterwards.
        dao.deactivate(dao.findById(fees.getId()), actor());
        flush();
        assertEquals("Fees", dao.findById(fees.getId()).getDescription());
        assertFalse(dao.findById(fees.getId()).getMetadata().isActive());
        assertEquals(3, dao.count().intValue());
        // The deactivated child is dropped both from the total count (four to three) and from the
        // bursar's children (two to one).
        assertEquals(1, dao.find(bursar, 0, 10).size());
    }
}
