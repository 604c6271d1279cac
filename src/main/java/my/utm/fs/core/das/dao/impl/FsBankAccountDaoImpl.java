/*
 * Reads bank accounts through the Hibernate session bound to the current context, and lists and
 * counts only those whose metadata state equals ACTIVE. Each filtered find has a count with the
 * same where clause, so a pager's total matches the rows it can fetch. Accounts can also be listed
 * by branch or by the bank that owns the branch.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsBankAccountDao;
import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsBankAccount;
import my.utm.fs.core.das.model.FsBankBranch;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsBankAccountImpl;
import my.utm.fs.core.das.model.security.FsUser;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("bankAccountDao")
public class FsBankAccountDaoImpl
        extends AbstractDao<Long, FsBankAccount, FsBankAccountImpl>
        implements FsBankAccountDao {

    private static final Logger log = Logger.getLogger(FsBankAccountDaoImpl.class);

    @Override
    public FsBankAccount save(FsBankAccount entity, FsUser user) {
        // This override delegates to AbstractDao's save unchanged.
        return super.save(entity, user);
    }

    @Override
    public FsBankAccount findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // session.get returns null, rather than throwing, when no row has this id.
        return (FsBankAccount) session.get(FsBankAccountImpl.class, id);
    }

    @Override
    public FsBankAccount findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsBankAccount p where p.code = :code");
        query.setString("code", code);
        // This returns null when no account has the code; more than one match throws.
        return (FsBankAccount) query.uniqueResult();
    }

    @Override
    public List<FsBankAccount> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select b from FsBankAccount b where b.metadata.state = :state order by b.code");
        // State is stored as the enum ordinal, so reordering the FsMetaStateType constants would
        // change which rows match here and in every query below.
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // offset is the zero-based first row and limit is the page size; for example, offset 40
        // with limit 20 returns rows 41 to 60.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsBankAccount> find(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Only code is matched, against the upper-cased pattern: a filter "ab" becomes "%AB%" and
        // finds code "XAB1", while the code column itself is not upper-cased.
        Query query = session.createQuery("select b from FsBankAccount b where (b.code like upper(:filter)) and b.metadata.state = :state");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsBankAccount> findByBank(FsBank bank) {
        Session session = sessionFactory.getCurrentSession();
        // The query joins through the account's branch and matches that branch's parent against
        // the given bank, so it returns every active account at any branch of that bank, unpaged.
        Query query = session.createQuery("select a from FsBankAccount a inner join a.branch b where b.parent = :bank "
                + " and a.metadata.state = :state");
        query.setEntity("bank", bank);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsBankAccount> findByBranch(FsBankBranch branch) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select b from FsBankAccount b where b.branch = :branch and b.metadata.state = :state");
        query.setEntity("branch", branch);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(b) from FsBankAccount b where b.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // count comes back as a Long and is narrowed to Integer.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String filter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(b) from FsBankAccount b where (b.code like upper(:filter)) and b.metadata.state = :state");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
}
