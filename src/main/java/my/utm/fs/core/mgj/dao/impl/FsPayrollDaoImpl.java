/*
 * Serves as the Hibernate data access layer for payrolls and the records that hang off them:
 * emoluments, payroll transactions, emolument logs, and emolument items summed into chargelines
 * and totals. Each query or write gets the context-bound session from the inherited
 * sessionFactory, so callers must already run inside an open session. Most reads keep only active
 * metadata state and pass enum values as their ordinals. Writes stamp the acting user's id and the
 * current time into metadata, and removal only flips state to INACTIVE. The list-based add, update
 * and remove methods loop over their single-item versions.
 */
package my.utm.fs.core.mgj.dao.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsMonth;
import my.utm.fs.core.das.model.FsProcessStateType;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsConsumerImpl;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.das.vo.FsEmolumentChargelineHolder;
import my.utm.fs.core.mgj.dao.FsPayrollDao;
import my.utm.fs.core.mgj.model.FsEmolument;
import my.utm.fs.core.mgj.model.FsEmolumentCode;
import my.utm.fs.core.mgj.model.FsEmolumentLog;
import my.utm.fs.core.mgj.model.FsEmolumentType;
import my.utm.fs.core.mgj.model.FsPayroll;
import my.utm.fs.core.mgj.model.FsPayrollTransaction;
import my.utm.fs.core.mgj.model.impl.FsEmolumentCodeImpl;
import my.utm.fs.core.mgj.model.impl.FsEmolumentLogImpl;
import my.utm.fs.core.mgj.model.impl.FsPayrollImpl;
import my.utm.fs.core.mgj.model.impl.FsPayrollTransactionImpl;
import my.utm.fs.core.pyn.model.FsPaymentMethod;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered as the Spring bean "payrollDao"; the AbstractDao type arguments key payrolls by Long
 * and pair the FsPayroll interface with FsPayrollImpl, the class newInstance creates.
 */
@Repository("payrollDao")
public class FsPayrollDaoImpl extends AbstractDao<Long,FsPayroll,FsPayrollImpl> implements FsPayrollDao {

    private static final Logger log = Logger.getLogger(FsPayrollDaoImpl.class);

    @Override
    public FsPayroll newInstance() {
        // The returned payroll is a plain transient object; nothing reaches the database until it
        // is saved through a session.
        return new FsPayrollImpl();
    }


    @Override
    public FsPayroll findByReferenceNo(String referenceNo) {
        Session session = sessionFactory.getCurrentSession();
        // No state filter here, so an inactive payroll with this reference number is still
        // returned; uniqueResult gives null when nothing matches and throws when two payrolls
        // share the number.
        Query query = session.createQuery("select p from FsPayroll p where p.referenceNo = :referenceNo ");
        query.setString("referenceNo",referenceNo);
        return (FsPayroll)query.uniqueResult();
    }

    /**
     * Months are stored as FsMonth ordinals, hence month.ordinal(); a null month or year throws a
     * NullPointerException before the query runs, since setInteger unboxes the year. Unlike
     * isExists this ignores metadata state, so it can return an inactive payroll, and uniqueResult
     * throws if two payroll rows share the month and year.
     */
    @Override
    public FsPayroll findByMonthAndYear(final FsMonth month, final Integer year) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsPayroll p where p.month = :month and p.year = :year");
        query.setInteger("month",month.ordinal());
        query.setInteger("year", year);
        return (FsPayroll)query.uniqueResult();
    }

    @Override
    public FsPayroll findLatest(FsStaff staff) {
        FsPayroll payroll= null;
        Session session = sessionFactory.getCurrentSession();
        // Reaches payrolls through the staff's emoluments and keeps only pairs where both payroll
        // and emolument are active; "latest" means the highest payroll id, not the latest month
        // and year.
        Query query = session.createQuery("select e.payroll from FsEmolument e " +
                "where e.staff = :staff " +
                "and e.payroll.metadata.state=:metaState and e.metadata.state = :metaState order by e.payroll.id desc");
        query.setEntity("staff",staff);
        query.setInteger("metaState",FsMetaStateType.ACTIVE.ordinal());
        // Only the first row of the descending order is fetched; a staff with no active emolument
        // gives an empty list and the method returns null.
        query.setFirstResult(0);query.setMaxResults(1);
        if(!query.list().isEmpty()) {
            payroll = (FsPayroll)query.list().get(0);
        }
        return payroll;
    }

    @Override
    public FsPayroll findCurrent() {
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero based (0 for January, 11 for December) and FsMonth.getMonth one
        // based, hence the + 1. Returns null when no payroll exists for the current month.
        FsPayroll payroll = findByMonthAndYear(FsMonth.getMonth(today.get(Calendar.MONTH) + 1),today.get(Calendar.YEAR));
        return payroll;
    }

    /**
     * Shifting the Calendar before reading it lets it carry across the year boundary: run in
     * January, add(MONTH, -1) yields MONTH 11 and the previous year, so the lookup is month 12 of
     * the year before.
     */
    @Override
    public FsPayroll findPrevious() {
        Calendar today = Calendar.getInstance();
        today.add(Calendar.MONTH, -1);
        FsPayroll payroll = findByMonthAndYear(FsMonth.getMonth(today.get(Calendar.MONTH) + 1),today.get(Calendar.YEAR));
        return payroll;
    }

    /**
     * In December, add(MONTH, 1) yields MONTH 0 and the next year, so the lookup is month 1 of the
     * following year; null comes back when that payroll does not exist yet.
     */
    @Override
    public FsPayroll findNext() {
        Calendar today = Calendar.getInstance();
        today.add(Calendar.MONTH, 1);
        FsPayroll payroll = findByMonthAndYear(FsMonth.getMonth(today.get(Calendar.MONTH) + 1),today.get(Calendar.YEAR));
        return payroll;
    }

    @Override
    public FsPayroll findByMonthAndYearAndStaff(FsStaff staff, FsMonth month, Integer year) {
        Session session = sessionFactory.getCurrentSession();
        // Staff is matched by identity number rather than by entity, so any staff object carrying
        // the same identityNo finds the payroll; both payroll and emolument must be active, and
        // month and year use the same encoding as findByMonthAndYear.
        Query query = session.createQuery("select p from FsPayroll p,FsEmolument e where p.month = :month and p.id= e.payroll.id and p.year = :year and e.staff.identityNo = :staff" +
                " and p.metadata.state=:state and e.metadata.state = :state ");

        query.setInteger("state",FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("month",month.ordinal());
        query.setInteger("year",year);
        query.setString("staff",staff.getIdentityNo());
        return (FsPayroll)query.uniqueResult();
    }

    /**
     * Loads by primary key through the implementation class; session.get returns null rather than
     * throwing when no row has the id.
     */
    @Override
    public FsPayrollTransaction findTransactionById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsPayrollTransaction)session.get(FsPayrollTransactionImpl.class,id);
    }

    /**
     * Same primary-key lookup as findTransactionById, returning null for an unknown id.
     */
    @Override
    public FsEmolumentLog findLogById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsEmolumentLog)session.get(FsEmolumentLogImpl.class,id);
    }

    @Override
    public List<FsPayroll> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Only active payrolls, newest id first; offset and limit are unboxed into ints, so null
        // for either throws a NullPointerException.
        Query query = session.createQuery("select p from FsPayroll p where p.metadata.state = :state order by p.id desc");
        query.setInteger("state",FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsPayroll> find(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Case-insensitive substring match on the description: the filter is wrapped in % and both
        // sides are upper-cased, so "jan" matches "Payroll JANUARY". A null filter turns into the
        // literal text "%null%" through string concatenation. No order by is given, so which rows
        // land on each page depends on the database.
        Query query = session.createQuery("select p from FsPayroll p where upper(p.description) like upper(:filter) and p.metadata.state = :metaState");
        query.setString("filter","%"+filter+"%");
        query.setInteger("metaState",FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsPayrollTransaction> findTransactions(FsPayroll payroll) {
        Session session = sessionFactory.getCurrentSession();
        // Active transactions, largest amount first. setCacheable lets Hibernate answer repeated
        // calls from its query cache when that cache is enabled in the configuration.
        Query query = session.createQuery("select e from FsPayrollTransaction e where e.payroll = :payroll and e.metadata.state = :metaState order by e.amount desc");
        query.setEntity("payroll",payroll);
        query.setInteger("metaState",FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsPayrollTransaction> findTransactions(FsPayroll payroll, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Same query as the unpaged form with a window applied; equal amounts have no secondary
        // sort key, so their order across pages is up to the database.
        Query query = session.createQuery("select e from FsPayrollTransaction e where e.payroll = :payroll and e.metadata.state = :metaState order by e.amount desc");
        query.setEntity("payroll",payroll);
        query.setInteger("metaState",FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsEmolumentLog> findLogs(FsPayroll payroll) {
        Session session = sessionFactory.getCurrentSession();
        // A log reaches its payroll only through its emolument, hence the path
        // e.emolument.payroll; no order by is given.
        Query query = session.createQuery("select e from FsEmolumentLog e where e.emolument.payroll = :payroll and e.metadata.state = :metaState ");
        query.setEntity("payroll",payroll);
        query.setInteger("metaState",FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsEmolumentLog> findLogs(FsPayroll payroll, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Paged form of the query above; countLog uses the same predicate, so it gives the total
        // for this paging.
        Query query = session.createQuery("select e from FsEmolumentLog e where " +
                "e.emolument.payroll = :payroll and e.metadata.state = :metaState");
        query.setEntity("payroll",payroll);
        query.setInteger("metaState",FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsEmolument> findEmoluments(FsPayroll payroll) {
        Session session = sessionFactory.getCurrentSession();
        // No metadata state filter: emoluments made inactive by removeEmolument are still listed,
        // and countEmolument(payroll) counts this same set.
        Query query = session.createQuery("select e from FsEmolument e where e.payroll = :payroll");
        query.setEntity("payroll",payroll);
        return query.list();
    }

    @Override
    public List<FsEmolument> findEmolumentsByStaff(FsStaff staff) {
        Session session = sessionFactory.getCurrentSession();
        // Active emoluments of one staff, newest period first; sorting by year and then by month
        // ordinal puts periods in descending chronological order.
        Query query = session.createQuery("select e from FsEmolument e where  e.staff = :staff and e.metadata.state=:state order by e.payroll.year desc, e.payroll.month desc");
        query.setInteger("state",FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        query.setEntity("staff",staff);
        return query.list();
    }

    @Override
    public List<FsEmolument> findNegativeEmoluments(FsPayroll payroll) {
        Session session = sessionFactory.getCurrentSession();
        // Nett amount strictly below zero; emoluments of every metadata state are included,
        // matching countNegativeEmolument(payroll).
        Query query = session.createQuery("select e from FsEmolument e where e.payroll = :payroll and e.nettAmount < 0");
        query.setEntity("payroll",payroll);
        return query.list();
    }

    @Override
    public List<FsEmolument> findZeroEmoluments(FsPayroll payroll) {
        Session session = sessionFactory.getCurrentSession();
        // Nett amount exactly zero, with the same state-agnostic scope as
        // countZeroEmolument(payroll).
        Query query = session.createQuery("select e from FsEmolument e where e.payroll = :payroll and e.nettAmount = 0");
        query.setEntity("payroll",payroll);
        return query.list();
    }

    @Override
    public List<FsEmolument> findEmoluments(FsPayroll payroll, FsEmolumentCode code) {
        Session session = sessionFactory.getCurrentSession();
        // Joining items returns an emolument once per item carrying the code, so two such items
        // yield the same emolument twice; the condition on i.code drops emoluments with no
        // matching item even though the join is a left join.
        Query query = session.createQuery("select e from FsEmolument e left join e.items i " +
                "where e.payroll = :payroll and i.code = :code");
        query.setEntity("payroll",payroll);
        query.setEntity("code",code);
        return query.list();
    }

    @Override
    public List<FsEmolument> findEmoluments(FsPayroll payroll, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Sorted by staff name so pages follow alphabetical order; countEmolument(payroll) gives
        // the total for this paging.
        Query query = session.createQuery("select e from FsEmolument e where e.payroll = :payroll order by e.staff.name asc");
        query.setEntity("payroll",payroll);
        query.setFirstResult(offset);query.setMaxResults(limit);
        return query.list();
    }
    @Override
    public List<FsEmolument> findEmoluments(String filter, FsPayroll payroll, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // The filter is a case-insensitive substring tested against either the staff name or the
        // identity number; countEmolument(filter, payroll) applies the identical predicate.
        Query query = session.createQuery("select e from FsEmolument e where e.payroll = :payroll and (upper(e.staff.name) like upper(:filter) or upper(e.staff.identityNo) like upper(:filter)) order by e.staff.name asc");
        query.setEntity("payroll",payroll);query.setString("filter","%"+filter+"%");
        query.setFirstResult(offset);query.setMaxResults(limit);
        return query.list();
    }
    @Override
    public List<FsEmolument> findNegativeEmoluments(FsPayroll payroll, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Paged counterpart of findNegativeEmoluments(payroll); with no order by, the rows on each
        // page depend on the database.
        Query query = session.createQuery("select e from FsEmolument e where e.payroll = :payroll and e.nettAmount < 0");
        query.setEntity("payroll",payroll);
        query.setFirstResult(offset);query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsEmolument> findNegativeEmoluments(String filter,FsPayroll payroll, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Combines the name-or-identity filter with the negative nett condition;
        // countNegativeEmolument(filter, payroll) counts the same rows.
        Query query = session.createQuery("select e from FsEmolument e where e.payroll = :payroll and (upper(e.staff.name) like upper(:filter) or upper(e.staff.identityNo) like upper(:filter)) and e.nettAmount < 0");
        query.setEntity("payroll",payroll);query.setString("filter","%"+filter+"%");
        query.setFirstResult(offset);query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsEmolument> findZeroEmoluments(FsPayroll payroll, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Paged counterpart of findZeroEmoluments(payroll), also without an order by.
        Query query = session.createQuery("select e from FsEmolument e where e.payroll = :payroll and e.nettAmount = 0");
        query.setEntity("payroll",payroll);
        query.setFirstResult(offset);query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsEmolument> findZeroEmoluments(String filter,FsPayroll payroll, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Name-or-identity filter plus zero nett amount; countZeroEmolument(filter, payroll)
        // counts the same rows.
        Query query = session.createQuery("select e from FsEmolument e where e.payroll = :payroll and (upper(e.staff.name) like upper(:filter) or upper(e.staff.identityNo) like upper(:filter)) and e.nettAmount = 0");
        query.setEntity("payroll",payroll);query.setString("filter","%"+filter+"%");
        query.setFirstResult(offset);query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsEmolument> findUnbalancedEmoluments(FsPayroll payroll, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // An emolument counts as unbalanced only when its balanced flag is false and its nett
        // amount is also negative; a false flag with zero or positive nett is left out.
        Query query = session.createQuery("select e from FsEmolument e where e.payroll = :payroll " +
                "and e.balanced = false and e.nettAmount < 0");
        query.setEntity("payroll",payroll);
        query.setFirstResult(offset);query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsEmolument> findUnbalancedEmoluments(String filter,FsPayroll payroll, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Adds the name-or-identity filter to the two unbalanced conditions;
        // countUnbalancedEmolument(filter, payroll) uses the same predicate.
        Query query = session.createQuery("select e from FsEmolument e where e.payroll = :payroll " +
                "and e.balanced = false " +
                "and (upper(e.staff.name) like upper(:filter) or upper(e.staff.identityNo) like upper(:filter)) " +
                "and e.nettAmount < 0");
        query.setEntity("payroll",payroll);
        query.setString("filter","%"+filter+"%");
        query.setFirstResult(offset);query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        // An HQL count comes back as a Long and is narrowed to int for the Integer return; only
        // active payrolls are counted, matching find(offset, limit).
        Query query = session.createQuery("select count(p) from FsPayroll p where p.metadata.state = :state");
        query.setInteger("state",FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String filter) {
        Session session = sessionFactory.getCurrentSession();
        // Same predicate as find(filter, offset, limit), so it sizes that paging; a null filter is
        // searched as "%null%" here too.
        Query query = session.createQuery("select count(p) from FsPayroll p where (upper(p.description) like upper(:filter)) and p.metadata.state = :metaState");
        query.setString("filter","%"+filter+"%");
        query.setInteger("metaState",FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    @Override
    public Integer countEmolument(FsPayroll payroll) {
        Session session = sessionFactory.getCurrentSession();
        // Counts every emolument of the payroll whatever its metadata state.
        Query query = session.createQuery("select count(e) from FsEmolument e where e.payroll = :payroll");
        query.setEntity("payroll",payroll);
        return ((Long)query.uniqueResult()).intValue();
    }

    @Override
    public Integer countEmolument(String filter, FsPayroll payroll) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(e) from FsEmolument e where e.payroll = :payroll " +
                "and (upper(e.staff.name) like upper(:filter) or upper(e.staff.identityNo) like upper(:filter)) ");
        query.setEntity("payroll",payroll);query.setString("filter","%"+filter+"%");
        return ((Long)query.uniqueResult()).intValue();
    }

    @Override
    public Integer countNegativeEmolument(FsPayroll payroll) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(e) from FsEmolument e where e.payroll = :payroll and e.nettAmount < 0");
        query.setEntity("payroll",payroll);
        return ((Long)query.uniqueResult()).intValue();
    }

    @Override
    public Integer countNegativeEmolument(String filter, FsPayroll payroll) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(e) from FsEmolument e where e.payroll = :payroll and " +
                "(upper(e.staff.name) like upper(:filter) or upper(e.staff.identityNo) like upper(:filter)) and e.nettAmount < 0");
        query.setEntity("payroll",payroll);query.setString("filter","%"+filter+"%");
        return ((Long)query.uniqueResult()).intValue();
    }

    @Override
    public Integer countZeroEmolument(FsPayroll payroll) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(e) from FsEmolument e where e.payroll = :payroll and e.nettAmount = 0");
        query.setEntity("payroll",payroll);
        return ((Long)query.uniqueResult()).intValue();
    }

    @Override
    public Integer countZeroEmolument(String filter, FsPayroll payroll) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(e) from FsEmolument e where e.payroll = :payroll and " +
                "(upper(e.staff.name) like upper(:filter) or upper(e.staff.identityNo) like upper(:filter)) and e.nettAmount = 0");
        query.setEntity("payroll",payroll);query.setString("filter","%"+filter+"%");
        return ((Long)query.uniqueResult()).intValue();
    }

    @Override
    public Integer countUnbalancedEmolument(FsPayroll payroll) {
        Session session = sessionFactory.getCurrentSession();
        // Same two conditions as findUnbalancedEmoluments, so it sizes that paging.
        Query query = session.createQuery("select count(e) from FsEmolument e where e.payroll = :payroll and e.balanced = false and e.nettAmount < 0");
        query.setEntity("payroll",payroll);
        return ((Long)query.uniqueResult()).intValue();
    }

    @Override
    public Integer countUnbalancedEmolument(String filter,FsPayroll payroll) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(e) from FsEmolument e where e.payroll = :payroll and e.balanced = false and " +
                "(upper(e.staff.name) like upper(:filter) or upper(e.staff.identityNo) like upper(:filter)) and e.nettAmount < 0");
        query.setEntity("payroll",payroll);query.setString("filter","%"+filter+"%");
        return ((Long)query.uniqueResult()).intValue();
    }


    @Override
    public Integer countTransaction(FsPayroll payroll) {
        Session session = sessionFactory.getCurrentSession();
        // Only active transactions, as returned by findTransactions.
        Query query = session.createQuery("select count(e) from FsPayrollTransaction e where e.payroll = :payroll and e.metadata.state = :metaState");
        query.setEntity("payroll",payroll);
        query.setInteger("metaState",FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    @Override
    public Integer countInitializedEmolument(FsPayroll payroll) {
        Session session = sessionFactory.getCurrentSession();
        // Counts by processing state rather than metadata state, comparing the FsProcessStateType
        // ordinal, here INITIALIZED.
        Query query = session.createQuery("select count(e) from FsEmolument e where e.payroll = :payroll and e.processdata.state = :processState");
        query.setEntity("payroll",payroll);
        query.setInteger("processState", FsProcessStateType.INITIALIZED.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    @Override
    public Integer countCompletedEmolument(FsPayroll payroll) {
        Session session = sessionFactory.getCurrentSession();
        // Same query with the COMPLETED ordinal; emoluments in any other process state fall in
        // neither this count nor countInitializedEmolument.
        Query query = session.createQuery("select count(e) from FsEmolument e where e.payroll = :payroll and e.processdata.state = :processState");
        query.setEntity("payroll",payroll);
        query.setInteger("processState",FsProcessStateType.COMPLETED.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    @Override
    public Integer countLog(FsPayroll payroll) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(e) from FsEmolumentLog e " +
                "where e.emolument.payroll = :payroll and e.metadata.state = :metaState");
        query.setEntity("payroll",payroll);
        query.setInteger("metaState",FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    @Override
    public boolean isExists(final FsMonth month, final Integer year) {
        Session session = sessionFactory.getCurrentSession();
        // Counts only active payrolls for the month and year, so an inactive payroll does not make
        // this true even though findByMonthAndYear would still return it. The result is true when
        // at least one exists, and may come from the query cache when that cache is enabled.
        Query query = session.createQuery("select count(p.id) from FsPayroll p where p.month = :month" +
                " and p.year = :year and p.metadata.state = :metaState");
        query.setInteger("month",month.ordinal());
        query.setInteger("year",year);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(Boolean.TRUE);
        return 0 < ((Long)query.uniqueResult()).intValue();
    }

    /**
     * Attaches an already persisted emolument: session.update needs one that has an identifier,
     * and nothing is inserted. The emolument is moved to the payroll, set ACTIVE, and stamped with
     * modifier and time on its existing metadata, which must not be null. No Validate check is
     * made here, so a null user fails at user.getId().
     */
    @Override
    public void addEmolument(FsPayroll payroll, FsEmolument emolument, FsUser user) {
        Session session = sessionFactory.getCurrentSession();
        emolument.setPayroll(payroll);
        FsMetadata metadata = emolument.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        emolument.setMetadata(metadata);
        session.update(emolument);
    }

    /**
     * Removal keeps the row and only sets its metadata state to INACTIVE. State-filtered queries
     * such as sumEmolumentNettAmount then skip it, while unfiltered ones like
     * findEmoluments(payroll) still return it. The payroll link is set, not cleared.
     */
    @Override
    public void removeEmolument(FsPayroll payroll, FsEmolument emolument, FsUser user) {
        Session session = sessionFactory.getCurrentSession();
        emolument.setPayroll(payroll);
        FsMetadata metadata = emolument.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);
        emolument.setMetadata(metadata);
        session.update(emolument);
    }

    @Override
    public void removeEmoluments(FsPayroll payroll, List<FsEmolument> emoluments, FsUser user) {
        // Each element goes through removeEmolument in list order; an exception on one element
        // ends the loop with the earlier elements already changed in the session.
        for(FsEmolument emolument : emoluments){
            removeEmolument(payroll,emolument,user);
        }
    }

    @Override
    public void addEmoluments(FsPayroll payroll, List<FsEmolument> emoluments, FsUser user) {
        // Each element goes through addEmolument, so every emolument in the list must already be
        // persisted.
        for(FsEmolument emolument : emoluments){
            addEmolument(payroll,emolument,user);
        }
    }

    @Override
    public void addTransaction(FsPayroll payroll, FsPayrollTransaction transaction,FsUser user) {
        // Validate throws IllegalArgumentException with this message for a null user before the
        // transaction is touched.
        Validate.notNull(user,"User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        transaction.setPayroll(payroll);
        // A new metadata object replaces whatever the transaction carried, so creation fields are
        // always filled and the transaction starts ACTIVE; save then inserts it and assigns its
        // identifier.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        transaction.setMetadata(metadata);
        session.save(transaction);
    }

    @Override
    public void updateTransaction(FsPayroll payroll, FsPayrollTransaction transaction,FsUser user) {
        Validate.notNull(user,"User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        transaction.setPayroll(payroll);
        // Reuses the existing metadata and leaves its state alone, so an inactive transaction
        // stays inactive; only the modifier and modified date change, and update requires a
        // transaction that is already persisted.
        FsMetadata metadata = transaction.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        transaction.setMetadata(metadata);
        session.update(transaction);
    }

    @Override
    public void removeTransaction(FsPayroll payroll, FsPayrollTransaction transaction,FsUser user) {
        Validate.notNull(user,"User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        transaction.setPayroll(payroll);
        FsMetadata metadata = transaction.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        // Same removal-by-state as for emoluments: INACTIVE hides the transaction from
        // findTransactions and countTransaction while the row remains.
        metadata.setState(FsMetaStateType.INACTIVE);
        transaction.setMetadata(metadata);
        session.update(transaction);
    }

    @Override
    public void addTransactions(FsPayroll payroll, List<FsPayrollTransaction> transactions,FsUser user) {
        // The user is checked once before the loop, so a null user fails even for an empty list;
        // each addTransaction call checks again.
        Validate.notNull(user,"User cannot be null");
        for(FsPayrollTransaction transaction : transactions){
            addTransaction(payroll,transaction,user);
        }
    }

    @Override
    public void updateTransactions(FsPayroll payroll, List<FsPayrollTransaction> transactions,FsUser user) {
        // Each transaction goes through updateTransaction, so each one needs non-null metadata and
        // an identifier.
        Validate.notNull(user,"User cannot be null");
        for(FsPayrollTransaction transaction : transactions){
            updateTransaction(payroll,transaction,user);
        }
    }

    @Override
    public void removeTransactions(FsPayroll payroll, List<FsPayrollTransaction> transactions,FsUser user) {
        // Each transaction goes through removeTransaction in list order.
        Validate.notNull(user,"User cannot be null");
        for(FsPayrollTransaction transaction : transactions){
            removeTransaction(payroll,transaction,user);
        }
    }

    /**
     * Mirrors addTransaction for logs: fresh ACTIVE metadata with creator and time, then an insert
     * through save.
     */
    @Override
    public void addLog(FsEmolument emolument, FsEmolumentLog log, FsUser user) {
        Validate.notNull(user,"User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        log.setEmolument(emolument);
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        log.setMetadata(metadata);
        session.save(log);
    }

    /**
     * Only modifier and modified date change; the log's state is kept and it must already be
     * persisted.
     */
    @Override
    public void updateLog(FsEmolument emolument, FsEmolumentLog log, FsUser user) {
        Validate.notNull(user,"User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        log.setEmolument(emolument);
        FsMetadata metadata = log.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        log.setMetadata(metadata);
        session.update(log);
    }

    /**
     * Sets the log INACTIVE; findLogs and countLog skip it afterwards.
     */
    @Override
    public void removeLog(FsEmolument emolument, FsEmolumentLog log, FsUser user) {
        Validate.notNull(user,"User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        log.setEmolument(emolument);
        FsMetadata metadata = log.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);
        log.setMetadata(metadata);
        session.update(log);
    }

    @Override
    public void addLogs(FsEmolument emolument, List<FsEmolumentLog> loges, FsUser user) {
        // The user is checked before the loop, and each log is then inserted through addLog.
        Validate.notNull(user,"User cannot be null");
        for(FsEmolumentLog log : loges){
            addLog(emolument,log,user);
        }
    }

    @Override
    public void updateLogs(FsEmolument emolument, List<FsEmolumentLog> loges, FsUser user) {
        Validate.notNull(user,"User cannot be null");
        for(FsEmolumentLog log : loges){
            updateLog(emolument,log,user);
        }
    }

    @Override
    public void removeLogs(FsEmolument emolument, List<FsEmolumentLog> loges, FsUser user) {
        Validate.notNull(user,"User cannot be null");
        for(FsEmolumentLog log : loges){
            removeLog(emolument,log,user);
        }
    }

    @Override
    public List<FsEmolumentChargelineHolder> findChargelines(FsPayroll payroll) {
        List<FsEmolumentChargelineHolder> chargelines = new ArrayList<FsEmolumentChargelineHolder>();
        Session session = sessionFactory.getCurrentSession();
        // Each row is one disburser and code pair with the sum of its active item amounts,
        // returned as [disburser id, code id, sum]. For example, two active items of one code
        // under one disburser with amounts 100.00 and 50.00 give a single row with 150.00. Only
        // the items' own state is filtered, not the emolument's.
        Query query = session.createQuery("select ei.emolument.disburser.id, ei.code.id, sum(ei.amount)  from FsEmolumentItem ei " +
                "where ei.emolument.payroll = :payroll and ei.metadata.state = :metaState " +
                "group by ei.code.id, ei.emolument.disburser.id");
        query.setEntity("payroll",payroll);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        List list = query.list();
        for (Object o : list) {
            Object[] values = (Object[]) o;
            // The disburser id is loaded as a cost center; session.get keeps loaded entities in
            // the session, so ids repeated across rows are not fetched again.
            FsCostCenter costCenter = (FsCostCenter) session.get(FsCostCenterImpl.class, (Serializable) values[0]);
            FsEmolumentCode emoCode = (FsEmolumentCode) session.get(FsEmolumentCodeImpl.class, (Serializable) values[1]);
            // Sodo and item code both come from the emolument code, and the holder pairs them with
            // the cost center's current budget and the summed amount.
            FsSodoCode sodoCode = emoCode.getSodo();
            FsItemCode itemCode = emoCode.getItemCode();
            // The cast relies on the sum of the amount property arriving as BigDecimal.
            BigDecimal amount = (BigDecimal) values[2];
            chargelines.add(new FsEmolumentChargelineHolder(emoCode, sodoCode, itemCode,costCenter.getCurrentBudget(), amount));
        }
        return chargelines;
    }

    @Override
    public List<FsEmolumentChargelineHolder> findChargelines(FsPayroll payroll, FsEmolumentCode code) {
        List<FsEmolumentChargelineHolder> chargelines = new ArrayList<FsEmolumentChargelineHolder>();
        Session session = sessionFactory.getCurrentSession();
        // Same aggregation restricted to one emolument code, so rows differ only by disburser.
        Query query = session.createQuery("select ei.emolument.disburser.id, ei.code.id, sum(ei.amount) from FsEmolumentItem ei " +
                "where ei.emolument.payroll = :payroll and ei.code = :code and ei.metadata.state = :metaState " +
                "group by ei.code.id, ei.emolument.disburser.id ");
        query.setEntity("payroll",payroll);
        query.setEntity("code",code);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        List list = query.list();
        for (Object o : list) {
            Object[] values = (Object[]) o;
            FsCostCenter costCenter = (FsCostCenter) session.get(FsCostCenterImpl.class, (Serializable) values[0]);
            FsEmolumentCode emoCode = (FsEmolumentCode) session.get(FsEmolumentCodeImpl.class, (Serializable) values[1]);
            FsSodoCode sodoCode = emoCode.getSodo();
            FsItemCode itemCode = emoCode.getItemCode();
            BigDecimal amount = (BigDecimal) values[2];
            chargelines.add(new FsEmolumentChargelineHolder(emoCode, sodoCode, itemCode,costCenter.getCurrentBudget(), amount));
        }
        return chargelines;
    }

    @Override
    public List<FsEmolumentChargelineHolder> findChargelines(FsPayroll payroll, FsEmolumentType emolumentTypes) {
        List<FsEmolumentChargelineHolder> chargelines = new ArrayList<FsEmolumentChargelineHolder>();
        Session session = sessionFactory.getCurrentSession();
        // The type is compared by its ordinal with the code's emolumentType, covering all codes of
        // that type.
        Query query = session.createQuery("select ei.emolument.disburser.id, ei.code.id, sum(ei.amount) from FsEmolumentItem ei " +
                "where ei.emolument.payroll = :payroll and ei.code.emolumentType  = :emoTypes and ei.metadata.state = :metaState " +
                "group by ei.code.id, ei.emolument.disburser.id");
        query.setEntity("payroll",payroll);
        query.setInteger("emoTypes",emolumentTypes.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        List list = query.list();
        for (Object o : list) {
            Object[] values = (Object[]) o;
            FsCostCenter costCenter = (FsCostCenter) session.get(FsCostCenterImpl.class, (Serializable) values[0]);
            FsEmolumentCode emoCode = (FsEmolumentCode) session.get(FsEmolumentCodeImpl.class, (Serializable) values[1]);
            FsSodoCode sodoCode = emoCode.getSodo();
            FsItemCode itemCode = emoCode.getItemCode();
            BigDecimal amount = (BigDecimal) values[2];
            chargelines.add(new FsEmolumentChargelineHolder(emoCode, sodoCode, itemCode,costCenter.getCurrentBudget(), amount));
        }
        return chargelines;
    }

    @Override
    public List<FsEmolumentChargelineHolder> findChargelines(FsPayroll payroll, List<FsEmolumentType> emoTypes, FsBank bank) {
        List<FsEmolumentChargelineHolder> chargelines = new ArrayList<FsEmolumentChargelineHolder>();
        Session session = sessionFactory.getCurrentSession();
        // Restricts to several emolument types and to emoluments whose staff uses the given bank;
        // the types are bound as enum constants through convert rather than as ordinals.
        Query query = session.createQuery("select ei.emolument.disburser.id, ei.code.id, sum(ei.amount) from FsEmolumentItem ei " +
                "where ei.emolument.payroll = :payroll and ei.code.emolumentType  in (:emoTypes) and ei.emolument.staff.bank = :bank and ei.metadata.state = :metaState " +
                "group by ei.code.id, ei.emolument.disburser.id");
        query.setEntity("payroll",payroll);
        query.setParameterList("emoTypes",convert(emoTypes));
        query.setEntity("bank",bank);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        List list = query.list();
        for (Object o : list) {
            Object[] values = (Object[]) o;
            FsCostCenter costCenter = (FsCostCenter) session.get(FsCostCenterImpl.class, (Serializable) values[0]);
            FsEmolumentCode emoCode = (FsEmolumentCode) session.get(FsEmolumentCodeImpl.class, (Serializable) values[1]);
            FsSodoCode sodoCode = emoCode.getSodo();
            FsItemCode itemCode = emoCode.getItemCode();
            BigDecimal amount = (BigDecimal) values[2];
            chargelines.add(new FsEmolumentChargelineHolder(emoCode, sodoCode, itemCode,costCenter.getCurrentBudget(), amount));
        }
        return chargelines;
    }

    @Override
    public List<FsEmolumentChargelineHolder> findChargelines(FsPayroll payroll, List<FsEmolumentType> emoTypes, FsEmolument emolument) {
        List<FsEmolumentChargelineHolder> chargelines = new ArrayList<FsEmolumentChargelineHolder>();
        Session session = sessionFactory.getCurrentSession();
        // Scoped to one emolument of the payroll; an emolument has a single disburser, so rows
        // differ only by code.
        Query query = session.createQuery("select ei.emolument.disburser.id, ei.code.id, sum(ei.amount) from FsEmolumentItem ei " +
                "where ei.emolument.payroll = :payroll and ei.emolument = :emolument and ei.code.emolumentType  in (:emoTypes) and ei.metadata.state = :metaState " +
                "group by ei.code.id, ei.emolument.disburser.id");
        query.setEntity("payroll",payroll);
        query.setEntity("emolument",emolument);
        query.setParameterList("emoTypes",convert(emoTypes));
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        List list = query.list();
        for (Object o : list) {
            Object[] values = (Object[]) o;
            FsCostCenter costCenter = (FsCostCenter) session.get(FsCostCenterImpl.class, (Serializable) values[0]);
            FsEmolumentCode emoCode = (FsEmolumentCode) session.get(FsEmolumentCodeImpl.class, (Serializable) values[1]);
            FsSodoCode sodoCode = emoCode.getSodo();
            FsItemCode itemCode = emoCode.getItemCode();
            BigDecimal amount = (BigDecimal) values[2];
            chargelines.add(new FsEmolumentChargelineHolder(emoCode, sodoCode, itemCode,costCenter.getCurrentBudget(), amount));
        }
        return chargelines;
    }

    @Override
    public List<FsConsumer> findConsumer(FsPayroll payroll, FsEmolumentType type) {
        Session session = sessionFactory.getCurrentSession();
        // Native SQL finding consumers linked through FS_EMOLUMENT_CODE_MAP to codes that have a
        // sodo, are of the given type, and occur in at least one item of this payroll. The type
        // ordinal and payroll id are appended into the SQL text as numbers, not bound. Item state
        // is not checked, so inactive items still count.
        String sqlQuery = new StringBuilder()
                .append("SELECT DISTINCT C.ID as vid ")
                .append("FROM FS_EMOLUMENT_CODE EC ")
                .append("INNER JOIN FS_EMOLUMENT_CODE_MAP ECM ON ECM.CODE_ID = EC.ID ")
                .append("INNER JOIN FS_CONSUMER C ON C.ID = ECM.CONSUMER_ID ")
                .append("WHERE EC.SODO_ID IS NOT NULL AND EC.EMOLUMENT_TYPE = ").append(type.ordinal())
                .append("AND EC.ID IN (SElECT distinct EI.CODE_ID FROM FS_EMOLUMENT_ITEM EI ")
                .append("left join FS_EMOLUMENT E On E.ID = EI.EMOLUMENT_ID ")
                .append("left join FS_PAYROLL P on P.ID = E.PAYROLL_ID ")
                .append("where p.id = ").append(payroll.getId()).append(" )")
                .toString();
        // The inner query is wrapped and de-duplicated again on its vid column.
        sqlQuery = "SELECT DISTINCT vid FROM ( "+sqlQuery+")";
        SQLQuery query = session.createSQLQuery(sqlQuery);
        // Declaring vid as LONG makes each list element a Long, which is passed straight to
        // session.get.
        query.addScalar("vid", Hibernate.LONG);
        List<FsConsumer> consumers = new ArrayList<FsConsumer>();
        List<Long> list = query.list();
        for (Long aLong : list) {
            consumers.add((FsConsumer) sessionFactory.getCurrentSession().get(FsConsumerImpl.class, aLong));
        }
        return consumers;
    }

    @Override
    public List<FsEmolumentChargelineHolder> findAgencyChargelines(FsPayroll payroll, FsEmolument emolument) {
        List<FsEmolumentChargelineHolder> chargelines = new ArrayList<FsEmolumentChargelineHolder>();
        Session session = sessionFactory.getCurrentSession();
        // Keeps only items whose code appears in FsEmolumentCodeMap; findNonAgencyChargelines
        // takes codes outside that map, so the two split one emolument's active items by whether
        // their code is mapped.
        Query query = session.createQuery("select ei.emolument.disburser.id, ei.code.id, sum(ei.amount) from FsEmolumentItem ei " +
                "where ei.emolument.payroll = :payroll and ei.emolument = :emolument and ei.code in (select ecm.emolumentCode from FsEmolumentCodeMap ecm) and ei.metadata.state = :metaState " +
                "group by ei.code.id, ei.emolument.disburser.id");
        query.setEntity("payroll",payroll);query.setEntity("emolument",emolument);query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        List list = query.list();
        for (Object o : list) {
            Object[] values = (Object[]) o;
            FsCostCenter costCenter = (FsCostCenter) session.get(FsCostCenterImpl.class, (Serializable) values[0]);
            FsEmolumentCode emoCode = (FsEmolumentCode) session.get(FsEmolumentCodeImpl.class, (Serializable) values[1]);
            FsSodoCode sodoCode = emoCode.getSodo();
            BigDecimal amount = (BigDecimal) values[2];
            // This holder constructor takes no item code, unlike the one used in findChargelines.
            chargelines.add(new FsEmolumentChargelineHolder(emoCode, sodoCode,costCenter.getCurrentBudget(), amount));
        }
        return chargelines;
    }

    @Override
    public List<FsEmolumentChargelineHolder> findNonAgencyChargelines(FsPayroll payroll, FsEmolument emolument) {
        List<FsEmolumentChargelineHolder> chargelines = new ArrayList<FsEmolumentChargelineHolder>();
        Session session = sessionFactory.getCurrentSession();
        // Takes codes that are not present in the code map, the other side of
        // findAgencyChargelines.
        Query query = session.createQuery("select ei.emolument.disburser.id, ei.code.id, sum(ei.amount) from FsEmolumentItem ei " +
                "where ei.emolument.payroll = :payroll and ei.emolument = :emolument and ei.code not in (select ecm.emolumentCode from FsEmolumentCodeMap ecm) and ei.metadata.state = :metaState " +
                "group by ei.code.id, ei.emolument.disburser.id");
        query.setEntity("payroll",payroll);query.setEntity("emolument",emolument);query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        List list = query.list();
        for (Object o : list) {
            Object[] values = (Object[]) o;
            FsCostCenter costCenter = (FsCostCenter) session.get(FsCostCenterImpl.class, (Serializable) values[0]);
            FsEmolumentCode emoCode = (FsEmolumentCode) session.get(FsEmolumentCodeImpl.class, (Serializable) values[1]);
            FsSodoCode sodoCode = emoCode.getSodo();
            BigDecimal amount = (BigDecimal) values[2];
            chargelines.add(new FsEmolumentChargelineHolder(emoCode, sodoCode,costCenter.getCurrentBudget(), amount));
        }
        return chargelines;
    }

    @Override
    public List<FsEmolumentChargelineHolder> findChargelinesAsNative(FsPayroll payroll, FsEmolumentCode emolumentCode) {
        List<FsEmolumentChargelineHolder> chargelines = new ArrayList<FsEmolumentChargelineHolder>();
        Session session = sessionFactory.getCurrentSession();
        // Native form of findChargelines(payroll, code): payroll and code ids are bound as
        // parameters, and items are filtered on the M_ST column directly instead of through the
        // mapped metadata state.
        SQLQuery query = session.createSQLQuery("SELECT E.DISBURSER_ID as disburser, EC.ID as emocode, SUM(EI.AMOUNT) as amount " +
                "FROM FS_EMOLUMENT_ITEM EI  " +
                "INNER JOIN  FS_EMOLUMENT E ON EI.EMOLUMENT_ID = E.ID " +
                "INNER JOIN  FS_EMOLUMENT_CODE EC ON EC.ID = EI.CODE_ID " +
                "INNER JOIN  FS_PAYROLL P ON P.ID = E.PAYROLL_ID " +
                "WHERE P.ID = :payrollId AND EI.CODE_ID = :codeId " +
                "AND EI.M_ST = 1 " +
                "GROUP BY E.DISBURSER_ID, EC.ID");
        query.setParameter("payrollId",payroll.getId());query.setParameter("codeId",emolumentCode.getId());
        // addScalar fixes the column types, so disburser and code come back as Long and the sum as
        // BigDecimal, which the casts below rely on.
        query.addScalar("disburser", Hibernate.LONG);query.addScalar("emocode",Hibernate.LONG);
        query.addScalar("amount",Hibernate.BIG_DECIMAL);
        List list = query.list();
        for (Object o : list) {
            Object[] values = (Object[]) o;
            FsCostCenter costCenter = (FsCostCenter) session.get(FsCostCenterImpl.class, (Long) values[0]);
            FsEmolumentCode emoCode = (FsEmolumentCode) session.get(FsEmolumentCodeImpl.class, (Long) values[1]);
            FsSodoCode sodoCode = emoCode.getSodo();
            BigDecimal amount = (BigDecimal) values[2];
            chargelines.add(new FsEmolumentChargelineHolder(emoCode, sodoCode,costCenter.getCurrentBudget(), amount));
        }
        return chargelines;
    }

    @Override
    public List<FsEmolumentChargelineHolder> findChargelinesAsNative(FsPayroll payroll, FsEmolumentType emolumentType) {
        List<FsEmolumentChargelineHolder> chargelines = new ArrayList<FsEmolumentChargelineHolder>();
        Session session = sessionFactory.getCurrentSession();
        // Same native aggregation over every code of one emolument type, with the type bound as
        // its ordinal.
        SQLQuery query = session.createSQLQuery("SELECT E.DISBURSER_ID as disburser, EC.ID as emocode, SUM(EI.AMOUNT) as amount FROM FS_EMOLUMENT_ITEM EI  " +
                "INNER JOIN FS_EMOLUMENT E ON EI.EMOLUMENT_ID = E.ID " +
                "INNER JOIN FS_EMOLUMENT_CODE EC ON EC.ID = EI.CODE_ID " +
                "INNER JOIN FS_PAYROLL P ON P.ID = E.PAYROLL_ID " +
                "WHERE P.ID = :payrollId AND EC.EMOLUMENT_TYPE = :typeId " +
                "AND EI.M_ST = 1 " +
                "GROUP BY E.DISBURSER_ID, EC.ID");
        query.setParameter("payrollId",payroll.getId());query.setParameter("typeId",emolumentType.ordinal());
        query.addScalar("disburser", Hibernate.LONG);query.addScalar("emocode",Hibernate.LONG);
        query.addScalar("amount",Hibernate.BIG_DECIMAL);
        List list = query.list();
        for (Object o : list) {
            Object[] values = (Object[]) o;
            FsCostCenter costCenter = (FsCostCenter) session.get(FsCostCenterImpl.class, (Serializable) values[0]);
            FsEmolumentCode emoCode = (FsEmolumentCode) session.get(FsEmolumentCodeImpl.class, (Serializable) values[1]);
            FsSodoCode sodoCode = emoCode.getSodo();
            BigDecimal amount = (BigDecimal) values[2];
            chargelines.add(new FsEmolumentChargelineHolder(emoCode, sodoCode,costCenter.getCurrentBudget(), amount));
        }
        return chargelines;
    }

    @Override
    public BigDecimal sumEmolumentTotalAmount(FsPayroll payroll) {
        Session session = sessionFactory.getCurrentSession();
        // An SQL sum over no rows yields null, which becomes BigDecimal.ZERO below, so a payroll
        // without active items reports 0 rather than null.
        Query query = session.createQuery("select sum(ei.amount) from FsEmolumentItem ei where ei.emolument.payroll = :payroll and ei.metadata.state = :metaState");
        query.setEntity("payroll",payroll);query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        Object result = query.uniqueResult();
        if (null == result){
            return BigDecimal.ZERO;
        }
        return (BigDecimal)result;
    }

    @Override
    public BigDecimal sumEmolumentItemAmount(FsPayroll payroll, FsEmolumentType type) {
        Session session = sessionFactory.getCurrentSession();
        // Limits the sum to items whose code has the given emolument type, compared by ordinal.
        Query query = session.createQuery("select sum(ei.amount) from FsEmolumentItem ei where ei.emolument.payroll = :payroll and ei.code.emolumentType = :emoType and ei.metadata.state = :metaState");
        query.setEntity("payroll", payroll);query.setInteger("emoType",type.ordinal());query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        Object result = query.uniqueResult();
        if (null == result){
            return BigDecimal.ZERO;
        }
        return (BigDecimal)result;
    }

    @Override
    public BigDecimal sumEmolumentItemAmount(FsPayroll payroll, FsEmolumentCode emolumentCode) {
        Session session = sessionFactory.getCurrentSession();
        // Sum of one code's active item amounts in the payroll; 0 when the code has none.
        Query query = session.createQuery("select sum(ei.amount) from FsEmolumentItem ei where ei.emolument.payroll = :payroll and ei.code = :code and ei.metadata.state = :metaState");
        query.setEntity("payroll", payroll);query.setEntity("code", emolumentCode);query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        Object result = query.uniqueResult();
        if (null == result){
            return BigDecimal.ZERO;
        }
        return (BigDecimal)result;
    }

    @Override
    public BigDecimal sumEmolumentItemAmount(FsPayroll payroll, List<FsEmolumentCode> codes) {
        Session session = sessionFactory.getCurrentSession();
        // The codes go into an IN clause through setParameterList; items of any listed code are
        // summed together.
        Query query = session.createQuery("select sum(ei.amount) from FsEmolumentItem ei where ei.emolument.payroll = :payroll and ei.code in (:codes) and ei.metadata.state = :metaState");
        query.setEntity("payroll", payroll);query.setParameterList("codes", codes);query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        Object result = query.uniqueResult();
        if (null == result){
            return BigDecimal.ZERO;
        }
        return (BigDecimal)result;
    }


    @Override
    public BigDecimal sumEmolumentItemPrincipal(FsPayroll payroll, FsEmolumentCode emolumentCode) {
        Session session = sessionFactory.getCurrentSession();
        // Sums the principal part of the items instead of the full amount, with the same
        // null-to-zero rule.
        Query query = session.createQuery("select sum(ei.principalAmount) from FsEmolumentItem ei where ei.emolument.payroll = :payroll and ei.code = :code and ei.metadata.state = :metaState");
        query.setEntity("payroll", payroll);query.setEntity("code", emolumentCode);query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        Object result = query.uniqueResult();
        if (null == result){
            return BigDecimal.ZERO;
        }
        return (BigDecimal)result;
    }

    @Override
    public BigDecimal sumEmolumentItemPrincipal(FsPayroll payroll, List<FsEmolumentCode> codes) {
        Session session = sessionFactory.getCurrentSession();
        // Principal sum across several codes, bound through setParameterList.
        Query query = session.createQuery("select sum(ei.principalAmount) from FsEmolumentItem ei where ei.emolument.payroll = :payroll and ei.code in (:codes) and ei.metadata.state = :metaState");
        query.setEntity("payroll", payroll);query.setParameterList("codes", codes);query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        Object result = query.uniqueResult();
        if (null == result){
            return BigDecimal.ZERO;
        }
        return (BigDecimal)result;
    }


    @Override
    public BigDecimal sumEmolumentItemInterest(FsPayroll payroll, FsEmolumentCode emolumentCode) {
        Session session = sessionFactory.getCurrentSession();
        // Interest counterpart of sumEmolumentItemPrincipal for a single code.
        Query query = session.createQuery("select sum(ei.interestAmount) from FsEmolumentItem ei where ei.emolument.payroll = :payroll and ei.code = :code and ei.metadata.state = :metaState");
        query.setEntity("payroll", payroll);query.setEntity("code", emolumentCode);query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        Object result = query.uniqueResult();
        if (null == result){
            return BigDecimal.ZERO;
        }
        return (BigDecimal)result;
    }

    @Override
    public BigDecimal sumEmolumentItemInterest(FsPayroll payroll, List<FsEmolumentCode> codes) {
        Session session = sessionFactory.getCurrentSession();
        // Interest sum across several codes; 0 when none of them has active items.
        Query query = session.createQuery("select sum(ei.interestAmount) from FsEmolumentItem ei where ei.emolument.payroll = :payroll and ei.code in (:codes) and ei.metadata.state = :metaState");
        query.setEntity("payroll", payroll);query.setParameterList("codes", codes);query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        Object result = query.uniqueResult();
        if (null == result){
            return BigDecimal.ZERO;
        }
        return (BigDecimal)result;
    }

    @Override
    public BigDecimal sumEmolumentGrossAmount(FsPayroll payroll) {
        Session session = sessionFactory.getCurrentSession();
        // Sums grossAmount at emolument level, so only the emolument's own state matters, not that
        // of its items.
        Query query = session.createQuery("select sum(e.grossAmount) from FsEmolument e where e.payroll = :payroll and e.metadata.state = :metaState");
        query.setEntity("payroll", payroll);query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        Object result = query.uniqueResult();
        if (null == result){
            return BigDecimal.ZERO;
        }
        return (BigDecimal)result;
    }

    @Override
    public BigDecimal sumEmolumentNettAmount(FsPayroll payroll) {
        Session session = sessionFactory.getCurrentSession();
        // Nett total of active emoluments; negative nett amounts reduce the total.
        Query query = session.createQuery("select sum(e.nettAmount) from FsEmolument e where e.payroll = :payroll and e.metadata.state = :metaState");
        query.setEntity("payroll", payroll);query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        Object result = query.uniqueResult();
        if (null == result){
            return BigDecimal.ZERO;
        }
        return (BigDecimal)result;
    }

    @Override
    public BigDecimal sumEmolumentNettAmount(FsPayroll payroll, FsBank bank) {
        Session session = sessionFactory.getCurrentSession();
        // The bank is read from the staff record, so the total follows each staff's bank at the
        // time of the query.
        Query query = session.createQuery("select sum(e.nettAmount) from FsEmolument e where e.payroll = :payroll and e.staff.bank = :bank and e.metadata.state = :metaState");
        query.setEntity("payroll", payroll);query.setEntity("bank", bank);query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        Object result = query.uniqueResult();
        if (null == result){
            return BigDecimal.ZERO;
        }
        return (BigDecimal)result;
    }

    @Override
    public BigDecimal sumEmolumentNettAmount(FsPayroll payroll, FsBank bank, FsPaymentMethod paymentMethod) {
        Session session = sessionFactory.getCurrentSession();
        // The payment method is compared by ordinal with the staff's payrollPaymentMethod, on top
        // of the bank filter.
        Query query = session.createQuery("select sum(e.nettAmount) from FsEmolument e where e.payroll = :payroll and e.staff.bank = :bank and " +
                "e.staff.payrollPaymentMethod = :payrollPaymentMethod and e.metadata.state = :metaState");
        query.setEntity("payroll", payroll);
        query.setEntity("bank", bank);
        query.setInteger("payrollPaymentMethod", paymentMethod.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        Object result = query.uniqueResult();
        if (null == result){
            return BigDecimal.ZERO;
        }
        return (BigDecimal)result;
    }

    @Override
    public BigDecimal sumEmolumentNettAmount(FsPayroll payroll, List<FsBank> banks) {
        Session session = sessionFactory.getCurrentSession();
        // Nett total over staff whose bank is any of the listed banks, bound through
        // setParameterList.
        Query query = session.createQuery("select sum(e.nettAmount) from FsEmolument e where e.payroll = :payroll and e.staff.bank in (:banks) and e.metadata.state = :metaState");
        query.setEntity("payroll", payroll);query.setParameterList("banks", banks);query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        Object result = query.uniqueResult();
        if (null == result){
            return BigDecimal.ZERO;
        }
        return (BigDecimal)result;
    }


    @Override
    public List<FsEmolument> findEmolumentsByPaymentMethod(final FsPayroll payroll,final FsPaymentMethod method) {
        Session session = sessionFactory.getCurrentSession();
        // Filters on the staff's payment method at query time rather than anything stored on the
        // emolument; the method is compared by ordinal.
        Query query = session.createQuery("select e from FsEmolument e where e.staff.payrollPaymentMethod = :paymentMethod and e.payroll = :payroll and e.metadata.state = :metaState");
        query.setEntity("payroll",payroll);
        query.setInteger("paymentMethod",method.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Copies the types into an Enum array for setParameterList; order and any null elements are
     * kept, and an empty list gives an empty array.
     */
    private Enum[] convert(List<FsEmolumentType> emoTypes) {
        Enum[] types = new Enum[emoTypes.size()];
        for( int i=0,emoTypesSize = emoTypes.size();i<emoTypesSize;i++){
            FsEmolumentType emoType = emoTypes.get(i);
            types[i] = emoType;
        }
        return types;
    }
}
