/*
 * Data access for payment notes, their line items and the queries raised against a note, run
 * through Hibernate on the current session of the sessionFactory inherited from AbstractDao. Every
 * list and count filters on metadata state ACTIVE, so rows marked INACTIVE stay in the table but
 * drop out of results. Paged reads pair with the matching count so callers can work out page
 * totals, and notes come back newest id first. Writes link the child to its note, stamp the
 * metadata with the acting user and the current time, then save or update it; removal is a soft
 * delete that flips the state to INACTIVE and updates the row.
 */
package my.utm.fs.core.pyn.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pyn.dao.FsPaymentNoteDao;
import my.utm.fs.core.pyn.model.FsPaymentNote;
import my.utm.fs.core.pyn.model.FsPaymentNoteItem;
import my.utm.fs.core.pyn.model.FsPaymentQuery;
import my.utm.fs.core.pyn.model.impl.FsPaymentNoteImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentNoteItemImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentQueryImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * 
 * The implementation of DAO layer for {@link FsPaymentNote} object.
 * 
 */

@Repository("paymentNoteDao")
public class FsPaymentNoteDaoImpl extends AbstractDao<Long, FsPaymentNote, FsPaymentNoteImpl> 
	implements FsPaymentNoteDao {
	
	/** The logger **/
	private static final Logger log = Logger.getLogger(FsPaymentNoteDaoImpl.class);
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public FsPaymentNote newInstance() {
		// Returns a fresh, unsaved note; nothing reaches the database until the caller persists
		// it.
		return new FsPaymentNoteImpl();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public FsPaymentNoteItem newItemInstance() {
		return new FsPaymentNoteItemImpl();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public FsPaymentNoteItem findItemById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// session.get returns null when no row has this id, and it applies no state filter, so an
		// item already marked INACTIVE is still returned.
		return (FsPaymentNoteItem) session.get(FsPaymentNoteItemImpl.class, id);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public FsPaymentNote findByReferenceNo(String referenceNo) {
		Session session = sessionFactory.getCurrentSession();
		// uniqueResult returns null when no note matches and throws if two notes share the
		// reference number; unlike the list queries, inactive notes are not excluded.
		Query query = session.createQuery("select r from FsPaymentNote r where r.referenceNo = :referenceNo");
		query.setString("referenceNo",referenceNo);
		query.setCacheable(true);
		return (FsPaymentNote) query.uniqueResult();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<FsPaymentNote> find() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select r from FsPaymentNote r where r.metadata.state = :metaState order by r.id desc");
		// The state is bound as the enum ordinal, so the column holds integers and reordering the
		// FsMetaStateType constants would change which rows match.
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<FsPaymentNote> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select r from FsPaymentNote r where r.metadata.state = :metaState order by r.id desc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		// For example, offset 20 and limit 10 yield the 21st to 30th active notes in id-descending
		// order; a null offset or limit fails on unboxing with a NullPointerException.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return query.list();
	}
	
	@Override
	public List<FsPaymentNote> find(FsFlowStateType flowstate, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select r from FsPaymentNote r where r.flowdata.state = :flowState and r.metadata.state = :metaState order by r.id desc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		// The flow state is also bound by ordinal; a null flowstate throws a NullPointerException
		// here.
		query.setInteger("flowState", flowstate.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<FsPaymentNote> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select r from FsPaymentNote r "
				+ " where (upper(r.referenceNo) like upper(:filter) or "
				+ " upper(r.description)  like upper(:filter)) and r.metadata.state = :metaState order by r.id desc");
		// The filter is wrapped in % so it matches anywhere in the text, and both sides are
		// upper-cased, so "abc" matches a reference "XABC-1"; any % or _ inside the filter keeps
		// its LIKE meaning.
		query.setString("filter", "%"+filter+"%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<FsPaymentNoteItem> findItems(FsPaymentNote note) {
		Session session = sessionFactory.getCurrentSession();
		// Items are returned oldest first here, while the paged variant below orders newest first.
		Query query = session.createQuery("select ii from FsPaymentNoteItem ii where ii.note = :note and ii.metadata.state = :state order by ii.id asc");
		query.setEntity("note", note);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<FsPaymentNoteItem> findItems(FsPaymentNote note, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		// Descending order means the first page holds the most recently created items.
		Query query = session.createQuery("select ii from FsPaymentNoteItem ii where ii.note = :note and ii.metadata.state = :state order by ii.id desc");
		query.setEntity("note", note);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<FsPaymentNote> find(FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		// The note's requester field is the one compared with the cost center.
		Query query = session.createQuery("select r from FsPaymentNote r "
				+ "where r.requester = :costCenter and r.metadata.state = :metaState order by r.id desc");
		query.setEntity("costCenter", costCenter);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<FsPaymentNote> find(FsCostCenter costCenter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select r from FsPaymentNote r "
				+ "where r.requester = :costCenter and r.metadata.state = :metaState order by r.id desc");
		query.setEntity("costCenter", costCenter);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<FsPaymentNote> find(FsBudget budget) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select r from FsPaymentNote r "
				+ "where r.budget = :budget and r.metadata.state = :metaState order by r.id desc");
		query.setEntity("budget", budget);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<FsPaymentNote> find(FsBudget budget, FsCostCenter costCenter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		// A note is returned only when both its requester and its budget match.
		Query query = session.createQuery("select r from FsPaymentNote r "
				+ "where r.requester = :costCenter and r.budget = :budget and r.metadata.state = :metaState order by r.id desc");
		query.setEntity("costCenter", costCenter);
		query.setEntity("budget", budget);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(r) from FsPaymentNote r where r.metadata.state = :metaState");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		// HQL count yields a single Long, which is narrowed to int for the interface.
		return ((Long)query.uniqueResult()).intValue();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(r) from FsPaymentNote r "
				+ " where (upper(r.referenceNo) like upper(:filter) or "
				+ " upper(r.description)  like upper(:filter)) and r.metadata.state = :metaState");
		// The filter is built the same way as in the paged search so the total agrees with the
		// pages it describes.
		query.setString("filter", "%"+filter+"%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long)query.uniqueResult()).intValue();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer count(FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(r) from FsPaymentNote r "
				+ "where r.requester = :costCenter and r.metadata.state = :metaState");
		query.setEntity("costCenter", costCenter);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long)query.uniqueResult()).intValue();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer count(FsBudget budget) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(r) from FsPaymentNote r "
				+ "where r.budget = :budget and r.metadata.state = :metaState");
		query.setEntity("budget", budget);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long)query.uniqueResult()).intValue();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer countItem(FsPaymentNote note) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(ii) from FsPaymentNoteItem ii "
				+ "where ii.note = :note and ii.metadata.state = :metaState");
		query.setEntity("note", note);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long)query.uniqueResult()).intValue();
	}
	
	@Override
	public void addItem(FsPaymentNote note, FsPaymentNoteItem item, FsUser user) throws Exception {
		// Fails with an IllegalArgumentException before anything is touched when no acting user is
		// given.
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		((FsPaymentNoteItemImpl) item).setNote(note);
		// Any metadata already on the item is replaced by a new creation record.
		item.setMetadata(prepareAddMetadata(item, user));
		// save inserts the item as a new row, so it should not already be persistent.
		session.save(item);
	}
	
	@Override
	public void updateItem(FsPaymentNote note, FsPaymentNoteItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		((FsPaymentNoteItemImpl) item).setNote(note);
		// The item's existing metadata is edited in place, so an item with no metadata fails here.
		item.setMetadata(prepareUpdateMetadata(item, user));
		session.update(item);
	}
	
	@Override
	public void removeItem(FsPaymentNote note, FsPaymentNoteItem item, FsUser user) {	
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		((FsPaymentNoteItemImpl) item).setNote(note);
		// Soft delete: the row stays, but its INACTIVE state hides it from findItems and
		// countItem.
		item.setMetadata(prepareRemoveMetadata(item, user));
		session.update(item);
	}
	
	@Override
	public void addItems(FsPaymentNote note, List<FsPaymentNoteItem> items, FsUser user) throws Exception {
		// Items are added one by one in list order; an exception from one stops the loop with the
		// earlier items already saved in the session.
		for(FsPaymentNoteItem item: items) {
			addItem(note, item, user);
		}
	}
	
	@Override
	public void updateItems(FsPaymentNote note, List<FsPaymentNoteItem> items, FsUser user) {
		for(FsPaymentNoteItem item: items) {
			// Each item is updated through updateItem, so the same user check and metadata
			// stamping apply to every element.
			updateItem(note, item, user);
		}	
	}
	
	@Override
	public void removeItems(FsPaymentNote note, List<FsPaymentNoteItem> items, FsUser user) {
		for(FsPaymentNoteItem item: items) {
			// Each item is soft-deleted through removeItem in list order.
			removeItem(note, item, user);
		}
	}

	@Override
	public void addQuery(FsPaymentNote note, FsPaymentQuery query, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		((FsPaymentQueryImpl) query).setPayment(note);
		
		// New metadata is built inline with creation time, creator and ACTIVE state, as
		// prepareAddMetadata does for items.
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		
		query.setMetadata(metadata);
		session.save(query);
		
	}

	@Override
	public void updateQuery(FsPaymentNote note, FsPaymentQuery query, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		((FsPaymentQueryImpl) query).setPayment(note);
		
		// The existing metadata is reused and edited, so a query without metadata fails with a
		// NullPointerException.
		FsMetadata metadata = query.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		
		query.setMetadata(metadata);
		session.update(query);
		
	}

	@Override
	public void removeQuery(FsPaymentNote note, FsPaymentQuery query, FsUser user) {

		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		((FsPaymentQueryImpl) query).setPayment(note);
		
		FsMetadata metadata = query.getMetadata();
		metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setDeleterId(user.getId());
		// Marking the query INACTIVE keeps the row but flags it as deleted rather than removing
		// it.
		metadata.setState(FsMetaStateType.INACTIVE);
		
		query.setMetadata(metadata);
		session.update(query);
		
	}

	@Override
	public void addQueries(FsPaymentNote note, List<FsPaymentQuery> querys, FsUser user) {
		for(FsPaymentQuery query: querys) {
			// Each query goes through addQuery, so every one gets its own creation metadata and
			// the same user check.
			addQuery(note, query, user);
		}
		
	}

	@Override
	public void updateQueries(FsPaymentNote note, List<FsPaymentQuery> querys, FsUser user) {
		for(FsPaymentQuery query: querys) {
			// Queries are updated one by one; a failure part way leaves the earlier ones already
			// updated in the session.
			updateQuery(note, query, user);
		}
		
	}

	@Override
	public void removeQueries(FsPaymentNote note, List<FsPaymentQuery> querys, FsUser user) {
		for(FsPaymentQuery query: querys) {
			// Each query is soft-deleted through removeQuery in list order.
			removeQuery(note, query, user);
		}
		
	}
	
	private FsMetadata prepareAddMetadata(FsPaymentNoteItem item, FsUser user) {
		// A new metadata object is built, so the creation time reflects this call, not when the
		// item was constructed.
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		
		return metadata;
	}
	
	private FsMetadata prepareUpdateMetadata(FsPaymentNoteItem item, FsUser user) {
		// The same metadata object is modified and returned, so the item sees the change before
		// the caller sets it back.
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		
		return metadata;
	}
	
	private FsMetadata prepareRemoveMetadata(FsPaymentNoteItem item, FsUser user) {
		FsMetadata metadata = item.getMetadata();
		metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setDeleterId(user.getId());
		// Setting INACTIVE is what takes the item out of every state-filtered query in this class.
		metadata.setState(FsMetaStateType.INACTIVE);
		
		return metadata;
	}

}
