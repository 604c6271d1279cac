/*
 * Stores a partner linked to a user, with a whitelist of two addresses, then checks that lookup by
 * key returns the partner and its user, that the whitelist splits back into two entries, and that
 * an unknown key gives null.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsPartner;
import my.utm.fs.core.das.model.impl.FsPartnerImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsPartnerDaoTest extends DasTestSupport {

    @Autowired
    private FsPartnerDao dao;

    @Test
    public void findsPartnerByKeyWithItsUser() {
        FsPartnerImpl partner = new FsPartnerImpl();
        partner.setName("Portal");
        partner.setKey("k-123");
        // user("portal") comes from DasTestSupport; its name is checked through the partner.
        partner.setUser(user("portal"));
        // The whitelist is one string joined with FsPartner.DELIMITER, and it is split on the same
        // delimiter when read.
        partner.setWhitelist("127.0.0.1" + FsPartner.DELIMITER + "127.0.0.2");
        persist(partner);
        flush();

        FsPartner found = dao.findPartnerByKey("k-123");
        assertEquals("portal", found.getUser().getName());
        assertEquals(2, found.getWhitelist().split(FsPartner.DELIMITER).length);
        assertNull(dao.findPartnerByKey("k-999"));
    }
}
