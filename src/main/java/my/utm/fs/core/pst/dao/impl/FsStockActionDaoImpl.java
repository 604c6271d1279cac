/*
 * Reads and writes stock actions and their child records through the current Hibernate session:
 * items and queries belong to an action, and deliveries belong to an item. Every list and count
 * query keeps only rows whose metadata state equals the ordinal of ACTIVE. The remove methods
 * never delete rows; they set that state to INACTIVE, so removed records drop out of later finds
 * and counts. Add methods attach the parent, stamp fresh creation metadata and save; update and
 * remove methods attach the parent, stamp modification data onto the existing metadata and update.
 * The plural methods loop over the singular ones in list order.
 */
package my.utm.fs.core.pst.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pst.dao.FsStockActionDao;
import my.utm.fs.core.pst.model.FsStockAction;
import my.utm.fs.core.pst.model.FsStockActionDelivery;
import my.utm.fs.core.pst.model.FsStockActionItem;
import my.utm.fs.core.pst.model.FsStockActionQuery;
import my.utm.fs.core.pst.model.FsStockActionType;
import my.utm.fs.core.pst.model.impl.FsStockActionDeliveryImpl;
import my.utm.fs.core.pst.model.impl.FsStockActionImpl;
import my.utm.fs.core.pst.model.impl.FsStockActionItemImpl;
import my.utm.fs.core.pst.model.impl.FsStockActionQueryImpl;
import my.utm.fs.core.pst.model.impl.FsStockRequisitionImpl;
import my.utm.fs.core.pst.model.impl.FsStockTransferImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * The sessionFactory used by every method is inherited from AbstractDao. Each call works in the
 * session bound to the current context, so callers must already be inside an open session or
 * transaction.
 */
@Repository("stockActionDao")
public class FsStockActionDaoImpl extends AbstractDao<Long, FsStockAction, FsStockActionImpl> implements FsStockActionDao {

	private static final Logger log = Logger.getLogger(FsStockActionDaoImpl.class);

	/**
	 * Only REQUISITION and TRANSFER produce an object; any other type falls to the default branch
	 * and returns null. A null type throws NullPointerException at the switch. The instance is not
	 * saved here.
	 */
	public FsStockAction newInstance(FsStockActionType type) {
		FsStockAction action = null;
		switch (type) {
		case REQUISITION:
			action = new FsStockRequisitionImpl();
			break;
		case TRANSFER:
			action = new FsStockTransferImpl();
			break;
		default:
			break;
		}
		return action;
	}

	/**
	 * session.get returns null when no row has that id. It applies no state filter, so an INACTIVE
	 * item is still returned; findDeliveryById and findQueryById behave the same way.
	 */
	public FsStockActionItem findItemById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsStockActionItem) session.get(FsStockActionItemImpl.class, id);
	}

	public FsStockActionDelivery findDeliveryById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsStockActionDelivery) session.get(FsStockActionDeliveryImpl.class, id);
	}

	public FsStockActionQuery findQueryById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsStockActionQuery) session.get(FsStockActionQueryImpl.class, id);
	}

	public FsStockAction findByReferenceNo(String referenceNo) {
		Session session = sessionFactory.getCurrentSession();
		// uniqueResult returns null when nothing matches and throws if more than one action shares
		// the reference number. Like the id lookups, this ignores the metadata state, so a
		// soft-removed action can still be found; findBySourceNo works the same way on sourceNo.
		Query query = session.createQuery("select a from FsStockAction a where a.referenceNo = :referenceNo");
		query.setString("referenceNo", referenceNo);
		return (FsStockAction) query.uniqueResult();
	}

	public FsStockAction findBySourceNo(String sourceNo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select a from FsStockAction a where a.sourceNo = :sourceNo");
		query.setString("sourceNo", sourceNo);
		return (FsStockAction) query.uniqueResult();
	}

	public List<FsStockAction> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select a from FsStockAction a where a.metadata.state = :metaState");
		// The state is bound as the enum ordinal, so reordering the FsMetaStateType constants
		// would change which rows every query in this class matches.
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		// For example, offset 20 with limit 10 returns the 21st to 30th active actions. A null
		// offset or limit fails on unboxing. There is no order by clause, so the database decides
		// row order across pages.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	public List<FsStockAction> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select a from FsStockAction a where (upper(a.referenceNo) like upper(:filter) or upper(a.sourceNo) like upper(:filter)) and a.metadata.state = :metaState");
		// The filter is wrapped in % on both sides and both sides are upper-cased, so "req"
		// matches "REQ-001" and "xReq" in either column. Any % or _ typed by the user also acts as
		// a wildcard. A null filter becomes the literal "%null%".
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * With no offset or limit, this returns every active item of the action in one list. The paged
	 * overload below uses the same predicate, so countItem gives its total.
	 */
	public List<FsStockActionItem> findItems(FsStockAction action) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select a from FsStockActionItem a where a.action = :action and a.metadata.state = :metaState");
		query.setEntity("action", action);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	public List<FsStockActionItem> findItems(FsStockAction action, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select a from FsStockActionItem a where a.action = :action and a.metadata.state = :metaState");
		query.setEntity("action", action);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	public List<FsStockActionDelivery> findDeliveries(FsStockActionItem item) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select a from FsStockActionDelivery a where a.item = :item and a.metadata.state = :metaState");
		query.setEntity("item", item);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	public List<FsStockActionDelivery> findDeliveries(FsStockActionItem item, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select a from FsStockActionDelivery a where a.item = :item and a.metadata.state = :metaState");
		query.setEntity("item", item);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	public List<FsStockActionQuery> findQueries(FsStockAction action) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select a from FsStockActionQuery a where a.action = :action and a.metadata.state = :metaState");
		query.setEntity("action", action);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	public List<FsStockActionQuery> findQueries(FsStockAction action, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select a from FsStockActionQuery a where a.action = :action and a.metadata.state = :metaState");
		query.setEntity("action", action);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(a) from FsStockAction a where a.metadata.state = :metaState ");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		// HQL count yields a Long, which is cast and narrowed with intValue. A count above
		// Integer.MAX_VALUE would wrap to a wrong value.
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * The predicate matches find(filter, offset, limit), so this total and that page list stay
	 * consistent when computing page counts.
	 */
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(a) from FsStockAction a where (upper(a.referenceNo) like upper(:filter) or upper(a.sourceNo) like upper(:filter)) and a.metadata.state = :metaState ");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	public Integer countItem(FsStockAction action) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(a) from FsStockActionItem a where a.action = :action and a.metadata.state = :metaState ");
		query.setEntity("action", action);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	public Integer countDelivery(FsStockActionItem item) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(a) from FsStockActionDelivery a where a.item = :item and a.metadata.state = :metaState ");
		query.setEntity("item", item);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	public Integer countQuery(FsStockAction action) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(a) from FsStockActionQuery a where a.action = :action and a.metadata.state = :metaState ");
		query.setEntity("action", action);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * The user is checked before anything is touched. The action is set on the item before save,
	 * so the foreign key is written in the same insert.
	 */
	public void addItem(FsStockAction action, FsStockActionItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();

		item.setAction(action);
		// A new metadata object replaces whatever the item carried. Any previous creator, dates or
		// state on a reused item are discarded, and the item always starts ACTIVE.
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		item.setMetadata(metadata);

		session.save(item);
	}

	public void updateItem(FsStockAction action, FsStockActionItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();

		item.setAction(action);
		// The item's existing metadata is reused, so creator, creation date and state stay as they
		// were. Updating a removed item leaves it INACTIVE. A null metadata throws
		// NullPointerException here.
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		item.setMetadata(metadata);

		// session.update reattaches the instance. Hibernate throws if a different instance with
		// the same id is already in this session.
		session.update(item);
	}

	public void removeItem(FsStockAction action, FsStockActionItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();

		item.setAction(action);
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		// This is a soft delete. The row stays, but the state change hides it from findItems and
		// countItem, while findItemById still returns it.
		metadata.setState(FsMetaStateType.INACTIVE);
		item.setMetadata(metadata);

		session.update(item);
	}

	/**
	 * Each item goes through addItem in order. An empty list does nothing, even with a null user.
	 * If one item fails, the items before it are already saved in the session, and what persists
	 * depends on the surrounding transaction.
	 */
	public void addItems(FsStockAction action, List<FsStockActionItem> items, FsUser user) {
		for (FsStockActionItem item : items) {
			addItem(action, item, user);
		}
	}

	public void updateItems(FsStockAction action, List<FsStockActionItem> items, FsUser user) {
		for (FsStockActionItem item : items) {
			updateItem(action, item, user);
		}
	}

	public void removeItems(FsStockAction action, List<FsStockActionItem> items, FsUser user) {
		for (FsStockActionItem item : items) {
			removeItem(action, item, user);
		}
	}

	/**
	 * No Validate check is made here, so a null user fails later at user.getId() with
	 * NullPointerException, after the item has already been set on the delivery.
	 */
	public void addDelivery(FsStockActionItem item, FsStockActionDelivery delivery, FsUser user) {
		Session session = sessionFactory.getCurrentSession();

		delivery.setItem(item);
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		delivery.setMetadata(metadata);

		session.save(delivery);
	}

	public void updateDelivery(FsStockActionItem item, FsStockActionDelivery delivery, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();

		delivery.setItem(item);
		FsMetadata metadata = delivery.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		delivery.setMetadata(metadata);

		session.update(delivery);
	}

	public void removeDelivery(FsStockActionItem item, FsStockActionDelivery delivery, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();

		delivery.setItem(item);
		FsMetadata metadata = delivery.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		delivery.setMetadata(metadata);

		session.update(delivery);
	}

	public void addDeliveries(FsStockActionItem item, List<FsStockActionDelivery> deliveries, FsUser user) {
		for (FsStockActionDelivery delivery : deliveries) {
			addDelivery(item, delivery, user);
		}
	}

	/**
	 * The user is checked once before the loop, so a null user fails even for an empty list. Each
	 * updateDelivery call checks it again.
	 */
	public void updateDeliveries(FsStockActionItem item, List<FsStockActionDelivery> deliveries, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		for (FsStockActionDelivery delivery : deliveries) {
			updateDelivery(item, delivery, user);
		}
	}

	public void removeDeliveries(FsStockActionItem item, List<FsStockActionDelivery> deliveries, FsUser user) {
		// Same up-front check as updateDeliveries. Each delivery is then soft-removed in list
		// order through removeDelivery.
		Validate.notNull(user, "User cannot be null");
		for (FsStockActionDelivery delivery : deliveries) {
			removeDelivery(item, delivery, user);
		}
	}

	/**
	 * The query parameter here is an FsStockActionQuery entity, not a Hibernate Query. It gets
	 * fresh ACTIVE metadata and is linked to the action before save, as addItem does for items.
	 */
	public void addQuery(FsStockAction action, FsStockActionQuery query, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();

		query.setAction(action);
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		query.setMetadata(metadata);

		session.save(query);
	}

	public void updateQuery(FsStockAction action, FsStockActionQuery query, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();

		query.setAction(action);
		FsMetadata metadata = query.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		query.setMetadata(metadata);

		session.update(query);
	}

	/**
	 * This sets the record to INACTIVE, so findQueries and countQuery skip it while findQueryById
	 * still returns it.
	 */
	public void removeQuery(FsStockAction action, FsStockActionQuery query, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();

		query.setAction(action);
		FsMetadata metadata = query.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		query.setMetadata(metadata);

		session.update(query);
	}

	/**
	 * Loops through addQuery in list order. An empty list does nothing, and a failure partway
	 * leaves the earlier queries saved in the session.
	 */
	public void addQueries(FsStockAction action, List<FsStockActionQuery> querys, FsUser user) {
		for (FsStockActionQuery query : querys) {
			addQuery(action, query, user);
		}
	}

	public void updateQueries(FsStockAction action, List<FsStockActionQuery> querys, FsUser user) {
		for (FsStockActionQuery query : querys) {
			updateQuery(action, query, user);
		}
	}

	/**
	 * Removes each query in order through removeQuery; the null user check happens inside each
	 * call, so an empty list never checks it.
	 */
	public void removeQueries(FsStockAction action, List<FsStockActionQuery> querys, FsUser user) {
		for (FsStockActionQuery query : querys) {
			removeQuery(action, query, user);
		}
	}

}
