/*
 * Reads and writes commitments and their line items through the Hibernate session bound to the
 * current context, on top of the generic AbstractDao. Commitments can be looked up by cost center,
 * by budget, by a text filter or with no condition, each in a plain and a paged form. Each of
 * these lookups has a count query with the same conditions, so callers can size pages. Every list
 * and count query keeps only rows whose metadata state equals the ordinal of ACTIVE. The item
 * methods write that metadata, so an item saved by addItem shows up in these results, while one
 * passed to removeItem or removeItems drops out without its row being deleted. Only findItemById
 * and findByReferenceNo ignore the state.
 */
package my.utm.fs.core.pyn.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pyn.dao.FsCommitmentDao;
import my.utm.fs.core.pyn.model.FsCommitment;
import my.utm.fs.core.pyn.model.FsCommitmentItem;
import my.utm.fs.core.pyn.model.impl.FsCommitmentImpl;
import my.utm.fs.core.pyn.model.impl.FsCommitmentItemImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered as the Spring repository bean named commitmentDao. The sessionFactory field used by
 * every method is inherited from AbstractDao.
 */
@Repository(value = "commitmentDao")
public class FsCommitmentDaoImpl extends
				AbstractDao<Long, FsCommitment, FsCommitmentImpl> implements
				FsCommitmentDao {

	private static final Logger log = Logger
					.getLogger(FsCommitmentDaoImpl.class);

	@Override
	public FsCommitment newInstance() {
		// The object is unsaved and carries no metadata; nothing here attaches it to the session.
		FsCommitmentImpl commitment = new FsCommitmentImpl();
		return commitment;
	}

	@Override
	public FsCommitmentItem newItemInstance() {
		// The item is transient and has neither owner nor metadata; addItem or addItems set both
		// before saving it.
		FsCommitmentItemImpl commitmentTx = new FsCommitmentItemImpl();
		return commitmentTx;
	}

	@Override
	public FsCommitmentItem findItemById(Long id) {
		// getCurrentSession needs a session bound to the calling context, such as an open
		// transaction, or Hibernate throws; every method in this class depends on that.
		Session session = this.sessionFactory.getCurrentSession();
		// session.get returns null when no item has this id, and it does not look at the state, so
		// items removed through removeItem are still returned.
		return (FsCommitmentItem) session.get(FsCommitmentItemImpl.class, id);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * my.utm.fs.core.pyn.dao.FsCommitmentDao#find(my.utm.fs.core.das.model.FsCostCenter
	 * )
	 */
	@Override
	public List<FsCommitment> find(FsCostCenter costCenter) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
						.createQuery("select c from FsCommitment c where c.budget.costCenter = :costCenter and c.metadata.state = :state order by c.id desc");
		query.setEntity("costCenter", costCenter);
		// The state is bound as the enum's ordinal, so the mapped column holds ordinals;
		// reordering the FsMetaStateType constants would change which rows this and every other
		// state-filtered query returns.
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// Marks the query for Hibernate's query cache, which only has effect when the query cache
		// is enabled in the configuration.
		query.setCacheable(true);
		return query.list();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * my.utm.fs.core.pyn.dao.FsCommitmentDao#findByReferenceNo(java.lang.String)
	 */
	@Override
	public FsCommitment findByReferenceNo(String referenceNo) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
						.createQuery("select c from FsCommitment c where c.referenceNo = :referenceNo");
		query.setString("referenceNo", referenceNo);
		query.setCacheable(true);
		// uniqueResult returns null when nothing matches and throws NonUniqueResultException if
		// two commitments share the reference number. No state filter applies, so an inactive
		// commitment is still found.
		return (FsCommitment) query.uniqueResult();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * my.utm.fs.core.pyn.dao.FsCommitmentDao#find(my.utm.fs.core.das.model.FsBudget
	 * )
	 */
	@Override
	public List<FsCommitment> find(FsBudget budget) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
						.createQuery("select c from FsCommitment c where c.budget = :budget and c.metadata.state = :state order by c.id desc");
		query.setEntity("budget", budget);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * my.utm.fs.core.pyn.dao.FsCommitmentDao#find(my.utm.fs.core.das.model.FsCostCenter
	 * , java.lang.Integer, java.lang.Integer)
	 */
	@Override
	public List<FsCommitment> find(FsCostCenter costCenter, Integer offset,
					Integer limit) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
						.createQuery("select c from FsCommitment c where c.budget.costCenter = :costCenter and c.metadata.state = :state");
		query.setEntity("costCenter", costCenter);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// offset and limit are unboxed to int, so a null for either throws NullPointerException.
		// For example, offset 20 with limit 10 returns rows 21 to 30 of the result.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * my.utm.fs.core.pyn.dao.FsCommitmentDao#find(my.utm.fs.core.das.model.FsBudget
	 * , java.lang.Integer, java.lang.Integer)
	 */
	@Override
	public List<FsCommitment> find(FsBudget budget, Integer offset, Integer limit) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
						.createQuery("select c from FsCommitment c where c.budget = :costCenter and c.metadata.state = :state");
		// The budget is bound under the parameter name costCenter; the name is only a label, but
		// it must match the one in the query text above.
		query.setEntity("costCenter", budget);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see my.utm.fs.core.pyn.dao.FsCommitmentDao#find()
	 */
	@Override
	public List<FsCommitment> find() {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
						.createQuery("select c from FsCommitment c where c.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// Returns every active commitment, unpaged and without the query cache.
		return query.list();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see my.utm.fs.core.pyn.dao.FsCommitmentDao#find(java.lang.Integer,
	 * java.lang.Integer)
	 */
	@Override
	public List<FsCommitment> find(Integer offset, Integer limit) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
						.createQuery("select c from FsCommitment c where c.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * my.utm.fs.core.pyn.dao.FsCommitmentDao#find(java.lang.String,
	 * java.lang.Integer, java.lang.Integer)
	 */
	@Override
	public List<FsCommitment> find(String filter, Integer offset, Integer limit) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
						.createQuery("select c from FsCommitment c where (upper(c.referenceNo) like upper(:filter) or upper(c.description) like upper(:filter)) and c.metadata.state = :state");
		// The filter is wrapped in % wildcards, so "ab" becomes "%ab%" and, upper-cased on both
		// sides, matches "xABy" in either the reference number or the description. A null filter
		// becomes the text "%null%", and any % or _ the caller passes also acts as a wildcard.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see my.utm.fs.core.pyn.dao.FsCommitmentDao#count()
	 */
	@Override
	public Integer count() {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
						.createQuery("select count(c) from FsCommitment c where c.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// HQL count yields a Long; intValue narrows it, which is exact only while the count fits
		// in an int.
		return ((Long) query.uniqueResult()).intValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see my.utm.fs.core.pyn.dao.FsCommitmentDao#count(java.lang.String)
	 */
	@Override
	public Integer count(String filter) {
		Session session = this.sessionFactory.getCurrentSession();
		// Keeps the same conditions as find(String, Integer, Integer), so the total agrees with
		// the pages that method returns for the same filter.
		Query query = session
						.createQuery("select count(c) from FsCommitment c where"
										+ "(upper(c.referenceNo) like upper(:filter) or upper(c.description) like upper(:filter)) and c.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * my.utm.fs.core.pyn.dao.FsCommitmentDao#count(my.utm.fs.core.das.model.
	 * FsCostCenter)
	 */
	@Override
	public Integer count(FsCostCenter costCenter) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
						.createQuery("select count(c) from FsCommitment c where c.budget.costCenter = :costCenter and c.metadata.state = :state");
		query.setEntity("costCenter", costCenter);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// Counts through budget.costCenter, the same path used by find(FsCostCenter), so the total
		// matches that list.
		return ((Long) query.uniqueResult()).intValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * my.utm.fs.core.pyn.dao.FsCommitmentDao#count(my.utm.fs.core.das.model.FsBudget
	 * )
	 */
	@Override
	public Integer count(FsBudget budget) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
						.createQuery("select count(c) from FsCommitment c where c.budget = :budget and c.metadata.state = :state");
		query.setEntity("budget", budget);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * my.utm.fs.core.pyn.dao.FsCommitmentDao#findItems(my.utm.fs.core.pyn.model
	 * .FsCommitment)
	 */
	@Override
	public List<FsCommitmentItem> findItems(FsCommitment commitment) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
						.createQuery("select ri from FsCommitmentItem ri where ri.commitment = :commitment and ri.metadata.state = :state order by ri.id desc");
		query.setEntity("commitment", commitment);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * my.utm.fs.core.pyn.dao.FsCommitmentDao#findItems(my.utm.fs.core.pyn.model
	 * .FsCommitment, java.lang.Integer, java.lang.Integer)
	 */
	@Override
	public List<FsCommitmentItem> findItems(FsCommitment commitment,
					Integer offset, Integer limit) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
						.createQuery("select ri from FsCommitmentItem ri where ri.commitment = :commitment and ri.metadata.state = :state order by ri.id desc");
		query.setEntity("commitment", commitment);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// Same paging rules as the commitment finders: null offset or limit throws
		// NullPointerException on unboxing.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * my.utm.fs.core.pyn.dao.FsCommitmentDao#countItem(my.utm.fs.core.pyn.model
	 * .FsCommitment)
	 */
	@Override
	public Integer countItem(FsCommitment commitment) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
						.createQuery("select count(ri) from FsCommitmentItem ri where ri.commitment = :commitment and ri.metadata.state = :state ");
		query.setEntity("commitment", commitment);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// Counts the same active items findItems returns for this commitment, narrowed from Long
		// to int.
		return ((Long) query.uniqueResult()).intValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * my.utm.fs.core.pyn.dao.FsCommitmentDao#addItem(my.utm.fs.core.pyn.model
	 * .FsCommitment, my.utm.fs.core.pyn.model.FsCommitmentItem,
	 * my.utm.fs.core.das.model.security.FsUser)
	 */
	@Override
	public void addItem(FsCommitment commitment, FsCommitmentItem item,
					FsUser user) {
		Session session = this.sessionFactory.getCurrentSession();
		((FsCommitmentItemImpl) item).setCommitment(commitment);
		// The owner is set through the implementation class, so an item of any other
		// FsCommitmentItem type fails with ClassCastException before this point. A fresh metadata
		// record replaces whatever the item carried, stamping creation time and creator and
		// setting ACTIVE so the state-filtered queries return it.
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		// A null user fails here with NullPointerException, because this method makes no Validate
		// check as the other item methods do.
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		item.setMetadata(metadata);
		// save assigns the id and makes the item persistent; the insert itself may be deferred
		// until the session flushes.
		session.save(item);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * my.utm.fs.core.pyn.dao.FsCommitmentDao#addItems(my.utm.fs.core.pyn.model
	 * .FsCommitment, java.util.List, my.utm.fs.core.das.model.security.FsUser)
	 */
	@Override
	public void addItems(FsCommitment commitment, List<FsCommitmentItem> items,
					FsUser user) {
		// Validate.notNull throws IllegalArgumentException with this message before anything is
		// saved. A null items list would instead throw NullPointerException when the loop starts.
		Validate.notNull(user, "User cannot be null");
		Session session = this.sessionFactory.getCurrentSession();
		for (FsCommitmentItem item : items) {
			((FsCommitmentItemImpl) item).setCommitment(commitment);
			FsMetadata metadata = new FsMetadata();
			// The clock is read once per item, so items saved in one call can carry creation times
			// a few milliseconds apart.
			metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
			metadata.setCreatorId(user.getId());
			metadata.setState(FsMetaStateType.ACTIVE);
			item.setMetadata(metadata);
			session.save(item);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * my.utm.fs.core.pyn.dao.FsCommitmentDao#updateItem(my.utm.fs.core.pyn.model
	 * .FsCommitment, my.utm.fs.core.pyn.model.FsCommitmentItem,
	 * my.utm.fs.core.das.model.security.FsUser)
	 */
	@Override
	public void updateItem(FsCommitment commitment, FsCommitmentItem item,
					FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = this.sessionFactory.getCurrentSession();
		// The item's existing metadata is reused, so creation date, creator and state stay as they
		// were and only the modification fields change. An item with no metadata throws
		// NullPointerException here.
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		item.setMetadata(metadata);
		// update attaches the item to the session and schedules an update of its row. Hibernate
		// throws NonUniqueObjectException if a different instance with the same id is already in
		// the session.
		session.update(item);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * my.utm.fs.core.pyn.dao.FsCommitmentDao#updateItems(my.utm.fs.core.pyn
	 * .model.FsCommitment, java.util.List,
	 * my.utm.fs.core.das.model.security.FsUser)
	 */
	@Override
	public void updateItems(FsCommitment commitment,
					List<FsCommitmentItem> items, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = this.sessionFactory.getCurrentSession();
		for (FsCommitmentItem item : items) {
			((FsCommitmentItemImpl) item).setCommitment(commitment);
			// Unlike updateItem, each item here is also reassigned to the given commitment before
			// its modification stamp is written.
			FsMetadata metadata = item.getMetadata();
			metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
			metadata.setModifierId(user.getId());
			item.setMetadata(metadata);
			session.update(item);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * my.utm.fs.core.pyn.dao.FsCommitmentDao#removeItem(my.utm.fs.core.pyn.model
	 * .FsCommitment, my.utm.fs.core.pyn.model.FsCommitmentItem,
	 * my.utm.fs.core.das.model.security.FsUser)
	 */
	@Override
	public void removeItem(FsCommitment commitment, FsCommitmentItem item,
					FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = this.sessionFactory.getCurrentSession();
		FsMetadata metadata = item.getMetadata();
		// Removal is soft: INACTIVE hides the item from findItems and countItem while its row
		// stays, with the deletion time and deleter recorded. findItemById still returns the item.
		metadata.setState(FsMetaStateType.INACTIVE);
		metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setDeleterId(user.getId());
		item.setMetadata(metadata);
		session.update(item);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * my.utm.fs.core.pyn.dao.FsCommitmentDao#removeItems(my.utm.fs.core.pyn.
	 * model.FsCommitment, java.util.List,
	 * my.utm.fs.core.das.model.security.FsUser)
	 */
	@Override
	public void removeItems(FsCommitment commitment,
					List<FsCommitmentItem> items, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = this.sessionFactory.getCurrentSession();
		for (FsCommitmentItem item : items) {
			// Each item gets its own clock read and its own update call, and keeps its current
			// owner.
			FsMetadata metadata = item.getMetadata();
			metadata.setState(FsMetaStateType.INACTIVE);
			metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
			metadata.setDeleterId(user.getId());
			item.setMetadata(metadata);
			session.update(item);
		}
	}
}
