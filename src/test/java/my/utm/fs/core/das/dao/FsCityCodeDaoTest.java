/*
 * Checks the city code DAO over three cities in two states. It covers lookup by code, by name and
 * by name within a state, paging and filtering over all cities or within one state, renaming, and
 * deactivation.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsCityCode;
import my.utm.fs.core.das.model.FsStateCode;
import my.utm.fs.core.das.model.impl.FsCityCodeImpl;
import my.utm.fs.core.das.model.impl.FsStateCodeImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsCityCodeDaoTest extends DasTestSupport {

    @Autowired
    private FsCityCodeDao dao;

    /**
     * States are persisted directly, because only the cities go through the DAO under test.
     */
    private FsStateCode state(String code, String name) {
        FsStateCodeImpl state = new FsStateCodeImpl();
        state.setCode(code);
        state.setName(name);
        return persist(state);
    }

    private FsCityCode save(String code, String name, FsStateCode state) {
        FsCityCodeImpl city = new FsCityCodeImpl();
        city.setCode(code);
        city.setName(name);
        city.setStateCode(state);
        return dao.save(city, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsStateCode johor = state("01", "Johor");
        FsStateCode kedah = state("02", "Kedah");
        FsCityCode skudai = save("0101", "Skudai", johor);
        save("0102", "Kulai", johor);
        save("0201", "Kulim", kedah);
        flush();

        assertEquals("Skudai", dao.findByCode("0101").getName());
        assertNull(dao.findByCode("9999"));
        assertEquals("0102", dao.findByName("Kulai").getCode());
        assertEquals("0201", dao.findByNameAndState("Kulim", kedah).getCode());
        // Kulim belongs to Kedah, so asking for it within Johor returns null.
        assertNull(dao.findByNameAndState("Kulim", johor));
        assertEquals(3, dao.count().intValue());
        assertEquals(3, dao.find().size());
        assertEquals("0102", dao.find(1, 1).get(0).getCode());
        // "kul" matches Kulai and Kulim, but not Skudai.
        assertEquals(2, dao.count("kul").intValue());
        // The two matches sort as 0102, 0201, so offset 1 gives 0201.
        assertEquals("0201", dao.find("kul", 1, 5).get(0).getCode());
        // Johor's cities are 0101 and 0102, so offset 1 gives 0102.
        assertEquals("0102", dao.find(johor, 1, 5).get(0).getCode());
        // Within Johor only Kulai matches "kul".
        assertEquals(1, dao.count(johor, "kul").intValue());
        assertEquals("0102", dao.find(johor, "kul", 0, 5).get(0).getCode());

        FsCityCodeImpl loaded = (FsCityCodeImpl) dao.findById(skudai.getId());
        loaded.setName("Skudai Baru");
        dao.update(loaded, actor());
        flush();
        // Only the renamed "Skudai Baru" matches "baru".
        assertEquals(1, dao.count("baru").intValue());

        dao.deactivate(dao.findById(skudai.getId()), actor());
        flush();
        // For this DAO, findById returns null once the city is inactive.
        assertNull(dao.findById(skudai.getId()));
        assertEquals(2, dao.count().intValue());
        // Johor keeps only Kulai after Skudai is deactivated.
        assertEquals(1, dao.find(johor, 0, 5).size());
    }
}
