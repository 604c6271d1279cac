/*
 * Reads budget rows through the current Hibernate session from sessionFactory, so every call needs
 * such a session to be open. The paged find overloads and the count overloads come in matching
 * pairs with identical where clauses, so each count gives the total behind the pages of its find.
 * findCurrent is the only lookup that picks one budget by its current flag. The active state is
 * matched by the ordinal stored in metadata.state, so the order of the FsMetaStateType constants
 * must stay fixed.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsBudgetDao;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Hibernate DAO for budgets. Lists and counts see only active rows, in id order; the filter
 * values of find and count are fund codes of the cost center.
 */
@Repository("budgetDao")
public class FsBudgetDaoImpl extends AbstractDao<Long, FsBudget, FsBudgetImpl> implements FsBudgetDao {

    @Override
    public FsBudget newInstance() {
        // Creates an unsaved budget that the queries here cannot see until it has been persisted.
        return new FsBudgetImpl();
    }

    @Override
    public FsBudget findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // session.get returns null when no row has the id. Unlike every query below, it does not
        // check the state, so an inactive budget is still returned.
        return (FsBudget) session.get(FsBudgetImpl.class, id);
    }

    @Override
    public FsBudget findCurrent(FsCostCenter cc) {
        Session session = sessionFactory.getCurrentSession();
        // uniqueResult returns null when the cost center has no active current budget, and throws
        // when two or more match, so at most one may be flagged current at a time.
        Query query = session.createQuery("select b from FsBudget b where b.costCenter = :costCenter and b.current = :current and b.metadata.state = :state");
        query.setEntity("costCenter", cc);
        query.setBoolean("current", true);
        // The state column is compared as an integer, so the ordinal is bound rather than the enum
        // constant.
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return (FsBudget) query.uniqueResult();
    }

    @Override
    public List<FsBudget> find(Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select b from FsBudget b where b.metadata.state = :state order by b.id asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Both paging values are unboxed to int, so neither may be null. For example, firstResult
        // 20 with maxResults 10 gives the third page of ten, which is rows 21 to 30 by id.
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    public List<FsBudget> find(String filter, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        // The path b.costCenter.code is an implicit inner join, so a budget without a cost center
        // never matches any filter.
        Query query = session.createQuery("select b from FsBudget b where (upper(b.costCenter.code) like upper(:filter) or upper(b.description) like upper(:filter)) and b.metadata.state = :state order by b.id asc");
        // The filter is wrapped in % on both sides, so "abc" becomes "%abc%". Together with
        // upper() on both sides, "ABC" then matches "xAbCy". A % or _ typed in the filter still
        // acts as a LIKE wildcard.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    public List<FsBudget> find(String filter, String[] filterValue, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select b from FsBudget b where (upper(b.costCenter.code) like upper(:filter) or upper(b.description) like upper(:filter)) and b.costCenter.fund.code in (:filterValue) and b.metadata.state = :state order by b.id asc");
        query.setString("filter", "%" + filter + "%");
        // setParameterList binds one value per array element in the in list, so a budget passes
        // only when its cost center's fund code equals one of them.
        query.setParameterList("filterValue", filterValue);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    public List<FsBudget> find(FsCostCenter cc, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select b from FsBudget b where b.costCenter = :costCenter and b.metadata.state = :state order by b.id asc");
        // setEntity compares by the cost center's identifier, so cc must be a persisted cost
        // center that has an id.
        query.setEntity("costCenter", cc);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(b) from FsBudget b where b.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // HQL count yields a Long. intValue narrows it to Integer, which is exact for totals up to
        // Integer.MAX_VALUE.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String filter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(b) from FsBudget b where (upper(b.costCenter.code) like upper(:filter) or upper(b.description) like upper(:filter)) and b.metadata.state = :state");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String filter, String[] filterValue) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(b) from FsBudget b where (upper(b.costCenter.code) like upper(:filter) or upper(b.description) like upper(:filter)) and b.costCenter.fund.code in (:filterValue) and b.metadata.state = :state");
        query.setString("filter", "%" + filter + "%");
        query.setParameterList("filterValue", filterValue);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(FsCostCenter cc) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(b) from FsBudget b where b.costCenter = :costCenter and b.metadata.state = :state");
        query.setEntity("costCenter", cc);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
}
