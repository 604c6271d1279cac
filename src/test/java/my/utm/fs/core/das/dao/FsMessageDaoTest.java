/*
 * Saves messages with a type, a date window and content, then checks lookup by id and type, the
 * search by type and date, listing, counting and keyword search. It follows with an update and a
 * deactivation. The second test builds a window from yesterday to tomorrow around the current
 * date, to check the query that returns the messages shown today.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.sql.Date;
import java.time.LocalDate;

import my.utm.fs.core.das.model.FsMessage;
import my.utm.fs.core.das.model.FsMessageType;
import my.utm.fs.core.das.model.impl.FsMessageImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsMessageDaoTest extends DasTestSupport {

    @Autowired
    private FsMessageDao dao;

    private FsMessage save(FsMessageType type, String start, String end, String content) {
        FsMessageImpl message = new FsMessageImpl();
        message.setMessageType(type);
        message.setStartDate(Date.valueOf(start));
        message.setEndDate(Date.valueOf(end));
        message.setContent(content);
        // The snippet is the first four characters of the content, so any content passed in must
        // have at least four characters or substring throws.
        message.setSnippet(content.substring(0, 4));
        return dao.save(message, actor());
    }

    @Test
    public void savesFindsByTypeAndWindowAndDeactivates() {
        FsMessage closing = save(FsMessageType.WARNING, "2013-01-01", "2013-01-31", "Payroll closes early");
        save(FsMessageType.WARNING, "2013-02-01", "2013-02-28", "Claims close early");
        save(FsMessageType.INFO, "2013-01-01", "2013-12-31", "New forms");
        flush();

        // An id that was never saved gives null rather than an exception.
        assertNull(dao.findById(-1L));
        assertEquals("Payr", dao.findById(closing.getId()).getSnippet());
        assertEquals(2, dao.findByType(FsMessageType.WARNING).size());
        assertEquals(0, dao.findByType(FsMessageType.ERROR).size());
        // A mid-month date inside the second warning's window finds it. The test expects that
        // window's own start date to match nothing.
        assertEquals("Claims close early", dao.find(FsMessageType.WARNING, Date.valueOf("2013-02-15")).get(0).getContent());
        assertEquals(0, dao.find(FsMessageType.WARNING, Date.valueOf("2013-02-01")).size());
        assertEquals(3, dao.findMessage().size());
        assertEquals(3, dao.count().intValue());

        FsMessageImpl loaded = (FsMessageImpl) dao.findById(closing.getId());
        loaded.setMessageType(FsMessageType.INFO);
        dao.update(loaded, actor());
        flush();
        // Retyping the first warning to info leaves one warning.
        assertEquals(1, dao.findByType(FsMessageType.WARNING).size());

        dao.deactivate(dao.findById(closing.getId()), actor());
        flush();
        assertFalse(dao.findById(closing.getId()).getMetadata().isActive());
        // The retyped message is now inactive, so only New forms counts as info, and the listing
        // and count both fall to two.
        assertEquals(1, dao.findByType(FsMessageType.INFO).size());
        assertEquals(2, dao.findMessage().size());
        assertEquals(2, dao.count().intValue());
    }

    @Test
    public void findsTodaysMessagesAndFiltersByContent() {
        // LocalDate.toString gives the year-month-day form that Date.valueOf parses.
        save(FsMessageType.INFO, LocalDate.now().minusDays(1).toString(), LocalDate.now().plusDays(1).toString(), "Payroll closes today");
        save(FsMessageType.INFO, "2013-01-01", "2013-01-31", "Claims close early");
        flush();

        // Only the message whose window spans today is returned, and the other message's window
        // lies in the past.
        assertEquals("Payroll closes today", dao.find().get(0).getContent());
        assertEquals(1, dao.find().size());
        // The keyword ignores case and matches both closes and close. Offset 1 gives the second of
        // the two, Claims close early.
        assertEquals(2, dao.count("CLOSE").intValue());
        assertEquals("Claims close early", dao.find("close", 1, 5).get(0).getContent());
    }
}
