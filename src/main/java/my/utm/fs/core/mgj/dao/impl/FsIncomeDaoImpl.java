/*
 * Reads and writes income records, their items and their logs through the Hibernate session bound
 * to the current context, serving as the repository for FsIncome. Every finder and counter here
 * sees only rows whose metadata state is ACTIVE. The remove methods soft-delete an item or log by
 * switching its state to INACTIVE, so the row stays in the table but drops out of those queries;
 * only findItemById and findLogById still return it. Add methods stamp fresh creation metadata,
 * while update and remove methods stamp modification data on the object's existing metadata. Two
 * bulk statements reset the process state and hard-delete the items for a whole fiscal period.
 */
package my.utm.fs.core.mgj.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsIncomeCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsProcessStateType;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.mgj.dao.FsIncomeDao;
import my.utm.fs.core.mgj.model.FsFiscal;
import my.utm.fs.core.mgj.model.FsIncome;
import my.utm.fs.core.mgj.model.FsIncomeItem;
import my.utm.fs.core.mgj.model.FsIncomeLog;
import my.utm.fs.core.mgj.model.impl.FsIncomeImpl;
import my.utm.fs.core.mgj.model.impl.FsIncomeItemImpl;
import my.utm.fs.core.mgj.model.impl.FsIncomeLogImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered with Spring as the bean named incomeDao, so injection by that name resolves to this
 * class.
 */
@Repository("incomeDao")
public class FsIncomeDaoImpl extends AbstractDao<Long, FsIncome, FsIncomeImpl> implements FsIncomeDao {
	/**
	 * Within addLog, updateLog and removeLog, the parameter named log hides this logger.
	 */
	private static final Logger log = Logger.getLogger(FsIncomeDaoImpl.class);

	@Override
	public FsIncome newInstance() {
		// Creates an unsaved object that the session does not track until it is saved.
		return new FsIncomeImpl();
	}

	@Override
	public FsIncomeItem newItemInstance() {
		return new FsIncomeItemImpl();
	}

	@Override
	public FsIncomeItem findItemById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// session.get returns null when no row has that id. Unlike the query methods, it does not
		// check the metadata state, so an item already removed by removeItem is still returned.
		return (FsIncomeItem) session.get(FsIncomeItemImpl.class, id);
	}

	@Override
	public FsIncomeLog findLogById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// Like findItemById, this ignores the metadata state, so a log removed by removeLog is
		// still found.
		return (FsIncomeLog) session.get(FsIncomeLogImpl.class, id);
	}

	@Override
	public FsIncomeItem findItemByIncomeAndCode(FsIncome income, FsIncomeCode incomeCode) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ei from FsIncomeItem ei where ei.income = :income and ei.code = :code and ei.metadata.state = :state");
		// The state is bound as the enum's ordinal position, so reordering the FsMetaStateType
		// constants changes the number matched here and in every other query in this class.
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("income", income);
		query.setEntity("code", incomeCode);
		// Marks the result for Hibernate's query cache, which takes effect only if that cache is
		// enabled.
		query.setCacheable(true);
		// uniqueResult returns null when nothing matches and throws if more than one active item
		// of that code belongs to the income.
		return (FsIncomeItem) query.uniqueResult();
	}

	@Override
	public FsIncomeItem findItemByIncomeAndCode(FsIncome income, List<FsIncomeCode> incomeCodes) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ei from FsIncomeItem ei where ei.income = :income and ei.code in (:codes) and ei.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("income", income);
		// If two active items of the income both have codes in the list, uniqueResult throws,
		// because the match is no longer single.
		query.setParameterList("codes", incomeCodes);
		query.setCacheable(true);
		return (FsIncomeItem) query.uniqueResult();
	}

	@Override
	public FsIncome findByFiscalAndStaff(FsFiscal fiscal, FsStaff staff) {
		Session session = sessionFactory.getCurrentSession();
		// The order by clause has no effect on a single result. If more than one active income
		// exists for the same fiscal and staff, uniqueResult throws, whereas isExists would just
		// return true.
		Query query = session.createQuery("select e from FsIncome e where e.fiscal = :fiscal and e.staff = :staff and e.metadata.state=:state order by e.fiscal.year");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);

		query.setEntity("fiscal", fiscal);
		query.setEntity("staff", staff);
		return (FsIncome) query.uniqueResult();
	}

	@Override
	public List<FsIncome> findByFiscalAndBank(FsFiscal fiscal, FsBank bank) {
		Session session = sessionFactory.getCurrentSession();
		// e.staff.bank is an implicit inner join, so incomes whose staff has no bank never match.
		Query query = session.createQuery("select e from FsIncome e where e.fiscal = :fiscal and e.staff.bank = :bank and e.metadata.state=:state order by e.fiscal.year");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		query.setEntity("fiscal", fiscal);
		query.setEntity("bank", bank);
		return (List<FsIncome>) query.list();
	}

	@Override
	public List<FsIncome> findByFiscalAndBank(FsFiscal fiscal, List<FsBank> banks) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select e from FsIncome e where e.fiscal = :fiscal and e.staff.bank in (:banks) and e.metadata.state=:state order by e.fiscal.year");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		query.setEntity("fiscal", fiscal);
		query.setParameterList("banks", banks);
		return (List<FsIncome>) query.list();
	}

	@Override
	public List<FsIncome> findByFiscalAndCode(FsFiscal fiscal, FsIncomeCode code) {
		Session session = sessionFactory.getCurrentSession();
		// Because the where clause tests i.code, incomes without an active item of that code drop
		// out despite the left join. distinct keeps one row per income when several of its items
		// match.
		Query query = session.createQuery("select distinct r from FsIncome r left join r.items i where r.fiscal = :fiscal and i.code = :code and r.metadata.state = :state and i.metadata.state = :state ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("fiscal", fiscal);
		query.setEntity("code", code);
		return (List<FsIncome>) query.list();
	}

	@Override
	public List<FsIncome> findByFiscalAndCode(FsFiscal fiscal, List<FsIncomeCode> codes) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select distinct r from FsIncome r left join r.items i where r.fiscal = :fiscal and i.code in (:codes) and r.metadata.state = :state and i.metadata.state = :state ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("fiscal", fiscal);
		query.setParameterList("codes", codes);
		return (List<FsIncome>) query.list();
	}

	@Override
	public List<FsIncome> findByStaff(String identityNo) {
		Session session = sessionFactory.getCurrentSession();
		// Matches the staff by the identityNo string, so the caller needs no loaded FsStaff.
		// Results run from the earliest to the latest fiscal year.
		Query query = session.createQuery("select e from FsIncome e where  e.staff.identityNo = :identityNo and e.metadata.state=:state order by e.fiscal.year");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		query.setString("identityNo", identityNo);
		return (List<FsIncome>) query.list();
	}

	@Override
	public List<FsIncome> findByYear(Integer year) {
		Session session = sessionFactory.getCurrentSession();
		// e.fiscal.year joins to the fiscal, so a bare year is enough. No order is set, so the row
		// order is left to the database.
		Query query = session.createQuery("select e from FsIncome e where e.fiscal.year=:year and e.metadata.state=:state ");
		query.setCacheable(true);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setInteger("year", year);
		return (List<FsIncome>) query.list();
	}

	@Override
	public List<FsIncome> findByFiscal(FsFiscal fiscal) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select e from FsIncome e where  e.fiscal = :fiscal and e.metadata.state=:state ");
		query.setCacheable(true);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("fiscal", fiscal);
		return (List<FsIncome>) query.list();
	}

	@Override
	public List<FsIncome> find() {
		Session session = sessionFactory.getCurrentSession();
		// Highest id first; find(offset, limit) runs the same query, so its pages slice this
		// order.
		Query query = session.createQuery("select e from FsIncome e where e.metadata.state = :state order by e.id desc");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);

		return (List<FsIncome>) query.list();
	}

	@Override
	public List<FsIncome> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select e from FsIncome e where e.metadata.state = :state order by e.id desc");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// setFirstResult counts from zero: offset 20 with limit 10 returns the 21st to 30th rows
		// of the highest-id-first order. Both values are unboxed to int, so a null offset or limit
		// throws NullPointerException.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);

		return (List<FsIncome>) query.list();
	}

	@Override
	public List<FsIncomeItem> findItems(FsIncome income) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ei from FsIncomeItem ei where ei.income = :income and ei.metadata.state = :state ");
		query.setEntity("income", income);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);

		return (List<FsIncomeItem>) query.list();
	}

	@Override
	public List<FsIncomeItem> findItems(FsIncome income, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ei from FsIncomeItem ei where ei.income = :income and ei.metadata.state = :state ");
		query.setEntity("income", income);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);

		return (List<FsIncomeItem>) query.list();
	}

	@Override
	public List<FsIncomeLog> findLogs(FsIncome income) {
		Session session = sessionFactory.getCurrentSession();
		// Logs come highest id first, and the paged variant slices this same order.
		Query query = session.createQuery("select ei from FsIncomeLog ei where ei.income = :income and ei.metadata.state = :state order by ei.id desc");
		query.setEntity("income", income);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);

		return (List<FsIncomeLog>) query.list();
	}

	@Override
	public List<FsIncomeLog> findLogs(FsIncome income, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ei from FsIncomeLog ei where ei.income = :income and ei.metadata.state = :state order by ei.id desc");
		query.setEntity("income", income);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);

		return (List<FsIncomeLog>) query.list();
	}

	@Override
	public List<FsIncome> findByEmployer(FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		// The employer is matched as a cost center entity, and countByEmployer uses the same where
		// clause, so its total fits these pages.
		Query query = session.createQuery("select e from FsIncome e where e.employer = :costCenter and e.metadata.state = :state order by e.id desc");
		query.setEntity("costCenter", costCenter);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		return (List<FsIncome>) query.list();
	}

	@Override
	public List<FsIncome> findByEmployer(FsCostCenter costCenter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select e from FsIncome e where e.employer = :costCenter and e.metadata.state = :state order by e.id desc");
		query.setEntity("costCenter", costCenter);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);

		return (List<FsIncome>) query.list();
	}

	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(e) from FsIncome e where e.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		// HQL count yields a Long; intValue keeps only the low 32 bits, so a total above
		// Integer.MAX_VALUE would wrap.
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(FsUser creator) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(e) from FsIncome e where e.metadata.state = :state and e.metadata.creatorId = :creatorId");
		// Counts by the creator id stored in the metadata by addItem-style methods. A null creator
		// throws NullPointerException here.
		query.setLong("creatorId", creator.getId());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		// Shares its where clause with find(filter, offset, limit), so this total and those pages
		// agree. Applying upper on both sides makes the match case-insensitive.
		Query query = session.createQuery("select count(e) from FsIncome e " + " where (upper(e.description)  like upper(:filter)) and e.metadata.state = :state");

		// The filter "abc" becomes "%abc%" and matches anywhere in the description. Any % or _
		// typed inside the filter also acts as a wildcard.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer countByEmployer(FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(e) from FsIncome e where e.employer = :costCenter and e.metadata.state = :state");
		query.setEntity("costCenter", costCenter);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer countItem(FsIncome income) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(ei) from FsIncomeItem ei where ei.income = :income and ei.metadata.state = :state");
		query.setEntity("income", income);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer countLog(FsIncome income) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(ei) from FsIncomeLog ei where ei.income = :income and ei.metadata.state = :state");
		query.setEntity("income", income);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public List<FsIncome> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select e from FsIncome e " + " where (upper(e.description)  like upper(:filter)) and e.metadata.state = :state " + "order by e.id desc");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);

		return (List<FsIncome>) query.list();
	}

	@Override
	public List<FsIncome> find(FsStaff staff) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select e from FsIncome e where e.staff = :staff and e.metadata.state = :state order by e.id desc");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("staff", staff);
		query.setCacheable(true);

		return (List<FsIncome>) query.list();
	}

	@Override
	public List<FsIncome> find(FsStaff staff, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select e from FsIncome e where e.staff = :staff and e.metadata.state = :state order by e.id desc");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("staff", staff);
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);

		return (List<FsIncome>) query.list();
	}

	@Override
	public void addItem(FsIncome income, FsIncomeItem item, FsUser user) {
		// Throws IllegalArgumentException with this message before anything is changed. The income
		// itself is not checked.
		Validate.notNull(user, "User cannot be null");

		Session session = sessionFactory.getCurrentSession();
		// Links the item to the given income, overriding any income it already held.
		item.setIncome(income);

		// A fresh metadata object replaces whatever the item carried, so the creation date,
		// creator and ACTIVE state always come from this call.
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);

		item.setMetadata(metadata);

		// save makes the item persistent in the current session; the insert may wait until the
		// session flushes.
		session.save(item);
	}

	@Override
	public void addItems(FsIncome income, List<FsIncomeItem> items, FsUser user) {
		// Items go through addItem in list order. An empty list saves nothing, and if one call
		// fails, the items before it have already been handed to the session.
		for (FsIncomeItem item : items) {
			addItem(income, item, user);
		}
	}

	@Override
	public void updateItem(FsIncome income, FsIncomeItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		Session session = sessionFactory.getCurrentSession();
		item.setIncome(income);

		// Reuses the item's own metadata, so its creation date, creator and state are kept. An
		// item without metadata makes the next line throw NullPointerException.
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());

		item.setMetadata(metadata);

		// update reattaches a detached item to the session. Hibernate throws if a different
		// instance with the same id is already loaded in it.
		session.update(item);
	}

	@Override
	public void updateItems(FsIncome income, List<FsIncomeItem> items, FsUser user) {
		for (FsIncomeItem item : items) {
			updateItem(income, item, user);
		}
	}

	@Override
	public void removeItem(FsIncome income, FsIncomeItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		Session session = sessionFactory.getCurrentSession();
		item.setIncome(income);

		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		// The soft delete: the row remains, but every finder and counter filters on ACTIVE, so the
		// item disappears from them.
		metadata.setState(FsMetaStateType.INACTIVE);

		item.setMetadata(metadata);

		session.update(item);
	}

	@Override
	public void removeItems(FsIncome income, List<FsIncomeItem> items, FsUser user) {
		// Each item is soft-deleted in turn, and an empty list changes nothing.
		for (FsIncomeItem item : items) {
			removeItem(income, item, user);
		}
	}

	@Override
	public void addLog(FsIncome income, FsIncomeLog log, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		Session session = sessionFactory.getCurrentSession();
		log.setIncome(income);

		// A new metadata object overwrites any the log carried, marking it ACTIVE with this user
		// as creator.
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);

		log.setMetadata(metadata);

		session.save(log);
	}

	@Override
	public void addLogs(FsIncome income, List<FsIncomeLog> logs, FsUser user) {
		for (FsIncomeLog log : logs) {
			addLog(income, log, user);
		}
	}

	@Override
	public void updateLog(FsIncome income, FsIncomeLog log, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		Session session = sessionFactory.getCurrentSession();
		log.setIncome(income);

		// Keeps the log's creation data and state and records only the modifier and time; the log
		// must already carry metadata.
		FsMetadata metadata = log.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());

		log.setMetadata(metadata);

		session.update(log);
	}

	@Override
	public void updateLogs(FsIncome income, List<FsIncomeLog> logs, FsUser user) {
		for (FsIncomeLog log : logs) {
			updateLog(income, log, user);
		}
	}

	@Override
	public void removeLog(FsIncome income, FsIncomeLog log, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		Session session = sessionFactory.getCurrentSession();
		log.setIncome(income);

		FsMetadata metadata = log.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		// Soft-deletes the log, so findLogs and countLog skip it from now on.
		metadata.setState(FsMetaStateType.INACTIVE);

		log.setMetadata(metadata);

		session.update(log);
	}

	@Override
	public void removeLogs(FsIncome income, List<FsIncomeLog> logs, FsUser user) {
		for (FsIncomeLog log : logs) {
			removeLog(income, log, user);
		}
	}

	@Override
	public void resetIncomeProcessState(FsFiscal fiscal) {
		Session session = sessionFactory.getCurrentSession();
		// A bulk update runs directly in the database. FsIncome objects already loaded in the
		// session keep their old process state until refreshed. Only the ACTIVE incomes of the
		// fiscal are set back to INITIALIZED, bound by ordinal.
		Query query = session.createQuery("update FsIncome e" + " set e.processdata.state = :processState " + "where e.fiscal = :fiscal and e.metadata.state = :metaState");
		query.setEntity("fiscal", fiscal);
		query.setInteger("processState", FsProcessStateType.INITIALIZED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);

		// The affected row count that executeUpdate returns is discarded.
		query.executeUpdate();
	}

	@Override
	public void flushIncomeItems(FsFiscal fiscal) {
		Session session = sessionFactory.getCurrentSession();
		// A hard delete of every item of every income in the fiscal, whether the item is active or
		// not; the subquery does not filter on the income's state either. As a bulk statement, it
		// skips session cascades and leaves already loaded items in memory.
		Query query = session.createQuery("delete FsIncomeItem ei where ei.income.id in (select e.id from FsIncome e where e.fiscal = :fiscal) ");
		query.setEntity("fiscal", fiscal);
		query.setCacheable(true);

		query.executeUpdate();
	}

	@Override
	public boolean isExists(FsFiscal fiscal, FsStaff staff) {
		Session session = sessionFactory.getCurrentSession();
		// Uses the same criteria as findByFiscalAndStaff, so true means that method returns an
		// income, or throws if there are several.
		Query query = session.createQuery("select count(e.id) from FsIncome e where e.fiscal = :fiscal and e.staff = :staff and e.metadata.state = :metaState");
		query.setEntity("fiscal", fiscal);
		query.setEntity("staff", staff);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(Boolean.TRUE);

		// True when the count, narrowed to int, is at least one.
		return 0 < ((Long) query.uniqueResult()).intValue();
	}
}
