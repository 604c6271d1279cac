/*
 * Saves three messages through the DAO and checks lookup, count, paging with and without a
 * case-insensitive text filter, update and remove. Removing a message keeps the row but marks it
 * inactive, and counts and pages then leave it out.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsMotd;
import my.utm.fs.core.das.model.impl.FsMotdImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsMotdDaoTest extends DasTestSupport {

    @Autowired
    private FsMotdDao dao;

    /**
     * Each message is saved published through the DAO with actor().
     */
    private FsMotd save(String message) {
        FsMotdImpl motd = new FsMotdImpl();
        motd.setMessage(message);
        motd.setPublished(true);
        return dao.save(motd, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsMotd first = save("System down on Friday");
        FsMotd second = save("New claim forms");
        save("Payroll closes on Friday");
        flush();

        // An id that was never assigned returns null.
        assertNull(dao.findById(-1L));
        assertEquals(3, dao.count().intValue());
        // Page offset 1 with size 1 returns the second message saved, which shows insertion order.
        assertEquals(second.getId(), dao.find(1, 1).get(0).getId());
        // The lowercase filter "friday" matches "Friday" in two messages, so the match ignores
        // case.
        assertEquals(2, dao.count("friday").intValue());
        // Offset 1 among the two Friday matches is the payroll message.
        assertEquals("Payroll closes on Friday", dao.find("friday", 1, 5).get(0).getMessage());

        FsMotdImpl loaded = (FsMotdImpl) dao.findById(first.getId());
        loaded.setMessage("System up on Saturday");
        dao.update(loaded, actor());
        flush();
        // The edited text drops "Friday", so only one match is left.
        assertEquals(1, dao.count("friday").intValue());

        dao.remove(dao.findById(second.getId()), actor());
        flush();
        // After remove, the row still loads but is inactive, and both count and find drop it.
        assertFalse(dao.findById(second.getId()).getMetadata().isActive());
        assertEquals(2, dao.count().intValue());
        assertEquals(2, dao.find(0, 10).size());
    }
}
