/*
 * Reads unit-code entities through Hibernate on the Spring-managed current session. Single lookups
 * by id or code apply no state check. Listings and counts include only rows whose `metadata.state`
 * equals the `ACTIVE` ordinal. Listings are ordered by code and marked cacheable, and the count
 * overloads use the same predicates as the listings, so a caller can compute the number of pages.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsUnitCodeDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsUnitCode;
import my.utm.fs.core.das.model.impl.FsUnitCodeImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository(value = "unitCodeDao")
public class FsUnitCodeDaoImpl extends AbstractDao<Long, FsUnitCode, FsUnitCodeImpl> implements FsUnitCodeDao {

    private static final Logger log = Logger.getLogger(FsUnitCodeDaoImpl.class);

    @Override
    public FsUnitCode findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // `Session.get` loads by primary key and returns null when no row exists, whatever the
        // row's metadata state.
        FsUnitCode unitCode = (FsUnitCode) session.get(FsUnitCodeImpl.class, id);
        return unitCode;
    }

    @Override
    public FsUnitCode findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        // No state filter is applied, so inactive codes are found as well; `uniqueResult` throws
        // if the code is not unique.
        Query query = session.createQuery("select u from FsUnitCode u where u.code = :code");
        query.setString("code", code);
        return (FsUnitCode) query.uniqueResult();
    }

    @Override
    public List<FsUnitCode> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Ordering by code gives a stable sequence, so offset/limit pages do not overlap.
        Query query = session.createQuery("select u from FsUnitCode u where u.metadata.state = :state order by u.code asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        // The result is kept in Hibernate's query cache only when that cache is enabled in the
        // configuration; otherwise this has no effect.
        query.setCacheable(true);
        List<FsUnitCode> results = query.list();
        return results;
    }

    @Override
    public List<FsUnitCode> find(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select u from FsUnitCode u where (upper(u.code) like upper(:filter) or upper(u.description) like upper(:filter)) and u.metadata.state = :state order by u.code asc");
        // A case-insensitive substring match on code or description, e.g. "kg" matches "KG" or
        // "per kg". A null filter becomes "%null%".
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        List<FsUnitCode> results = query.list();
        return results;
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(u) from FsUnitCode u where u.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // The Long from `count` is narrowed to an Integer.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String filter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(u) from FsUnitCode u where (upper(u.code) like upper(:filter) or upper(u.description) like upper(:filter)) and u.metadata.state = :state");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
}
