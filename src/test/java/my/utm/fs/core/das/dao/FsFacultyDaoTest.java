/*
 * Saves three faculties through the DAO and checks lookup by code, existence, keyword search and
 * paging, then an update and a soft deactivation. The test expects the summary to be code, a
 * hyphen and the description, results in code order, and keyword matches on the description that
 * ignore case.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import my.utm.fs.core.das.model.FsFaculty;
import my.utm.fs.core.das.model.impl.FsFacultyImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsFacultyDaoTest extends DasTestSupport {

    @Autowired
    private FsFacultyDao dao;

    private FsFaculty save(String code, String description) {
        FsFacultyImpl entity = new FsFacultyImpl();
        entity.setCode(code);
        entity.setDescription(description);
        return dao.save(entity, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsFaculty first = save("FKE", "Electrical Engineering");
        save("FKM", "Mechanical Engineering");
        save("FS", "Science");
        flush();

        assertEquals("FS - Science", dao.findByCode("FS").getSummary());
        assertNull(dao.findByCode("XX"));
        assertTrue(dao.isExist("FKM"));
        assertFalse(dao.isExist("XX"));
        assertEquals(3, dao.find().size());
        assertEquals(3, dao.count().intValue());
        // In code order FKE, FKM, FS, offset 1 with one row gives FKM.
        assertEquals("FKM", dao.find(1, 1).get(0).getCode());
        assertEquals(2, dao.find("engineering", 0, 10).size());
        assertEquals(2, dao.count("engineering").intValue());

        FsFaculty changed = dao.findById(first.getId());
        changed.setDescription("Electronics");
        dao.update(changed, actor());
        flush();
        // Renaming FKE's description to Electronics leaves only the mechanical faculty matching
        // engineering.
        assertEquals(1, dao.count("engineering").intValue());

        dao.deactivate(dao.findById(first.getId()), actor());
        flush();
        // Deactivation keeps the row reachable by id but marked inactive, and drops it from both
        // find and count.
        assertFalse(dao.findById(first.getId()).getMetadata().isActive());
        assertEquals(2, dao.find().size());
        assertEquals(2, dao.count().intValue());
    }
}
