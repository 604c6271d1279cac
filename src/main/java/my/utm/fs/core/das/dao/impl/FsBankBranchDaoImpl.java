/*
 * Runs the bank branch lookups as HQL on the current Hibernate session, with every list and count
 * restricted to ACTIVE metadata and each list ordered by code. Branches hang under a bank through
 * their parent link, which findByBank queries. The filtered list and count share one where clause
 * for paging. find() with no arguments is inherited from AbstractDao and orders by id.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsBankBranchDao;
import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsBankBranch;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsBankBranchImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * {@link FsBankBranchDao} implementation. Lists and counts hold active branches only, ordered by
 * code.
 */
@Repository("bankBranchDao")
public class FsBankBranchDaoImpl extends AbstractDao<Long, FsBankBranch, FsBankBranchImpl> implements FsBankBranchDao {

    @Override
    public FsBankBranch findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // session.get returns null for an unknown id and, unlike the other lookups here, does not
        // check the state.
        return (FsBankBranch) session.get(FsBankBranchImpl.class, id);
    }

    @Override
    public FsBankBranch findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select b from FsBankBranch b where b.code = :code and b.metadata.state = :state");
        query.setString("code", code);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Null when no active branch has the code; throws if several active branches share it.
        return (FsBankBranch) query.uniqueResult();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsBankBranch> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select b from FsBankBranch b where b.metadata.state = :state order by b.code");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // A null offset or limit throws on unboxing; offset 0 and limit 25 give the first 25
        // active branches by code.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsBankBranch> find(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select b from FsBankBranch b where upper(b.code) like upper(:filter) "
                + "and b.metadata.state = :state order by b.code");
        // Only the code is searched, case-insensitively, so "kl" becomes %KL% and matches code
        // "ukl01".
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsBankBranch> findByBank(FsBank bank) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select b from FsBankBranch b where b.parent = :bank and b.metadata.state = :state order by b.code");
        // setEntity binds the bank by its identifier; the whole list comes back without paging.
        query.setEntity("bank", bank);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(b) from FsBankBranch b where b.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String filter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(b) from FsBankBranch b where upper(b.code) like upper(:filter) "
                + "and b.metadata.state = :state");
        // Same where clause as the filtered find, so the total matches its pages.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
}
