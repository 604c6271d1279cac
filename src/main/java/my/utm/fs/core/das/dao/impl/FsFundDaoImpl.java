/*
 * Reads funds through the current Hibernate session, one HQL query per method. Lists and counts
 * keep only rows whose state equals the ACTIVE ordinal and lists sort by code, while findById and
 * findByCode ignore state. The keyword list narrows funds further to a given array of fund codes.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsFundDao;
import my.utm.fs.core.das.model.FsFund;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsFundImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Hibernate DAO for funds. Lists and counts see only active rows, sorted by code; the fund types
 * of find are fund codes.
 */
@Repository("fundDao")
public class FsFundDaoImpl extends AbstractDao<Long, FsFund, FsFundImpl> implements FsFundDao {

    @Override
    public FsFund findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // Session.get returns null when no fund has this id.
        return (FsFund) session.get(FsFundImpl.class, id);
    }

    @Override
    public FsFund findByCode(String fundCode) {
        Session session = sessionFactory.getCurrentSession();
        // Any state matches; uniqueResult throws NonUniqueResultException if the code repeats and
        // returns null if absent.
        Query query = session.createQuery("select f from FsFund f where f.code = :code");
        query.setString("code", fundCode);
        return (FsFund) query.uniqueResult();
    }

    @Override
    public List<FsFund> find(Integer firstRow, Integer height) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select f from FsFund f where f.metadata.state = :state order by f.code asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstRow);
        query.setMaxResults(height);
        return query.list();
    }

    @Override
    public List<FsFund> find(String keyword, String[] fundType, Integer firstRow, Integer height) {
        Session session = sessionFactory.getCurrentSession();
        // fundType is matched against the fund's own code, so a fund passes only if its code is in
        // the array and contains the keyword, compared against the upper-cased "%keyword%" as
        // stored, while the description is upper-cased first.
        Query query = session.createQuery("select f from FsFund f where (f.code like upper(:filter) or upper(f.description) like upper(:filter)) and f.code in (:fundType) and f.metadata.state = :state order by f.code asc");
        query.setString("filter", "%" + keyword + "%");
        query.setParameterList("fundType", fundType);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Zero-based offset and page size; null throws NullPointerException on unboxing.
        query.setFirstResult(firstRow);
        query.setMaxResults(height);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(f) from FsFund f where f.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String keyword) {
        Session session = sessionFactory.getCurrentSession();
        // Applies only the keyword, not the code array, so it can exceed the rows find(String,
        // String[], Integer, Integer) returns.
        Query query = session.createQuery("select count(f) from FsFund f where (f.code like upper(:filter) or upper(f.description) like upper(:filter)) and f.metadata.state = :state");
        query.setString("filter", "%" + keyword + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
}
