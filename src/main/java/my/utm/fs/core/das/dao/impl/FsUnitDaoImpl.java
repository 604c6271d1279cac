/*
 * Runs HQL queries for FsUnit on the current transaction's session from the inherited
 * sessionFactory. The lookups by id and code ignore state. Each list method has a count method
 * with the same where clause, so callers can page through results and total them. The results can
 * be narrowed by a text filter on code or description, by cost center, or by both. isExist reuses
 * the filtered count instead of running a query of its own.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsUnitDao;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsUnit;
import my.utm.fs.core.das.model.impl.FsUnitImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Hibernate DAO for units. Lists and counts see only active rows, sorted by code.
 */
@Repository("unitDao")
public class FsUnitDaoImpl extends AbstractDao<Long, FsUnit, FsUnitImpl> implements FsUnitDao {

    @Override
    public FsUnit findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // Returns null when no unit has this id, whatever its state.
        return (FsUnit) session.get(FsUnitImpl.class, id);
    }

    @Override
    public FsUnit findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select u from FsUnit u where u.code = :code");
        query.setString("code", code);
        return (FsUnit) query.uniqueResult();
    }

    @Override
    public List<FsUnit> find() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select u from FsUnit u where u.metadata.state = :state order by u.code asc");
        // ACTIVE is bound by ordinal, so the order of FsMetaStateType constants decides which rows
        // count as active.
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsUnit> find(Integer start, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select u from FsUnit u where u.metadata.state = :state order by u.code asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(start);
        // With start 0 and limit 25, the first 25 active units in code order come back.
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsUnit> find(String name, Integer start, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Description matching ignores case. Code is compared as stored against the upper-cased
        // pattern. A name "lab" becomes "%LAB%" and matches a unit described "Main Lab".
        Query query = session.createQuery("select u from FsUnit u where (u.code like upper(:filter) or upper(u.description) like upper(:filter)) and u.metadata.state = :state order by u.code asc");
        query.setString("filter", "%" + name + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(start);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(u) from FsUnit u where u.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String name) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(u) from FsUnit u where (u.code like upper(:filter) or upper(u.description) like upper(:filter)) and u.metadata.state = :state");
        query.setString("filter", "%" + name + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public List<FsUnit> find(FsCostCenter costCenter, Integer start, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Units are narrowed to one cost center, with no text filter.
        Query query = session.createQuery("select u from FsUnit u where u.costCenter = :costCenter and u.metadata.state = :state order by u.code asc");
        // setEntity binds the cost center by its identifier, so the instance passed needs an id.
        query.setEntity("costCenter", costCenter);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(start);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsUnit> find(String name, FsCostCenter costCenter, Integer start, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // The text filter, cost center and active state all apply together. This is the list whose
        // size count(String, FsCostCenter) reports.
        Query query = session.createQuery("select u from FsUnit u where (u.code like upper(:filter) or upper(u.description) like upper(:filter)) and u.costCenter = :costCenter and u.metadata.state = :state order by u.code asc");
        query.setString("filter", "%" + name + "%");
        query.setEntity("costCenter", costCenter);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(start);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public Integer count(String search, FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        // This count repeats the where clause of find(String, FsCostCenter, Integer, Integer)
        // without the ordering, so the total and the pages agree.
        Query query = session.createQuery("select count(u) from FsUnit u where (u.code like upper(:filter) or upper(u.description) like upper(:filter)) and u.costCenter = :costCenter and u.metadata.state = :state");
        query.setString("filter", "%" + search + "%");
        query.setEntity("costCenter", costCenter);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public boolean isExist(String search) {
        // This is a substring test on active units through count(String). It is true for "01" if
        // any active unit's code or description contains "01", not only when a code equals it.
        return count(search) > 0;
    }
}
