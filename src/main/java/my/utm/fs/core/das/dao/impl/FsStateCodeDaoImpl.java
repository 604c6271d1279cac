/*
 * Looks up active state-code entities through Hibernate HQL on the Spring-managed current session,
 * so each call must run inside a transaction or session context that makes `getCurrentSession`
 * usable. Single-row lookups by code, id or name return one entity. Paged `find` overloads and
 * matching `count` overloads share the same predicates, so a caller can combine a count with
 * offset/limit pages. Every query restricts rows to those whose `metadata.state` equals the
 * ordinal of `FsMetaStateType.ACTIVE`.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsStateCodeDao;
import my.utm.fs.core.das.model.FsCountryCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsStateCode;
import my.utm.fs.core.das.model.impl.FsStateCodeImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Repository;

@Repository(value = "stateCodeDao")
public class FsStateCodeDaoImpl extends AbstractDao<Long, FsStateCode, FsStateCodeImpl> implements FsStateCodeDao {

    private static final Logger log = Logger.getLogger(FsStateCodeDaoImpl.class);

    @Override
    public FsStateCode findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from  FsStateCode c where c.code = :code and c.metadata.state = :state");
        query.setString("code", code);
        // The state column is compared with the enum ordinal, so reordering the constants of
        // `FsMetaStateType` changes which stored value counts as active for every query here.
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        FsStateCode stateCode = (FsStateCode) query.uniqueResult();
        return stateCode;
    }

    @Override
    public FsStateCode findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from  FsStateCode c where c.id = :id and c.metadata.state = :state");
        // `setLong` takes a primitive, so a null id fails with a NullPointerException while
        // unboxing, before any query runs.
        query.setLong("id", id);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        FsStateCode stateCode = (FsStateCode) query.uniqueResult();
        return stateCode;
    }

    @Override
    public FsStateCode findByName(String name) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from  FsStateCode c where c.name = :name and c.metadata.state = :state");
        query.setString("name", name);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        FsStateCode stateCode = (FsStateCode) query.uniqueResult();
        return stateCode;
    }
    
    @Override
    public List<FsStateCode> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from  FsStateCode c where c.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // `offset` and `limit` are unboxed into `int` here, so null values throw; offset 20 with
        // limit 10 yields at most rows 21 to 30 of the active set.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        List<FsStateCode> results = query.list();
        return results;
    }

    @Override
    public List<FsStateCode> find(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from  FsStateCode c where (upper(c.name) like upper(:filter) or upper(c.code) like upper(:filter)) and c.metadata.state = :state");
        // The filter is wrapped as `%filter%` and both sides are upper-cased, giving a
        // case-insensitive substring match on name or code. For example, "ab" matches a code
        // "xABy". A `%` or `_` inside the filter acts as a wildcard, and a null filter becomes the
        // text "%null%".
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        List<FsStateCode> results = query.list();
        return results;
    }

    @Override
    public List<FsStateCode> find(String filter, Integer offset, Integer limit, FsCountryCode countryCode) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from  FsStateCode c where (upper(c.name) like upper(:filter) or upper(c.code) like upper(:filter)) and c.metadata.state = :state");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        List<FsStateCode> results = query.list();
        return results;
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        // HQL `count` yields a Long, which is narrowed to an Integer for the caller.
        Query query = session.createQuery("select count(c) from FsStateCode c where c.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String filter) {
        Session session = sessionFactory.getCurrentSession();
        // The predicate matches the one in the filtered `find` (the OR order is irrelevant), so
        // this count equals the total number of rows that filtered paging can reach.
        Query query = session.createQuery("select count(c) from FsStateCode c where (upper(c.code) like upper(:filter) or upper(c.name) like upper(:filter)) and c.metadata.state = :state");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String filter, FsCountryCode countryCode) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(c) from FsStateCode c where (upper(c.code) like upper(:filter) or upper(c.name) like upper(:filter)) and c.metadata.state = :state");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
}
