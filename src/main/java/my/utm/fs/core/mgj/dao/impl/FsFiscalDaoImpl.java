/*
 * Hibernate data access for fiscal-year records, the incomes attached to them and the logs of
 * those incomes. Every method takes the session bound to the caller's current context from the
 * inherited sessionFactory, so calls must run where such a session exists. Fiscal and log queries
 * keep only rows whose metadata state equals the ACTIVE ordinal, while income queries leave out
 * that check. Each paged find shares its where clause with one count method, so callers can pair
 * them to compute page totals. Incomes are never deleted here: add and remove only switch the
 * metadata state and stamp the modifier.
 */
package my.utm.fs.core.mgj.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsIncomeCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsProcessStateType;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.mgj.dao.FsFiscalDao;
import my.utm.fs.core.mgj.model.FsFiscal;
import my.utm.fs.core.mgj.model.FsIncome;
import my.utm.fs.core.mgj.model.FsIncomeLog;
import my.utm.fs.core.mgj.model.impl.FsFiscalImpl;
import my.utm.fs.core.mgj.model.impl.FsIncomeImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository(value = "fiscalDao")
public class FsFiscalDaoImpl extends AbstractDao<Long, FsFiscal, FsFiscalImpl> implements FsFiscalDao {

    private static final Logger log = Logger.getLogger(FsFiscalDaoImpl.class);

    @Override
    public FsFiscal newInstance() {
        return new FsFiscalImpl();
    }

    @Override
    public FsFiscal findByReferenceNo(String referenceNo) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsFiscal p where p.referenceNo = :referenceNo ");
        query.setString("referenceNo", referenceNo);
        // uniqueResult gives null when no reference number matches and throws if more than one row
        // matches.
        return (FsFiscal) query.uniqueResult();
    }

    @Override
    public FsFiscal findByYear(Integer year) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsFiscal p where p.year = :year");
        query.setInteger("year", year);
        // Unlike isExists, this match ignores metadata state, so an inactive fiscal for the year
        // is returned too, and two rows for one year make uniqueResult throw.
        return (FsFiscal) query.uniqueResult();
    }

    @Override
    public FsIncome findIncomeById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // Loads by the mapped implementation class; get returns null when no row has this id.
        return (FsIncome) session.get(FsIncomeImpl.class, id);
    }

    @Override
    public List<FsFiscal> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsFiscal p where p.metadata.state = :state");
        // State is stored and compared as the enum ordinal, so reordering FsMetaStateType
        // constants changes which rows match.
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Offset is zero-based: offset 20 with limit 10 returns rows 21 to 30. A null offset or
        // limit fails on unboxing.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsFiscal> find(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsFiscal p where upper(p.description) like upper(:filter) and p.metadata.state = :metaState");
        // Wrapping in % gives a substring match and upper on both sides makes it case-insensitive,
        // so "2019" matches "Fiscal 2019 Budget". A null filter becomes the text "%null%".
        query.setString("filter", ("%" + filter + "%"));
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsIncome> findIncomes(FsFiscal fiscal) {
        Session session = sessionFactory.getCurrentSession();
        // No state check here, so incomes switched to INACTIVE by removeIncome are still returned.
        Query query = session.createQuery("select i from FsIncome i where i.fiscal = :fiscal");
        query.setEntity("fiscal", fiscal);
        return query.list();
    }

    @Override
    public List<FsIncome> findIncomes(FsFiscal fiscal, FsIncomeCode code) {
        Session session = sessionFactory.getCurrentSession();
        // The condition on ii drops incomes without items. The select has no distinct, so an
        // income appears once for each of its items that carries the code.
        Query query = session.createQuery("select i from FsIncome i "
                + "left join i.items ii "
                + "where ii.income.fiscal = :fiscal and ii.code = :code");
        query.setEntity("fiscal", fiscal);
        query.setEntity("code", code);
        return query.list();
    }

    @Override
    public List<FsIncome> findIncomes(FsFiscal fiscal, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Ordering by staff name gives offset and limit a defined order to page over.
        // countIncome(fiscal) counts the same rows.
        Query query = session.createQuery("select i from FsIncome i where i.fiscal = :fiscal order by i.staff.name asc");
        query.setEntity("fiscal", fiscal);
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsIncome> findIncomes(String filter, FsFiscal fiscal, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // One filter value is matched against either the staff name or the identity number.
        // countIncome(filter, fiscal) uses the same condition.
        Query query = session.createQuery("select i from FsIncome i where i.fiscal = :fiscal and (upper(i.staff.name) like upper(:filter) or upper(i.staff.identityNo) like upper(:filter)) order by i.staff.name asc");
        query.setString("filter", "%" + filter + "%");
        query.setEntity("fiscal", fiscal);
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsIncome> findIncomes(FsStaff staff) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select i from FsIncome i where i.staff = :staff ");
        query.setEntity("staff", staff);
        return query.list();
    }

    @Override
    public List<FsIncomeLog> findLogs(FsFiscal fiscal) {
        Session session = sessionFactory.getCurrentSession();
        // Only active logs are returned, the same rows that countLog counts.
        Query query = session.createQuery("select i from FsIncomeLog i where i.income.fiscal = :fiscal and i.metadata.state = :metaState ");
        query.setEntity("fiscal", fiscal);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // Results may come from Hibernate's query cache when that cache is enabled in
        // configuration.
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsIncomeLog> findLogs(FsFiscal fiscal, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select i from FsIncomeLog i where i.income.fiscal = :fiscal and i.metadata.state = :metaState");
        query.setEntity("fiscal", fiscal);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(p) from FsFiscal p where p.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // HQL count yields a Long, and intValue narrows it to fit the Integer return type.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String filter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(p) from FsFiscal p where (upper(p.description) like upper(:filter)) and p.metadata.state = :metaState");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countIncome(FsFiscal fiscal) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(i) from FsIncome i where i.fiscal = :fiscal");
        query.setEntity("fiscal", fiscal);
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countIncome(String filter, FsFiscal fiscal) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(i) from FsIncome i where i.fiscal = :fiscal and (upper(i.staff.name) like upper(:filter) or upper(i.staff.identityNo) like upper(:filter))");
        query.setString("filter", "%" + filter + "%");
        query.setEntity("fiscal", fiscal);
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countLog(FsFiscal fiscal) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(i) from FsIncomeLog i where i.income.fiscal = :fiscal and i.metadata.state = :metaState");
        query.setEntity("fiscal", fiscal);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countInitializedIncome(FsFiscal fiscal) {
        Session session = sessionFactory.getCurrentSession();
        // This checks the processing state in processdata, not the metadata state, so inactive
        // incomes at the INITIALIZED stage are counted too.
        Query query = session.createQuery("select count(i) from FsIncome i where i.fiscal = :fiscal and i.processdata.state = :processState");
        query.setEntity("fiscal", fiscal);
        query.setInteger("processState", FsProcessStateType.INITIALIZED.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countCompletedIncome(FsFiscal fiscal) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(i) from FsIncome i where i.fiscal = :fiscal and i.processdata.state = :processState");
        query.setEntity("fiscal", fiscal);
        query.setInteger("processState", FsProcessStateType.COMPLETED.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public boolean isExists(Integer year) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(p.id) from FsFiscal p where p.year = :year and p.metadata.state = :metaState");
        query.setInteger("year", year);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(Boolean.TRUE);
        // Only an ACTIVE fiscal for the year counts, so a year whose record was deactivated
        // reports false. Any count above zero gives true.
        return (0 < ((Long) query.uniqueResult()).intValue());
    }

    @Override
    public void addIncome(FsFiscal fiscal, FsIncome income, FsUser user) {
        Session session = sessionFactory.getCurrentSession();
        // The fiscal is set first so the update also writes the link. The income's metadata must
        // be non-null, and user must be non-null for its id.
        income.setFiscal(fiscal);
        FsMetadata metadata = income.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        income.setMetadata(metadata);
        // update, not save, so the income must already have a database identity. The change is
        // written when the session flushes, usually at commit.
        session.update(income);
    }

    @Override
    public void removeIncome(FsFiscal fiscal, FsIncome income, FsUser user) {
        Session session = sessionFactory.getCurrentSession();
        // This is a soft delete: the row stays with state INACTIVE and keeps its fiscal link. For
        // that reason findIncomes and countIncome, which skip the state check, still see it.
        income.setFiscal(fiscal);
        FsMetadata metadata = income.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);
        income.setMetadata(metadata);
        session.update(income);
    }

    @Override
    public void removeIncomes(FsFiscal fiscal, List<FsIncome> incomes, FsUser user) {
        // Each income goes through removeIncome in list order within one session, so every row
        // gets its own timestamp. An empty list does nothing.
        for (FsIncome income : incomes) {
            removeIncome(fiscal, income, user);
        }
    }

    @Override
    public void addIncomes(FsFiscal fiscal, List<FsIncome> incomes, FsUser user) {
        // Same loop as removeIncomes, but each income is set to ACTIVE through addIncome.
        for (FsIncome income : incomes) {
            addIncome(fiscal, income, user);
        }
    }
}
