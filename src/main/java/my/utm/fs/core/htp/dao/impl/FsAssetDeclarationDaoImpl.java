/*
 * Hibernate data access for asset declarations, their items and their attached queries, plus a
 * search for orders that no declaration references yet. Each method works in the session factory's
 * current session, so a current-session context must be in place when it is called. Most reads
 * keep only rows whose metadata state equals ACTIVE's ordinal, and the paged finders have count
 * methods with the same where clause so callers can size pages. Writes stamp an FsMetadata audit
 * record with the acting user: adding creates a fresh ACTIVE record, updating amends the existing
 * one, and removing only flips the state to INACTIVE. The list forms call the single-item methods
 * in turn.
 */
package my.utm.fs.core.htp.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.htp.dao.FsAssetDeclarationDao;
import my.utm.fs.core.htp.model.FsAssetDeclaration;
import my.utm.fs.core.htp.model.FsAssetDeclarationItem;
import my.utm.fs.core.htp.model.FsAssetDeclarationQuery;
import my.utm.fs.core.htp.model.FsAssetType;
import my.utm.fs.core.htp.model.impl.FsAssetDeclarationImpl;
import my.utm.fs.core.poh.model.FsOrder;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("assetDeclarationDao")
public class FsAssetDeclarationDaoImpl extends
		AbstractDao<Long, FsAssetDeclaration, FsAssetDeclarationImpl> implements
		FsAssetDeclarationDao {
	private static final Logger log = Logger
			.getLogger(FsAssetDeclarationDaoImpl.class);

	@Override
	public FsAssetDeclaration findByReferenceNo(String referenceNo) {
		// Exact, case-sensitive match with no state filter, so an INACTIVE declaration is returned
		// too; the result is null when nothing matches, and uniqueResult throws if two rows share
		// the number.
		Session session = sessionFactory.getCurrentSession();

		String eql = "select r from FsAssetDeclaration r where r.referenceNo = :referenceNo";
		Query query = session.createQuery(eql);
		query.setString("referenceNo", referenceNo);

		return (FsAssetDeclaration) query.uniqueResult();
	}

	@Override
	public FsAssetDeclaration findBySourceNo(String sourceNo) {
		// Same lookup as findByReferenceNo but on sourceNo, again without the ACTIVE filter.
		Session session = sessionFactory.getCurrentSession();

		String eql = "select r from FsAssetDeclaration r where r.sourceNo = :sourceNo";
		Query query = session.createQuery(eql);
		query.setString("sourceNo", sourceNo);

		return (FsAssetDeclaration) query.uniqueResult();
	}
	@Override
	public List<FsAssetDeclaration> find(String filter, Integer offset,
			Integer limit) {
		Session session = sessionFactory.getCurrentSession();

		// The filter is wrapped in % and both sides are upper-cased, so "ab" matches reference
		// AB-12 or any description containing "Ab"; % or _ typed by the user act as wildcards, and
		// a null filter becomes the text "null". Newest ids come first, so the first page shows
		// the latest declarations.
		String eql = "select r from FsAssetDeclaration r where "
				+ "(upper(r.referenceNo) like upper(:filter) or "
				+ " upper(r.description) "
				+ " like upper(:filter))"
				+ " and r.metadata.state = :metaState order by "
				+ "r.id desc";
		Query query = session.createQuery(eql);
		query.setString("filter", "%" + filter + "%");
		// State is compared as the enum's ordinal, so matching assumes the state is stored as that
		// integer; reordering the FsMetaStateType constants would change which rows count as
		// active.
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		// offset is a row index, not a page number: with limit 10, the third page needs offset 20.
		query.setFirstResult(offset);
		query.setMaxResults(limit);

		return query.list();
	}

	/**
	 * The order number is matched whole, ignoring case. uniqueResult throws if more than one
	 * active declaration matches.
	 */
	@Override
	public FsAssetDeclaration findByOrderNo(String orderNo) {
		Session session = sessionFactory.getCurrentSession();

		String eql = "select r from FsAssetDeclaration r where "
				+ "upper(r.order.referenceNo) = upper(:orderNo) "
				+ "and r.metadata.state = :metaState order by "
				+ "r.id desc";
		Query query = session.createQuery(eql);
		query.setString("orderNo", orderNo);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return (FsAssetDeclaration) query.uniqueResult();
	}

	@Override
	public FsAssetDeclarationItem findItemById(Long id) {
		Session session = sessionFactory.getCurrentSession();

		// An item that removeItem has marked INACTIVE comes back as null here, even though its row
		// still exists.
		String eql = "select ri from FsAssetDeclarationItem ri where ri.id = :id "
				+ "and ri.metadata.state = :metaState ";
		Query query = session.createQuery(eql);
		query.setLong("id", id);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return (FsAssetDeclarationItem) query.uniqueResult();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsAssetDeclarationItem> findItems(
			FsAssetDeclaration assetDeclaration) {
		Session session = sessionFactory.getCurrentSession();

		// create hql list statement
		String eql = "select ri from FsAssetDeclarationItem ri where ri.declaration = :assetDeclaration "
				+ "and ri.metadata.state = :metaState ";
		Query query = session.createQuery(eql);
		query.setEntity("assetDeclaration", assetDeclaration);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		// With the Hibernate query cache enabled, a repeat call for the same declaration may be
		// answered from the cache instead of the database.
		query.setCacheable(true);

		return query.list();
	}
	@SuppressWarnings("unchecked")
	@Override
	public List<FsAssetDeclarationItem> findItems(
			FsAssetDeclaration assetDeclaration, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();

		// create hql list statement
		String eql = "select ri from FsAssetDeclarationItem ri where ri.declaration = :assetDeclaration "
				+ "and ri.metadata.state = :metaState ";
		Query query = session.createQuery(eql);
		query.setEntity("assetDeclaration", assetDeclaration);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		// Same rows as the unpaged findItems but with no order by, so page boundaries follow
		// database row order; countItem gives the total for sizing pages.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsAssetDeclarationItem> findItems(
			FsAssetDeclaration assetDeclaration, FsAssetType assetType) {
		Session session = sessionFactory.getCurrentSession();

		// create hql list statement
		String eql = "select ri from FsAssetDeclarationItem ri where ri.declaration = :assetDeclaration "
				+ "and ri.assetType = :assetType "
				+ "and ri.metadata.state = :metaState ";
		Query query = session.createQuery(eql);
		// The asset type is bound as its ordinal, so the item's type must be stored as that
		// integer; a null assetType throws NullPointerException here before any query runs.
		query.setInteger("assetType", assetType.ordinal());
		query.setEntity("assetDeclaration", assetDeclaration);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);

		return query.list();
	}

	@Override
	public List<FsOrder> findUnselectedOrders(String filter, boolean paid,
			FsBudget budget, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();

		// create hql list statement
		String eql = "select o from FsOrder o where "
				+ "(upper(o.referenceNo) like upper(:filter) or "
				+ "upper(o.orderNo) like upper(:filter) or "
				+ "upper(o.description) like upper(:filter))"
				+ "and o.id not in (select ad.order.id from FsAssetDeclaration ad where ad.order is not null) "
				+ "and o.budget = :budget and o.paid = :paid and o.metadata.state = :metaState";

		// Keeps active orders in the given budget and paid state whose text matches the filter and
		// whose id no declaration references; the subquery ignores the declaration's state, so an
		// order tied to an INACTIVE declaration is still left out. This where clause must stay
		// identical to countUnselectedOrder's or page totals will disagree.
		Query query = session.createQuery(eql);
		query.setString("filter", "%" + filter + "%");
		query.setEntity("budget", budget);
		query.setBoolean("paid", paid);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		// No order by, so pages follow database row order.
		query.setFirstResult(offset);
		query.setMaxResults(limit);

		return query.list();
	}

	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();

		// Counts every ACTIVE declaration with no filter; the filtered list is sized by
		// count(String).
		String hql = "select count(a) from FsAssetDeclaration a where "
				+ " a.metadata.state = :metaState ";
		Query query = session.createQuery(hql);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		// count returns a Long; intValue keeps only the low 32 bits, so totals past
		// Integer.MAX_VALUE come out wrong.
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();

		// Mirrors the where clause of find(String, Integer, Integer), giving the total that paging
		// through that method walks; edit both together.
		String eql = "select count(ri) from FsAssetDeclaration ri where "
				+ "(upper(ri.referenceNo) like upper(:filter) or "
				+ " upper(ri.description) "
				+ " like upper(:filter))"
				+ " and ri.metadata.state = :metaState";
		Query query = session.createQuery(eql);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer countUnselectedOrder(String filter, boolean paid,
			FsBudget budget) {
		Session session = sessionFactory.getCurrentSession();

		// Same conditions as findUnselectedOrders without paging, giving the total of selectable
		// orders.
		String eql = "select count(o) from FsOrder o where "
				+ "(upper(o.referenceNo) like upper(:filter) or "
				+ "upper(o.orderNo) like upper(:filter) or "
				+ "upper(o.description) like upper(:filter))"
				+ "and o.id not in (select ad.order.id from FsAssetDeclaration ad where ad.order is not null) "
				+ "and o.budget = :budget and o.paid = :paid and o.metadata.state = :metaState";

		Query query = session.createQuery(eql);
		query.setString("filter", "%" + filter + "%");
		query.setEntity("budget", budget);
		query.setBoolean("paid", paid);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer countItem(FsAssetDeclaration assetDeclaration) {
		Session session = sessionFactory.getCurrentSession();

		// Counts the rows findItems(declaration) returns, so items removed through removeItem are
		// excluded.
		String eql = "select count(ri) from FsAssetDeclarationItem ri where ri.declaration = :assetDeclaration "
				+ "and ri.metadata.state = :metaState ";
		Query query = session.createQuery(eql);
		query.setEntity("assetDeclaration", assetDeclaration);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public void addQuery(FsAssetDeclaration declaration,
			FsAssetDeclarationQuery query, FsUser user) {

		// Validate.notNull throws IllegalArgumentException for a null user before anything is
		// written; declaration and query are not checked.
		Validate.notNull(user, "User cannot be null");
		// get session
		Session session = sessionFactory.getCurrentSession();
		// Sets the back-reference so the saved query row points at its declaration.
		query.setDeclaration(declaration);
		// audit records data
		FsMetadata metadata = new FsMetadata();
		// Creation time comes from this JVM's clock at the moment of the call.
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		query.setMetadata(metadata);

		// save makes the query persistent in the current session; the insert itself may wait until
		// flush or commit.
		session.save(query);

	}

	@Override
	public void addQueries(FsAssetDeclaration declaration,
			List<FsAssetDeclarationQuery> queries, FsUser user) {
		// Checked here as well so a null user is rejected even for an empty list; each query then
		// gets its own timestamp from addQuery.
		Validate.notNull(user, "User cannot be null");
		for (FsAssetDeclarationQuery query : queries) {
			addQuery(declaration, query, user);
		}
	}

	@Override
	public void addItem(FsAssetDeclaration AssetDeclaration,
			FsAssetDeclarationItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		// get session
		Session session = sessionFactory.getCurrentSession();
		// Overwrites any declaration the item already had, so passing a different declaration
		// moves the item.
		item.setDeclaration(AssetDeclaration);
		// audit records data
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		item.setMetadata(metadata);

		// New items start ACTIVE and therefore show up in findItems and countItem.
		session.save(item);

	}

	@Override
	public void updateItem(FsAssetDeclaration AssetDeclaration,
			FsAssetDeclarationItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		// get session
		Session session = sessionFactory.getCurrentSession();
		item.setDeclaration(AssetDeclaration);
		// audit records data
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		item.setMetadata(metadata);

		// update reattaches the item by its id and schedules an update; it does not insert a new
		// row.
		session.update(item);

	}

	@Override
	public void removeItem(FsAssetDeclaration AssetDeclaration,
			FsAssetDeclarationItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		// get session
		Session session = sessionFactory.getCurrentSession();
		item.setDeclaration(AssetDeclaration);
		// audit records data
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		// Soft delete: the row stays, but INACTIVE hides it from findItemById, findItems and
		// countItem.
		metadata.setState(FsMetaStateType.INACTIVE);
		item.setMetadata(metadata);

		session.update(item);

	}

	@Override
	public void addItems(FsAssetDeclaration AssetDeclaration,
			List<FsAssetDeclarationItem> items, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		// Items are handled one by one; if one fails, earlier ones are already in the session and
		// are undone only if the caller's transaction rolls back.
		for (FsAssetDeclarationItem item : items) {
			addItem(AssetDeclaration, item, user);
		}
	}

	@Override
	public void updateItems(FsAssetDeclaration AssetDeclaration,
			List<FsAssetDeclarationItem> items, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		for (FsAssetDeclarationItem item : items) {
			updateItem(AssetDeclaration, item, user);
		}
	}

	@Override
	public void removeItems(FsAssetDeclaration AssetDeclaration,
			List<FsAssetDeclarationItem> items, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		for (FsAssetDeclarationItem item : items) {
			removeItem(AssetDeclaration, item, user);
		}
	}

}
