/*
 * Hibernate data access for asset delegations and their items, each method working in the session
 * factory's current session. Lookups keep only rows whose metadata state is ACTIVE's ordinal,
 * except findById, which loads by primary key whatever the state. The paged finders use
 * setFirstResult and setMaxResults with no order by, while count and countItem give totals for the
 * unfiltered delegation list and for one delegation's items. Item writes stamp an FsMetadata audit
 * record with the acting user: adding creates an ACTIVE record, updating amends the existing one,
 * and removing only sets the state to INACTIVE; the list forms call the single-item methods in
 * turn.
 */
package my.utm.fs.core.htp.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.htp.dao.FsAssetDelegationDao;
import my.utm.fs.core.htp.model.FsAssetDelegation;
import my.utm.fs.core.htp.model.FsAssetDelegationItem;
import my.utm.fs.core.htp.model.impl.FsAssetDelegationImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Component;

@Component("assetDelegationDao")
public class FsAssetDelegationDaoImpl
		extends
		AbstractDao<Long, FsAssetDelegation, FsAssetDelegationImpl>
		implements FsAssetDelegationDao {
	private static final Logger log = Logger
			.getLogger(FsAssetDelegationDaoImpl.class);

	@Override
	public FsAssetDelegation findById(Long id) {
		Session session = sessionFactory.getCurrentSession();

		// session.get returns null when no row has this id and, unlike findItemById, does not
		// check the state, so INACTIVE delegations are returned.
		return (FsAssetDelegation) session.get(
				FsAssetDelegationImpl.class, id);
	}

	@Override
	public FsAssetDelegation findByReferenceNo(String referenceNo) {
		Session session = sessionFactory.getCurrentSession();

		// Exact, case-sensitive match restricted to ACTIVE rows; uniqueResult returns null for no
		// match and throws if two active delegations share the number.
		String hql = "select r from FsAssetDelegation r where r.referenceNo = :referenceNo and "
				+ "r.metadata.state = :metaState ";
		Query query = session.createQuery(hql);
		query.setString("referenceNo", referenceNo);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return (FsAssetDelegation) query.uniqueResult();
	}

	@Override
	public FsAssetDelegationItem findItemById(Long id) {
		Session session = sessionFactory.getCurrentSession();

		// Items removed by removeItem are INACTIVE and so come back as null here.
		String eql = "select ri from FsAssetDelegationItem ri where ri.id = :id "
				+ "and ri.metadata.state = :metaState ";
		Query query = session.createQuery(eql);
		query.setLong("id", id);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return (FsAssetDelegationItem) query.uniqueResult();
	}

	/**
	 * No ordering: active delegations, in whatever order the database returns.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<FsAssetDelegation> find() {
		Session session = sessionFactory.getCurrentSession();

		String hql = "select i from FsAssetDelegation i where i.metadata.state = :metaState";
		Query query = session.createQuery(hql);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return query.list();
	}

	/**
	 * Pages the same active set as find(). With no order by, page boundaries depend on
	 * database row order.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<FsAssetDelegation> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();

		String hql = "select i from FsAssetDelegation i where i.metadata.state = :metaState";
		Query query = session.createQuery(hql);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		query.setFirstResult(offset);
		query.setMaxResults(limit);

		return query.list();
	}

	@Override
	public List<FsAssetDelegation> find(String filter, Integer offset,
			Integer limit) {
		Session session = sessionFactory.getCurrentSession();

		// Navigating i.requester makes an inner join, so delegations with no requester never match
		// whatever the filter. The filter is wrapped in % and upper-cased, so "fin" matches
		// requester code FIN01. count() counts all active delegations, not this filtered set.
		String hql = "select i from FsAssetDelegation i where "
				+ " (upper(i.description) like upper(:filter) "
				+ " or upper(i.requester.code) like upper(:filter) "
				+ " or upper(i.requester.description) like upper(:filter)) "
				+ " and i.metadata.state = :metaState ";
		Query query = session.createQuery(hql);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		query.setFirstResult(offset);
		query.setMaxResults(limit);

		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsAssetDelegationItem> findItem(
			FsAssetDelegation delegation) {
		Session session = sessionFactory.getCurrentSession();

		// Active items of one delegation in database order; countItem returns the size of this
		// list.
		String hql = "select i from FsAssetDelegationItem i where "
				+ " i.delegation = :delegation"
				+ " and i.metadata.state = :metaState";
		Query query = session.createQuery(hql);
		query.setEntity("delegation", delegation);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsAssetDelegationItem> findItem(
			FsAssetDelegation delegation, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();

		String hql = "select i from FsAssetDelegationItem i where "
				+ " i.delegation = :delegation"
				+ " and i.metadata.state = :metaState";
		Query query = session.createQuery(hql);
		query.setEntity("delegation", delegation);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		// Pages the list above: with limit 20, offset 40 returns the third page, and boundaries
		// follow database row order.
		query.setFirstResult(offset);
		query.setMaxResults(limit);

		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsAssetDelegationItem> findItem(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();

		// Searches items across all delegations by inspector; the path through i.inspector is an
		// inner join, so items without an inspector are excluded, and a null filter turns into the
		// text "null".
		String hql = "select i from FsAssetDelegationItem i where "
				+ " (upper(i.inspector.identityNo) like upper(:filter) "
				+ " or upper(i.inspector.name) like upper(:filter)) "
				+ " and i.metadata.state = :metaState";
		Query query = session.createQuery(hql);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		query.setFirstResult(offset);
		query.setMaxResults(limit);

		return query.list();
	}

	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();

		// The total matching find() and find(offset, limit).
		String hql = "select count(i) from FsAssetDelegation i where i.metadata.state = :metaState";
		Query query = session.createQuery(hql);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		// The Long count is narrowed with intValue, which keeps only the low 32 bits once the
		// total passes Integer.MAX_VALUE.
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer countItem(FsAssetDelegation delegation) {
		Session session = sessionFactory.getCurrentSession();

		String hql = "select count(i) from FsAssetDelegationItem i where "
				+ " i.delegation = :delegation"
				+ " and i.metadata.state = :metaState";
		Query query = session.createQuery(hql);
		query.setEntity("delegation", delegation);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public void addItem(FsAssetDelegation AssetDelegation,
			FsAssetDelegationItem item, FsUser user) {
		// A null user throws IllegalArgumentException before the item is touched.
		Validate.notNull(user, "User cannot be null");
		// get session
		Session session = sessionFactory.getCurrentSession();
		// Sets the owning delegation, replacing any earlier one, so the item is listed under it by
		// findItem and countItem.
		item.setDelegation(AssetDelegation);
		// audit records data
		FsMetadata metadata = new FsMetadata();
		// New items are ACTIVE, with the creator and time taken from this call.
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		item.setMetadata(metadata);

		session.save(item);

	}

	@Override
	public void updateItem(FsAssetDelegation AssetDelegation,
			FsAssetDelegationItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		// get session
		Session session = sessionFactory.getCurrentSession();
		item.setDelegation(AssetDelegation);
		// audit records data
		FsMetadata metadata = item.getMetadata();
		// The existing metadata is amended in place, so creation data and state are kept; an item
		// with null metadata throws NullPointerException.
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		item.setMetadata(metadata);

		session.update(item);

	}

	@Override
	public void removeItem(FsAssetDelegation AssetDelegation,
			FsAssetDelegationItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		// get session
		Session session = sessionFactory.getCurrentSession();
		item.setDelegation(AssetDelegation);
		// audit records data
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		// Soft delete: the row remains, but every item query in this class filters on ACTIVE, so
		// the item disappears from them.
		metadata.setState(FsMetaStateType.INACTIVE);
		item.setMetadata(metadata);

		session.update(item);

	}

	@Override
	public void addItems(FsAssetDelegation AssetDelegation,
			List<FsAssetDelegationItem> items, FsUser user) {
		// Checked before the loop so a null user fails even for an empty list; a failure midway
		// leaves earlier items in the session unless the transaction rolls back.
		Validate.notNull(user, "User cannot be null");
		for (FsAssetDelegationItem item : items) {
			addItem(AssetDelegation, item, user);
		}
	}

	@Override
	public void updateItems(FsAssetDelegation AssetDelegation,
			List<FsAssetDelegationItem> items, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		for (FsAssetDelegationItem item : items) {
			updateItem(AssetDelegation, item, user);
		}
	}

	@Override
	public void removeItems(FsAssetDelegation AssetDelegation,
			List<FsAssetDelegationItem> items, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		for (FsAssetDelegationItem item : items) {
			removeItem(AssetDelegation, item, user);
		}
	}

}
