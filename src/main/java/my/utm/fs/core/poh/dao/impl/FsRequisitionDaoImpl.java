/*
 * Stores and queries requisitions and their line items through the current Hibernate session, so
 * every method must run where the inherited sessionFactory has a session bound. Read queries keep
 * only rows whose metadata state is ACTIVE, and they bind enum values by ordinal. Each count
 * method repeats the conditions of a find method, so a caller can page with offset and limit and
 * show a matching total. Item writes stamp FsMetadata with the acting user's id and the current
 * time. Removal is a soft delete that sets the state to INACTIVE, which hides the item from later
 * findItems and countItem calls.
 */
package my.utm.fs.core.poh.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.poh.dao.FsRequisitionDao;
import my.utm.fs.core.poh.model.FsRequisition;
import my.utm.fs.core.poh.model.FsRequisitionItem;
import my.utm.fs.core.poh.model.FsRequisitionType;
import my.utm.fs.core.poh.model.impl.FsLaborRequisitionImpl;
import my.utm.fs.core.poh.model.impl.FsRequisitionImpl;
import my.utm.fs.core.poh.model.impl.FsRequisitionItemImpl;
import my.utm.fs.core.poh.model.impl.FsServiceRequisitionImpl;
import my.utm.fs.core.poh.model.impl.FsSupplyRequisitionImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Requisition persistence implementation
 */
@Repository(value = "requisitionDao")
public class FsRequisitionDaoImpl extends AbstractDao<Long, FsRequisition, FsRequisitionImpl> implements
	FsRequisitionDao
{
	private static final Logger log = Logger
		.getLogger(FsRequisitionDaoImpl.class);
	
	@Override
	public FsRequisition newInstance(FsRequisitionType type)
	{
		FsRequisitionImpl requisition = null;
		
		// Picks the concrete entity subclass for the type. Any other constant falls to default and
		// the method returns null, and a null type throws NullPointerException at the switch.
		switch (type) {
			case SUPPLY:
				requisition = new FsSupplyRequisitionImpl();
				break;
			case SERVICE:
				requisition = new FsServiceRequisitionImpl();
				break;
			case LABOR:
				requisition = new FsLaborRequisitionImpl();
				break;
			default:
				break;
		}
		return requisition;
	}
	
	@Override
	public FsRequisitionItem newItemInstance()
	{
		// Returns a new, unsaved item; addItem later sets its requisition link and a new metadata
		// before saving it.
		FsRequisitionItemImpl requisitionTx = new FsRequisitionItemImpl();
		return requisitionTx;
	}
	
	@Override
	public FsRequisition findByReferenceNo(String referenceNo)
	{
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select r from FsRequisition r where r.referenceNo = :referenceNo");
		
		query.setString("referenceNo", referenceNo);
		// Cacheable lets Hibernate's query cache serve repeat lookups when that cache is enabled.
		// uniqueResult gives null when no row matches and throws NonUniqueResultException when the
		// reference number matches more than one row.
		query.setCacheable(true);
		return (FsRequisition) query.uniqueResult();
	}
	
	@Override
	public FsRequisitionItem findItemById(Long id)
	{
		Session session = sessionFactory.getCurrentSession();
		
		// get returns null rather than throwing when no item has this id. It does not check
		// metadata state, so an INACTIVE item is still returned.
		FsRequisitionItem requisitionTx = (FsRequisitionItem) session.get(
			FsRequisitionItemImpl.class, id);
		
		return requisitionTx;
	}
	
	@Override
	public List<FsRequisition> findByBudget(FsRequisitionType type,
		FsBudget budget, Integer offset, Integer limit)
	{
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select r from FsRequisition r where r.requisitionType = :type and r.budget = :costCenter and r.metadata.state = :state");
		
		// Type and state are bound as enum ordinals, so these queries only match while the stored
		// integers follow the current constant order; inserting a constant before an existing one
		// shifts which rows match.
		query.setInteger("type", type.ordinal());
		query.setEntity("costCenter", budget);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// Offset and limit are unboxed, so null for either throws NullPointerException. Offset 20
		// with limit 10 returns at most the 21st to 30th matching rows.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<FsRequisition> findByRequester(FsRequisitionType type,
		FsCostCenter requester, Integer offset, Integer limit)
	{
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select r from FsRequisition r where r.requisitionType = :type and r.requester = :costCenter and r.metadata.state = :state");
		
		query.setInteger("type", type.ordinal());
		query.setEntity("costCenter", requester);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();
		
	}
	
	@Override
	public List<FsRequisition> find(FsRequisitionType type)
	{
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select r from FsRequisition r where r.requisitionType = :type and r.metadata.state = :state");
		
		query.setInteger("type", type.ordinal());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<FsRequisition> find(FsRequisitionType type, Integer offset,
		Integer limit)
	{
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select r from FsRequisition r where r.requisitionType = :type and r.metadata.state = :state");
		
		query.setInteger("type", type.ordinal());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return query.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<FsRequisition> find(FsRequisitionType type, String filter,
		Integer offset, Integer limit)
	{
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select r from FsRequisition r where (upper(r.referenceNo) like upper(:filter) or upper(r.description) like upper(:filter)) and r.requisitionType = :type and r.metadata.state = :state");
		
		query.setInteger("type", type.ordinal());
		// Wraps the filter for a substring match, and upper on both sides makes it
		// case-insensitive: filter "ab" becomes "%ab%" and matches reference "XAB-1". A null
		// filter becomes the text "%null%", and any % or _ in the filter acts as a wildcard.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return query.list();
	}
	
	@Override
	public Integer count(FsRequisitionType type)
	{
		Session session = sessionFactory.getCurrentSession();
		Query query = session
			.createQuery("select count(r) from FsRequisition r where r.requisitionType = :type and r.metadata.state = :state");
		
		query.setInteger("type", type.ordinal());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		
		// HQL count yields a Long; intValue keeps only the low 32 bits, so a total above
		// Integer.MAX_VALUE would wrap.
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer count(FsRequisitionType type, String filter)
	{
		Session session = sessionFactory.getCurrentSession();
		
		// Uses the same filter, type and state conditions as find(type, filter, offset, limit), so
		// the total matches the rows that method pages through; the state parameter is named
		// metaState here.
		Query query = session
			.createQuery("select count(r) from FsRequisition r where"
				+ "(upper(r.referenceNo) like upper(:filter)" + " or upper(r.description) like upper(:filter))"
				+ " and r.requisitionType = :type" + " and r.metadata.state = :metaState");
		
		query.setInteger("type", type.ordinal());
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer countByBudget(FsRequisitionType type, FsBudget budget)
	{
		Session session = sessionFactory.getCurrentSession();
		Query query = session
			.createQuery("select count(r) from FsRequisition r where r.requisitionType = :type and r.budget = :budget and r.metadata.state = :state");
		
		query.setInteger("type", type.ordinal());
		query.setEntity("budget", budget);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer countByRequester(FsRequisitionType type, FsCostCenter requester)
	{
		Session session = sessionFactory.getCurrentSession();
		Query query = session
			.createQuery("select count(r) from FsRequisition r where r.requisitionType = :type and r.requester = :costCenter and r.metadata.state = :state");
		
		query.setInteger("type", type.ordinal());
		query.setEntity("costCenter", requester);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public List<FsRequisitionItem> findItems(FsRequisition requisition)
	{
		Session session = sessionFactory.getCurrentSession();
		
		// Ordering by id gives a stable item order, so successive pages from the paged overload
		// neither overlap nor skip rows.
		Query query = session
			.createQuery("select ri from FsRequisitionItem ri where ri.requisition = :requisition and ri.metadata.state = :state order by ri.id asc");
		
		query.setEntity("requisition", requisition);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		
		return query.list();
	}
	
	@Override
	public List<FsRequisitionItem> findItems(FsRequisition requisition,
		Integer offset, Integer limit)
	{
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select ri from FsRequisitionItem ri where ri.requisition = :requisition and ri.metadata.state = :state order by ri.id asc");
		
		query.setEntity("requisition", requisition);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();
	}
	
	@Override
	public Integer countItem(FsRequisition requisition)
	{
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(ri) from FsRequisitionItem ri where ri.requisition = :requisition and ri.metadata.state = :state ");
		
		query.setEntity("requisition", requisition);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public void addItem(FsRequisition requisition, FsRequisitionItem item,
		FsUser user)
	{
		// The cast on the next step requires an FsRequisitionItemImpl, such as one from
		// newItemInstance; any other implementation throws ClassCastException.
		Session session = sessionFactory.getCurrentSession();
		
		((FsRequisitionItemImpl) item).setRequisition(requisition);
		
		// A new FsMetadata replaces whatever the item carried, discarding any earlier creation or
		// state values. The user is dereferenced without a check, so a null user throws
		// NullPointerException.
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		item.setMetadata(metadata);
		
		// save makes the item persistent and assigns its id within the current transaction.
		session.save(item);
	}
	
	@Override
	public void updateItem(FsRequisition requisition, FsRequisitionItem item,
		FsUser user)
	{
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();
		
		// Keeps the existing metadata, so the creation fields survive and only the modified date
		// and modifier change. An item without metadata throws NullPointerException.
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		item.setMetadata(metadata);
		
		// update reattaches a detached item so its changes are written at flush. Hibernate rejects
		// it if a different instance with the same id is already in the session.
		session.update(item);
	}
	
	@Override
	public void removeItem(FsRequisition requisition, FsRequisitionItem item,
		FsUser user)
	{
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();
		
		FsMetadata metadata = item.getMetadata();
		// The row stays in the table, but the INACTIVE state excludes it from findItems and
		// countItem, whose queries require ACTIVE.
		metadata.setState(FsMetaStateType.INACTIVE);
		metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setDeleterId(user.getId());
		item.setMetadata(metadata);
		
		session.update(item);
	}
	
	@Override
	public void addItems(FsRequisition requisition,
		List<FsRequisitionItem> items, FsUser user)
	{
		// The user is checked once before the loop, so a null user fails before any item is
		// touched. Items are handled in list order: an empty list does nothing, and a failure
		// part-way leaves earlier items already saved in the session.
		Validate.notNull(user, "User cannot be null");
		
		for (FsRequisitionItem item : items) {
			addItem(requisition, item, user);
		}
	}
	
	@Override
	public void updateItems(FsRequisition requisition,
		List<FsRequisitionItem> items, FsUser user)
	{
		Validate.notNull(user, "User cannot be null");
		
		for (FsRequisitionItem item : items) {
			updateItem(requisition, item, user);
		}
	}
	
	@Override
	public void removeItems(FsRequisition requisition,
		List<FsRequisitionItem> items, FsUser user)
	{
		Validate.notNull(user, "User cannot be null");
		
		for (FsRequisitionItem item : items) {
			removeItem(requisition, item, user);
		}
	}
	
}
