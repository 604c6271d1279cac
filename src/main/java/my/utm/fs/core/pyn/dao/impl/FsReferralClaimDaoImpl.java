/*
 * Hibernate data access for referral claims and the records hung under them: recipients, claim
 * items, payment queries and payment transactions. Every read builds an HQL query on the current
 * session of the inherited sessionFactory, keeps only rows whose metadata state is ACTIVE and
 * sorts newest id first, except lookups by id or reference number and the transaction lists. Every
 * write first links the child to its parent through a cast to the concrete Impl class, then stamps
 * metadata with the acting user and the current time, then calls save or update. Removal is a soft
 * delete: the row is marked INACTIVE and updated, never deleted, so it drops out of the
 * ACTIVE-filtered reads. List variants loop over the single-record methods, so each element gets
 * the same checks and stamping.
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
import my.utm.fs.core.pyn.dao.FsReferralClaimDao;
import my.utm.fs.core.pyn.model.FsPaymentQuery;
import my.utm.fs.core.pyn.model.FsPaymentTransaction;
import my.utm.fs.core.pyn.model.FsReferralClaim;
import my.utm.fs.core.pyn.model.FsReferralClaimItem;
import my.utm.fs.core.pyn.model.FsReferralClaimRecipient;
import my.utm.fs.core.pyn.model.impl.FsPaymentQueryImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentTransactionImpl;
import my.utm.fs.core.pyn.model.impl.FsReferralClaimImpl;
import my.utm.fs.core.pyn.model.impl.FsReferralClaimItemImpl;
import my.utm.fs.core.pyn.model.impl.FsReferralClaimRecipientImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered as the Spring bean "referralClaimDao"; the generic arguments give AbstractDao the
 * Long id type, the FsReferralClaim interface and FsReferralClaimImpl as the mapped class.
 */
@Repository("referralClaimDao")
public class FsReferralClaimDaoImpl extends AbstractDao<Long, FsReferralClaim, FsReferralClaimImpl>
		implements FsReferralClaimDao {
	private static final Logger log = Logger.getLogger(FsReferralClaimDaoImpl.class);

	@Override
	public FsReferralClaim newInstance() {
		// Returns a transient claim that has no id or metadata; nothing reaches the database until
		// it is saved through the session.
		return new FsReferralClaimImpl();
	}

	@Override
	public FsReferralClaimItem newItemInstance() {
		// The item is not linked to any recipient until addItem sets that link before the save.
		return new FsReferralClaimItemImpl();
	}

	@Override
	public FsReferralClaimRecipient newRecipientInstance() {
		return new FsReferralClaimRecipientImpl();
	}

	@Override
	public FsReferralClaimItem findItemById(Long id) {
		// session.get returns null when no row has this id, and it applies no state filter, so an
		// INACTIVE item is still returned.
		Session session = sessionFactory.getCurrentSession();
		return (FsReferralClaimItem) session.get(FsReferralClaimItemImpl.class, id);
	}

	@Override
	public FsReferralClaimRecipient findRecipientById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// Like findItemById, this can return a soft-deleted recipient, because lookup by id skips
		// the ACTIVE check.
		return (FsReferralClaimRecipient) session.get(FsReferralClaimRecipientImpl.class, id);
	}

	@Override
	public FsReferralClaim findByReferenceNo(String referenceNo) {
		Session session = sessionFactory.getCurrentSession();
		// No state filter here, so a claim marked INACTIVE still matches its reference number.
		Query query = session.createQuery("select r from FsReferralClaim r where r.referenceNo = :referenceNo");
		query.setString("referenceNo", referenceNo);
		query.setCacheable(true);
		// uniqueResult gives null when nothing matches and throws Hibernate's
		// NonUniqueResultException when two or more rows share the reference number.
		return (FsReferralClaim) query.uniqueResult();
	}

	@Override
	public List<FsReferralClaim> find() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select r from FsReferralClaim r " + "where r.metadata.state = :metaState order by r.id desc");
		// The state is bound as the enum ordinal, so the column has to hold ordinals; reordering
		// the FsMetaStateType constants would change which rows count as active.
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsReferralClaim> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select r from FsReferralClaim r where r.metadata.state = :metaState order by r.id desc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		// Offset and limit are unboxed to int here, so a null argument throws
		// NullPointerException. With offset 20 and limit 10, rows 21 to 30 come back, newest id
		// first.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsReferralClaim> find(FsFlowStateType flowstate, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select r from FsReferralClaim r where r.flowdata.state = :flowState and r.metadata.state = :metaState order by r.id desc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		// Both the flow state and the meta state are compared as ordinals; a null flowstate fails
		// on the ordinal call before the query runs.
		query.setInteger("flowState", flowstate.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsReferralClaim> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select r from FsReferralClaim r "
						+ " where (upper(r.referenceNo) like upper(:filter) or " + " upper(r.description)  like upper(:filter)) and "
						+ "r.metadata.state = :metaState order by r.id desc");
		// Wrapping in % makes a substring match, and upper() on both sides makes it
		// case-insensitive. For example, filter "abc" matches reference "X-ABC-1" or a description
		// containing "Abc". Any % or _ typed into the filter also acts as a wildcard. Unlike the
		// unfiltered lists, this query is not marked cacheable.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public List<FsReferralClaimItem> findItems(FsReferralClaim referral) {
		Session session = sessionFactory.getCurrentSession();
		// The path ii.recipient.referral joins through the recipient. Only the item's own state is
		// checked, so active items under an INACTIVE recipient are still listed.
		Query query = session
				.createQuery("select ii from FsReferralClaimItem ii where ii.recipient.referral = :referral "
						+ "and ii.metadata.state = :state order by ii.id desc");
		query.setEntity("referral", referral);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsReferralClaimItem> findItems(FsReferralClaimRecipient referralRecipient) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select ii from FsReferralClaimItem ii where ii.recipient = :referralRecipientId "
						+ "and ii.metadata.state = :state order by ii.id desc");
		// The parameter is named like an id but is bound to the recipient entity; Hibernate
		// compares by that entity's identifier.
		query.setEntity("referralRecipientId", referralRecipient);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsReferralClaimItem> findItems(FsReferralClaim referral, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select ii from FsReferralClaimItem ii where ii.recipient.referral = :referral "
						+ "and ii.metadata.state = :metaState order by ii.id desc");
		// Same query as findItems(referral) with paging added; countItem gives the matching total
		// for page counts.
		query.setEntity("referral", referral);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsReferralClaimRecipient> findRecipients(FsReferralClaim referral) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ri from FsReferralClaimRecipient ri "
				+ "where ri.referral = :referral and ri.metadata.state = :state order by ri.id desc");
		// Lists the recipients directly under the claim; countRecipient applies the same two
		// conditions.
		query.setEntity("referral", referral);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsReferralClaimRecipient> findRecipients(FsReferralClaim referral, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ri from FsReferralClaimRecipient ri "
				+ "where ri.referral = :referral and ri.metadata.state = :metaState order by ri.id desc");
		query.setEntity("referral", referral);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsReferralClaim> find(FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		// A claim belongs to a cost center through its requester field; the result is not cached,
		// unlike the unpaged list of all claims.
		Query query = session.createQuery("select r from FsReferralClaim r "
				+ "where r.requester = :costCenter and r.metadata.state = :metaState order by r.id desc");
		query.setEntity("costCenter", costCenter);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	@Override
	public List<FsReferralClaim> find(FsCostCenter costCenter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select r from FsReferralClaim r "
				+ "where r.requester = :costCenter and r.metadata.state = :metaState order by r.id desc");
		query.setEntity("costCenter", costCenter);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public List<FsReferralClaim> find(FsBudget budget, FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		// Both the requester and the budget must match, so a claim under the same cost center but
		// another budget is left out.
		Query query = session.createQuery("select r from FsReferralClaim r "
				+ "where r.requester = :costCenter and r.budget = :budget "
				+ "and r.metadata.state = :metaState order by r.id desc");
		query.setEntity("costCenter", costCenter);
		query.setEntity("budget", budget);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	@Override
	public List<FsReferralClaim> find(FsBudget budget, FsCostCenter costCenter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select r from FsReferralClaim r "
				+ "where r.requester = :costCenter and r.budget = :budget "
				+ "and r.metadata.state = :metaState order by r.id desc");
		query.setEntity("costCenter", costCenter);
		query.setEntity("budget", budget);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		// Paged form of the budget and cost center query; count(budget, costCenter) uses the same
		// conditions for the total.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(r) from FsReferralClaim r where r.metadata.state = :metaState");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		// HQL count returns a Long; intValue would wrap for totals above Integer.MAX_VALUE. Counts
		// ignore ordering and paging.
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(r) from FsReferralClaim r "
						+ " where (upper(r.referenceNo) like upper(:filter) or " + " upper(r.description)  like upper(:filter)) and "
						+ "r.metadata.state = :metaState");
		// Uses the same %filter% pattern and conditions as find(filter, offset, limit), so the
		// total matches what the pages can show.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(r) from FsReferralClaim r where r.requester = :costCenter and r.metadata.state = :metaState");
		query.setEntity("costCenter", costCenter);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(FsBudget budget, FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(r) from FsReferralClaim r where r.requester = :costCenter and r.budget = :budget and r.metadata.state = :metaState");
		query.setEntity("costCenter", costCenter);
		query.setEntity("budget", budget);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer countItem(FsReferralClaim referral) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(ii) from FsReferralClaimItem ii where ii.recipient.referral = :referral and ii.metadata.state = :metaState");
		query.setEntity("referral", referral);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer countRecipient(FsReferralClaim referral) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(ii) from FsReferralClaimRecipient ii where ii.referral = :referral and ii.metadata.state = :metaState");
		query.setEntity("referral", referral);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public List<FsPaymentTransaction> findTransactions(FsReferralClaim referral) {
		Session session = sessionFactory.getCurrentSession();
		// Transactions point at the claim through their payment field, and they are sorted by
		// amount ascending rather than by id.
		Query query = session.createQuery("select ri from FsPaymentTransaction ri "
				+ "where ri.payment = :referral and ri.metadata.state = :metaState order by ri.amount asc");
		query.setEntity("referral", referral);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsPaymentTransaction> findTransactions(FsReferralClaimRecipient referralClaimRecipient) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ri from FsPaymentTransaction ri "
				+ "where ri.payment = :referral and ri.recipient = :recipient "
				+ "and ri.metadata.state = :metaState order by ri.amount asc");
		// Both the payment and the recipient must match. The claim comes from the recipient
		// itself, so a null recipient throws before binding, and the recipient must already be
		// linked to its claim.
		query.setEntity("referral", referralClaimRecipient.getReferral());
		query.setEntity("recipient", referralClaimRecipient);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public void addRecipient(FsReferralClaim referral, FsReferralClaimRecipient recipient, FsUser user) {
		// Validate.notNull throws IllegalArgumentException with this message, before the recipient
		// is touched in any way.
		Validate.notNull(user, "User cannot be null");
		// The step after this casts to FsReferralClaimRecipientImpl to set the parent claim, so
		// any other implementation of the interface throws ClassCastException.
		Session session = sessionFactory.getCurrentSession();

		((FsReferralClaimRecipientImpl) recipient).setReferralClaim(referral);

		// Fresh metadata replaces whatever the recipient held: state ACTIVE, creator id and
		// created time taken from now.
		recipient.setMetadata(prepareAddMetadata(recipient, user));
		// save assigns the identifier and schedules the insert; the write reaches the database
		// when the session flushes.
		session.save(recipient);
	}

	@Override
	public void updateRecipient(FsReferralClaim referral, FsReferralClaimRecipient recipient, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();

		((FsReferralClaimRecipientImpl) recipient).setReferralClaim(referral);

		// The recipient must already carry metadata, as one added through addRecipient does; that
		// same object is updated in place, so the creation fields are kept and a null metadata
		// throws NullPointerException.
		recipient.setMetadata(prepareUpdateMetadata(recipient, user));
		session.update(recipient);
	}

	@Override
	public void removeRecipient(FsReferralClaim referral, FsReferralClaimRecipient recipient, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();

		((FsReferralClaimRecipientImpl) recipient).setReferralClaim(referral);

		// Marking the recipient INACTIVE hides it from findRecipients and countRecipient. Its
		// items are not changed and keep their own state.
		recipient.setMetadata(prepareRemoveMetadata(recipient, user));
		session.update(recipient);
	}

	@Override
	public void addRecipients(FsReferralClaim referral, List<FsReferralClaimRecipient> recipients, FsUser user) {
		// If one element fails, the earlier ones have already been passed to the session, and
		// whether they are kept depends on the enclosing transaction. An empty list returns
		// without checking the user.
		for (FsReferralClaimRecipient recipient : recipients) {
			addRecipient(referral, recipient, user);
		}
	}

	@Override
	public void updateRecipients(FsReferralClaim referral, List<FsReferralClaimRecipient> recipients, FsUser user) {
		for (FsReferralClaimRecipient recipient : recipients) {
			updateRecipient(referral, recipient, user);
		}
	}

	@Override
	public void removeRecipients(FsReferralClaim referral, List<FsReferralClaimRecipient> recipients, FsUser user) {
		for (FsReferralClaimRecipient recipient : recipients) {
			removeRecipient(referral, recipient, user);
		}
	}

	@Override
	public void addItem(FsReferralClaimRecipient recipient, FsReferralClaimItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();

		((FsReferralClaimItemImpl) item).setRecipient(recipient);

		item.setMetadata(prepareAddMetadata(item, user));
		session.save(item);
	}

	@Override
	public void updateItem(FsReferralClaimRecipient recipient, FsReferralClaimItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();

		((FsReferralClaimItemImpl) item).setRecipient(recipient);

		// Keeps the item's creation stamp and adds the modifier; the recipient link is overwritten
		// with the given recipient.
		item.setMetadata(prepareUpdateMetadata(item, user));
		session.update(item);
	}

	@Override
	public void updateItem(FsReferralClaimItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();

		// This overload leaves the item's existing recipient link as it is and only stamps the
		// modifier.
		item.setMetadata(prepareUpdateMetadata(item, user));
		session.update(item);
	}

	@Override
	public void removeItem(FsReferralClaimRecipient recipient, FsReferralClaimItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();

		((FsReferralClaimItemImpl) item).setRecipient(recipient);

		// Soft delete of the item: it stays in the table but drops out of findItems and countItem.
		item.setMetadata(prepareRemoveMetadata(item, user));
		session.update(item);
	}

	@Override
	public void addItems(FsReferralClaimRecipient recipient, List<FsReferralClaimItem> items, FsUser user) {
		for (FsReferralClaimItem item : items) {
			// Each item goes through addItem, so each gets its own timestamp and its own save.
			addItem(recipient, item, user);
		}
	}

	@Override
	public void updateItems(FsReferralClaimRecipient recipient, List<FsReferralClaimItem> items, FsUser user) {
		for (FsReferralClaimItem item : items) {
			updateItem(recipient, item, user);
		}
	}

	@Override
	public void removeItems(FsReferralClaimRecipient recipient, List<FsReferralClaimItem> items, FsUser user) {
		for (FsReferralClaimItem item : items) {
			removeItem(recipient, item, user);
		}
	}

	@Override
	public void addQuery(FsReferralClaim referral, FsPaymentQuery query, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();

		((FsPaymentQueryImpl) query).setPayment(referral);

		// Metadata is built inline here because the private add helpers only accept items or
		// recipients.
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);

		query.setMetadata(metadata);
		session.save(query);
	}

	@Override
	public void updateQuery(FsReferralClaim referral, FsPaymentQuery query, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();

		((FsPaymentQueryImpl) query).setPayment(referral);

		// Updates the query's existing metadata object, so it must not be null; the creation
		// fields stay as they were.
		FsMetadata metadata = query.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());

		query.setMetadata(metadata);
		session.update(query);
	}

	@Override
	public void removeQuery(FsReferralClaim referral, FsPaymentQuery query, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();

		((FsPaymentQueryImpl) query).setPayment(referral);

		FsMetadata metadata = query.getMetadata();
		metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setDeleterId(user.getId());
		// The query row is kept and only marked INACTIVE with the deleter and time.
		metadata.setState(FsMetaStateType.INACTIVE);

		query.setMetadata(metadata);
		session.update(query);
	}

	@Override
	public void addQueries(FsReferralClaim referral, List<FsPaymentQuery> queries, FsUser user) {
		// Loops in list order; an empty list does nothing and does not check the user.
		for (FsPaymentQuery query : queries) {
			addQuery(referral, query, user);
		}
	}

	@Override
	public void updateQueries(FsReferralClaim referral, List<FsPaymentQuery> querys, FsUser user) {
		for (FsPaymentQuery query : querys) {
			updateQuery(referral, query, user);
		}
	}

	@Override
	public void removeQueries(FsReferralClaim referral, List<FsPaymentQuery> querys, FsUser user) {
		for (FsPaymentQuery query : querys) {
			removeQuery(referral, query, user);
		}
	}

	/**
	 * Picked by overload on the static argument type. The item's current metadata is not read; a
	 * new ACTIVE record is built in its place.
	 */
	private FsMetadata prepareAddMetadata(FsReferralClaimItem item, FsUser user) {
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		return metadata;
	}

	private FsMetadata prepareUpdateMetadata(FsReferralClaimItem item, FsUser user) {
		// Mutates and returns the entity's own metadata object, so the caller's setMetadata call
		// stores the same reference back.
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		return metadata;
	}

	private FsMetadata prepareRemoveMetadata(FsReferralClaimItem item, FsUser user) {
		// Sets the deleter, the time and INACTIVE state on the existing object; the creator and
		// modifier fields are left alone.
		FsMetadata metadata = item.getMetadata();
		metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setDeleterId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		return metadata;
	}

	/**
	 * Same stamping as the item variant; the overload exists only so recipients can be passed with
	 * their own type.
	 */
	private FsMetadata prepareAddMetadata(FsReferralClaimRecipient recipient, FsUser user) {
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		return metadata;
	}

	private FsMetadata prepareUpdateMetadata(FsReferralClaimRecipient recipient, FsUser user) {
		// Needs the recipient's metadata to be present; a recipient that has never been added has
		// none and throws here.
		FsMetadata metadata = recipient.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		return metadata;
	}

	private FsMetadata prepareRemoveMetadata(FsReferralClaimRecipient recipient, FsUser user) {
		FsMetadata metadata = recipient.getMetadata();
		metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setDeleterId(user.getId());
		// Turning the state to INACTIVE is what removes the recipient from every ACTIVE-filtered
		// finder and count in this class.
		metadata.setState(FsMetaStateType.INACTIVE);
		return metadata;
	}

	@Override
	public void addTransaction(FsReferralClaim referralClaim, FsPaymentTransaction transaction, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		// The transaction is then linked to the claim as its payment, which is the field
		// findTransactions filters on.
		Session session = sessionFactory.getCurrentSession();
		((FsPaymentTransactionImpl) transaction).setPayment(referralClaim);

		// Same stamping as prepareAddMetadata, done inline because those helpers do not take
		// transactions.
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);

		transaction.setMetadata(metadata);
		session.save(transaction);
	}

	@Override
	public void updateTransaction(FsReferralClaim referralClaim, FsPaymentTransaction transaction, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		Session session = sessionFactory.getCurrentSession();
		((FsPaymentTransactionImpl) transaction).setPayment(referralClaim);

		// The existing metadata is updated in place, so a transaction that has no metadata yet
		// throws NullPointerException.
		FsMetadata metadata = transaction.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());

		transaction.setMetadata(metadata);
		session.update(transaction);
	}

	@Override
	public void removeTransaction(FsReferralClaim referralClaim, FsPaymentTransaction transaction, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		Session session = sessionFactory.getCurrentSession();
		((FsPaymentTransactionImpl) transaction).setPayment(referralClaim);

		FsMetadata metadata = transaction.getMetadata();
		metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setDeleterId(user.getId());
		// Soft delete: findTransactions filters on ACTIVE, so this transaction no longer appears
		// in its lists.
		metadata.setState(FsMetaStateType.INACTIVE);

		transaction.setMetadata(metadata);
		session.update(transaction);

	}

	@Override
	public void addTransactions(FsReferralClaim referralClaim, List<FsPaymentTransaction> transactions, FsUser user) {
		// Unlike the other list methods, the transaction lists check the user once before looping,
		// so a null user fails even when the list is empty.
		Validate.notNull(user, "User cannot be null");

		for (FsPaymentTransaction transaction : transactions) {
			addTransaction(referralClaim, transaction, user);
		}
	}

	@Override
	public void updateTransactions(FsReferralClaim referralClaim, List<FsPaymentTransaction> transactions, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		// Each element is checked again inside updateTransaction; the up-front check only makes
		// the empty-list case fail too.
		for (FsPaymentTransaction transaction : transactions) {
			updateTransaction(referralClaim, transaction, user);
		}
	}

	@Override
	public void removeTransactions(FsReferralClaim referralClaim, List<FsPaymentTransaction> transactions, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		// Every element becomes INACTIVE in turn; a failure partway leaves the earlier ones
		// already updated in the session.
		for (FsPaymentTransaction transaction : transactions) {
			removeTransaction(referralClaim, transaction, user);
		}
	}
}
