/*
 * Reads and writes emolument records, their line items, their logs and consumer code mappings
 * through Hibernate, always on the current session of the inherited sessionFactory. Almost every
 * query binds metaState to the ordinal of FsMetaStateType.ACTIVE, so rows switched to INACTIVE by
 * the remove methods drop out of lookups, counts and sums; the native duplicate count and the
 * payroll-wide bulk delete do not look at that state. Item and log writes stamp FsMetadata with
 * the acting user and the current time. Adding sets the state to ACTIVE and removing sets it to
 * INACTIVE instead of deleting the row. Sum methods turn an empty SQL sum into BigDecimal.ZERO,
 * and count methods narrow Hibernate's Long count to Integer.
 */
package my.utm.fs.core.mgj.dao.impl;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsProcessStateType;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.mgj.dao.FsEmolumentDao;
import my.utm.fs.core.mgj.model.FsEmolument;
import my.utm.fs.core.mgj.model.FsEmolumentCode;
import my.utm.fs.core.mgj.model.FsEmolumentItem;
import my.utm.fs.core.mgj.model.FsEmolumentLog;
import my.utm.fs.core.mgj.model.FsEmolumentType;
import my.utm.fs.core.mgj.model.FsPayroll;
import my.utm.fs.core.mgj.model.impl.FsEmolumentImpl;
import my.utm.fs.core.mgj.model.impl.FsEmolumentItemImpl;
import my.utm.fs.core.mgj.model.impl.FsEmolumentLogImpl;
import my.utm.fs.core.pyn.model.FsPaymentMethod;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered with Spring under the bean name emolumentDao, so injection by that name resolves
 * here; the generic arguments give a Long key, the FsEmolument interface and the FsEmolumentImpl
 * mapped class to AbstractDao.
 */
@Repository("emolumentDao")
public class FsEmolumentDaoImpl extends AbstractDao<Long, FsEmolument, FsEmolumentImpl> implements FsEmolumentDao {

    private final static Logger log = Logger.getLogger(FsEmolumentDaoImpl.class);

    /**
     * Hands back a fresh, unsaved FsEmolumentImpl with no id and no metadata, so no query in this
     * class can see it until a caller persists it.
     */
    @Override
    public FsEmolument newInstance() {
        return new FsEmolumentImpl();
    }

    /**
     * The new item has no emolument link and no metadata; addItem supplies both, so build items
     * with this and then pass them to addItem rather than saving them directly.
     */
    @Override
    public FsEmolumentItem newItemInstance() {
        return new FsEmolumentItemImpl();
    }

    /**
     * Session.get loads by primary key and yields null when no row has that id; it does not check
     * metadata state, so an item already marked INACTIVE by removeItem is still returned here.
     */
    @Override
    public FsEmolumentItem findItemById(Long id) {

        Session session = sessionFactory.getCurrentSession();
        return (FsEmolumentItem) session.get(FsEmolumentItemImpl.class, id);
    }

    /**
     * Same primary-key load as findItemById but for logs: null for an unknown id, and inactive
     * logs are returned too.
     */
    @Override
    public FsEmolumentLog findLogById(Long id) {

        Session session = sessionFactory.getCurrentSession();
        return (FsEmolumentLog) session.get(FsEmolumentLogImpl.class, id);
    }

    /**
     * Looks up the active item of one code on one emolument; inactive items with the same code are
     * ignored, which is what lets a removed item be re-added later without a clash here.
     */
    @Override
    public FsEmolumentItem findItemByEmolumentAndCode(FsEmolument emolument, FsEmolumentCode emolumentCode) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ei from FsEmolumentItem ei where ei.emolument = :emolument and ei.code = :emolumentCode and ei.metadata.state = :metaState");
        // The state column is compared with the enum ordinal as an integer, so reordering the
        // FsMetaStateType constants would change which rows every query in this class treats as
        // active.
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("emolument", emolument);
        query.setEntity("emolumentCode", emolumentCode);
        // Marks the query cacheable, so when Hibernate's query cache is enabled repeated calls
        // with the same bound values can be answered from it.
        query.setCacheable(true);
        // uniqueResult gives null when nothing matches and throws NonUniqueResultException if two
        // active items of this code exist on the emolument.
        return (FsEmolumentItem) query.uniqueResult();
    }

    /**
     * Matches an item whose code is any of the listed codes, yet still expects at most one row: an
     * emolument holding active items for two of the listed codes makes uniqueResult throw.
     */
    @Override
    public FsEmolumentItem findItemByEmolumentAndCode(final FsEmolument emolument, final List<FsEmolumentCode> emolumentCodes) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ei from FsEmolumentItem ei where ei.emolument = :emolument and ei.code in (:emolumentCodes) and ei.metadata.state = :metaState");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("emolument", emolument);
        query.setParameterList("emolumentCodes", emolumentCodes);
        query.setCacheable(true);
        return (FsEmolumentItem) query.uniqueResult();
    }

    /**
     * Returns the one active emolument of this staff member in this payroll, null when there is
     * none; two active ones make uniqueResult throw NonUniqueResultException, and isExists counts
     * the same condition.
     */
    @Override
    public FsEmolument findByPayrollAndStaff(FsPayroll payroll, FsStaff staff) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e where e.payroll = :payroll and e.staff = :staff and e.metadata.state=:metaState order by e.payroll.month");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("payroll", payroll);
        query.setEntity("staff", staff);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return (FsEmolument) query.uniqueResult();
    }

    /**
     * Lists active emoluments of a payroll paid to one bank, keeping only strictly positive
     * nettAmount, so zero and negative nett salaries never appear in these bank listings.
     */
    @Override
    public List<FsEmolument> findByPayrollAndBank(FsPayroll payroll, FsBank bank) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e where e.payroll = :payroll and e.nettAmount > 0 and e.bank = :bank and e.metadata.state=:metaState order by e.payroll.month");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("payroll", payroll);
        query.setEntity("bank", bank);
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Counterpart of the single-bank lookup for every other bank; an emolument with no bank set
     * matches neither method, because an SQL comparison against null is never true.
     */
    @Override
    public List<FsEmolument> findByPayrollAndNotBank(FsPayroll payroll, FsBank bank) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e where e.payroll = :payroll and e.nettAmount > 0 and e.bank not in (:bank) and e.metadata.state=:metaState order by e.payroll.month");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("payroll", payroll);
        query.setEntity("bank", bank);
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Same filter as the single-bank version but over a list of banks via setParameterList;
     * positive nettAmount and active state still apply.
     */
    @Override
    public List<FsEmolument> findByPayrollAndBank(FsPayroll payroll, List<FsBank> banks) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e where e.payroll = :payroll and e.nettAmount > 0 and e.bank in (:banks) and e.metadata.state=:metaState order by e.payroll.month");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        query.setEntity("payroll", payroll);
        query.setParameterList("banks", banks);
        return query.list();
    }

    /**
     * Emoluments of the payroll with positive nettAmount whose bank is outside the list; as with
     * the single-bank variant, rows with no bank are left out of both this and the in-list query.
     */
    @Override
    public List<FsEmolument> findByPayrollAndNotBank(FsPayroll payroll, List<FsBank> banks) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e where e.payroll = :payroll and e.nettAmount > 0 and e.bank not in (:banks) and e.metadata.state=:metaState order by e.payroll.month");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        query.setEntity("payroll", payroll);
        query.setParameterList("banks", banks);
        return query.list();
    }

    /**
     * Narrows the in-list bank query to one payment method, so the same payroll and banks split
     * into disjoint result sets by method.
     */
    @Override
    public List<FsEmolument> findByPayrollAndBank(FsPayroll payroll, List<FsBank> banks, FsPaymentMethod payrollPaymentMethod) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e where e.payroll = :payroll and e.nettAmount > 0 and e.bank in (:banks) and e.paymentMethod = :payrollPaymentMethod and e.metadata.state=:metaState order by e.payroll.month");
        query.setEntity("payroll", payroll);
        query.setParameterList("banks", banks);
        // Payment method is bound as its ordinal, so the stored column holds ordinals and a null
        // payrollPaymentMethod throws NullPointerException here before the query runs.
        query.setInteger("payrollPaymentMethod", payrollPaymentMethod.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Not-in-list counterpart filtered by payment method; together with the in-list version it
     * covers every positive, active emolument of that method that has a bank.
     */
    @Override
    public List<FsEmolument> findByPayrollAndNotBank(FsPayroll payroll, List<FsBank> banks, FsPaymentMethod payrollPaymentMethod) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e where e.payroll = :payroll and e.nettAmount > 0 and e.bank not in (:banks) and e.paymentMethod = :payrollPaymentMethod and e.metadata.state=:metaState order by e.payroll.month");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("payroll", payroll);
        query.setParameterList("banks", banks);
        query.setInteger("payrollPaymentMethod", payrollPaymentMethod.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Adds the reconciled flag, so callers can list only reconciled or only outstanding positive
     * payments for the banks and payment method given.
     */
    @Override
    public List<FsEmolument> findByPayrollAndBank(FsPayroll payroll, List<FsBank> banks, FsPaymentMethod payrollPaymentMethod, boolean reconciled) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e where e.payroll = :payroll and e.nettAmount > 0 and e.bank in (:banks) and e.paymentMethod = :payrollPaymentMethod and e.reconciled = :reconciled and e.metadata.state=:metaState order by e.payroll.month");
        query.setEntity("payroll", payroll);
        query.setParameterList("banks", banks);
        query.setInteger("payrollPaymentMethod", payrollPaymentMethod.ordinal());
        query.setBoolean("reconciled", reconciled);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Not-in-list counterpart with the reconciled flag; all five conditions plus active state must
     * hold for a row to be returned.
     */
    @Override
    public List<FsEmolument> findByPayrollAndNotBank(FsPayroll payroll, List<FsBank> banks, FsPaymentMethod payrollPaymentMethod, boolean reconciled) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e where e.payroll = :payroll and e.nettAmount > 0 and e.bank not in (:banks) and e.paymentMethod = :payrollPaymentMethod and e.reconciled = :reconciled and e.metadata.state=:metaState order by e.payroll.month");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("payroll", payroll);
        query.setParameterList("banks", banks);
        query.setInteger("payrollPaymentMethod", payrollPaymentMethod.ordinal());
        query.setBoolean("reconciled", reconciled);
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Joins each emolument to its items and keeps those with an active item of the code; the where
     * clause on i drops emoluments with no such item despite the left join, and an emolument is
     * returned once per matching item.
     */
    @Override
    public List<FsEmolument> findByPayrollAndCode(FsPayroll payroll, FsEmolumentCode code) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsEmolument r left join r.items i where r.payroll = :payroll and i.code = :code and i.metadata.state = :metaState and r.metadata.state = :metaState");
        query.setEntity("payroll", payroll);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("code", code);
        return query.list();
    }

    /**
     * Same join over a list of codes; an emolument with active items for two listed codes, say A
     * and B, appears twice in the result. Unlike most finders here it is not marked cacheable.
     */
    @Override
    public List<FsEmolument> findByPayrollAndCode(FsPayroll payroll, List<FsEmolumentCode> codes) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsEmolument r left join r.items i where r.payroll = :payroll and i.code in (:codes) and i.metadata.state = :metaState and r.metadata.state = :metaState");
        query.setEntity("payroll", payroll);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setParameterList("codes", codes);
        return query.list();
    }

    /**
     * Matches the identity number exactly across all payrolls and sorts by month only, so January
     * of one year and January of the next sit together before any February.
     */
    @Override
    public List<FsEmolument> findByStaff(String identityNo) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e where  e.staff.identityNo = :identityNo and e.metadata.state = :metaState order by e.payroll.month");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        query.setString("identityNo", identityNo);
        return query.list();
    }

    /**
     * Sorts by year ascending and month descending within each year, giving for example 2020/12,
     * 2020/1, 2021/12, 2021/1.
     */
    @Override
    public List<FsEmolument> findByStaff(FsStaff staff) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e where  e.staff = :staff and e.metadata.state=:metaState order by e.payroll.year, e.payroll.month desc");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        query.setEntity("staff", staff);
        return query.list();
    }

    /**
     * Active emoluments of one identity number whose nettAmount is below zero, sorted by payroll
     * month only, like findByStaff(String).
     */
    @Override
    public List<FsEmolument> findNegativeSalaryByStaff(String identityNo) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e where  e.staff.identityNo = :identityNo and e.nettAmount<0  and e.metadata.state=:metaState order by e.payroll.month");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        query.setString("identityNo", identityNo);
        return query.list();
    }

    /**
     * Selects through the payroll's year and month rather than a payroll entity; both Integer
     * arguments are unboxed by setInteger, so null throws NullPointerException.
     */
    @Override
    public List<FsEmolument> findByYearMonth(Integer year, Integer month) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e where  e.payroll.month = :month and e.payroll.year=:year and e.metadata.state=:metaState ");
        query.setCacheable(true);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("year", year);
        query.setInteger("month", month);
        return query.list();
    }

    /**
     * Every active emolument of the payroll, with no ordering, whatever its nettAmount or bank.
     */
    @Override
    public List<FsEmolument> findByPayroll(FsPayroll payroll) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e where  e.payroll = :payroll and e.metadata.state=:metaState ");
        query.setCacheable(true);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("payroll", payroll);
        return query.list();
    }

    /**
     * Loads all active emoluments, newest id first, without any limit, so result size grows with
     * the table.
     */
    @Override
    public List<FsEmolument> find() {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e where e.metadata.state = :metaState order by e.id desc");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Paged form of find(): with offset 20 and limit 10 it returns the 21st to 30th newest rows;
     * null offset or limit fails on unboxing.
     */
    @Override
    public List<FsEmolument> find(Integer offset, Integer limit) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e where e.metadata.state = :metaState order by e.id desc");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Active items of one emolument sorted by the code property of their emolument code,
     * ascending.
     */
    @Override
    public List<FsEmolumentItem> findItems(FsEmolument emolument) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ei from FsEmolumentItem ei where ei.emolument = :emolument and ei.metadata.state = :metaState order by ei.code.code asc");
        query.setEntity("emolument", emolument);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Paged form of findItems; countItem gives the matching total for page counts.
     */
    @Override
    public List<FsEmolumentItem> findItems(FsEmolument emolument, Integer offset, Integer limit) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ei from FsEmolumentItem ei where ei.emolument = :emolument and ei.metadata.state = :metaState order by ei.code.code asc");
        query.setEntity("emolument", emolument);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Active items of the emolument with a negative amount, in code order;
     * countItemWithNegativeAmount counts the same rows.
     */
    @Override
    public List<FsEmolumentItem> findItemWithNegativeAmount(FsEmolument emolument) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ei from FsEmolumentItem ei where ei.emolument = :emolument and ei.amount < 0 and ei.metadata.state = :metaState order by ei.code.code asc");
        query.setEntity("emolument", emolument);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Substring search over all active items regardless of emolument; both sides go through upper,
     * so "ab" becomes "%ab%" and matches a sourceNo of "XAB1".
     */
    @Override
    public List<FsEmolumentItem> findItemsBySourceNo(String sourceNo) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ei from FsEmolumentItem ei where upper(ei.sourceNo) LIKE upper(:sourceNo) and ei.metadata.state = :metaState order by ei.id");
        // Wildcards are added around the raw input, so % or _ typed by a user act as patterns too,
        // and a null sourceNo becomes the literal text null.
        query.setString("sourceNo", ("%" + sourceNo + "%"));
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Same case-insensitive substring search limited to one emolument, sorted by item id.
     */
    @Override
    public List<FsEmolumentItem> findItemsBySourceNo(FsEmolument emolument, String sourceNo) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ei from FsEmolumentItem ei where upper(ei.sourceNo) LIKE upper(:sourceNo) and ei.emolument = :emolument and ei.metadata.state = :metaState order by ei.id");
        query.setEntity("emolument", emolument);
        query.setString("sourceNo", ("%" + sourceNo + "%"));
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Gathers active items from every emolument of the staff member whose payroll falls in the
     * year; ordering is by code only, so items of different months interleave.
     */
    @Override
    public List<FsEmolumentItem> findItemsByYearAndStaff(Integer year, FsStaff staff) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ei from FsEmolumentItem ei where ei.emolument.payroll.year = :year and ei.emolument.staff = :staff and ei.metadata.state = :metaState order by ei.code.code asc");
        query.setInteger("year", year);
        query.setEntity("staff", staff);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);

        return query.list();
    }

    /**
     * Paged items of one staff member in one payroll, by code; countItemByPayrollAndStaff returns
     * the matching total.
     */
    @Override
    public List<FsEmolumentItem> findItemsByPayrollAndStaff(FsPayroll payroll, FsStaff staff, Integer offset, Integer limit) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ei from FsEmolumentItem ei where ei.emolument.payroll = :payroll and ei.emolument.staff = :staff and ei.metadata.state = :metaState order by ei.code.code asc");
        query.setEntity("payroll", payroll);
        query.setEntity("staff", staff);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Unpaged form of the previous method, same filter and order.
     */
    @Override
    public List<FsEmolumentItem> findItemsByPayrollAndStaff(FsPayroll payroll, FsStaff staff) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ei from FsEmolumentItem ei where ei.emolument.payroll = :payroll and ei.emolument.staff = :staff and ei.metadata.state = :metaState order by ei.code.code asc");
        query.setEntity("payroll", payroll);
        query.setEntity("staff", staff);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Paged form of findItemsByYearAndStaff; pair it with countItemByYearAndStaff for totals.
     */
    @Override
    public List<FsEmolumentItem> findItemsByYearAndStaff(Integer year, FsStaff staff, Integer offset, Integer limit) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ei from FsEmolumentItem ei where ei.emolument.payroll.year = :year and ei.emolument.staff = :staff and ei.metadata.state = :metaState order by ei.code.code asc");
        query.setInteger("year", year);
        query.setEntity("staff", staff);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Active logs of the emolument, newest id first.
     */
    @Override
    public List<FsEmolumentLog> findLogs(FsEmolument emolument) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ei from FsEmolumentLog ei where ei.emolument = :emolument and ei.metadata.state = :metaState order by ei.id desc");
        query.setEntity("emolument", emolument);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Paged log listing in the same order; countLog gives the total.
     */
    @Override
    public List<FsEmolumentLog> findLogs(FsEmolument emolument, Integer offset, Integer limit) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ei from FsEmolumentLog ei where ei.emolument = :emolument and ei.metadata.state = :metaState order by ei.id desc");
        query.setEntity("emolument", emolument);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Active emoluments whose receiver is the cost center, newest first; these cost center queries
     * are not marked cacheable.
     */
    @Override
    public List<FsEmolument> findByReceiver(FsCostCenter costCenter) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e where e.receiver = :costCenter and e.metadata.state = :metaState order by e.id desc");
        query.setEntity("costCenter", costCenter);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Paged receiver listing; countByReceiver supplies the total.
     */
    @Override
    public List<FsEmolument> findByReceiver(FsCostCenter costCenter, Integer offset, Integer limit) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e where e.receiver = :costCenter and e.metadata.state = :metaState order by e.id desc");
        query.setEntity("costCenter", costCenter);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Same as findByReceiver but matching the disburser cost center.
     */
    @Override
    public List<FsEmolument> findByDisburser(FsCostCenter costCenter) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e where e.disburser = :costCenter and e.metadata.state = :metaState order by e.id desc");
        query.setEntity("costCenter", costCenter);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Paged disburser listing; countByDisburser supplies the total.
     */
    @Override
    public List<FsEmolument> findByDisburser(FsCostCenter costCenter, Integer offset, Integer limit) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e where e.disburser = :costCenter and e.metadata.state = :metaState order by e.id desc");
        query.setEntity("costCenter", costCenter);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Exact match on the item's sourceNo with no wildcards or upper, unlike findItemsBySourceNo;
     * only the emolument's state is checked, and an emolument appears once per item carrying that
     * sourceNo.
     */
    @Override
    public List<FsEmolument> findByItemSourceNo(String sourceNo) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e join e.items i where i.sourceNo = :sourceNo and e.metadata.state = :metaState order by e.id desc");
        query.setString("sourceNo", sourceNo);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Counts active emoluments; HQL count returns Long, narrowed to int.
     */
    @Override
    public Integer count() {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(e) from FsEmolument e where e.metadata.state = :metaState");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // intValue keeps only the low 32 bits, so a count above Integer.MAX_VALUE would wrap;
        // uniqueResult on a count query always yields one row.
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Counts active emoluments whose metadata names this user as creator; a null creator throws on
     * getId before any query.
     */
    @Override
    public Integer count(FsUser creator) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(e) from FsEmolument e where e.metadata.state = :metaState and e.metadata.creatorId = :creatorId");
        query.setLong("creatorId", creator.getId());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Count matching find(String, Integer, Integer): case-insensitive substring of description,
     * wrapped in % the same way, so page totals agree.
     */
    @Override
    public Integer count(String filter) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(e) from FsEmolument e  where (upper(e.description)  like upper(:filter)) and e.metadata.state = :metaState");
        query.setString("filter", ("%" + filter + "%"));
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Total for findByReceiver paging.
     */
    @Override
    public Integer countByReceiver(FsCostCenter costCenter) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(e) from FsEmolument e where e.receiver = :costCenter and e.metadata.state = :metaState");
        query.setEntity("costCenter", costCenter);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Total for findByDisburser paging.
     */
    @Override
    public Integer countByDisburser(FsCostCenter costCenter) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(e) from FsEmolument e where e.disburser = :costCenter and e.metadata.state = :metaState");
        query.setEntity("costCenter", costCenter);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Total active items of the emolument, matching findItems.
     */
    @Override
    public Integer countItem(FsEmolument emolument) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(ei) from FsEmolumentItem ei where ei.emolument = :emolument and ei.metadata.state = :metaState");
        query.setEntity("emolument", emolument);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Total for findItemsByYearAndStaff paging.
     */
    @Override
    public Integer countItemByYearAndStaff(Integer year, FsStaff staff) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(ei) from FsEmolumentItem ei where ei.emolument.payroll.year = :year and ei.emolument.staff = :staff and ei.metadata.state = :metaState");
        query.setInteger("year", year);
        query.setEntity("staff", staff);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Total for findItemsByPayrollAndStaff paging.
     */
    @Override
    public Integer countItemByPayrollAndStaff(FsPayroll payroll, FsStaff staff) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(ei) from FsEmolumentItem ei where ei.emolument.payroll = :payroll and ei.emolument.staff = :staff and ei.metadata.state = :metaState");
        query.setEntity("payroll", payroll);
        query.setEntity("staff", staff);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Native SQL that groups the emolument's item rows by code value, keeps groups with more than
     * one row and counts the groups. Items with codes A, A, B, C, C, C give groups A and C, so 2.
     * Metadata state is not checked, so inactive items still count.
     */
    @Override
    public Integer countDuplicateItemAsNative(FsEmolument emolument) {

        Session session = sessionFactory.getCurrentSession();
        String sqlQuery = "select count(1) as cnt "
                + "from ( "
                + "select E.ID as id, EC.CODE, count(EC.CODE) "
                + "FROM FS_EMOLUMENT_ITEM EI "
                + "left join FS_EMOLUMENT E on E.ID = EI.EMOLUMENT_ID "
                + "left join FS_EMOLUMENT_CODE EC on EC.ID = EI.CODE_ID "
                + "where E.ID = :emolumentId "
                + "group by E.ID, EC.CODE "
                + "having count(EC.CODE) > 1 "
                + ")";

        // Plain SQL on physical table and column names, so renames in the mapping do not reach it.
        SQLQuery query = session.createSQLQuery(sqlQuery);
        query.setParameter("emolumentId", emolument.getId());
        // Declaring cnt as INTEGER makes Hibernate return an Integer, which is why the cast below
        // needs no Long step.
        query.addScalar("cnt", Hibernate.INTEGER);
        Object result = query.uniqueResult();
        // A null result is turned into 0 so callers can compare without a null check.
        if (null == result) {
            return 0;
        }
        return (Integer) result;
    }

    /**
     * Counts active items of the emolument with amount below zero; same filter as
     * findItemWithNegativeAmount.
     */
    @Override
    public Integer countItemWithNegativeAmount(FsEmolument emolument) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(ei) from FsEmolumentItem ei where ei.emolument = :emolument and ei.amount < 0 and ei.metadata.state = :metaState");
        query.setEntity("emolument", emolument);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Total active logs of the emolument, matching findLogs.
     */
    @Override
    public Integer countLog(FsEmolument emolument) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(ei) from FsEmolumentLog ei where ei.emolument = :emolument and ei.metadata.state = :metaState");
        query.setEntity("emolument", emolument);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Sums active item amounts whose code type is PENDAPATAN, TUNGGAKAN or CARUMAN_MAJIKAN;
     * amounts are added with their stored signs.
     */
    @Override
    public BigDecimal sumIncome(FsEmolument emolument) {

        FsEmolumentType[] emoTypes = new FsEmolumentType[3];
        emoTypes[0] = FsEmolumentType.PENDAPATAN;
        emoTypes[1] = FsEmolumentType.TUNGGAKAN;
        emoTypes[2] = FsEmolumentType.CARUMAN_MAJIKAN;

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select sum(ei.amount) from FsEmolumentItem ei where ei.emolument = :emolument and ei.code.emolumentType in (:emoTypes) and ei.metadata.state = :metaState ");
        query.setEntity("emolument", emolument);
        // convert copies the constants into a plain Enum array, which setParameterList expands
        // into the in list.
        query.setParameterList("emoTypes", convert(emoTypes));
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        Object result = query.uniqueResult();
        // SQL sum over no rows gives null, so an emolument without matching items yields ZERO
        // instead.
        if (null == result) {
            return BigDecimal.ZERO;
        }
        return (BigDecimal) result;
    }

    /**
     * Sums only CARUMAN_MAJIKAN items, which are also included in sumIncome.
     */
    @Override
    public BigDecimal sumContribution(FsEmolument emolument) {

        FsEmolumentType[] emoTypes = new FsEmolumentType[1];
        emoTypes[0] = FsEmolumentType.CARUMAN_MAJIKAN;

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select sum(ei.amount) from FsEmolumentItem ei where ei.emolument = :emolument and ei.code.emolumentType in (:emoTypes) and ei.metadata.state = :metaState ");
        query.setEntity("emolument", emolument);
        query.setParameterList("emoTypes", convert(emoTypes));
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        Object result = query.uniqueResult();
        if (null == result) {
            return BigDecimal.ZERO;
        }
        return (BigDecimal) result;
    }

    /**
     * Sums the five types POTONGAN_BALIK, CARUMAN_PEKERJA, POTONGAN_TANPA_CEK, POTONGAN_CEK and
     * POTONGAN_GUAMAN.
     */
    @Override
    public BigDecimal sumDeduction(FsEmolument emolument) {

        FsEmolumentType[] emoTypes = new FsEmolumentType[5];
        emoTypes[0] = FsEmolumentType.POTONGAN_BALIK;
        emoTypes[1] = FsEmolumentType.CARUMAN_PEKERJA;
        emoTypes[2] = FsEmolumentType.POTONGAN_TANPA_CEK;
        emoTypes[3] = FsEmolumentType.POTONGAN_CEK;
        emoTypes[4] = FsEmolumentType.POTONGAN_GUAMAN;

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select sum(ei.amount) from FsEmolumentItem ei where ei.emolument = :emolument and ei.code.emolumentType in (:emoTypes) and ei.metadata.state = :metaState ");
        query.setEntity("emolument", emolument);
        query.setParameterList("emoTypes", convert(emoTypes));
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        Object result = query.uniqueResult();
        if (null == result) {
            return BigDecimal.ZERO;
        }
        return (BigDecimal) result;
    }

    /**
     * Sums POTONGAN_BALIK and TUNGGAKAN items; both types also appear in sumDeduction or
     * sumIncome, so this total overlaps those two.
     */
    @Override
    public BigDecimal sumEarning(FsEmolument emolument) {

        FsEmolumentType[] emoTypes = new FsEmolumentType[2];
        emoTypes[0] = FsEmolumentType.POTONGAN_BALIK;
        emoTypes[1] = FsEmolumentType.TUNGGAKAN;

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select sum(ei.amount) from FsEmolumentItem ei where ei.emolument = :emolument and ei.code.emolumentType in (:emoTypes) and ei.metadata.state = :metaState ");
        query.setEntity("emolument", emolument);
        query.setParameterList("emoTypes", convert(emoTypes));
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        Object result = query.uniqueResult();
        if (null == result) {
            return BigDecimal.ZERO;
        }
        return (BigDecimal) result;
    }

    /**
     * Sums active amounts of one code on the emolument; several items of the same code add up, and
     * none gives ZERO.
     */
    @Override
    public BigDecimal sumEmolumentItemAmount(FsEmolument emolument, FsEmolumentCode emolumentCode) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select sum(ei.amount) from FsEmolumentItem ei where ei.emolument = :emolument and ei.code = :code and ei.metadata.state = :metaState");
        query.setEntity("emolument", emolument);
        query.setEntity("code", emolumentCode);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        Object result = query.uniqueResult();
        if (null == result) {
            return BigDecimal.ZERO;
        }
        return (BigDecimal) result;
    }

    /**
     * Sums active amounts whose code is any listed code; an empty match yields ZERO.
     */
    @Override
    public BigDecimal sumEmolumentItemAmount(FsEmolument emolument, List<FsEmolumentCode> codes) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select sum(ei.amount) from FsEmolumentItem ei where ei.emolument = :emolument and ei.code in (:codes) and ei.metadata.state = :metaState");
        query.setEntity("emolument", emolument);
        query.setParameterList("codes", codes);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        Object result = query.uniqueResult();
        if (null == result) {
            return BigDecimal.ZERO;
        }
        return (BigDecimal) result;
    }

    /**
     * Spans every emolument of the staff member in the payroll, not one emolument, summing active
     * items of the given code.
     */
    @Override
    public BigDecimal sumGrossSalaryAmount(FsStaff staff, FsEmolumentCode emolumentCode, FsPayroll payroll) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select sum(ei.amount) from FsEmolumentItem ei where ei.emolument.staff = :staff and ei.emolument.payroll = :payroll and ei.code = :emolumentCode and ei.metadata.state = :metaState ");
        query.setEntity("staff", staff);
        query.setEntity("emolumentCode", emolumentCode);
        query.setEntity("payroll", payroll);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        Object result = query.uniqueResult();
        if (null == result) {
            return BigDecimal.ZERO;
        }
        return (BigDecimal) result;
    }

    /**
     * Sums the staff member's active item amounts in the payroll whose code has socsoDeductible
     * set; the next seven methods follow this pattern with other code flags.
     */
    @Override
    public BigDecimal sumGrossSalaryAmountSocsoDeduction(FsStaff staff, FsPayroll payroll) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select sum(ei.amount) from FsEmolumentItem ei where ei.emolument.staff = :staff and ei.emolument.payroll = :payroll and ei.metadata.state = :metaState and ei.code.socsoDeductible=true ");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("staff", staff);
        query.setEntity("payroll", payroll);
        query.setCacheable(true);
        Object result = query.uniqueResult();
        if (null == result) {
            return BigDecimal.ZERO;
        }
        return (BigDecimal) result;
    }

    /**
     * Same staff and payroll sum, limited to codes with socsoArrear set.
     */
    @Override
    public BigDecimal sumGrossSalaryAmountSocsoArrear(FsStaff staff, FsPayroll payroll) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select sum(ei.amount) from FsEmolumentItem ei where ei.emolument.staff = :staff and ei.emolument.payroll = :payroll and ei.metadata.state = :metaState and ei.code.socsoArrear=true ");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("staff", staff);
        query.setEntity("payroll", payroll);
        query.setCacheable(true);
        Object result = query.uniqueResult();
        if (null == result) {
            return BigDecimal.ZERO;
        }
        return (BigDecimal) result;
    }

    /**
     * Same sum over codes with epfDeductible set.
     */
    @Override
    public BigDecimal sumGrossSalaryAmountEpfDeduction(FsStaff staff, FsPayroll payroll) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select sum(ei.amount) from FsEmolumentItem ei where ei.emolument.staff = :staff and ei.emolument.payroll = :payroll and ei.metadata.state = :metaState and ei.code.epfDeductible=true ");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("staff", staff);
        query.setEntity("payroll", payroll);
        query.setCacheable(true);
        Object result = query.uniqueResult();
        if (null == result) {
            return BigDecimal.ZERO;
        }
        return (BigDecimal) result;
    }

    /**
     * Same sum over codes with epfArrear set.
     */
    @Override
    public BigDecimal sumGrossSalaryAmountEpfArrear(FsStaff staff, FsPayroll payroll) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select sum(ei.amount) from FsEmolumentItem ei where ei.emolument.staff = :staff and ei.emolument.payroll = :payroll and ei.metadata.state = :metaState and ei.code.epfArrear=true ");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("staff", staff);
        query.setEntity("payroll", payroll);
        query.setCacheable(true);
        Object result = query.uniqueResult();
        if (null == result) {
            return BigDecimal.ZERO;
        }
        return (BigDecimal) result;
    }

    /**
     * Same sum over codes with pcbDeductible set.
     */
    @Override
    public BigDecimal sumGrossSalaryAmountPcbDeduction(FsStaff staff, FsPayroll payroll) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select sum(ei.amount) from FsEmolumentItem ei where ei.emolument.staff = :staff and ei.emolument.payroll = :payroll and ei.metadata.state = :metaState and ei.code.pcbDeductible=true");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("staff", staff);
        query.setEntity("payroll", payroll);
        query.setCacheable(true);
        Object result = query.uniqueResult();
        if (null == result) {
            return BigDecimal.ZERO;
        }
        return (BigDecimal) result;
    }

    /**
     * Same sum over codes with pcbArrear set.
     */
    @Override
    public BigDecimal sumGrossSalaryAmountPcbArrear(FsStaff staff, FsPayroll payroll) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select sum(ei.amount) from FsEmolumentItem ei where ei.emolument.staff = :staff and ei.emolument.payroll = :payroll and ei.metadata.state = :metaState and ei.code.pcbArrear=true ");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("staff", staff);
        query.setEntity("payroll", payroll);
        query.setCacheable(true);
        Object result = query.uniqueResult();
        if (null == result) {
            return BigDecimal.ZERO;
        }
        return (BigDecimal) result;
    }

    /**
     * Same sum over codes with kwapDeductible set.
     */
    @Override
    public BigDecimal sumGrossSalaryAmountKwapDeduction(FsStaff staff, FsPayroll payroll) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select sum(ei.amount) from FsEmolumentItem ei where ei.emolument.staff = :staff and ei.emolument.payroll = :payroll and ei.metadata.state = :metaState and ei.code.kwapDeductible=true");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("staff", staff);
        query.setEntity("payroll", payroll);
        query.setCacheable(true);
        Object result = query.uniqueResult();
        if (null == result) {
            return BigDecimal.ZERO;
        }
        return (BigDecimal) result;
    }

    /**
     * Same sum over codes with kwapArrear set.
     */
    @Override
    public BigDecimal sumGrossSalaryAmountKwapArrear(FsStaff staff, FsPayroll payroll) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select sum(ei.amount) from FsEmolumentItem ei where ei.emolument.staff = :staff and ei.emolument.payroll = :payroll and ei.metadata.state = :metaState and ei.code.kwapArrear=true ");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("staff", staff);
        query.setEntity("payroll", payroll);
        query.setCacheable(true);
        Object result = query.uniqueResult();
        if (null == result) {
            return BigDecimal.ZERO;
        }
        return (BigDecimal) result;
    }

    /**
     * Case-insensitive description search, newest first, paged; count(String) returns the matching
     * total.
     */
    @Override
    public List<FsEmolument> find(String filter, Integer offset, Integer limit) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e  where (upper(e.description)  like upper(:filter)) and e.metadata.state = :metaState order by e.id desc");
        query.setString("filter", ("%" + filter + "%"));
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Active emoluments of the staff member, newest id first, unlike findByStaff(FsStaff), which
     * sorts by year and month.
     */
    @Override
    public List<FsEmolument> find(FsStaff staff) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e where e.staff = :staff and e.metadata.state = :metaState order by e.id desc");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("staff", staff);
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Paged form of find(FsStaff) in the same newest-first order.
     */
    @Override
    public List<FsEmolument> find(FsStaff staff, Integer offset, Integer limit) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolument e where e.staff = :staff and e.metadata.state = :metaState order by e.id desc");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("staff", staff);
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Returns the codes mapped to a consumer; the active check applies to the mapping row, not to
     * the code it points at.
     */
    @Override
    public List<FsEmolumentCode> findCodeMap(FsConsumer consumer) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e.emolumentCode from FsEmolumentCodeMap e where e.consumer = :consumer and e.metadata.state = :metaState order by e.id desc");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("consumer", consumer);
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Binds the type as its ordinal integer here, whereas the sum methods pass the enum constants
     * themselves through convert.
     */
    @Override
    public List<FsEmolumentCode> findCodeMapByType(FsConsumer consumer, FsEmolumentType type) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e.emolumentCode from FsEmolumentCodeMap e where e.consumer = :consumer and e.emolumentCode.emolumentType = :type and e.metadata.state = :metaState order by e.id desc");
        query.setEntity("consumer", consumer);
        query.setInteger("type", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Attaches the item to the emolument, gives it fresh ACTIVE metadata stamped with the user and
     * time, and saves it.
     */
    @Override
    public void addItem(FsEmolument emolument, FsEmolumentItem item, FsUser user) {

        // Commons-lang Validate throws IllegalArgumentException, so a missing user stops the call
        // before the item is touched.
        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        item.setEmolument(emolument);

        // A new FsMetadata replaces whatever metadata the item carried, so any earlier creator or
        // state on it is lost.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        item.setMetadata(metadata);

        // save registers the item for insert and assigns its id; the insert reaches the database
        // at flush or commit.
        session.save(item);
    }

    /**
     * Adds each item in list order through addItem; an empty list does nothing, and if one item
     * fails the earlier ones are already saved in the session.
     */
    @Override
    public void addItems(FsEmolument emolument, List<FsEmolumentItem> items, FsUser user) {
        for (FsEmolumentItem item : items) {
            this.addItem(emolument, item, user);
        }
    }

    /**
     * Keeps the item's existing metadata and only sets modifier and modified date, so the creator
     * and state stay as they were; an item without metadata throws NullPointerException.
     */
    @Override
    public void updateItem(FsEmolument emolument, FsEmolumentItem item, FsUser user) {

        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        item.setEmolument(emolument);

        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        item.setMetadata(metadata);

        // update reattaches the item to the session; it fails if a different instance with the
        // same id is already loaded there.
        session.update(item);
    }

    /**
     * Applies updateItem to each item in turn with the same emolument and user.
     */
    @Override
    public void updateItems(FsEmolument emolument, List<FsEmolumentItem> items, FsUser user) {
        for (FsEmolumentItem item : items) {
            this.updateItem(emolument, item, user);
        }
    }

    /**
     * Soft delete: the row stays but its metadata turns INACTIVE, which hides it from every
     * state-filtered query here while the native duplicate count still sees it.
     */
    @Override
    public void removeItem(FsEmolument emolument, FsEmolumentItem item, FsUser user) {

        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        item.setEmolument(emolument);

        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        // Switching state instead of deleting keeps the row for findItemById and for the metadata
        // history.
        metadata.setState(FsMetaStateType.INACTIVE);
        item.setMetadata(metadata);

        session.update(item);
    }

    /**
     * Soft deletes each item through removeItem; an empty list changes nothing.
     */
    @Override
    public void removeItems(FsEmolument emolument, List<FsEmolumentItem> items, FsUser user) {
        for (FsEmolumentItem item : items) {
            this.removeItem(emolument, item, user);
        }
    }

    /**
     * Links the log to the emolument, gives it new ACTIVE metadata with creator and time, then
     * saves it, mirroring addItem.
     */
    @Override
    public void addLog(FsEmolument emolument, FsEmolumentLog log, FsUser user) {

        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        log.setEmolument(emolument);

        // Any metadata already on the log is replaced, as in addItem.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        log.setMetadata(metadata);

        session.save(log);

    }

    /**
     * Saves each log through addLog in list order.
     */
    @Override
    public void addLogs(FsEmolument emolument, List<FsEmolumentLog> logs, FsUser user) {
        for (FsEmolumentLog log : logs) {
            this.addLog(emolument, log, user);
        }
    }

    /**
     * Stamps modifier and time on the log's existing metadata and reattaches it; metadata must
     * already exist.
     */
    @Override
    public void updateLog(FsEmolument emolument, FsEmolumentLog log, FsUser user) {

        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        log.setEmolument(emolument);

        FsMetadata metadata = log.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        log.setMetadata(metadata);

        session.update(log);
    }

    /**
     * Updates each log through updateLog.
     */
    @Override
    public void updateLogs(FsEmolument emolument, List<FsEmolumentLog> logs, FsUser user) {
        for (FsEmolumentLog log : logs) {
            this.updateLog(emolument, log, user);
        }
    }

    /**
     * Soft deletes the log by setting its metadata state to INACTIVE, so findLogs and countLog
     * stop returning it.
     */
    @Override
    public void removeLog(FsEmolument emolument, FsEmolumentLog log, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        log.setEmolument(emolument);

        FsMetadata metadata = log.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);
        log.setMetadata(metadata);

        session.update(log);
    }

    /**
     * Soft deletes each log through removeLog.
     */
    @Override
    public void removeLogs(FsEmolument emolument, List<FsEmolumentLog> logs, FsUser user) {
        for (FsEmolumentLog log : logs) {
            this.removeLog(emolument, log, user);
        }
    }

    /**
     * Bulk HQL update that sets the process state of every active emolument in the payroll back to
     * the INITIALIZED ordinal in one statement.
     */
    @Override
    public void resetEmolumentStatus(FsPayroll payroll) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("update FsEmolument e set e.processdata.state = :processState where e.payroll = :payroll and e.metadata.state = :metaState");
        query.setEntity("payroll", payroll);
        query.setInteger("processState", FsProcessStateType.INITIALIZED.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        // A bulk update runs straight against the database, so emoluments already loaded in this
        // session keep their old in-memory state until reloaded; the affected row count is
        // discarded.
        query.executeUpdate();
    }

    /**
     * Physically deletes every item of every emolument in the payroll, whatever the item or
     * emolument state, unlike removeItem, which only marks items inactive.
     */
    @Override
    public void flushEmolumentItems(FsPayroll payroll) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("delete FsEmolumentItem ei where ei.emolument.id in (select e.id from FsEmolument e where e.payroll = :payroll) ");
        query.setEntity("payroll", payroll);
        query.setCacheable(true);
        // As a bulk delete it skips session bookkeeping, so item objects already loaded stay in
        // memory although their rows are gone.
        query.executeUpdate();
    }

    /**
     * Reports whether the staff member already has an active emolument in the payroll, the same
     * condition findByPayrollAndStaff needs to return a row.
     */
    @Override
    public boolean isExists(FsPayroll payroll, FsStaff staff) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(e.id) from FsEmolument e where e.payroll = :payroll and e.staff = :staff and e.metadata.state = :metaState");
        query.setEntity("payroll", payroll);
        query.setEntity("staff", staff);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(Boolean.TRUE);
        // A count of 1 gives true and 0 gives false; the Long count is narrowed before the
        // comparison.
        return (Integer.valueOf(0) < ((Long) query.uniqueResult()).intValue()) ? true : false;
    }

    /**
     * Copies each FsEmolumentType into an Enum array of the same length and order, the form the
     * sum methods hand to setParameterList.
     */
    private Enum[] convert(FsEmolumentType[] emoTypes) {
        Enum[] types = new Enum[emoTypes.length];
        for (int i = 0, emoTypesSize = emoTypes.length; i < emoTypesSize; i++) {
            FsEmolumentType emoType = emoTypes[i];
            types[i] = emoType;
        }
        return types;
    }
}
