/*
 * Reads responsibility centers through the current Hibernate session, including the tree they form
 * through their parent. Lookups by id and by exact code ignore state, while every list and count
 * keeps only rows whose state equals FsMetaStateType.ACTIVE.ordinal() and sorts by code. The
 * search list and count(codeName) share a where clause, and isExist reuses that count, so an
 * existence test is a substring search rather than an exact match. Tree browsing starts from
 * findRoots and goes down one level at a time with find(parent, start, limit).
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsResponsibilityCenterDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsResponsibilityCenter;
import my.utm.fs.core.das.model.impl.FsResponsibilityCenterImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Hibernate DAO for responsibility centers, which form a tree through their parent. Lists and
 * counts see only active rows, sorted by code.
 */
@Repository("responsibilityCenterDao")
public class FsResponsibilityCenterDaoImpl extends AbstractDao<Long, FsResponsibilityCenter, FsResponsibilityCenterImpl> implements FsResponsibilityCenterDao {

    @Override
    public FsResponsibilityCenter findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // Returns null for an unknown id; state is not checked.
        return (FsResponsibilityCenter) session.get(FsResponsibilityCenterImpl.class, id);
    }

    @Override
    public FsResponsibilityCenter findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsResponsibilityCenter r where r.code = :code");
        query.setString("code", code);
        // uniqueResult returns null when no row has the code and throws if more than one does;
        // inactive centers are included.
        return (FsResponsibilityCenter) query.uniqueResult();
    }

    @Override
    public List<FsResponsibilityCenter> find(Integer start, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsResponsibilityCenter r where r.metadata.state = :state order by r.code asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // A start of 0 with a limit of 25 gives the first 25 active centers by code.
        query.setFirstResult(start);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsResponsibilityCenter> find(String codeName, Integer start, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsResponsibilityCenter r where (r.code like upper(:filter) or upper(r.description) like upper(:filter)) and r.metadata.state = :state order by r.code asc");
        // The filter %codeName% is tried against both code and description, and a row that matches
        // either is listed once.
        query.setString("filter", "%" + codeName + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(start);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(r) from FsResponsibilityCenter r where r.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String codeName) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(r) from FsResponsibilityCenter r where (r.code like upper(:filter) or upper(r.description) like upper(:filter)) and r.metadata.state = :state");
        query.setString("filter", "%" + codeName + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Same where clause as the search list, so the total agrees with its pages.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public List<FsResponsibilityCenter> findRoots() {
        Session session = sessionFactory.getCurrentSession();
        // Returns only top-level centers, without paging; their children come from find(parent,
        // start, limit).
        Query query = session.createQuery("select r from FsResponsibilityCenter r where r.parent is null and r.metadata.state = :state order by r.code asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsResponsibilityCenter> find(FsResponsibilityCenter parent, Integer start, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsResponsibilityCenter r where r.parent = :parent and r.metadata.state = :state order by r.code asc");
        // Only direct children of parent are returned, not deeper descendants.
        query.setEntity("parent", parent);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(start);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public boolean isExist(String search) {
        // Because count wraps the text in %, isExist("10") is true for any active center whose
        // code or description contains 10, such as 1100.
        return count(search) > 0;
    }
}
