/*
 * Checks the unit-code DAO: three units are saved, then summarised, looked up, paged and searched,
 * one description is changed, and that unit is deactivated. A further unit is then added to show
 * that the search also matches the code. The helper sets fields through the FsUnitCode interface,
 * so no cast to the implementation is needed.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsUnitCode;
import my.utm.fs.core.das.model.impl.FsUnitCodeImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsUnitCodeDaoTest extends DasTestSupport {

    @Autowired
    private FsUnitCodeDao dao;

    private FsUnitCode save(String code, String description) {
        FsUnitCode unit = new FsUnitCodeImpl();
        unit.setCode(code);
        unit.setDescription(description);
        return dao.save(unit, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsUnitCode box = save("BOX", "Box");
        save("KG", "Kilogram");
        save("PCS", "Pieces");
        flush();

        assertEquals("KG - Kilogram", dao.findByCode("KG").getSummary());
        assertNull(dao.findByCode("XX"));
        assertEquals(3, dao.find().size());
        assertEquals(3, dao.count().intValue());
        // With codes BOX, KG and PCS, offset 2 leaves only PCS.
        assertEquals("PCS", dao.find(2, 10).get(0).getCode());
        // "kilo" matches the description "Kilogram", so KG is found.
        assertEquals("KG", dao.find("kilo", 0, 10).get(0).getCode());
        assertEquals(1, dao.count("kilo").intValue());

        FsUnitCode changed = dao.findById(box.getId());
        changed.setDescription("Carton");
        dao.update(changed, actor());
        flush();
        assertEquals(1, dao.count("carton").intValue());

        dao.deactivate(dao.findById(box.getId()), actor());
        flush();
        assertFalse(dao.findById(box.getId()).getMetadata().isActive());
        assertEquals(2, dao.find().size());
        // The count for "carton" drops to zero once BOX is deactivated, so searches leave out
        // inactive rows.
        assertEquals(0, dao.count("carton").intValue());

        // "Volume" does not contain "ml", so the single hit for "ml" has to come from matching the
        // lower-case code itself.
        save("ml", "Volume");
        flush();
        assertEquals(1, dao.find("ml", 0, 10).size());
    }
}
