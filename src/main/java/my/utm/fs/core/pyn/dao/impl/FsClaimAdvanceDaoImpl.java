/*
 * Reads and writes claim advances, plus the items, recipients, transactions and queries attached
 * to them, through the Hibernate session bound to the current context. It is registered with
 * Spring as the claimAdvanceDao repository. Almost every query keeps only rows whose metadata
 * state equals the ACTIVE ordinal. The remove methods never delete rows; they mark the metadata
 * INACTIVE with a deletion time and user, so removed rows drop out of later finds and counts,
 * while lookups by id still return them. findAvailableClaimAdvance runs one advance query and then
 * one claim map query per candidate to decide which completed advances a claim may still use.
 */
package my.utm.fs.core.pyn.dao.impl;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pyn.dao.FsClaimAdvanceDao;
import my.utm.fs.core.pyn.model.FsClaim;
import my.utm.fs.core.pyn.model.FsClaimAdvance;
import my.utm.fs.core.pyn.model.FsClaimAdvanceItem;
import my.utm.fs.core.pyn.model.FsClaimMap;
import my.utm.fs.core.pyn.model.FsPaymentAdjustment;
import my.utm.fs.core.pyn.model.FsPaymentQuery;
import my.utm.fs.core.pyn.model.FsPaymentRecipient;
import my.utm.fs.core.pyn.model.FsPaymentTransaction;
import my.utm.fs.core.pyn.model.FsTripCategory;
import my.utm.fs.core.pyn.model.impl.FsClaimAdvanceHotelItemImpl;
import my.utm.fs.core.pyn.model.impl.FsClaimAdvanceImpl;
import my.utm.fs.core.pyn.model.impl.FsClaimAdvanceItemImpl;
import my.utm.fs.core.pyn.model.impl.FsClaimAdvanceLogingItemImpl;
import my.utm.fs.core.pyn.model.impl.FsClaimAdvanceMealItemImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentAdjustmentImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentQueryImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentRecipientImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentTransactionImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Data access interface implementation for FsClaimAdvance type. 
 * 
 * @see my.utm.fs.core.pyn.dao.FsClaimAdvanceDao
 */
@Repository("claimAdvanceDao")
public class FsClaimAdvanceDaoImpl extends AbstractPaymentDao<Long, FsClaimAdvance, FsClaimAdvanceImpl> implements FsClaimAdvanceDao {
	
	private static final Logger log = Logger.getLogger(FsClaimAdvanceDaoImpl.class);

	public FsClaimAdvanceDaoImpl() {
		super();
	}

	/**
	 * Returns a new unsaved advance that is not attached to the session; a later save must persist
	 * it.
	 */
	@Override
	public FsClaimAdvance newInstance() {
		return new FsClaimAdvanceImpl();
	}

	/**
	 * This factory and the meal and loging factories below each return a different concrete item
	 * type behind the common FsClaimAdvanceItem interface, so the caller chooses the kind of item.
	 */
	@Override
	public FsClaimAdvanceItem newHotelItemInstance() {
		return new FsClaimAdvanceHotelItemImpl();
	}

	@Override
	public FsClaimAdvanceItem newMealItemInstance() {
		return new FsClaimAdvanceMealItemImpl();
	}

	@Override
	public FsClaimAdvanceItem newLogingItemInstance() {
		return new FsClaimAdvanceLogingItemImpl();
	}

	@Override
	public FsPaymentRecipient newRecipientInstance() {
		return new FsPaymentRecipientImpl();
	}

	/**
	 * session.get looks the row up by primary key and yields null when none exists. No state
	 * filter applies, so an item already removed by removeItem is still returned.
	 */
	@Override
	public FsClaimAdvanceItem findItemById(Long id) {
		Session session = sessionFactory.getCurrentSession();		
		return (FsClaimAdvanceItem) session.get(FsClaimAdvanceItemImpl.class, id);
	}
	
	@Override
	public FsPaymentRecipient findRecipientById(Long id) {
		Session session = sessionFactory.getCurrentSession();		
		return (FsPaymentRecipient) session.get(FsPaymentRecipientImpl.class, id);
	}
	
	/**
	 * uniqueResult gives null when nothing matches and throws when several advances share the
	 * reference number. Unlike the list queries, this one does not filter on metadata state, so
	 * inactive advances are found too.
	 */
	@Override
	public FsClaimAdvance findByReferenceNo(String referenceNo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select i from FsClaimAdvance i where " +
				"i.referenceNo = :referenceNo");
		query.setString("referenceNo", referenceNo);
		query.setCacheable(true);
		return (FsClaimAdvance) query.uniqueResult();
	}

	
	@Override
	public List<FsClaimAdvance> find() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select i from FsClaimAdvance i " +
					"where i.metadata.state = :state " +
					"order by i.id desc");
		// State is bound as the enum ordinal, as in every query here, so reordering the
		// FsMetaStateType constants would change the number bound and therefore the rows matched.
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		
		return (List<FsClaimAdvance>) query.list();
	}

	/**
	 * offset is the zero-based first row and limit is the page size; both are unboxed to int, so
	 * neither may be null. With newest-first ordering, offset 20 and limit 10 return the 21st to
	 * 30th newest active advances.
	 */
	@Override
	public List<FsClaimAdvance> find(final Integer offset, final Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select i from FsClaimAdvance i " +
					"where i.metadata.state = :state " +
					"order by i.id desc");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return (List<FsClaimAdvance>) query.list();
	}
	
	/**
	 * flowstate must be non-null because its ordinal is bound; both the flow state and the
	 * metadata state must match.
	 */
	@Override
	public List<FsClaimAdvance> find(FsFlowStateType flowstate, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select i from FsClaimAdvance i " +
					"where i.flowdata.state = :flowstate and i.metadata.state = :state " +
					"order by i.id desc");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setInteger("flowstate", flowstate.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return (List<FsClaimAdvance>) query.list();
	}	
	
	/**
	 * Here offset is a boolean filter on the advance's own offset field, not a paging value. Only
	 * COMPLETED advances qualify. Category is matched by its enum name, while the state fields use
	 * ordinals. The inner join keeps only advances with a recipient of the given code, and an
	 * advance can appear once per matching recipient row.
	 */
	@Override
	public List<FsClaimAdvance> find(String recipientCode, FsTripCategory category, Boolean offset) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select i from FsClaimAdvance i " +				
				"inner join i.recipients r " +
				"where i.metadata.state = :state " +
				"and i.category = :category " +
				"and i.flowdata.state = :flowState " +
				"and i.offset = :offset " +
				"and r.code = :recipientCode " +
				"order by i.id desc");
		
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setString("recipientCode", recipientCode);
		query.setString("category", category.name());
		query.setBoolean("offset", offset);		
		
		return (List<FsClaimAdvance>) query.list();
	}
	
	@Override
	public List<FsClaimAdvance> findAvailableClaimAdvance(FsClaim claim, String recipientCode, FsTripCategory category) {		
		Session session = sessionFactory.getCurrentSession();
		// Collecting into a set removes advances repeated by the recipient join. The returned list
		// follows the set's iteration order, not the query's id ordering.
		Set<FsClaimAdvance> returns = new HashSet<FsClaimAdvance>();
		
		// A claim without a saved budget yields an empty list before any query runs, because the
		// budget id is a required bound parameter.
		if (null == claim || null == claim.getBudget() || null == claim.getBudget().getId())
			return new ArrayList<FsClaimAdvance>(returns);
			
		// Same filter as the recipient and category finder, further narrowed to the claim's budget
		// and to advances whose offset flag is still false.
		Query query = session.createQuery("select i from FsClaimAdvance i " +				
				"inner join i.recipients r " +
				"where i.metadata.state = :state " +
				"and i.category = :category " +
				"and i.flowdata.state = :flowState " +
				"and i.budget.id = :budgetId " +
				"and i.offset = :offset " +
				"and r.code = :recipientCode " +
				"order by i.id desc");
		

		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setLong("budgetId", claim.getBudget().getId());
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setString("recipientCode", recipientCode);
		query.setString("category", category.name());
		query.setBoolean("offset", Boolean.FALSE);
		
		List<FsClaimAdvance> claimAdvances = query.list();
		
		// An advance is available when it is unmapped, mapped to this claim, or mapped elsewhere only by inactive maps
		for (FsClaimAdvance claimAdvance : claimAdvances) {
			// One claim map query runs per candidate advance, so the cost grows with the number of
			// candidates.
			query = session.createQuery("select m from FsClaimMap m where m.claimAdvance.id = :claimAdvanceId");
			query.setLong("claimAdvanceId", claimAdvance.getId());
			List<FsClaimMap> claimMaps = query.list();
			
			if (claimMaps.size() == 0)
				returns.add(claimAdvance);
			else {
				// Suppose an advance is mapped to claim 7 by an active map and to claim 9 by an
				// inactive one. A call for claim 7 keeps it, because only the inactive map points
				// elsewhere. A call for claim 9 drops it, because the map to claim 7 is active.
				boolean activeElsewhere = false;
				for (FsClaimMap claimMap : claimMaps) {
					// A map for this same claim never blocks, whatever its state. If claim.getId()
					// is null, every map counts as pointing elsewhere.
					if (!claimMap.getClaim().getId().equals(claim.getId()) && !claimMap.getMetadata().getState().equals(FsMetaStateType.INACTIVE))
						activeElsewhere = true;
				}
				if (!activeElsewhere)
					returns.add(claimAdvance);
			}				
		}
		
		return new ArrayList<FsClaimAdvance>(returns);
	}
	
	@Override
	public List<FsClaimAdvance> find(final String filter, final Integer offset, final Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select i from FsClaimAdvance i  " +
					"where (upper(i.referenceNo) like upper(:filter) " +
					"or  upper(i.description)  like upper(:filter)) " +
					"and i.metadata.state = :state " +
					"order by i.id desc");
		// The filter is wrapped as %filter% and both sides are upper-cased, giving a
		// case-insensitive substring match on reference number or description. A null filter
		// becomes the literal text null, and % or _ inside the filter act as wildcards.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return (List<FsClaimAdvance>) query.list();
	}
		
	@Override
	public List<FsClaimAdvanceItem> findItems(final FsClaimAdvance advance) {
		// setEntity binds the advance's identifier, so the advance must already have one. Only
		// items still in ACTIVE state are returned, newest first.
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ci from FsClaimAdvanceItem ci where " +
				"ci.advance = :advance and ci.metadata.state = :state order by ci.id desc");
		query.setEntity("advance", advance);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return (List<FsClaimAdvanceItem>) query.list();
	}
	

	@Override
	public List<FsClaimAdvanceItem> findItems(final FsClaimAdvance advance, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ci from FsClaimAdvanceItem ci where " +
				"ci.advance = :advance and ci.metadata.state = :state order by ci.id desc");
		query.setEntity("advance", advance);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return (List<FsClaimAdvanceItem>) query.list();
	}

	
	@Override
	public List<FsPaymentRecipient> findRecipients(final FsClaimAdvance advance) {
		// Recipients link to the advance through their payment property; removed recipients are
		// excluded.
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ri from FsPaymentRecipient ri where " +
				"ri.payment = :advance and ri.metadata.state = :state order by ri.id desc");
		query.setEntity("advance", advance);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return (List<FsPaymentRecipient>) query.list();
	}
	

	@Override
	public List<FsPaymentRecipient> findRecipients(final FsClaimAdvance advance, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ri from FsPaymentRecipient ri where " +
				"ri.payment = :advance and ri.metadata.state = :state order by ri.id desc");
		query.setEntity("advance", advance);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return (List<FsPaymentRecipient>) query.list();
	}
	
	@Override
	public List<FsPaymentQuery> findQueries(final FsClaimAdvance advance) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ri from FsPaymentQuery ri where " +
				"ri.payment.id = :advance and ri.metadata.state = :state order by ri.id desc");
		query.setEntity("advance", advance);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return (List<FsPaymentQuery>) query.list();
	}

	@Override
	public List<FsPaymentQuery> findQueries(final FsClaimAdvance advance, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ri from FsPaymentQuery ri where " +
				"ri.payment = :advance and ri.metadata.state = :state order by ri.id desc");
		query.setEntity("advance", advance);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return (List<FsPaymentQuery>) query.list();
	}	
	
	@Override
	public List<FsClaimAdvance> find(FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		// The requester property holds the cost center, and the match is made on that entity's
		// identifier.
		Query query = session.createQuery("select i from FsClaimAdvance i " +
					"where i.requester = :costCenter and i.metadata.state = :state " +
					"order by i.id desc");
		
		query.setEntity("costCenter", costCenter);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return (List<FsClaimAdvance>) query.list();
	}

	@Override
	public List<FsClaimAdvance> find(FsCostCenter costCenter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select i from FsClaimAdvance i " +
					"where i.requester = :costCenter and i.metadata.state = :state " +
					"order by i.id desc");
		
		query.setEntity("costCenter", costCenter);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return (List<FsClaimAdvance>) query.list();
	}

	
	@Override
	public List<FsClaimAdvance> find(FsBudget budget) {
		Session session = sessionFactory.getCurrentSession();
		// Lists every active advance charged to the given budget, newest first, without paging.
		Query query = session.createQuery("select i from FsClaimAdvance i " +
					"where i.budget = :budget and i.metadata.state = :state " +
					"order by i.id desc");
		
		query.setEntity("budget", budget);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return (List<FsClaimAdvance>) query.list();
	}

	@Override
	public List<FsClaimAdvance> find(FsBudget budget, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select i from FsClaimAdvance i " +
					"where i.budget = :budget and i.metadata.state = :state " +
					"order by i.id desc");
		
		query.setEntity("budget", budget);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);		
		return (List<FsClaimAdvance>) query.list();
	}	
	

	/**
	 * The count query returns a Long, which is narrowed with intValue. The state rule mirrors
	 * find(), so the count matches the size of the unpaged list.
	 */
	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(i) from FsClaimAdvance i " +
					"where i.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Uses the same wildcard wrapping and conditions as the filtered find, so this total lines up
	 * with the pages that method returns.
	 */
	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(i) from FsClaimAdvance i  " +
					"where (upper(i.referenceNo) like upper(:filter) " +
					"or  upper(i.description)  like upper(:filter)) " +
					"and i.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}
	
	
	@Override
	public Integer count(FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(i) from FsClaimAdvance i " +
					"where i.requester = :costCenter and i.metadata.state = :state");
		query.setEntity("costCenter", costCenter);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts advances that match both the requesting cost center and the budget, not either one.
	 */
	@Override
	public Integer count(FsBudget budget, FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(i) from FsClaimAdvance i " +
					"where i.requester = :costCenter and i.budget = :budget and i.metadata.state = :state");
		query.setEntity("costCenter", costCenter);
		query.setEntity("budget", budget);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());		
		return ((Long) query.uniqueResult()).intValue();
	}


	
	/**
	 * Counts the same rows that findItems returns for the advance, so removed items are not
	 * counted.
	 */
	@Override
	public Integer countItem(FsClaimAdvance advance) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(ii) from FsClaimAdvanceItem ii " +
					"where ii.advance = :advance " +
					"and ii.metadata.state = :state");
		
		query.setEntity("advance", advance);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}
	
	
	/**
	 * Ordered by amount ascending, unlike the other list queries, which order newest first by id.
	 */
	@Override
	public List<FsPaymentTransaction> findTransactions(FsClaimAdvance claimAdvance) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ri from FsPaymentTransaction ri where " +
				"ri.payment = :claimAdvance and ri.metadata.state = :metaState order by ri.amount asc");
		query.setEntity("claimAdvance", claimAdvance);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return (List<FsPaymentTransaction>) query.list();
	}	
	
		
	/**
	 * The user's id becomes the creator, so a null user is rejected with IllegalArgumentException.
	 * The item must be an FsClaimAdvanceItemImpl, or the cast throws. It is linked to the advance
	 * before save, and any metadata it already carried is replaced by fresh ACTIVE metadata.
	 */
	@Override
	public void addItem(FsClaimAdvance advance, FsClaimAdvanceItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");		
		Session session = sessionFactory.getCurrentSession();
		((FsClaimAdvanceItemImpl) item).setClaimAdvance(advance);
		item.setMetadata(prepareAddMetadata(item, user));
		session.save((FsClaimAdvanceItem) item);		
	}

	/**
	 * Reuses the metadata already on the item, so the item must carry metadata. Only the
	 * modification time and modifier change; creation fields and state stay as they were.
	 */
	@Override
	public void updateItem(FsClaimAdvance advance, FsClaimAdvanceItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");		
		Session session = sessionFactory.getCurrentSession();
		((FsClaimAdvanceItemImpl) item).setClaimAdvance(advance);
		item.setMetadata(prepareUpdateMetadata(item, user));
		session.update((FsClaimAdvanceItem) item);	
	}
	
	/**
	 * Soft delete: the item is updated, not deleted. Its INACTIVE state hides it from findItems
	 * and countItem, but findItemById still returns it.
	 */
	@Override
	public void removeItem(FsClaimAdvance advance, FsClaimAdvanceItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");		
		Session session = sessionFactory.getCurrentSession();
		((FsClaimAdvanceItemImpl) item).setClaimAdvance(advance);
		item.setMetadata(prepareRemoveMetadata(item, user));
		session.update((FsClaimAdvanceItem) item);	
	}	

	
	/**
	 * The user is checked per item, so an empty list with a null user passes silently. A failure
	 * partway leaves earlier items already handed to the session.
	 */
	@Override
	public void addItems(FsClaimAdvance advance, List<FsClaimAdvanceItem> items, FsUser user) {
		for (FsClaimAdvanceItem item: items) {
			addItem(advance, item, user);
		}
	}
	
	@Override
	public void updateItems(FsClaimAdvance advance, List<FsClaimAdvanceItem> items, FsUser user) {
		for (FsClaimAdvanceItem item: items) {
			updateItem(advance, item, user);
		}		
	}
	
	@Override
	public void removeItems(FsClaimAdvance advance, List<FsClaimAdvanceItem> items, FsUser user) {
		for (FsClaimAdvanceItem item: items) {
			removeItem(advance, item, user);
		}
	}

	
	/**
	 * Builds new metadata stamped with the current time, the user's id and the ACTIVE state, which
	 * makes the row visible to the state-filtered queries.
	 */
	private FsMetadata prepareAddMetadata(FsClaimAdvanceItem item, FsUser user) {
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		return metadata;
	}
	
	/**
	 * Mutates and returns the item's own metadata object, so a missing metadata object fails here
	 * with a NullPointerException.
	 */
	private FsMetadata prepareUpdateMetadata(FsClaimAdvanceItem item, FsUser user) {
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		return metadata;
	}
	
	/**
	 * Setting INACTIVE is what removes the item from every state-filtered query; the deletion time
	 * and deleter record who removed it.
	 */
	private FsMetadata prepareRemoveMetadata(FsClaimAdvanceItem item, FsUser user) {
		FsMetadata metadata = item.getMetadata();
		metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setDeleterId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		return metadata;
	}
	
	

	private FsMetadata prepareAddMetadata(FsPaymentRecipient recipient, FsUser user) {
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		return metadata;
	}
	
	private FsMetadata prepareUpdateMetadata(FsPaymentRecipient recipient, FsUser user) {
		FsMetadata metadata = recipient.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		return metadata;
	}
	
	private FsMetadata prepareRemoveMetadata(FsPaymentRecipient recipient, FsUser user) {
		FsMetadata metadata = recipient.getMetadata();
		metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setDeleterId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		return metadata;
	}	
	
	
	/**
	 * Same pattern as addItem, written inline. The claim parameter is the advance the transaction
	 * is attached to through its payment property, and the transaction must be an
	 * FsPaymentTransactionImpl for the cast to succeed.
	 */
	@Override
	public void addTransaction(FsClaimAdvance claim, FsPaymentTransaction transaction, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		((FsPaymentTransactionImpl) transaction).setPayment(claim);
				
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		
		transaction.setMetadata(metadata);
		
		session.save(transaction);		
	}

	/**
	 * Keeps the existing creation data and state, changing only the modification time and modifier
	 * before the update.
	 */
	@Override
	public void updateTransaction(FsClaimAdvance claim, FsPaymentTransaction transaction, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		((FsPaymentTransactionImpl) transaction).setPayment(claim);
		
		FsMetadata metadata = transaction.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		
		transaction.setMetadata(metadata);
	
		session.update(transaction);		
	}
	
	/**
	 * Marks the transaction INACTIVE instead of deleting it, so findTransactions no longer returns
	 * it.
	 */
	@Override
	public void removeTransaction(FsClaimAdvance claim, FsPaymentTransaction transaction, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		((FsPaymentTransactionImpl) transaction).setPayment(claim);
		
		FsMetadata metadata = transaction.getMetadata();
		metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setDeleterId(user.getId());
		
		metadata.setState(FsMetaStateType.INACTIVE);
		
		transaction.setMetadata(metadata);
		session.update(transaction);	
	}
	
	
	/**
	 * Unlike addItems, this checks the user before the loop, so a null user is rejected even for
	 * an empty list.
	 */
	@Override
	public void addTransactions(FsClaimAdvance claim, List<FsPaymentTransaction> transactions, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		for (FsPaymentTransaction transaction : transactions) {
			addTransaction(claim, transaction, user);
		}
	}
	
	@Override
	public void updateTransactions(FsClaimAdvance claim, List<FsPaymentTransaction> transactions, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		for (FsPaymentTransaction transaction : transactions) {
			updateTransaction(claim, transaction, user);
		}
	}
	
	@Override
	public void removeTransactions(FsClaimAdvance claim, List<FsPaymentTransaction> transactions, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		for (FsPaymentTransaction transaction : transactions) {
			removeTransaction(claim, transaction, user);
		}
	}
	

	/**
	 * Returns null when no adjustment has this id, and applies no state filter.
	 */
	@Override
	public FsPaymentAdjustment findAdjustmentById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsPaymentAdjustment) session.get(FsPaymentAdjustmentImpl.class, id);
	}

	@Override
	public FsPaymentQuery findQueryById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsPaymentQuery) session.get(FsPaymentQueryImpl.class, id);
	}
}
