/*
 * Defines data access for memo notifications and their FsMemoNotificationItem children, with
 * member signatures matching FsMemoInstructionDao but typed for notifications. Notifications are
 * fetched by id or listed by page, optionally by keyword, and items are listed for one
 * notification unpaged, paged, or paged with a keyword. Counts cover notifications, optionally
 * filtered by keyword and consumer statement, and the items of a notification. Single and list
 * item mutators each take the parent notification and the acting FsUser.
 */
package my.utm.fs.core.btt.dao;

import java.util.List;

import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsMemoNotification;
import my.utm.fs.core.btt.model.FsMemoNotificationItem;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsMemoNotificationDao {

	public FsMemoNotification findById(Long id);

	public List<FsMemoNotification> find(Integer offset, Integer limit);

	public List<FsMemoNotification> find(String keyword, Integer offset,
			Integer limit);

	public List<FsMemoNotificationItem> findItems(
			FsMemoNotification memoInstruction);

	public List<FsMemoNotificationItem> findItems(
			FsMemoNotification memoInstruction, Integer offset, Integer limit);

	public List<FsMemoNotificationItem> findItems(String keyword,
			FsMemoNotification memoInstruction, Integer offset, Integer limit);

	public Integer count();

	public Integer count(String keyword, FsConsumerStatement consumerStatement);

	public Integer count(FsConsumerStatement consumerStatement);

	public Integer countItem(FsMemoNotification item);

	public Integer countItem(String keyword, FsMemoNotification item);

	public void addItem(FsMemoNotification instruction,
			FsMemoNotificationItem item, FsUser user);

	public void addItems(FsMemoNotification instruction,
			List<FsMemoNotificationItem> items, FsUser user);

	public void updateItem(FsMemoNotification instruction,
			FsMemoNotificationItem item, FsUser user);

	public void updateItems(FsMemoNotification instruction,
			List<FsMemoNotificationItem> items, FsUser user);

	public void removeItem(FsMemoNotification instruction,
			FsMemoNotificationItem item, FsUser user);

	public void removeItems(FsMemoNotification instruction,
			List<FsMemoNotificationItem> items, FsUser user);
}
