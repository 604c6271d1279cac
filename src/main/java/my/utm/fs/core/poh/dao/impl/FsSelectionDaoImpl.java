/*
 * Manages selections, which gather requisition items through each item's selection link, and
 * reports which items are inside or outside a given selection. An item counts as selected when it
 * points at the selection, its requisition's flowdata state is COMPLETED and its own metadata is
 * ACTIVE. It counts as unselected when it has no selection and passes the same state checks for
 * the matching budget. addRequisitionItem and removeRequisitionItem move items between the two
 * pools by setting or clearing that link and updating the row. Each count method repeats the
 * conditions of a find method, so paged lists and totals agree.
 */
package my.utm.fs.core.poh.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.poh.dao.FsSelectionDao;
import my.utm.fs.core.poh.model.FsRequisitionItem;
import my.utm.fs.core.poh.model.FsRequisitionType;
import my.utm.fs.core.poh.model.FsSelection;
import my.utm.fs.core.poh.model.impl.FsRequisitionItemImpl;
import my.utm.fs.core.poh.model.impl.FsSelectionImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Requisition selection persistence implementation
 */
@Repository(value = "selectionDao")
public class FsSelectionDaoImpl extends
	AbstractDao<Long, FsSelection, FsSelectionImpl> implements FsSelectionDao
{
	private static final Logger log = Logger
		.getLogger(FsSelectionDaoImpl.class);
	
	@Override
	public FsSelection newInstance()
	{
		FsSelectionImpl selection = new FsSelectionImpl();
		return selection;
	}
	
	@Override
	public List<FsSelection> findByCostCenter(FsCostCenter costCenter)
	{
		Session session = sessionFactory.getCurrentSession();
		
		// There is no state filter, so selections of any metadata state for the cost center are
		// returned, unlike find(), which keeps only ACTIVE ones.
		Query query = session
			.createQuery("select s from FsSelection s where s.costCenter = :costCenter");
		
		query.setEntity("costCenter", costCenter);
		
		return query.list();
	}
	
	@Override
	public FsSelection findByReferenceNo(String referenceNo)
	{
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select s from FsSelection s where s.referenceNo = :referenceNo");
		
		query.setString("referenceNo", referenceNo);
		
		// Returns null when no selection has this reference and throws NonUniqueResultException
		// when several do.
		return (FsSelection) query.uniqueResult();
	}
	
	@Override
	public FsSelection find(FsBudget budget)
	{
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select s from FsSelection s where s.budget = :budget");
		
		query.setEntity("budget", budget);
		
		// Expects at most one selection per budget, counting every state; a second selection makes
		// uniqueResult throw NonUniqueResultException.
		return (FsSelection) query.uniqueResult();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<FsSelection> findByCostCenter(FsCostCenter costCenter,
		Integer offset, Integer limit)
	{
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select s from FsSelection s where s.costCenter = :costCenter");
		
		query.setEntity("costCenter", costCenter);
		// A null offset or limit throws NullPointerException on unboxing. Offset 0 with limit 25
		// gives the first page of up to 25 selections.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();
	}
	
	@Override
	public List<FsSelection> find()
	{
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select s from FsSelection s where s.metadata.state = :state");
		
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		
		return query.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<FsSelection> find(Integer offset, Integer limit)
	{
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select s from FsSelection s where s.metadata.state = :state");
		
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<FsSelection> find(String filter, Integer offset, Integer limit)
	{
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select s from FsSelection s where "
				+ "(upper(s.referenceNo) like upper(:filter)"
				+ " or upper(s.description) like upper(:filter))"
				+ " and s.metadata.state = :state");
		
		// Case-insensitive substring match on reference or description: filter "po" becomes "%po%"
		// and matches "PO-7". A null filter searches for the text "null", and any % or _ in the
		// filter acts as a wildcard.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();
	}
	
	@Override
	public Integer count()
	{
		Session session = sessionFactory.getCurrentSession();
		Query query = session
			.createQuery("select count(s) from FsSelection s where s.metadata.state = :state");
		
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		
		// The Long from count is narrowed with intValue, which wraps past Integer.MAX_VALUE.
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer count(String filter)
	{
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session.createQuery("select count(s) from FsSelection s"
			+ " where(upper(s.referenceNo) like upper(:filter)"
			+ " or upper(s.description) like upper(:filter))"
			+ " and s.metadata.state = :state");
		
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer count(FsCostCenter costCenter)
	{
		Session session = sessionFactory.getCurrentSession();
		Query query = session
			.createQuery("select count(s) from FsSelection s where s.costCenter = :costCenter");
		
		query.setEntity("costCenter", costCenter);
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public List<FsRequisitionItem> findRequisitionItems(FsSelection selection)
	{
		Session session = sessionFactory.getCurrentSession();
		// Returns every item linked to the selection with no flow or metadata state filter. It can
		// therefore include INACTIVE items and items of incomplete requisitions, which
		// findSelectedRequisitionItems leaves out.
		Query query = session
			.createQuery("select ri from FsRequisitionItem ri where ri.selection = :selection");
		
		query.setEntity("selection", selection);
		
		return query.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<FsRequisitionItem> findRequisitionItems(FsSelection selection,
		Integer offset, Integer limit)
	{
		Session session = sessionFactory.getCurrentSession();
		Query query = session
			.createQuery("select ri from FsRequisitionItem ri where ri.selection = :selection");
		
		query.setEntity("selection", selection);
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();
	}
	
	@Override
	public List<FsRequisitionItem> findSelectedRequisitionItems(
		FsSelection selection)
	{
		Session session = sessionFactory.getCurrentSession();
		Query query = session
			.createQuery("select ri from FsRequisitionItem ri where ri.selection = :selection "
				+ "and ri.requisition.flowdata.state = :flowState "
				+ "and ri.metadata.state = :metaState");
		
		query.setEntity("selection", selection);
		// COMPLETED and ACTIVE are bound as ordinals, so these queries depend on the stored
		// integers following the order of the enum constants.
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return query.list();
	}
	
	@Override
	public List<FsRequisitionItem> findUnselectedRequisitionItems(
		FsSelection selection)
	{
		Session session = sessionFactory.getCurrentSession();
		// Candidates come from the selection's own budget. They are sorted by requisition
		// reference, so the items of one requisition sit together in the list.
		Query query = session
			.createQuery("select ri from FsRequisitionItem ri where ri.selection is null "
				+ "and ri.requisition.budget = :budget "
				+ "and ri.requisition.flowdata.state = :flowState "
				+ "and ri.metadata.state = :metaState "
				+ "order by ri.requisition.referenceNo asc ");
		
		// A null selection throws NullPointerException here, before any query runs.
		query.setEntity("budget", selection.getBudget());
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return query.list();
	}
	
	@Override
	public List<FsRequisitionItem> findSelectedRequisitionItems(
		FsRequisitionType type, FsSelection selection)
	{
		Session session = sessionFactory.getCurrentSession();
		Query query = session
			.createQuery("select ri from FsRequisitionItem ri where "
				+ "ri.requisition.requisitionType = :type "
				+ "and ri.selection = :selection "
				+ "and ri.requisition.flowdata.state = :flowState "
				+ "and ri.metadata.state = :metaState "
				+ "order by ri.requisition.referenceNo asc ");
		
		query.setInteger("type", type.ordinal());
		query.setEntity("selection", selection);
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return query.list();
	}
	
	@Override
	public List<FsRequisitionItem> findUnselectedRequisitionItems(
		FsRequisitionType type, FsSelection selection)
	{
		Session session = sessionFactory.getCurrentSession();
		Query query = session
			.createQuery("select ri from FsRequisitionItem ri where "
				+ "ri.requisition.requisitionType = :type "
				+ "and ri.selection is null "
				+ "and ri.requisition.budget = :budget "
				+ "and ri.requisition.flowdata.state = :flowState "
				+ "and ri.metadata.state = :metaState");
		
		query.setInteger("type", type.ordinal());
		// This overload takes the budget from the selection's cost center's current budget, not
		// from selection.getBudget(). The typed and untyped unselected queries therefore agree
		// only while those are the same budget; countUnselectedRequisitionItem(type, selection)
		// uses the same source.
		query.setEntity("budget", selection.getCostCenter().getCurrentBudget());
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return query.list();
		
	}
	
	@Override
	public Integer countSelectedRequisitionItem(FsSelection selection)
	{
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(ri) from FsRequisitionItem ri "
				+ "where ri.selection = :selection "
				+ "and ri.requisition.flowdata.state = :flowState "
				+ "and ri.metadata.state = :metaState");
		
		query.setEntity("selection", selection);
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer countUnselectedRequisitionItem(FsSelection selection)
	{
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(ri) from FsRequisitionItem ri "
				+ "where ri.selection is null "
				+ "and ri.requisition.budget = :budget "
				+ "and ri.requisition.flowdata.state = :flowState "
				+ "and ri.metadata.state = :metaState");
		
		// Uses selection.getBudget(), as findUnselectedRequisitionItems(selection) does, so this
		// total counts the same rows that list returns.
		query.setEntity("budget", selection.getBudget());
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer countSelectedRequisitionItem(FsRequisitionType type,
		FsSelection selection)
	{
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(ri) from FsRequisitionItem ri "
				+ "where ri.selection = :selection "
				+ "and ri.requisition.requisitionType = :type "
				+ "and ri.requisition.flowdata.state = :flowState "
				+ "and ri.metadata.state = :metaState");
		
		query.setEntity("selection", selection);
		query.setInteger("type", type.ordinal());
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer countUnselectedRequisitionItem(FsRequisitionType type,
		FsSelection selection)
	{
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(ri) from FsRequisitionItem ri "
				+ "where ri.selection is null "
				+ "and ri.requisition.budget = :budget "
				+ "and ri.requisition.requisitionType = :type "
				+ "and ri.requisition.flowdata.state = :flowState "
				+ "and ri.metadata.state = :metaState");
		
		query.setEntity("budget", selection.getCostCenter().getCurrentBudget());
		query.setInteger("type", type.ordinal());
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public void addRequisitionItem(FsSelection selection,
		FsRequisitionItem item, FsUser user)
	{
		// The cast on the next step requires an FsRequisitionItemImpl; any other implementation
		// throws ClassCastException. Linking the item moves it from the unselected results to this
		// selection's selected results, provided its requisition is COMPLETED.
		Session session = sessionFactory.getCurrentSession();
		
		((FsRequisitionItemImpl) item).setSelection(selection);
		
		// Reuses the item's metadata, so null metadata or a null user throws NullPointerException.
		// The state is forced to ACTIVE, which also brings back an item that had been
		// soft-deleted.
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		item.setMetadata(metadata);
		
		// update reattaches the item, and its new selection link and metadata are written at
		// flush.
		session.update(item);
		
	}
	
	@Override
	public void removeRequisitionItem(FsSelection selection,
		FsRequisitionItem item, FsUser user)
	{
		// Clearing the link returns the item to the unselected pool for its requisition's budget.
		// The metadata stays ACTIVE, so the unselected queries, which require ACTIVE, pick it up
		// again.
		Session session = sessionFactory.getCurrentSession();
		
		((FsRequisitionItemImpl) item).setSelection(null);
		
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		item.setMetadata(metadata);
		
		session.update(item);
	}
	
	@Override
	public void addRequisitionItems(FsSelection selection,
		List<FsRequisitionItem> items, FsUser user)
	{
		// Items are processed one at a time in list order, with no check on the user first. A
		// failure part-way leaves earlier items already changed in the session, and an empty list
		// does nothing.
		for (FsRequisitionItem item : items) {
			addRequisitionItem(selection, item, user);
		}
	}
	
	@Override
	public void removeRequisitionItems(FsSelection selection,
		List<FsRequisitionItem> items, FsUser user)
	{
		// Works item by item in the same order as addRequisitionItems, passing each item through
		// removeRequisitionItem.
		for (FsRequisitionItem item : items) {
			removeRequisitionItem(selection, item, user);
		}
	}
}
