/*
 * Hibernate data access for budget controls and the items and ledgers attached to them.
 * newInstance builds an unsaved control of the requested subtype. The finders and counters run HQL
 * on the session bound to the current thread, so callers must already hold an open session and
 * transaction. Controls are selected by source and/or sink budget, control type and an optional
 * description filter. Items and ledgers are mostly limited to rows whose metadata state is ACTIVE,
 * optionally at one depth of their parent tree. Writes stamp audit metadata before save or update,
 * and removal only marks rows INACTIVE, so they stay in the database.
 */
package my.utm.fs.core.bjw.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.bjw.dao.FsControlDao;
import my.utm.fs.core.bjw.model.FsControl;
import my.utm.fs.core.bjw.model.FsControlItem;
import my.utm.fs.core.bjw.model.FsControlLedger;
import my.utm.fs.core.bjw.model.FsControlType;
import my.utm.fs.core.bjw.model.impl.FsAdditionControlImpl;
import my.utm.fs.core.bjw.model.impl.FsAllocationControlImpl;
import my.utm.fs.core.bjw.model.impl.FsControlImpl;
import my.utm.fs.core.bjw.model.impl.FsControlItemImpl;
import my.utm.fs.core.bjw.model.impl.FsControlLedgerImpl;
import my.utm.fs.core.bjw.model.impl.FsDistributionControlImpl;
import my.utm.fs.core.bjw.model.impl.FsImportControlImpl;
import my.utm.fs.core.bjw.model.impl.FsReceivableControlImpl;
import my.utm.fs.core.bjw.model.impl.FsTransferControlImpl;
import my.utm.fs.core.bjw.model.impl.FsVirementControlImpl;
import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered as the bean "controlDao". The base class supplies sessionFactory and the generic
 * Long-keyed operations for FsControlImpl.
 */
@Repository("controlDao")
public class FsControlDaoImpl extends AbstractDao<Long, FsControl, FsControlImpl> implements FsControlDao
{
	private static final Logger log = Logger.getLogger(FsControlDaoImpl.class);

	@Override
	public FsControl newInstance(FsControlType type)
	{
		// Stays null for any type the switch does not list, so callers get null instead of an
		// exception for an unmapped type.
		FsControl control = null;
		switch (type)
		{
		case ALLOCATION:		control = new FsAllocationControlImpl();
								break;
		case DISTRIBUTION:		control = new FsDistributionControlImpl();
								break;
		case ADDITION:			control = new FsAdditionControlImpl();
								break;
		case VIREMENT:			control = new FsVirementControlImpl();
								break;
		case RECEIVABLE:		control = new FsReceivableControlImpl();
								break;
		case TRANSFER:			control = new FsTransferControlImpl();
								break;
		case IMPORT:			control = new FsImportControlImpl();
								break;
		// A null type never reaches this branch, because a switch on a null enum reference throws
		// NullPointerException before any case is tested.
		default:
								break;
		}
		return control;
	}

	@Override
	public FsControlItem findItemById(Long id)
	{
		// Session.get returns null when no row has this id. It can return an instance already held
		// in the session.
		return (FsControlItem)sessionFactory.getCurrentSession().get(FsControlItemImpl.class, id);
	}

	@Override
	public FsControlItem findItemByCode(String code, FsControl control)
	{
		Session session = sessionFactory.getCurrentSession();
		// Matches the code of the item's sodo association, scoped to one control. No
		// metadata-state filter is applied, so an INACTIVE item can also be returned.
		Query query = session.createQuery("select ci from FsControlItem ci where ci.sodo.code = :code and ci.control = :control");
		query.setString("code", code);
		query.setEntity("control", control);
		// uniqueResult gives null when nothing matches and throws NonUniqueResultException when
		// the same code appears twice under one control.
		return (FsControlItem)query.uniqueResult();
	}

	@Override
	public FsControl findByReferenceNo(String referenceNo)
	{
		Session session = sessionFactory.getCurrentSession();
		// Unlike the list finders, this expects at most one control per reference number; a second
		// match makes uniqueResult throw.
		Query query = session.createQuery("select c from FsControl c where c.referenceNo = :referenceNo");
		query.setString("referenceNo", referenceNo);
		return (FsControl)query.uniqueResult();
	}

	@Override
	public FsControl findBySourceNo(String sourceNo)
	{
		Session session = sessionFactory.getCurrentSession();
		// Same query as findManyBySourceNo, but with a single-result expectation: two controls
		// sharing a source number make this call throw, so use the list form when repeats are
		// possible.
		Query query = session.createQuery("select c from FsControl c where c.sourceNo = :sourceNo");
		query.setString("sourceNo", sourceNo);
		return (FsControl)query.uniqueResult();
	}

	@Override
	public List<FsControl> findManyBySourceNo(String sourceNo)
	{
		Session session = sessionFactory.getCurrentSession();
		// Returns every control with this source number and an empty list when none match. No
		// state filter is applied, so removed or cancelled controls are included too.
		Query query = session.createQuery("select c from FsControl c where c.sourceNo = :sourceNo");
		query.setString("sourceNo", sourceNo);
		return query.list();
	}

	@Override
	public List<FsControl> find(FsBudget source, FsBudget sink, FsControlType type)
	{
		Session session = sessionFactory.getCurrentSession();
		Query query = null;
		// The type only chooses which budgets are matched and is not itself a query condition. A
		// DISTRIBUTION request therefore returns all controls of that source, whatever their
		// stored type.
		if (FsControlType.DISTRIBUTION.equals(type))
		{
			query = session.createQuery("select c from FsControl c where c.source = :source");
			query.setEntity("source", source);
		}
		else if (FsControlType.ADDITION.equals(type))
		{
			query = session.createQuery("select c from FsControl c where c.source = :source");
			query.setEntity("source", source);
		}
		else if (FsControlType.VIREMENT.equals(type))
		{
			query = session.createQuery("select c from FsControl c where c.source = :source and c.sink = :sink");
			query.setEntity("source", source);
			query.setEntity("sink", sink);
		}
		else
		{
			// This overload accepts only DISTRIBUTION, ADDITION and VIREMENT. Any other value,
			// null included, ends here with IllegalArgumentException.
			throw new IllegalArgumentException("budget control type not recognized");
		}
		return query.list();
	}

	@Override
	public List<FsControl> find(FsBudget source, FsBudget sink)
	{
		Session session = sessionFactory.getCurrentSession();
		Query query = null;
		// Requires both budgets to match and keeps only ACTIVE controls. Descending id puts the
		// most recently inserted control first.
		query = session.createQuery("select c from FsControl c where c.sink = :sink and c.source = :source and c.metadata.state = :metaState order by c.id desc");
		query.setEntity("source", source);
		query.setEntity("sink", sink);
		// States are bound as enum ordinals, so the mapped columns hold ordinals. Reordering the
		// constants of FsMetaStateType would change which rows match.
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	@Override
	public List<FsControl> find(FsBudget source, FsBudget sink, FsControlType type, String filter, Integer offset, Integer limit)
	{
		Session session = sessionFactory.getCurrentSession();
		Query query = null;
		// A null filter adds no condition at all. Otherwise the condition is appended to whichever
		// branch below builds the query, and the parameter is bound after the branch.
		String byFilter = (null == filter) ? "" : " and upper(c.description) like upper(:filter)";
		if (FsControlType.DISTRIBUTION.equals(type))
		{
			query = session.createQuery("select c from FsControl c where c.source = :source" + byFilter);
			query.setEntity("source", source);
		}
		else if (FsControlType.ADDITION.equals(type))
		{
			query = session.createQuery("select c from FsControl c where c.source = :source" + byFilter);
			query.setEntity("source", source);
		}
		else if (FsControlType.IMPORT.equals(type))
		{
			query = session.createQuery("select c from FsControl c where c.source = :source" + byFilter);
			query.setEntity("source", source);
		}
		else if (FsControlType.VIREMENT.equals(type))
		{
			query = session.createQuery("select c from FsControl c where c.source = :source and c.sink = :sink" + byFilter);
			query.setEntity("source", source);
			query.setEntity("sink", sink);
		}
		else if (FsControlType.TRANSFER.equals(type))
		{
			query = session.createQuery("select c from FsControl c where c.source = :source and c.sink = :sink" + byFilter);
			query.setEntity("source", source);
			query.setEntity("sink", sink);
		}
		else if (null == type)
		{
			// A null type behaves like the source-only branches, so callers can list all controls
			// of a source without naming a type.
			query = session.createQuery("select c from FsControl c where c.source = :source" + byFilter);
			query.setEntity("source", source);
		}
		else
		{
			throw new IllegalArgumentException("budget control type not recognized");
		}
		if (null != filter)
		{
			// Wildcards on both sides plus upper() on both operands give a case-insensitive
			// substring match. For example, filter "bud" becomes "%bud%" and matches the
			// description "Annual Budget".
			query.setString("filter", "%" + filter + "%");
		}
		// The paged finders have no order by clause, so which rows fall on a page depends on the
		// database's row order. Offset and limit are unboxed here and must not be null; offset 20
		// with limit 10 returns the 21st to 30th rows.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public List<FsControl> find(FsBudget source, FsBudget sink, FsControlType type, Integer offset, Integer limit)
	{
		Session session = sessionFactory.getCurrentSession();
		Query query = null;
		if (FsControlType.DISTRIBUTION.equals(type))
		{
			query = session.createQuery("select c from FsControl c where c.source = :source");
			query.setEntity("source", source);
		}
		else if (FsControlType.ADDITION.equals(type))
		{
			query = session.createQuery("select c from FsControl c where c.source = :source");
			query.setEntity("source", source);
		}
		else if (FsControlType.IMPORT.equals(type))
		{
			query = session.createQuery("select c from FsControl c where c.source = :source");
			query.setEntity("source", source);
		}
		else if (FsControlType.VIREMENT.equals(type))
		{
			query = session.createQuery("select c from FsControl c where c.source = :source and c.sink = :sink");
			query.setEntity("source", source);
			query.setEntity("sink", sink);
		}
		else if (FsControlType.TRANSFER.equals(type))
		{
			query = session.createQuery("select c from FsControl c where c.source = :source and c.sink = :sink");
			query.setEntity("source", source);
			query.setEntity("sink", sink);
		}
		else if (null == type)
		{
			query = session.createQuery("select c from FsControl c where c.source = :source");
			query.setEntity("source", source);
		}
		else
		{
			throw new IllegalArgumentException("budget control type not recognized");
		}
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public List<FsControlItem> findItems(FsControl control)
	{
		Session session = sessionFactory.getCurrentSession();
		// Only ACTIVE items are returned, so items soft-deleted by removeItem or removeItems drop
		// out of this result.
		Query query = session.createQuery("select ci from FsControlItem ci " +
										  "where ci.control = :control " +
										  "and ci.metadata.state = :metaState");
		query.setEntity("control", control);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	@Override
	public List<FsControlItem> findItems(FsControl control, Integer level)
	{
		Query query = null;
		String innerClause = "";
		String whereClause = "";
		// level must not be null, because equals is called on it. 1 selects roots; 2 selects items
		// whose parent is a root; any other value, including 0 or negatives, selects items that
		// have at least a grandparent.
		if (level.equals(1))
		{
			whereClause = " ci.parent is null and ";
		}
		else if (level.equals(2))
		{
			innerClause = " inner join ci.parent bciParent ";
			whereClause = " bciParent.parent is null and ";
		}
		else
		{
			// Inner joins drop any item lacking the joined ancestors, and no where fragment is
			// added. For the tree A, then B under A, then C under B, level 1 gives A, level 2
			// gives B, and level 3 gives C plus anything deeper.
			innerClause = " inner join ci.parent bciParent inner join bciParent.parent ";
		}
		Session session = sessionFactory.getCurrentSession();
		// The fragments are built with their own leading and trailing spaces, and whereClause ends
		// in "and", so the three depth variants still form valid HQL when concatenated.
		query = session.createQuery("select ci from FsControlItem ci " + 
									innerClause + 
									" where " + whereClause +
									" ci.control = :control " +
									"and ci.metadata.state = :metaState " + 
									"order by ci.sodo.code asc");
		query.setEntity("control", control);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	@Override
	public List<FsControlItem> findItems(FsControl control, Integer offset, Integer limit)
	{
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ci from FsControlItem ci " +
										  "where ci.control = :control " +
										  "and ci.metadata.state = :metaState");
		query.setEntity("control", control);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public List<FsControlItem> findItems(FsControl control, Integer level, Integer offset, Integer limit)
	{
		Query query = null;
		String innerClause = "";
		String whereClause = "";
		if (level.equals(1))
		{
			whereClause = " ci.parent is null and ";
		}
		else if (level.equals(2))
		{
			innerClause = " inner join ci.parent bciParent ";
			whereClause = " bciParent.parent is null and ";
		}
		else
		{
			innerClause = " inner join ci.parent bciParent inner join bciParent.parent ";
		}
		Session session = sessionFactory.getCurrentSession();
		// Uses the same depth selection as the unpaged version but has no order by, so pages are
		// not sorted by code as the full list is.
		query = session.createQuery("select ci from FsControlItem ci " + 
									innerClause + 
									" where " + whereClause +
									" ci.control = :control " +
									"and ci.metadata.state = :metaState");
		query.setEntity("control", control);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public List<FsControlItem> findItemChildren(FsControlItem parent)
	{
		Session session = sessionFactory.getCurrentSession();
		// Direct children only, sorted by code. There is no metadata filter, so soft-deleted
		// children still appear here.
		Query query = session.createQuery("select ci from FsControlItem ci " +
										  "where ci.parent = :parent " +
										  "order by ci.sodo.code asc");
		query.setEntity("parent", parent);
		return query.list();
	}

	@Override
	public List<FsControlItem> findItemChildren(FsControlItem parent, Integer offset, Integer limit)
	{
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ci from FsControlItem ci " +
										  "where ci.parent = :parent " +
										  "order by ci.sodo.code asc");
		query.setEntity("parent", parent);
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public List<FsControlLedger> findLedgers(FsControl control)
	{
		Session session = sessionFactory.getCurrentSession();
		// Ledgers are treated the same way as items: only ACTIVE rows of the given control are
		// returned.
		Query query = session.createQuery("select cl from FsControlLedger cl " +
										  "where cl.control = :control " +
										  "and cl.metadata.state = :metaState");
		query.setEntity("control", control);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	@Override
	public List<FsControlLedger> findLedgers(FsControl control, Integer level)
	{
		Query query = null;
		String innerClause = "";
		String whereClause = "";
		// The depth rules for ledgers mirror findItems: 1 gives roots, 2 gives children of roots,
		// and anything else gives ledgers with a grandparent. A null level throws
		// NullPointerException.
		if (level.equals(1))
		{
			whereClause = " cl.parent is null and ";
		}
		else if (level.equals(2))
		{
			innerClause = " inner join cl.parent bciParent ";
			whereClause = " bciParent.parent is null and ";
		}
		else
		{
			// The alias name is reused from the item queries; it is local to this HQL string and
			// does not need to differ.
			innerClause = " inner join cl.parent bciParent inner join bciParent.parent ";
		}
		Session session = sessionFactory.getCurrentSession();
		query = session.createQuery("select cl from FsControlLedger cl " + 
									innerClause + 
									" where " + whereClause +
									" cl.control = :control " +
									"and cl.metadata.state = :metaState " +
									"order by cl.sodo.code asc");
		query.setEntity("control", control);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	@Override
	public List<FsControlLedger> findLedgers(FsControl control, Integer offset, Integer limit)
	{
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select cl from FsControlLedger cl " +
										  "where cl.control = :control " +
										  "and cl.metadata.state = :metaState");
		query.setEntity("control", control);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public List<FsControlLedger> findLedgers(FsControl control, Integer level, Integer offset, Integer limit)
	{
		Query query = null;
		String innerClause = "";
		String whereClause = "";
		if (level.equals(1))
		{
			whereClause = " cl.parent is null and ";
		}
		else if (level.equals(2))
		{
			innerClause = " inner join cl.parent bciParent ";
			whereClause = " bciParent.parent is null and ";
		}
		else
		{
			innerClause = " inner join cl.parent bciParent inner join bciParent.parent ";
		}
		Session session = sessionFactory.getCurrentSession();
		query = session.createQuery("select cl from FsControlLedger cl " + 
									innerClause + 
									" where " + whereClause +
									" cl.control = :control " +
									"and cl.metadata.state = :metaState");
		query.setEntity("control", control);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public Integer count()
	{
		Session session = sessionFactory.getCurrentSession();
		// Counts every control regardless of source, type or state.
		Query query = session.createQuery("select count(c) from FsControl c ");
		// HQL count returns a Long, which is narrowed to int here and in the other counters.
		return ((Long)query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(FsBudget source, FsBudget sink, FsControlType type)
	{
		Session session = sessionFactory.getCurrentSession();
		Query query = null;
		// Mirrors the branches of the paged find without a filter, except that a null type is not
		// accepted here and is rejected below. The result can serve as the total for those pages.
		if (FsControlType.DISTRIBUTION.equals(type))
		{
			query = session.createQuery("select count(c) from FsControl c where c.source = :source");
			query.setEntity("source", source);
		}
		else if (FsControlType.ADDITION.equals(type))
		{
			query = session.createQuery("select count(c) from FsControl c where c.source = :source");
			query.setEntity("source", source);
		}
		else if (FsControlType.IMPORT.equals(type))
		{
			query = session.createQuery("select count(c) from FsControl c where c.source = :source");
			query.setEntity("source", source);
		}
		else if (FsControlType.VIREMENT.equals(type))
		{
			query = session.createQuery("select count(c) from FsControl c where c.source = :source and c.sink = :sink");
			query.setEntity("source", source);
			query.setEntity("sink", sink);
		}
		else if (FsControlType.TRANSFER.equals(type))
		{
			query = session.createQuery("select count(c) from FsControl c where c.source = :source and c.sink = :sink");
			query.setEntity("source", source);
			query.setEntity("sink", sink);
		}
		else
		{
			// Reached for RECEIVABLE, ALLOCATION, any other unlisted type, and null.
			throw new IllegalArgumentException("budget control type not recognized");
		}
		return ((Long)query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(FsBudget source, FsBudget sink, FsControlType type, String filter)
	{
		Session session = sessionFactory.getCurrentSession();
		Query query = null;
		// Built the same way as in the filtered paged find, so for the same arguments this count
		// matches the total number of rows that find can page through.
		String byFilter = (null == filter) ? "" : " and upper(c.description) like upper(:filter)";
		if (FsControlType.DISTRIBUTION.equals(type))
		{
			query = session.createQuery("select count(c) from FsControl c where c.source = :source" + byFilter);
			query.setEntity("source", source);
		}
		else if (FsControlType.ADDITION.equals(type))
		{
			query = session.createQuery("select count(c) from FsControl c where c.source = :source" + byFilter);
			query.setEntity("source", source);
		}
		else if (FsControlType.IMPORT.equals(type))
		{
			query = session.createQuery("select count(c) from FsControl c where c.source = :source" + byFilter);
			query.setEntity("source", source);
		}
		else if (FsControlType.VIREMENT.equals(type))
		{
			query = session.createQuery("select count(c) from FsControl c where c.source = :source and c.sink = :sink" + byFilter);
			query.setEntity("source", source);
			query.setEntity("sink", sink);
		}
		else if (FsControlType.TRANSFER.equals(type))
		{
			query = session.createQuery("select count(c) from FsControl c where c.source = :source and c.sink = :sink" + byFilter);
			query.setEntity("source", source);
			query.setEntity("sink", sink);
		}
		else if (null == type)
		{
			// Matches the null-type branch of the filtered find, so the totals agree when no type
			// is given.
			query = session.createQuery("select count(c) from FsControl c where c.source = :source" + byFilter);
			query.setEntity("source", source);
		}
		else
		{
			throw new IllegalArgumentException("budget control type not recognized");
		}
		if (null != filter)
		{
			query.setString("filter", "%" + filter + "%");
		}
		return ((Long)query.uniqueResult()).intValue();
	}

	@Override
	public Integer countItem(FsControl control)
	{
		Session session = sessionFactory.getCurrentSession();
		// Counts only ACTIVE items, consistent with findItems(control), so the count drops after a
		// soft delete.
		Query query = session.createQuery("select count(ci) from FsControlItem ci where ci.control = :control and ci.metadata.state = :metaState");
		query.setEntity("control", control);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long)query.uniqueResult()).intValue();
	}

	@Override
	public Integer countLedger(FsControl control)
	{
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(cl) from FsControlLedger cl where cl.control = :control and cl.metadata.state = :metaState");
		query.setEntity("control", control);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long)query.uniqueResult()).intValue();
	}

	@Override
	public Integer countChildren(FsControlItem controlItem)
	{
		Session session = sessionFactory.getCurrentSession();
		// Counts children of every metadata state, so the result can be larger than the number of
		// ACTIVE children.
		Query query = session.createQuery("select count(ci) from FsControlItem ci where ci.parent = :parent");
		query.setEntity("parent", controlItem);
		return ((Long)query.uniqueResult()).intValue();
	}

	@Override
	public boolean isExists(FsBudget budget, FsControlType type)
	{
		Session session = sessionFactory.getCurrentSession();
		// True when the source budget already has a control of this type whose flow state is
		// neither REMOVED nor CANCELLED. Unlike the finders above, this query does test the stored
		// control type.
		Query query = session.createQuery("select count(c) from FsControl c where c.source = :source and c.controlType = :type and c.flowdata.state != :removedState and c.flowdata.state != :cancelledState");
		query.setEntity("source", budget);
		// type must not be null, because ordinal() is called on it directly.
		query.setInteger("type", type.ordinal());
		query.setInteger("removedState", FsFlowStateType.REMOVED.ordinal());
		query.setInteger("cancelledState", FsFlowStateType.CANCELLED.ordinal());
		return 0 < ((Long)query.uniqueResult()).intValue();
	}

	@Override
	public boolean isExists(FsControl control, FsControlType type)
	{
		Session session = sessionFactory.getCurrentSession();
		// Excludes the given control itself, so an already saved control does not count as its own
		// duplicate. The control and its source must be non-null.
		Query query = session.createQuery("select count(c) from FsControl c where c.source = :source and c != :control and c.controlType = :type and c.flowdata.state != :removedState and c.flowdata.state != :cancelledState");
		query.setEntity("source", control.getSource());
		query.setEntity("control", control);
		query.setInteger("type", type.ordinal());
		query.setInteger("removedState", FsFlowStateType.REMOVED.ordinal());
		query.setInteger("cancelledState", FsFlowStateType.CANCELLED.ordinal());
		return 0 < ((Long)query.uniqueResult()).intValue();
	}

	@Override
	public boolean isExists(FsControl control, FsControlType type, FsMetaStateType metaState)
	{
		Session session = sessionFactory.getCurrentSession();
		// Adds an exact metadata-state match to the previous check, so a competing control in a
		// different metadata state is not counted.
		Query query = session.createQuery("select count(c) from FsControl c where c.source = :source and c != :control and c.controlType = :type and c.metadata.state = :metaState and c.flowdata.state != :removedState and c.flowdata.state != :cancelledState");
		query.setEntity("source", control.getSource());
		query.setEntity("control", control);
		query.setInteger("type", type.ordinal());
		query.setInteger("metaState", metaState.ordinal());
		query.setInteger("removedState", FsFlowStateType.REMOVED.ordinal());
		query.setInteger("cancelledState", FsFlowStateType.CANCELLED.ordinal());
		return 0 < ((Long)query.uniqueResult()).intValue();
	}

	@Override
	public void addItem(FsBudget budget, FsControl control, FsControlItem item, FsUser user)
	{
		// Validate.notNull throws IllegalArgumentException when the user is null, which is the
		// same exception removeItem throws by hand.
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		((FsControlItemImpl)item).setControl(control);

		// The item is cast to FsControlItemImpl in order to attach the control, so any other
		// FsControlItem implementation fails with ClassCastException. A new metadata object
		// replaces whatever the item carried.
		FsMetadata metadata = new FsMetadata();
		// The current time and the user's id record the creation, and the ACTIVE state makes the
		// item visible to the ACTIVE-filtered finders and counters.
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		item.setMetadata(metadata);
		
		session.save(item);
	}

	@Override
	public void addItems(FsBudget budget, FsControl control, List<FsControlItem> items, FsUser user)
	{
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		// Each item in the loop takes its own timestamp, so creation times within one batch can
		// differ by a few milliseconds. An empty list saves nothing.
		for (FsControlItem item : items)
		{
			((FsControlItemImpl)item).setControl(control);

			FsMetadata metadata = new FsMetadata();
			metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
			metadata.setCreatorId(user.getId());
			metadata.setState(FsMetaStateType.ACTIVE);
			item.setMetadata(metadata);
			
			session.save(item);
		}
	}

	@Override
	public void updateItem(FsControl control, FsControlItem item, FsUser user)
	{
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		((FsControlItemImpl)item).setControl(control);

		// Keeps the item's existing metadata and changes only the modification fields, so the
		// creation and state fields are preserved. The metadata must already exist, or this throws
		// NullPointerException.
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		item.setMetadata(metadata);
		
		session.update(item);		
	}

	@Override
	public void updateItems(FsControl control, List<FsControlItem> items, FsUser user)
	{
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		for (FsControlItem item : items)
		{
			((FsControlItemImpl)item).setControl(control);

			FsMetadata metadata = item.getMetadata();
			metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
			metadata.setModifierId(user.getId());
			item.setMetadata(metadata);
			
			session.update(item);
		}
	}

	@Override
	public void removeItem(FsControl control, FsControlItem item, FsUser user)
	{
		// The user is checked before anything is changed, so a missing user leaves the item
		// untouched.
		if (null == user)
		{
			throw new IllegalArgumentException("User cannot be null");
		}
		// perform soft-delete
		Session session = sessionFactory.getCurrentSession();

		// The existing metadata is reused, so the creation and modification audit fields survive
		// the soft delete.
		FsMetadata metadata = item.getMetadata();
		// INACTIVE is what the ACTIVE-filtered finders exclude. countChildren and findItemChildren still
		// see the row.
		metadata.setState(FsMetaStateType.INACTIVE);
		metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setDeleterId(user.getId());
		item.setMetadata(metadata);

		session.update(item);
	}

	@Override
	public void removeItems(FsControl control, List<FsControlItem> items, FsUser user)
	{
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		for (FsControlItem item : items)
		{
			// Unlike removeItem, the control is not reassigned here; each item keeps whatever
			// control it already had.
			FsMetadata metadata = item.getMetadata();
			metadata.setState(FsMetaStateType.INACTIVE);
			metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
			metadata.setDeleterId(user.getId());
			item.setMetadata(metadata);

			session.update(item);
		}
	}

	@Override
	public void addLedger(FsBudget budget, FsControl control, FsControlLedger ledger, FsUser user)
	{
		// This works the same way as addItem, with FsControlLedgerImpl as the required concrete
		// class.
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		((FsControlLedgerImpl)ledger).setControl(control);

		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		ledger.setMetadata(metadata);
		
		session.save(ledger);
	}

	@Override
	public void addLedgers(FsBudget budget, FsControl control, List<FsControlLedger> ledgers, FsUser user)
	{
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		for (FsControlLedger ledger : ledgers)
		{
			((FsControlLedgerImpl)ledger).setControl(control);

			FsMetadata metadata = new FsMetadata();
			metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
			metadata.setCreatorId(user.getId());
			metadata.setState(FsMetaStateType.ACTIVE);
			ledger.setMetadata(metadata);
			
			session.save(ledger);
		}
	}

	@Override
	public void updateLedger(FsControl control, FsControlLedger ledger, FsUser user)
	{
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		((FsControlLedgerImpl)ledger).setControl(control);

		// As in updateItem, this relies on the metadata the ledger received when it was added, and
		// the state is left unchanged.
		FsMetadata metadata = ledger.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		ledger.setMetadata(metadata);
		
		session.update(ledger);		
	}

	@Override
	public void updateLedgers(FsControl control, List<FsControlLedger> ledgers, FsUser user)
	{
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		for (FsControlLedger ledger : ledgers)
		{
			((FsControlLedgerImpl)ledger).setControl(control);

			FsMetadata metadata = ledger.getMetadata();
			metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
			metadata.setModifierId(user.getId());
			ledger.setMetadata(metadata);
			
			session.update(ledger);
		}
	}

	@Override
	public void removeLedger(FsControl control, FsControlLedger ledger, FsUser user)
	{
		if (null == user)
		{
			throw new IllegalArgumentException("User cannot be null");
		}
		// perform soft-delete
		Session session = sessionFactory.getCurrentSession();

		// Marking the ledger INACTIVE hides it from findLedgers and countLedger, while the row
		// stays in the database.
		FsMetadata metadata = ledger.getMetadata();
		metadata.setState(FsMetaStateType.INACTIVE);
		metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setDeleterId(user.getId());
		ledger.setMetadata(metadata);

		session.update(ledger);
	}

	@Override
	public void removeLedgers(FsControl control, List<FsControlLedger> ledgers, FsUser user)
	{
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		// Each ledger in the list is soft-deleted in turn. The control argument is not applied to
		// the ledgers, and an empty list changes nothing.
		for (FsControlLedger ledger : ledgers)
		{
			FsMetadata metadata = ledger.getMetadata();
			metadata.setState(FsMetaStateType.INACTIVE);
			metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
			metadata.setDeleterId(user.getId());
			ledger.setMetadata(metadata);

			session.update(ledger);
		}
	}
}
