/*
 * Spring-wired integration tests for FsMemoNotificationDao and its items, which tie a notification
 * to memos. Notifications are persisted straight onto statements, while items go through
 * dao.addItem with actor() as the user. After flush(), the tests check notification finds and
 * counts, keyword- and page-filtered item lists, and what remains after an item is removed.
 */
package my.utm.fs.core.btt.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsMemo;
import my.utm.fs.core.btt.model.FsMemoNotification;
import my.utm.fs.core.btt.model.FsMemoNotificationItem;
import my.utm.fs.core.btt.model.impl.FsMemoNotificationImpl;
import my.utm.fs.core.btt.model.impl.FsMemoNotificationItemImpl;
import my.utm.fs.core.btt.model.impl.FsRemarkImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsMemoNotificationDaoTest extends BttTestSupport {

    @Autowired
    private FsMemoNotificationDao dao;

    /**
     * The description "Memo notification <ref>" gives the multiword keyword "notification I2"
     * something to match.
     */
    private FsMemoNotification notification(FsConsumerStatement statement, String referenceNo) {
        FsMemoNotificationImpl notification = new FsMemoNotificationImpl();
        notification.setReferenceNo(referenceNo);
        notification.setDescription("Memo notification " + referenceNo);
        notification.setStatement(statement);
        return persist(notification);
    }

    /**
     * The item goes through dao.addItem, and the instance is returned so its id can be checked
     * once a sibling item is removed.
     */
    private FsMemoNotificationItem item(FsMemoNotification notification, FsMemo memo) {
        FsMemoNotificationItemImpl item = new FsMemoNotificationItemImpl();
        item.setMemo(memo);
        dao.addItem(notification, item, actor());
        return item;
    }

    @Test
    public void findsPagesCountsAndRemovesItems() {
        FsConsumerStatement statement = statement(account("A1", "Ali"), "S1");
        FsMemoNotification first = notification(statement, "I1");
        // I2's single item for M2 and Abu's I3 stay out of every count taken on I1.
        item(notification(statement, "I2"), persist(memo(new FsRemarkImpl(), statement, "M2", "0.00")));
        notification(statement(account("A2", "Abu"), "S2"), "I3");
        FsMemo remark = persist(memo(new FsRemarkImpl(), statement, "M1", "0.00"));
        FsMemoNotificationItem kept = item(first, remark);
        // Linking remark M1 to I1 a second time is expected to create a second item rather than
        // being rejected.
        item(first, remark);
        flush();

        assertEquals("I1", dao.findById(first.getId()).getReferenceNo());
        assertNull(dao.findById(-1L));
        assertEquals(3, dao.count().intValue());
        assertEquals(2, dao.find(1, 5).size());
        assertEquals(1, dao.find("notification I2", 0, 5).size());
        assertEquals(2, dao.count(statement).intValue());
        assertEquals(1, dao.count("I2", statement).intValue());
        first = dao.findById(first.getId());
        assertEquals(2, dao.countItem(first).intValue());
        assertEquals("M1", dao.findItems(first).get(0).getMemo().getReferenceNo());
        // Items are matched by their memo's statement reference: "s1" hits both of I1's items and
        // "s2" hits neither.
        assertEquals(2, dao.findItems("s1", first, 0, 5).size());
        assertEquals(2, dao.countItem("s1", first).intValue());
        assertEquals(0, dao.findItems("s2", first, 0, 5).size());
        // With two items, skipping one leaves one.
        assertEquals(1, dao.findItems(first, 1, 5).size());

        // After the item at index 1 is removed, the survivor must be the first one added.
        dao.removeItem(first, dao.findItems(first).get(1), actor());
        flush();
        assertEquals(1, dao.countItem(first).intValue());
        assertEquals(kept.getId(), dao.findItems(first).get(0).getId());
    }

    @Test
    public void findsItemsOfALowercaseStatement() {
        // The statement reference is lowercase here, and the keyword "s1" must still find the
        // item.
        FsConsumerStatement statement = statement(account("A1", "Ali"), "s1");
        FsMemoNotification notification = notification(statement, "I1");
        item(notification, persist(memo(new FsRemarkImpl(), statement, "M1", "0.00")));
        flush();

        notification = dao.findById(notification.getId());
        assertEquals(1, dao.findItems("s1", notification, 0, 5).size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void addItemNeedsUser() {
        // A null user must make addItem throw IllegalArgumentException.
        dao.addItem(notification(statement(account("A1", "Ali"), "S1"), "I1"), new FsMemoNotificationItemImpl(), null);
    }
}
