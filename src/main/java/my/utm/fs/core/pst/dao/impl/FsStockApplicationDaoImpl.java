/*
 * Stores and reads stock applications and their child items and queries through Hibernate, always
 * working in the current session of the inherited sessionFactory, so calls must run where a
 * session is bound to the current context. Every list and count query keeps only rows whose
 * metadata state equals the ACTIVE ordinal, and each count mirrors its matching find so page
 * totals agree. Writes stamp an FsMetadata with the current time and the acting user's id. Removal
 * is a soft delete that flips the state to INACTIVE. The list-based writers just loop over the
 * single-record ones.
 */
package my.utm.fs.core.pst.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pst.dao.FsStockApplicationDao;
import my.utm.fs.core.pst.model.FsStockApplication;
import my.utm.fs.core.pst.model.FsStockApplicationItem;
import my.utm.fs.core.pst.model.FsStockApplicationQuery;
import my.utm.fs.core.pst.model.impl.FsStockApplicationImpl;
import my.utm.fs.core.pst.model.impl.FsStockApplicationItemImpl;
import my.utm.fs.core.pst.model.impl.FsStockApplicationQueryImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered as the Spring bean named "stockApplicationDao", so other beans can inject it by that
 * name.
 */
@Repository("stockApplicationDao")
public class FsStockApplicationDaoImpl extends
		AbstractDao<Long, FsStockApplication, FsStockApplicationImpl> implements
		FsStockApplicationDao {

	private static final Logger log = Logger.getLogger(FsStockApplicationDaoImpl.class);
	
	public FsStockApplicationDaoImpl() {}

	@Override
	public FsStockApplication newInstance() {
		// Returns a new, unsaved application with no id or metadata; nothing is persisted until it
		// is saved.
		return new FsStockApplicationImpl();
	}

	@Override
	public FsStockApplicationItem findItemById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsStockApplicationItem) session.get(FsStockApplicationItemImpl.class, id);
	}

	@Override
	public FsStockApplicationQuery findQueryById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsStockApplicationQuery) session.get(FsStockApplicationQueryImpl.class, id);
	}

	@Override
	public FsStockApplication findByReferenceNo(String referenceNo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
			"select a from FsStockApplication a where a.referenceNo = :referenceNo"
		);
		query.setString("referenceNo", referenceNo);
		return (FsStockApplication) query.uniqueResult();
	}

	@Override
	public FsStockApplication findBySourceNo(String sourceNo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
			"select a from FsStockApplication a where a.sourceNo = :sourceNo"
		);
		query.setString("sourceNo", sourceNo);
		return (FsStockApplication) query.uniqueResult();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<FsStockApplication> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
			"select a from FsStockApplication a where a.metadata.state = :metaState"
		);
		// The enum's ordinal is bound, not its name, so reordering the FsMetaStateType constants
		// would change which rows count as active.
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		// Offset and limit are unboxed to int here, so a null argument throws
		// NullPointerException; offset 20 with limit 10 returns rows 21 to 30 of the active set.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<FsStockApplication> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
			"select a from FsStockApplication a where (upper(a.referenceNo) like upper(:filter) or upper(a.sourceNo) like upper(:filter)) and a.metadata.state = :metaState"
		);
		// The filter is wrapped for a case-insensitive substring match on either number: "ab"
		// becomes "%ab%" and matches "XAB12". Any % or _ inside the filter also acts as a
		// wildcard.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<FsStockApplicationItem> findItems(
			FsStockApplication application) {
		// Returns every active item of the application with no paging, so the list size equals
		// countItem for the same application.
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
			"select a from FsStockApplicationItem a where a.application = :application and a.metadata.state = :metaState"
		);
		// setEntity binds the application by its identifier, so it must already be persisted, or
		// no item will match.
		query.setEntity("application", application);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<FsStockApplicationItem> findItems(
			FsStockApplication application, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
			"select a from FsStockApplicationItem a where a.application = :application and a.metadata.state = :metaState"
		);
		query.setEntity("application", application);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<FsStockApplicationQuery> findQueries(
			FsStockApplication application) {
		// Returns all active queries of the application unpaged; the size matches countQuery.
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
			"select a from FsStockApplicationQuery a where a.application = :application and a.metadata.state = :metaState"
		);
		query.setEntity("application", application);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<FsStockApplicationQuery> findQueries(
			FsStockApplication application, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
			"select a from FsStockApplicationQuery a where a.application = :application and a.metadata.state = :metaState"
		);
		query.setEntity("application", application);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
			"select count(a) from FsStockApplication a where a.metadata.state = :metaState "
		);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		// HQL count yields a Long; intValue narrows it, which is only exact up to
		// Integer.MAX_VALUE rows.
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		// Same filter as find(filter, offset, limit) so paging totals match
		Query query = session.createQuery(
			"select count(a) from FsStockApplication a where (upper(a.referenceNo) like upper(:filter) or upper(a.sourceNo) like upper(:filter)) and a.metadata.state = :metaState "
		);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer countItem(FsStockApplication application) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
			"select count(a) from FsStockApplicationItem a where a.application = :application and a.metadata.state = :metaState "
		);
		query.setEntity("application", application);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		// Counts only ACTIVE items, so items removed through removeItem drop out of the total.
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer countQuery(FsStockApplication application) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
			"select count(a) from FsStockApplicationQuery a where a.application = :application and a.metadata.state = :metaState "
		);
		query.setEntity("application", application);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public void addItem(FsStockApplication application,
			FsStockApplicationItem item, FsUser user) {
		// The user is checked first, so a null user fails with IllegalArgumentException before the
		// item is touched.
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		// The owning application is set on the item before saving, which links the child row to
		// its parent.
		item.setApplication(application);
		// A fresh FsMetadata replaces whatever metadata the item held, so creator, creation time
		// and the ACTIVE state always come from this call.
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		item.setMetadata(metadata);
		// save makes the item persistent and assigns its id within the current session.
		session.save(item);
	}

	@Override
	public void updateItem(FsStockApplication application,
			FsStockApplicationItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		item.setApplication(application);
		// The existing metadata is reused to keep the creator and creation time, so the item must
		// already carry metadata or the next line throws NullPointerException; the state is left
		// as it was.
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		item.setMetadata(metadata);
		// update attaches the item to the current session, so changes are written when the session
		// flushes.
		session.update(item);
	}

	@Override
	public void removeItem(FsStockApplication application,
			FsStockApplicationItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		item.setApplication(application);
		// Soft delete: the row is kept and marked inactive
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		// Setting INACTIVE keeps the row but hides it from every find and count in this class,
		// while findItemById can still load it.
		metadata.setState(FsMetaStateType.INACTIVE);
		item.setMetadata(metadata);
		session.update(item);
	}

	@Override
	public void addItems(FsStockApplication application,
			List<FsStockApplicationItem> items, FsUser user) {
		// Each item gets its own timestamp and save call; if one fails, the items before it have
		// already been handed to the session and the rest are skipped.
		for(FsStockApplicationItem item : items)
			this.addItem(application, item, user);
	}

	@Override
	public void updateItems(FsStockApplication application,
			List<FsStockApplicationItem> items, FsUser user) {
		// Every item in the list must already have metadata, as updateItem requires.
		for(FsStockApplicationItem item : items)
			this.updateItem(application, item, user);
	}

	@Override
	public void removeItems(FsStockApplication application,
			List<FsStockApplicationItem> items, FsUser user) {
		// Soft-deletes each item in list order by calling removeItem on it.
		for(FsStockApplicationItem item : items)
			this.removeItem(application, item, user);
	}

	@Override
	public void addQuery(FsStockApplication application,
			FsStockApplicationQuery query, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		// As in addItem, the query is linked to the application and given fresh ACTIVE metadata
		// before being saved.
		query.setApplication(application);
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		query.setMetadata(metadata);
		session.save(query);
	}

	@Override
	public void updateQuery(FsStockApplication application,
			FsStockApplicationQuery query, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		query.setApplication(application);
		// Keeps the existing metadata and state and only stamps the modifier and modified time, so
		// the query needs metadata already set.
		FsMetadata metadata = query.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		query.setMetadata(metadata);
		session.update(query);
	}

	@Override
	public void removeQuery(FsStockApplication application,
			FsStockApplicationQuery query, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		query.setApplication(application);
		// Soft delete: the row is kept and marked inactive
		FsMetadata metadata = query.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		// The INACTIVE state removes this query from findQueries and countQuery results without
		// deleting the row.
		metadata.setState(FsMetaStateType.INACTIVE);
		query.setMetadata(metadata);
		session.update(query);
	}

	@Override
	public void addQueries(FsStockApplication application,
			List<FsStockApplicationQuery> querys, FsUser user) {
		// Adds each query in order; a failure partway leaves the earlier queries saved in the
		// session.
		for(FsStockApplicationQuery query : querys)
			this.addQuery(application, query, user);
	}

	@Override
	public void updateQueries(FsStockApplication application,
			List<FsStockApplicationQuery> querys, FsUser user) {
		// Updates each query in order; every one must already carry metadata.
		for(FsStockApplicationQuery query : querys)
			this.updateQuery(application, query, user);
	}

	@Override
	public void removeQueries(FsStockApplication application,
			List<FsStockApplicationQuery> querys, FsUser user) {
		// Soft-deletes each query in turn by calling removeQuery on it.
		for(FsStockApplicationQuery query : querys)
			this.removeQuery(application, query, user);
	}

}
