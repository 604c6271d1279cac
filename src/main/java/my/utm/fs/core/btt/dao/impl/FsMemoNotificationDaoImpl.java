/*
 * Stores memo notifications and their items through the Hibernate session bound to the current
 * context. Every read keeps only rows whose metadata state is the ACTIVE ordinal, and item reads
 * are sorted by item id so paging is repeatable. addItem attaches an item to its notification and
 * saves it with new ACTIVE metadata recording the creator, updateItem records the modifier on the
 * metadata already there, and removeItem does the same while switching the state to INACTIVE, so
 * the item vanishes from item queries and counts but keeps its row. The list methods repeat the
 * single call per item.
 */
package my.utm.fs.core.btt.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.btt.dao.FsMemoNotificationDao;
import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsMemoNotification;
import my.utm.fs.core.btt.model.FsMemoNotificationItem;
import my.utm.fs.core.btt.model.impl.FsMemoNotificationImpl;
import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("memoNotificationDao")
public class FsMemoNotificationDaoImpl extends AbstractDao<Long,FsMemoNotification,FsMemoNotificationImpl> implements FsMemoNotificationDao {
	
	private static final Logger log = Logger.getLogger(FsMemoNotificationDaoImpl.class);

	@Override
	public FsMemoNotification findById(Long id) {
		Session session = sessionFactory.getCurrentSession();

		// Fetched by primary key without the state condition, so inactive notifications come back
		// as well; null means no row has this id.
		return (FsMemoNotification) session.get(FsMemoNotificationImpl.class, id);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsMemoNotification> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();

		Query query = session.createQuery("select d from FsMemoNotification d where d.metadata.state = :state");
		// Comparing with ordinal() ties these queries to the position of ACTIVE inside
		// FsMetaStateType.
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// With offset 0 and limit 25 the first 25 matches are returned, and offset 25 gives the
		// next 25; neither argument may be null, as each is unboxed to int.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsMemoNotification> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
			
		// The description test has no upper, so its case sensitivity follows the database; a
		// filter of "x" becomes "%x%", with any % or _ in it acting as a wildcard.
		Query query = session.createQuery(
				"select d from FsMemoNotification d where " +
				"d.description like :filter and " +
				"d.metadata.state = :state");
		query.setString("filter", "%" + filter+ "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsMemoNotificationItem> findItems(FsMemoNotification notification) {
		Session session = sessionFactory.getCurrentSession();
			
		// Sorting by id fixes the item order, which the paged variants rely on so pages neither
		// overlap nor skip items while the data stays the same.
		Query query = session.createQuery(
				"select di from FsMemoNotificationItem di where " +
				"di.notification = :notification and "+
				"di.metadata.state = :state order by di.id");
		query.setEntity("notification", notification);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		
		return query.list();	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsMemoNotificationItem> findItems(FsMemoNotification notification, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
			
		Query query = session.createQuery(
				"select di from FsMemoNotificationItem di where " +
				"di.notification = :notification and "+
				"di.metadata.state = :state order by di.id");
		query.setEntity("notification", notification);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsMemoNotificationItem> findItems(String filter, FsMemoNotification notification, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
			
		// Since every candidate item shares this notification, the reference-number test passes
		// for all or none of them: the result is the unfiltered page, or empty when the statement
		// reference lacks the filter.
		Query query = session.createQuery(
				"select di from FsMemoNotificationItem di where " +
				"di.notification = :notification and "+
				"upper(di.notification.statement.referenceNo) like upper(:filter) and " +
				"di.metadata.state = :state order by di.id");
		query.setEntity("notification", notification);
		query.setString("filter", "%" + filter+ "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();	
	}

	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();

		Query query = session.createQuery("select count(d) from FsMemoNotification d where d.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		// The count arrives as a Long and intValue narrows it, so totals past Integer.MAX_VALUE
		// would not survive.
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer count(FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();

		Query query = session.createQuery("select count(d) from FsMemoNotification d where d.statement = :statement and d.metadata.state = :state");
		query.setEntity("statement", statement);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter, FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();

		Query query = session.createQuery("select count(d) from FsMemoNotification d where d.description like :filter and d.statement = :statement and d.metadata.state = :state");
		query.setString("filter", "%" + filter+ "%");
		query.setEntity("statement", statement);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer countItem(FsMemoNotification notification) {
		Session session = sessionFactory.getCurrentSession();

		Query query = session.createQuery("select count(d) from FsMemoNotificationItem d where d.notification = :notification and d.metadata.state = :state");
		query.setEntity("notification", notification);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer countItem(String filter, FsMemoNotification notification) {
		Session session = sessionFactory.getCurrentSession();

		// Counts active items that belong to this notification and whose notification's
		// statement reference number contains the filter.
		Query query = session.createQuery(
				"select count(di) from FsMemoNotificationItem di where " +
				"(di.notification = :notification and " +
				"upper(di.notification.statement.referenceNo) like upper(:filter)) and " +
				"di.metadata.state = :state");
		query.setEntity("notification", notification);
		query.setString("filter", "%" + filter+ "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public void addItem(FsMemoNotification notification, FsMemoNotificationItem item, FsUser user) {
		// A null user makes Validate.notNull throw IllegalArgumentException before the item or
		// session is touched.
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		// The item is tied to the notification before saving, so the inserted row references it
		// regardless of what the item held before.
		item.setNotification(notification);
		// New metadata overwrites whatever the caller set, so creator, creation time and ACTIVE
		// state are always decided here.
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		item.setMetadata(metadata);
		
		session.save(item);
	}

	@Override
	public void updateItem(FsMemoNotification notification, FsMemoNotificationItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		Session session = sessionFactory.getCurrentSession();

		item.setNotification(notification);
		// Reusing the stored metadata keeps the creator, creation time and state unchanged; an
		// item with no metadata throws a NullPointerException on the next line.
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		item.setMetadata(metadata);
		
		// Meant for an item that already has a row; a never-saved item should go through addItem
		// instead.
		session.update(item);

	}

	@Override
	public void removeItem(FsMemoNotification notification, FsMemoNotificationItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();
		item.setNotification(notification);
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		// Soft delete: the row remains, yet INACTIVE drops the item from findItems and countItem.
		metadata.setState(FsMetaStateType.INACTIVE);
		item.setMetadata(metadata);
		
		session.update(item);
	}

	@Override
	public void addItems(FsMemoNotification notification, List<FsMemoNotificationItem> items, FsUser user) {
		// Each item gets its own timestamp; an empty list changes nothing, and if one call fails
		// the items before it are already saved in the session.
		for ( FsMemoNotificationItem item : items) {
			addItem(notification, item, user);
		}
	}

	@Override
	public void updateItems(FsMemoNotification notification, List<FsMemoNotificationItem> items, FsUser user) {
		for ( FsMemoNotificationItem item : items) {
			updateItem(notification, item,user);
		}
	}

	@Override
	public void removeItems(FsMemoNotification notification, List<FsMemoNotificationItem> items, FsUser user) {
		for ( FsMemoNotificationItem item : items) {
			removeItem(notification, item, user);
		}
	}
}
