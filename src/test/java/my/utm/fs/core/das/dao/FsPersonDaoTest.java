/*
 * Saves three persons through the DAO and checks lookup by code, identity number and company key,
 * counting and paging with and without a filter, an update, and deactivation. A deactivated person
 * can still be loaded by id but is left out of counts and pages.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsPerson;
import my.utm.fs.core.das.model.impl.FsPersonImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsPersonDaoTest extends DasTestSupport {

    @Autowired
    private FsPersonDao dao;

    /**
     * The company key may be null, as it is for the third person.
     */
    private FsPerson save(String code, String name, String nric, Long syarikatFk) {
        FsPersonImpl person = new FsPersonImpl();
        person.setCode(code);
        person.setName(name);
        person.setNricNo(nric);
        person.setSyarikatFk(syarikatFk);
        return dao.save(person, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsPerson ali = save("P001", "Ali", "800101015555", 10L);
        save("P002", "Abu", "810202025555", 20L);
        save("P003", "Siti", "820303035555", null);
        flush();

        assertEquals("Ali", dao.findByCode("P001").getName());
        assertNull(dao.findByCode("P999"));
        assertEquals("P002", dao.findByNricNo("810202025555").getCode());
        assertEquals("P002", dao.findBySyarikatFk(20L).getCode());
        assertEquals(3, dao.count().intValue());
        // Offset 1 over three persons leaves two.
        assertEquals(2, dao.find(1, 5).size());
        // "P00" matches every code, so all three are counted.
        assertEquals(3, dao.count("P00").intValue());
        // Offset 2 among the three matches is P003.
        assertEquals("P003", dao.find("P00", 2, 5).get(0).getCode());

        FsPersonImpl loaded = (FsPersonImpl) dao.findById(ali.getId());
        loaded.setName("Ali Bin Abu");
        dao.update(loaded, actor());
        flush();
        // After the rename, "Abu" matches Abu and "Ali Bin Abu", which shows that the filter also
        // searches names.
        assertEquals(2, dao.count("Abu").intValue());

        dao.deactivate(dao.findById(ali.getId()), actor());
        flush();
        // A deactivated person still loads by id, marked inactive, while count and find drop to
        // two.
        assertFalse(dao.findById(ali.getId()).getMetadata().isActive());
        assertEquals(2, dao.count().intValue());
        assertEquals(2, dao.find(0, 5).size());
    }
}
