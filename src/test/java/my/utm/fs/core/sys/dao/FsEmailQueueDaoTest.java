/*
 * Queues three emails through the email-queue DAO, two with status 0 and one with status 1, and
 * checks that findAll(true) returns the status-1 rows and findAll(false) the status-0 rows. The
 * first email is then moved to status 1 with a retry count and an error message, which must shift
 * it from one list to the other and store the message.
 */
package my.utm.fs.core.sys.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.AbstractContextTest;
import my.utm.fs.core.sys.model.FsEmailQueue;
import my.utm.fs.core.sys.model.FsEmailQueueImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsEmailQueueDaoTest extends AbstractContextTest {

    @Autowired
    private FsEmailQueueDao dao;

    private FsEmailQueue save(String to, int status) {
        FsEmailQueueImpl email = new FsEmailQueueImpl();
        email.setTo(to);
        email.setSubject("Subject for " + to);
        email.setBody("Body");
        email.setRetryCount(0);
        email.setStatus(status);
        return dao.save(email, actor());
    }

    @Test
    public void queuesAndFindsByStatus() {
        FsEmailQueue first = save("a@example.org", 0);
        save("b@example.org", 0);
        save("c@example.org", 1);
        flush();

        assertEquals(2, dao.findAll(false).size());
        assertEquals(1, dao.findAll(true).size());
        assertEquals("c@example.org", dao.findAll(true).get(0).getTo());
        // No row has id -1, so findById returns null.
        assertNull(dao.findById(-1L));

        FsEmailQueueImpl sent = (FsEmailQueueImpl) dao.findById(first.getId());
        sent.setStatus(1);
        sent.setRetryCount(2);
        sent.setLastErrMsg("timeout");
        dao.update(sent, actor());
        flush();
        assertEquals(2, dao.findAll(true).size());
        assertEquals(1, dao.findAll(false).size());
        assertEquals("timeout", dao.findById(first.getId()).getLastErrMsg());
    }
}
