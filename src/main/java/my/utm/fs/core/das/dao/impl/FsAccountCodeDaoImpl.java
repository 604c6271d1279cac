/*
 * Runs the account code lookups as HQL on the current Hibernate session, every query restricted to
 * rows whose metadata state is ACTIVE. The filtered list and its count share the same where
 * clause, so the count gives the total for paging that list. find() with no arguments is not
 * overridden and so comes from AbstractDao, ordered by id.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsAccountCodeDao;
import my.utm.fs.core.das.model.FsAccountCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsAccountCodeImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Hibernate DAO for account codes. Lists and counts see only active rows, sorted by code.
 */
@Repository("accountCodeDao")
public class FsAccountCodeDaoImpl extends AbstractDao<Long, FsAccountCode, FsAccountCodeImpl> implements FsAccountCodeDao {

    @Override
    public FsAccountCode findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // Same as the inherited lookup: null when no row exists, and no state filter.
        return (FsAccountCode) session.get(FsAccountCodeImpl.class, id);
    }

    @Override
    public FsAccountCode findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsAccountCode c where c.code = :code and c.metadata.state = :state");
        query.setString("code", code);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Exact match on code; uniqueResult gives null when no active row matches and throws if
        // more than one does.
        return (FsAccountCode) query.uniqueResult();
    }

    @Override
    public List<FsAccountCode> find(Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsAccountCode c where c.metadata.state = :state order by c.code asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    public List<FsAccountCode> find(String filter, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsAccountCode c where (c.code like upper(:filter) or upper(c.description) like upper(:filter)) and c.metadata.state = :state order by c.code asc");
        // The filter is wrapped as %filter% and upper-cased in the query, so "lab" becomes %LAB%
        // and matches a description of "Lab fees"; the code column is compared as stored, without
        // upper. A null filter becomes the text %null%.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(c) from FsAccountCode c where c.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // The HQL count comes back as a Long and is narrowed to int here.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String filter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(c) from FsAccountCode c where (c.code like upper(:filter) or upper(c.description) like upper(:filter)) and c.metadata.state = :state");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
}
