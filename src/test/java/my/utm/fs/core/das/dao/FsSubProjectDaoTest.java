/*
 * Checks the sub-project DAO: three rows are saved, then looked up, counted, paged and searched,
 * their description is edited, and one row is deactivated. Unlike the state-code DAO, a
 * deactivated sub-project is still returned by findById with an inactive flag, while find() and
 * count() leave it out.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsSubProject;
import my.utm.fs.core.das.model.impl.FsSubProjectImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsSubProjectDaoTest extends DasTestSupport {

    @Autowired
    private FsSubProjectDao dao;

    private FsSubProject save(String code, String description) {
        FsSubProjectImpl entity = new FsSubProjectImpl();
        entity.setCode(code);
        entity.setDescription(description);
        return dao.save(entity, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsSubProject first = save("0001", "Research");
        save("0002", "Teaching");
        save("0003", "Consulting");
        flush();

        // The summary joins the code and the description with " - ".
        assertEquals("0002 - Teaching", dao.findByCode("0002").getSummary());
        assertNull(dao.findByCode("9999"));
        assertEquals(3, dao.find().size());
        assertEquals(3, dao.count().intValue());
        // Offset 2 lands on the third row, 0003, because the rows come back in the order they were
        // saved, which here is also code order.
        assertEquals("0003", dao.find(2, 5).get(0).getCode());
        // The term "consult" matches the description "Consulting" regardless of case.
        assertEquals("0003", dao.find("consult", 0, 10).get(0).getCode());
        assertEquals(1, dao.count("consult").intValue());

        FsSubProjectImpl loaded = (FsSubProjectImpl) dao.findById(first.getId());
        loaded.setDescription("Grants");
        dao.update(loaded, actor());
        flush();
        // After the edit, "grant" finds the new description "Grants".
        assertEquals(1, dao.count("grant").intValue());

        dao.deactivate(dao.findById(first.getId()), actor());
        flush();
        // Deactivation keeps the row, so findById still returns it, only marked inactive.
        assertFalse(dao.findById(first.getId()).getMetadata().isActive());
        assertEquals(2, dao.find().size());
        assertEquals(2, dao.count().intValue());
    }
}
