/*
 * Runs Hibernate HQL queries against FsSubProject through the session bound to the current
 * transaction, which is taken from the inherited sessionFactory. The lookups by id and by code
 * return a sub project in any state. The list and count methods filter on the ACTIVE state, and
 * each find has a matching count with the same filter, so a caller can page through results and
 * show a total.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsSubProjectDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsSubProject;
import my.utm.fs.core.das.model.impl.FsSubProjectImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Hibernate DAO for sub projects. Lists and counts see only active rows, sorted by code.
 */
@Repository("subProjectDao")
public class FsSubProjectDaoImpl extends AbstractDao<Long, FsSubProject, FsSubProjectImpl> implements FsSubProjectDao {

    @Override
    public FsSubProject findById(Long id) {
        // Session.get returns null when no row has this id, and it does not check the state.
        Session session = sessionFactory.getCurrentSession();
        return (FsSubProject) session.get(FsSubProjectImpl.class, id);
    }

    /**
     * The code must match exactly, in any state. uniqueResult returns null when nothing matches
     * and throws when more than one row shares the code.
     */
    @Override
    public FsSubProject findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsSubProject p where p.code = :code");
        query.setString("code", code);
        return (FsSubProject) query.uniqueResult();
    }

    @Override
    public List<FsSubProject> find() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsSubProject p where p.metadata.state = :state order by p.code asc");
        // State is stored and bound by the ordinal of ACTIVE, so reordering FsMetaStateType
        // constants would change which rows match.
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsSubProject> find(Integer start, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsSubProject p where p.metadata.state = :state order by p.code asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // start is a zero-based row offset: with start 20 and limit 10, rows 21 to 30 in code
        // order come back. A null start or limit fails on unboxing.
        query.setFirstResult(start);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsSubProject> find(String search, Integer start, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Description is upper-cased on both sides, so it matches in any case. Code is compared as
        // stored against the upper-cased pattern.
        Query query = session.createQuery("select p from FsSubProject p where (p.code like upper(:filter) or upper(p.description) like upper(:filter)) and p.metadata.state = :state order by p.code asc");
        // The search is wrapped as a substring pattern. "ab" becomes "%ab%", which upper() turns
        // into "%AB%" and which matches a description "Lab Setup". A null search becomes "%null%".
        query.setString("filter", "%" + search + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(start);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(p) from FsSubProject p where p.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // HQL count yields a Long, narrowed here to Integer.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String search) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(p) from FsSubProject p where (p.code like upper(:filter) or upper(p.description) like upper(:filter)) and p.metadata.state = :state");
        query.setString("filter", "%" + search + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
}
