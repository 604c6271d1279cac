/*
 * Runs the bank lookups as HQL on the current Hibernate session, with every list and count
 * restricted to ACTIVE metadata. Unlike the base class it overrides find() as well, so the full
 * list and the paged lists are all ordered by code. The filtered list and count share one where
 * clause, matching code or name.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsBankDao;
import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsBankImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * {@link FsBankDao} implementation. Lists and counts hold active banks only, ordered by code.
 */
@Repository("bankDao")
public class FsBankDaoImpl extends AbstractDao<Long, FsBank, FsBankImpl> implements FsBankDao {

    @Override
    public FsBank findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // Returns null for an unknown id and does not filter by state, so inactive banks are still
        // found.
        return (FsBank) session.get(FsBankImpl.class, id);
    }

    @Override
    public FsBank findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select b from FsBank b where b.code = :code and b.metadata.state = :state");
        query.setString("code", code);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Exact match on code among active banks; null if none, an exception if more than one.
        return (FsBank) query.uniqueResult();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsBank> find() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select b from FsBank b where b.metadata.state = :state order by b.code");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // No paging: all active banks come back at once.
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsBank> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select b from FsBank b where b.metadata.state = :state order by b.code");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Offset and limit are unboxed, so null throws; offset 10 and limit 10 give the 11th to
        // 20th banks by code.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsBank> find(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select b from FsBank b where (upper(b.code) like upper(:filter) "
                + "or upper(b.name) like upper(:filter)) and b.metadata.state = :state order by b.code");
        // Code and name are both upper-cased, so "may" becomes %MAY% and matches a code or name
        // containing it in any case; a null filter is searched as %null%.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(b) from FsBank b where b.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // The Long count is narrowed to int.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String filter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(b) from FsBank b where (upper(b.code) like upper(:filter) "
                + "or upper(b.name) like upper(:filter)) and b.metadata.state = :state");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
}
