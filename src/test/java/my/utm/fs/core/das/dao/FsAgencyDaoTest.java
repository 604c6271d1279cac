/*
 * Checks that an agency is looked up by its syarikat key, and that an unknown key gives null.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.impl.FsAgencyImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsAgencyDaoTest extends DasTestSupport {

    @Autowired
    private FsAgencyDao dao;

    /**
     * The agencies are written directly to the session, because this DAO is only exercised for the
     * lookup.
     */
    private FsAgencyImpl agency(String name, Long syarikatFk) {
        FsAgencyImpl agency = new FsAgencyImpl();
        agency.setName(name);
        agency.setSyarikatFk(syarikatFk);
        return persist(agency);
    }

    @Test
    public void findsAgencyBySyarikatKey() {
        agency("LHDN", 100L);
        agency("KWSP", 200L);
        flush();

        assertEquals("KWSP", dao.findBySyarikatFk(200L).getName());
        // No agency holds key 300, so the lookup returns null instead of throwing.
        assertNull(dao.findBySyarikatFk(300L));
    }
}
