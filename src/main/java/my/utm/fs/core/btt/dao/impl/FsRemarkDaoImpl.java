/*
 * Reads remark records, and the memo queries, transactions and items linked to them, through
 * Hibernate, using the session bound to the current context by the inherited session factory. The
 * five single-record lookups ignore metadata state, while every list and count query keeps only
 * rows whose metadata state equals the ACTIVE ordinal. Every list query orders by id descending,
 * so the highest id comes first. Most lists also have a paged form taking offset and limit, and
 * the count methods repeat the where clauses of matching list queries so callers can size pages.
 * Text filters match reference number or description as case-insensitive substrings.
 */
package my.utm.fs.core.btt.dao.impl;

import java.util.List;

import my.utm.fs.core.btt.dao.FsRemarkDao;
import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsMemoItem;
import my.utm.fs.core.btt.model.FsMemoQuery;
import my.utm.fs.core.btt.model.FsMemoTransaction;
import my.utm.fs.core.btt.model.FsRemark;
import my.utm.fs.core.btt.model.impl.FsMemoItemImpl;
import my.utm.fs.core.btt.model.impl.FsMemoQueryImpl;
import my.utm.fs.core.btt.model.impl.FsMemoTransactionImpl;
import my.utm.fs.core.btt.model.impl.FsRemarkImpl;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsMetaStateType;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Spring registers this repository under the bean name remarkDao, which is the name to use when
 * wiring it by name rather than by type.
 */
@Repository("remarkDao")
public class FsRemarkDaoImpl extends AbstractMemoDao<Long, FsRemark, FsRemarkImpl> implements FsRemarkDao {

    private static final Logger log = Logger.getLogger(FsRemarkDaoImpl.class);

    @Override
    public FsRemark findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // Hibernate's get returns null rather than throwing when no row has this id, and hands
        // back the instance the session already holds if it was loaded earlier; no active-state
        // check is applied, so inactive remarks are returned too.
        return (FsRemark) session.get(FsRemarkImpl.class, id);
    }

    @Override
    public FsMemoQuery findQueryById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // Loads the concrete mapped class and casts to the interface, with the same
        // null-on-missing behaviour as findById.
        return (FsMemoQuery) session.get(FsMemoQueryImpl.class, id);
    }

    @Override
    public FsMemoTransaction findTransactionById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsMemoTransaction) session.get(FsMemoTransactionImpl.class, id);
    }

    @Override
    public FsMemoItem findItemById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsMemoItem) session.get(FsMemoItemImpl.class, id);
    }

    @Override
    public FsRemark findByReferenceNo(String referenceNo) {
        Session session = sessionFactory.getCurrentSession();
        // Unlike the list queries, this lookup does not check metadata state, so an inactive
        // remark with this reference number is still found.
        Query query = session.createQuery("select r from FsRemark r where r.referenceNo = :referenceNo");
        query.setString("referenceNo", referenceNo);
        // Marking the query cacheable lets Hibernate keep its result in the query cache, when that
        // cache is enabled, so repeated lookups with the same value can skip the database.
        query.setCacheable(true);
        // uniqueResult returns null when nothing matches and throws if more than one remark shares
        // the reference number, so callers rely on reference numbers being unique.
        return (FsRemark) query.uniqueResult();
    }

    @Override
    public List<FsRemark> find() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsRemark r where r.metadata.state = :metaState order by r.id desc");
        // The state is bound as the enum's ordinal, so the mapped state column must hold ordinals;
        // reordering FsMetaStateType constants would change which rows count as active.
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsRemark> find(FsConsumerStatement statement) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsRemark r where r.statement = :statement and r.metadata.state = :metaState order by r.id desc");
        // setEntity binds the statement by its identifier, so only remarks pointing at that same
        // statement row match.
        query.setEntity("statement", statement);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsRemark> find(FsFlowStateType flowState, FsConsumerStatement statement) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsRemark r where r.statement = :statement and r.flowdata.state = :flowState and r.metadata.state = :metaState order by r.id desc");
        query.setEntity("statement", statement);
        // Flow state is also compared by ordinal; a null flowState throws NullPointerException
        // here before any query runs.
        query.setInteger("flowState", flowState.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsRemark> find(String filter, FsConsumerStatement statement) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsRemark r where (upper(r.referenceNo) like upper(:filter) or  upper(r.description)  like upper(:filter)) and r.statement = :statement and r.metadata.state = :metaState order by r.id desc");
        query.setEntity("statement", statement);
        // Wrapping the filter in percent signs makes it a substring match; with upper on both
        // sides, filter ab becomes %ab% and matches a reference number such as XAB12 or a
        // description containing Abc.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsRemark> find(String filter, FsFlowStateType flowState, FsConsumerStatement statement) {
        Session session = sessionFactory.getCurrentSession();
        // Applies all four conditions together: text match on either field, the given statement,
        // the given flow state, and active metadata.
        Query query = session.createQuery("select r from FsRemark r where (upper(r.referenceNo) like upper(:filter) or  upper(r.description)  like upper(:filter)) and r.statement = :statement and r.flowdata.state = :flowState and r.metadata.state = :metaState order by r.id desc");
        query.setEntity("statement", statement);
        query.setString("filter", "%" + filter + "%");
        query.setInteger("flowState", flowState.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsRemark> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsRemark r where r.metadata.state = :metaState order by r.id desc");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // setFirstResult and setMaxResults take int, so a null offset or limit throws
        // NullPointerException on unboxing; with offset 20 and limit 10 the rows returned are the
        // 21st to 30th in id-descending order.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsRemark> find(FsFlowStateType flowstate, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsRemark r where r.flowdata.state = :flowstate and r.metadata.state = :metaState order by r.id desc");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // The placeholder here is spelled flowstate in lower case, and the bound name must match
        // it exactly or Hibernate rejects the parameter.
        query.setInteger("flowstate", flowstate.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsRemark> find(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Same substring and case handling as the statement-scoped search, but across all
        // statements, with paging applied after the id-descending sort.
        Query query = session.createQuery("select r from FsRemark r "
        + " where (upper(r.referenceNo) like upper(:filter) or "
        + " upper(r.description)  like upper(:filter)) "
        + "and r.metadata.state = :metaState order by r.id desc");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsRemark> findByReceiver(FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        // Matches remarks whose receiver is the given cost center, regardless of budget.
        Query query = session.createQuery("select r from FsRemark r "
        + "where r.receiver = :costCenter and r.metadata.state = :metaState order by r.id desc");
        query.setEntity("costCenter", costCenter);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsRemark> findByReceiver(FsCostCenter costCenter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsRemark r "
        + "where r.receiver = :costCenter and r.metadata.state = :metaState order by r.id desc");
        query.setEntity("costCenter", costCenter);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsRemark> findByReceiver(FsBudget budget, FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        // Both receiver and budget must match, so a remark received by this cost center under
        // another budget is left out.
        Query query = session.createQuery("select r from FsRemark r where r.receiver = :costCenter"
        + " and r.budget = :budget and r.metadata.state = :metaState order by r.id desc");
        query.setEntity("costCenter", costCenter);
        query.setEntity("budget", budget);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsRemark> findByReceiver(FsBudget budget, FsCostCenter costCenter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsRemark r where r.receiver = :costCenter"
        + " and r.budget = :budget and r.metadata.state = :metaState order by r.id desc");
        query.setEntity("costCenter", costCenter);
        query.setEntity("budget", budget);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsRemark> findByBudget(FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        // Matches by budget rather than receiver: the cost center is first resolved to its current
        // budget, so the result follows whatever getCurrentBudget returns at call time.
        Query query = session.createQuery("select r from FsRemark r where r.budget = :budget and r.metadata.state = :metaState order by r.id desc");
        // A null costCenter throws NullPointerException here, before the query is run.
        query.setEntity("budget", costCenter.getCurrentBudget());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsRemark> findByBudget(FsCostCenter costCenter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsRemark r where r.budget = :budget and r.metadata.state = :metaState order by r.id desc");
        // Same current-budget resolution as the unpaged form, with offset and limit applied to the
        // id-descending order.
        query.setEntity("budget", costCenter.getCurrentBudget());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsRemark> findByBudget(FsBudget budget) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsRemark r where r.budget = :budget and r.metadata.state = :metaState order by r.id desc");
        // Binds the given budget directly, so any budget can be queried, not only a cost center's
        // current one.
        query.setEntity("budget", budget);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsRemark> findByBudget(FsBudget budget, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsRemark r where r.budget = :budget and r.metadata.state = :metaState order by r.id desc");
        query.setEntity("budget", budget);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public Integer count(FsConsumerStatement statement) {
        Session session = sessionFactory.getCurrentSession();
        // HQL count yields a Long; it is narrowed with intValue below, which would wrap for counts
        // above Integer.MAX_VALUE.
        Query query = session.createQuery("select count(r) from FsRemark r where r.statement = :statement and r.metadata.state = :metaState");
        query.setEntity("statement", statement);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // An aggregate count always returns exactly one row, so uniqueResult here yields a Long
        // and not null, even when no remark matches.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String filter, FsConsumerStatement statement) {
        Session session = sessionFactory.getCurrentSession();
        // Uses the same where clause as find(filter, statement), so the count equals the size of
        // that list and can drive its paging.
        Query query = session.createQuery("select count(r) from FsRemark r "
              + " where (upper(r.referenceNo) like upper(:filter) or "
              + " upper(r.description)  like upper(:filter)) "
              + "and r.statement = :statement and r.metadata.state = :metaState");
        query.setEntity("statement", statement);
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        // Mirrors the filter of find() and find(offset, limit); with 45 active remarks and a limit
        // of 10, a caller needs 5 pages, the last holding 5 rows.
        Query query = session.createQuery("select count(r) from FsRemark r where r.metadata.state = :metaState");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String filter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(r) from FsRemark r "
        + " where (upper(r.referenceNo) like upper(:filter) or "
        + " upper(r.description)  like upper(:filter)) "
        + "and r.metadata.state = :metaState");
        // The filter is wrapped exactly as in the paged search find(filter, offset, limit),
        // keeping the total consistent with the pages it returns.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countByReceiver(FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        // Same condition as findByReceiver(costCenter), giving the total for its paged form.
        Query query = session.createQuery("select count(r) from FsRemark r "
        + "where r.receiver = :costCenter and r.metadata.state = :metaState");
        query.setEntity("costCenter", costCenter);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countByBudget(FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(r) from FsRemark r where r.budget = :budget and r.metadata.state = :metaState");
        // Resolves the current budget just as findByBudget(costCenter) does, so both see the same
        // budget if it does not change between the two calls.
        query.setEntity("budget", costCenter.getCurrentBudget());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countByReceiver(FsBudget budget, FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        // Counts rows matching both receiver and budget, mirroring findByReceiver(budget,
        // costCenter).
        Query query = session.createQuery("select count(r) from FsRemark r where r.receiver = :costCenter"
        + " and r.budget = :budget and r.metadata.state = :metaState");
        query.setEntity("costCenter", costCenter);
        query.setEntity("budget", budget);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countByBudget(FsBudget budget) {
        Session session = sessionFactory.getCurrentSession();
        // Mirrors findByBudget(budget), binding the given budget directly rather than a cost
        // center's current one.
        Query query = session.createQuery("select count(r) from FsRemark r where r.budget = :budget"
        + " and r.metadata.state = :metaState");
        query.setEntity("budget", budget);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
}
