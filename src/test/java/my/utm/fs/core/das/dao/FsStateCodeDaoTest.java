/*
 * Checks the state-code DAO end to end: three states are saved, then looked up by code and name,
 * counted, paged and filtered by a search term, renamed, and finally deactivated. Each phase
 * flushes before its assertions, so the queries run against rows the session has already written.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsStateCode;
import my.utm.fs.core.das.model.impl.FsStateCodeImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsStateCodeDaoTest extends DasTestSupport {

    @Autowired
    private FsStateCodeDao dao;

    private FsStateCode save(String code, String name) {
        FsStateCodeImpl state = new FsStateCodeImpl();
        state.setCode(code);
        state.setName(name);
        return dao.save(state, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsStateCode johor = save("01", "Johor");
        save("02", "Kedah");
        save("03", "Kelantan");
        flush();

        assertEquals("Johor", dao.findByCode("01").getName());
        assertNull(dao.findByCode("99"));
        assertEquals("03", dao.findByName("Kelantan").getCode());
        assertEquals(3, dao.count().intValue());
        // The first argument is an offset and the second a limit. With three rows, find(1, 1)
        // returns one row, and find(1, 5) skips one row and returns the remaining two.
        assertEquals(1, dao.find(1, 1).size());
        assertEquals(2, dao.find(1, 5).size());
        // The term is matched case-insensitively. Lower-case "ke" hits Kedah and Kelantan but not
        // Johor, and skipping one of those two matches leaves one.
        assertEquals(2, dao.count("ke").intValue());
        assertEquals(1, dao.find("ke", 1, 5).size());

        FsStateCodeImpl loaded = (FsStateCodeImpl) dao.findById(johor.getId());
        loaded.setName("Johor Darul Takzim");
        dao.update(loaded, actor());
        flush();
        // "takzim" only matches once the rename has been flushed, which shows that update reached
        // the table.
        assertEquals(1, dao.count("takzim").intValue());

        dao.deactivate(dao.findById(johor.getId()), actor());
        flush();
        // For this DAO a deactivated row disappears from findById as well as from count and
        // paging.
        assertNull(dao.findById(johor.getId()));
        assertEquals(2, dao.count().intValue());
        assertEquals(2, dao.find(0, 10).size());
    }
}
