/*
 * Reads reference number rows through the current Hibernate session, either globally or per
 * campus. findByCode looks only at rows with no campus, while findByCodeAndCampus looks at one
 * campus and can take a lock, so that a read-then-update sequence holds within the caller's
 * transaction. Every query except findById keeps only rows whose state equals
 * FsMetaStateType.ACTIVE.ordinal(); lists sort by code and pair with count methods that share
 * their where clauses. newInstance only constructs an object, and saving it is left to the caller.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsReferenceNoDao;
import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsReferenceNo;
import my.utm.fs.core.das.model.impl.FsReferenceNoImpl;

import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * {@link FsReferenceNoDao} implementation. Every query holds active numbers only; lists are
 * ordered by code.
 */
@Repository("referenceNoDao")
public class FsReferenceNoDaoImpl extends AbstractDao<Long, FsReferenceNo, FsReferenceNoImpl> implements FsReferenceNoDao {

    @Override
    public FsReferenceNo newInstance() {
        return new FsReferenceNoImpl();
    }

    @Override
    public FsReferenceNo findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // Returns null for an unknown id and, unlike the other lookups, ignores state.
        return (FsReferenceNo) session.get(FsReferenceNoImpl.class, id);
    }

    /**
     * The number of the code that belongs to no campus.
     */
    @Override
    public FsReferenceNo findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        // The campus is null test keeps the global row apart from campus rows with the same code;
        // uniqueResult throws if more than one active global row has the code.
        Query query = session.createQuery("select r from FsReferenceNo r where r.code = :code and r.campus is null "
                + "and r.metadata.state = :state");
        query.setString("code", code);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return (FsReferenceNo) query.uniqueResult();
    }

    @Override
    public FsReferenceNo findByCodeAndCampus(String code, FsCampus campus) {
        // LockMode.NONE reads without any database lock.
        return findByCodeAndCampus(code, campus, LockMode.NONE);
    }

    @Override
    public FsReferenceNo findByCodeAndCampus(String code, FsCampus campus, LockMode lockMode) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsReferenceNo r where r.code = :code and r.campus = :campus "
                + "and r.metadata.state = :state");
        query.setString("code", code);
        query.setEntity("campus", campus);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // The lock applies to alias r. With a mode such as LockMode.UPGRADE, Hibernate reads the
        // row under a database lock on dialects that support one, held until the transaction ends,
        // so a second locking caller waits rather than reading the same number at the same time.
        query.setLockMode("r", lockMode);
        return (FsReferenceNo) query.uniqueResult();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsReferenceNo> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsReferenceNo r where r.metadata.state = :state order by r.code");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // An offset of 10 with a limit of 10 returns the 11th to 20th active numbers by code, with
        // campus and global rows mixed.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsReferenceNo> find(String codeName, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsReferenceNo r where upper(r.code) like upper(:code) "
                + "and r.metadata.state = :state order by r.code");
        // codeName is wrapped as %codeName% and both sides are upper-cased, so inv matches INV-01
        // as well as XINV.
        query.setString("code", "%" + codeName + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsReferenceNo> find(FsCampus campus, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Only rows of the given campus are returned; global rows with a null campus never match,
        // since = is never true against null.
        Query query = session.createQuery("select r from FsReferenceNo r where r.campus = :campus "
                + "and r.metadata.state = :state order by r.code");
        query.setEntity("campus", campus);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(r) from FsReferenceNo r where r.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String codeName) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(r) from FsReferenceNo r where upper(r.code) like upper(:code) "
                + "and r.metadata.state = :state");
        query.setString("code", "%" + codeName + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Same where clause as find(codeName, offset, limit), so this total matches its pages.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(FsCampus campus) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(r) from FsReferenceNo r where r.campus = :campus "
                + "and r.metadata.state = :state");
        query.setEntity("campus", campus);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Same where clause as the campus list, so the total agrees with its pages.
        return ((Long) query.uniqueResult()).intValue();
    }
}
