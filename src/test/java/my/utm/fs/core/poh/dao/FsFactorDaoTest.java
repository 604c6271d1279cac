/*
 * Checks the factor DAO. Three factors are saved, with registration numbers derived from their
 * codes. The test checks lookups by code and by registration number, paging, and text filters that
 * match the name or the email. It then renames one factor and deactivates it, and after each flush
 * checks how the filtered counts change.
 */
package my.utm.fs.core.poh.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.poh.model.FsFactor;
import my.utm.fs.core.poh.model.impl.FsFactorImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsFactorDaoTest extends PohTestSupport {

    @Autowired
    private FsFactorDao dao;

    /**
     * The registration number is derived from the code, so "F3" gets "REG-F3".
     */
    private FsFactor save(String code, String name, String email) {
        FsFactorImpl factor = new FsFactorImpl();
        factor.setCode(code);
        factor.setRegistrationNo("REG-" + code);
        factor.setName(name);
        factor.setEmail(email);
        return dao.save(factor, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsFactor first = save("F1", "ALPHA FACTORING", "a@x.my");
        save("F2", "BETA FACTORING", "b@x.my");
        save("F3", "GAMMA CREDIT", "c@x.my");
        flush();

        // The summary is the code and the name joined by " - ".
        assertEquals("F2 - BETA FACTORING", dao.findByCode("F2").getSummary());
        assertNull(dao.findByCode("NOPE"));
        assertEquals("F3", dao.findByRegistrationNo("REG-F3").getCode());
        assertEquals(3, dao.count().intValue());
        // Starting at 1 with a maximum of 5 leaves 2 of the 3 factors.
        assertEquals(2, dao.find(1, 5).size());
        assertEquals(2, dao.count("FACTORING").intValue());
        // F1 and F2 match "FACTORING", and starting at 1 skips F1.
        assertEquals("F2", dao.find("FACTORING", 1, 5).get(0).getCode());
        // "c@x" appears only in F3's email, so the filter also searches the email.
        assertEquals("F3", dao.find("c@x", 0, 5).get(0).getCode());

        FsFactorImpl loaded = (FsFactorImpl) dao.findById(first.getId());
        loaded.setName("ALPHA CREDIT");
        dao.update(loaded, actor());
        flush();
        // Renaming F1 to "ALPHA CREDIT" drops it from the "FACTORING" count, from 2 to 1.
        assertEquals(1, dao.count("FACTORING").intValue());

        dao.deactivate(dao.findById(first.getId()), actor());
        flush();
        assertFalse(dao.findById(first.getId()).getMetadata().isActive());
        // "CREDIT" now matches F1 and F3, but F1 has been deactivated, so the count is 1.
        assertEquals(1, dao.count("CREDIT").intValue());
    }
}
