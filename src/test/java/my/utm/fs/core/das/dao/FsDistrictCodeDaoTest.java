/*
 * Tests FsDistrictCodeDao with two states: johor with Kulai and Muar, and kedah with Kulim. It
 * checks lookups by code, by name and by name within a state. It then checks paging with and
 * without a state and a name filter, a rename, and deactivation.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsDistrictCode;
import my.utm.fs.core.das.model.FsStateCode;
import my.utm.fs.core.das.model.impl.FsDistrictCodeImpl;
import my.utm.fs.core.das.model.impl.FsStateCodeImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsDistrictCodeDaoTest extends DasTestSupport {

    @Autowired
    private FsDistrictCodeDao dao;

    /**
     * States are persisted directly with the name "State " plus the code.
     */
    private FsStateCode state(String code) {
        FsStateCodeImpl state = new FsStateCodeImpl();
        state.setCode(code);
        state.setName("State " + code);
        return persist(state);
    }

    private FsDistrictCode save(String code, String name, FsStateCode state) {
        FsDistrictCodeImpl district = new FsDistrictCodeImpl();
        district.setCode(code);
        district.setName(name);
        district.setStateCode(state);
        return dao.save(district, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsStateCode johor = state("01");
        FsStateCode kedah = state("02");
        FsDistrictCode kulai = save("0101", "Kulai", johor);
        save("0102", "Muar", johor);
        save("0201", "Kulim", kedah);
        flush();

        assertEquals("Kulai", dao.findByCode("0101").getName());
        assertNull(dao.findByCode("9999"));
        assertEquals("0102", dao.findByName("Muar").getCode());
        // Name and state must both match: Kulim is in kedah, not johor.
        assertEquals("0201", dao.findByNameAndState("Kulim", kedah).getCode());
        assertNull(dao.findByNameAndState("Kulim", johor));
        assertEquals(3, dao.find().size());
        assertEquals(2, dao.find(1, 5).size());
        // Kulai and Kulim both contain "Kul"; offset 1 leaves one.
        assertEquals(1, dao.find("Kul", 1, 5).size());
        assertEquals(2, dao.find(johor, 0, 5).size());
        assertEquals(1, dao.find(johor, 1, 5).size());
        // State and filter combine: in johor only Kulai matches "Kul".
        assertEquals("0101", dao.find(johor, "Kul", 0, 5).get(0).getCode());

        FsDistrictCodeImpl loaded = (FsDistrictCodeImpl) dao.findById(kulai.getId());
        // After the rename, findByName finds the district by its new name.
        loaded.setName("Kulaijaya");
        dao.update(loaded, actor());
        flush();
        assertEquals("0101", dao.findByName("Kulaijaya").getCode());

        dao.deactivate(dao.findById(kulai.getId()), actor());
        flush();
        // A deactivated district vanishes from findById and from both the state list and the full
        // list.
        assertNull(dao.findById(kulai.getId()));
        assertEquals(1, dao.find(johor, 0, 5).size());
        assertEquals(2, dao.find().size());
    }
}
