/*
 * Checks the campus DAO over three campuses: lookup by code, paging, filtering by description,
 * update and deactivation. It also checks that a code saved in lower case is matched by the
 * filter.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.impl.FsCampusImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsCampusDaoTest extends DasTestSupport {

    @Autowired
    private FsCampusDao dao;

    private FsCampus save(String code, String description) {
        FsCampusImpl campus = new FsCampusImpl();
        campus.setCode(code);
        campus.setDescription(description);
        return dao.save(campus, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsCampus jb = save("JB", "Johor Bahru");
        save("KL", "Kuala Lumpur");
        save("PG", "Pagoh");
        flush();

        // The summary joins the code and the description with " - ".
        assertEquals("JB - Johor Bahru", dao.findByCode("JB").getSummary());
        assertNull(dao.findByCode("XX"));
        assertEquals(3, dao.count().intValue());
        // Sorted by code the campuses read JB, KL, PG, so offset 1 gives KL.
        assertEquals("KL", dao.find(1, 1).get(0).getCode());
        assertEquals("KL", dao.find("lumpur", 0, 10).get(0).getCode());
        assertEquals(1, dao.count("lumpur").intValue());

        FsCampusImpl loaded = (FsCampusImpl) dao.findById(jb.getId());
        loaded.setDescription("Skudai");
        dao.update(loaded, actor());
        flush();
        // The renamed description is matched by the filter only after the flush.
        assertEquals(1, dao.count("skudai").intValue());

        dao.deactivate(dao.findById(jb.getId()), actor());
        flush();
        assertFalse(dao.findById(jb.getId()).getMetadata().isActive());
        assertEquals(2, dao.count().intValue());
        // The page of up to ten holds only the two active campuses.
        assertEquals(2, dao.find(0, 10).size());

        // a code stored in lower case is found by the filter
        save("sg", "Segamat");
        flush();
        assertEquals(1, dao.count("sg").intValue());
    }
}
