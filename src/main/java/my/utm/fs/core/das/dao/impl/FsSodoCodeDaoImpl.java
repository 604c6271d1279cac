/*
 * Reads sodo codes through the current Hibernate session and works out which sodo a campus banks
 * with. Codes form a tree through their parent, and levelClause turns a level number into a
 * join-and-where prefix that find(level, ...) and count(level, search) splice into their queries.
 * Lookups by id and by exact code ignore state, while every list and count keeps only rows whose
 * state equals FsMetaStateType.ACTIVE.ordinal() and sorts by code. It also reads sodo maps for an
 * item code, optionally per campus, and findBankSodo goes from a campus's cost centers to a sodo
 * code through findByCode.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsSodoCodeDao;
import my.utm.fs.core.das.model.FsAccountCode;
import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.FsSodoMap;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Hibernate DAO for sodo codes, which form a tree through their parent: level 1 is a root, level
 * 2 a child of a root and level 3 anything below. Lists and counts see only active rows, sorted
 * by code.
 */
@Repository("sodoCodeDao")
public class FsSodoCodeDaoImpl extends AbstractDao<Long, FsSodoCode, FsSodoCodeImpl> implements FsSodoCodeDao {

    @Override
    public FsSodoCode findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // Returns null for an unknown id; state is not checked.
        return (FsSodoCode) session.get(FsSodoCodeImpl.class, id);
    }

    @Override
    public FsSodoCode findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        // uniqueResult returns null when the code is absent and throws on duplicate codes;
        // inactive codes are found too.
        Query query = session.createQuery("select s from FsSodoCode s where s.code = :code");
        query.setString("code", code);
        return (FsSodoCode) query.uniqueResult();
    }

    @Override
    public List<FsSodoCode> findByParent(FsSodoCode parent) {
        Session session = sessionFactory.getCurrentSession();
        // Returns direct children only, unpaged; find(parent, start, limit) is the paged form and
        // count(parent) gives their number.
        Query query = session.createQuery("select s from FsSodoCode s where s.parent = :parent and s.metadata.state = :state order by s.code asc");
        query.setEntity("parent", parent);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsSodoCode> findRoots() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select s from FsSodoCode s where s.parent is null and s.metadata.state = :state order by s.code asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsSodoCode> findRoots(FsAccountCode accountCode) {
        Session session = sessionFactory.getCurrentSession();
        // Returns only roots tied to the given account code; the account of child rows is not
        // looked at.
        Query query = session.createQuery("select s from FsSodoCode s where s.parent is null and s.account = :account and s.metadata.state = :state order by s.code asc");
        query.setEntity("account", accountCode);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsSodoCode> find(Integer start, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select s from FsSodoCode s where s.metadata.state = :state order by s.code asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(start);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsSodoCode> findLevel12() {
        Session session = sessionFactory.getCurrentSession();
        // The left join keeps roots, whose p is null, while p.parent is null keeps children of
        // roots; anything under a child of a root has a non-null p.parent and drops out. For root
        // A, child B and grandchild C, this returns A and B.
        Query query = session.createQuery("select s from FsSodoCode s left join s.parent p where (s.parent is null or p.parent is null) and s.metadata.state = :state order by s.code asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsSodoCode> findLevel23() {
        Session session = sessionFactory.getCurrentSession();
        // Keeps any code with a parent, so for A, B and C above it returns B and C, along with
        // everything deeper.
        Query query = session.createQuery("select s from FsSodoCode s where s.parent is not null and s.metadata.state = :state order by s.code asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsSodoCode> find(Integer level, Integer start, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // levelClause ends in "and " or "where ", so the state test completes the clause; level 2
        // gives select s from FsSodoCode s inner join s.parent t where t.parent is null and
        // s.metadata.state = :state order by s.code asc.
        Query query = session.createQuery("select s from FsSodoCode s " + levelClause(level) + "s.metadata.state = :state order by s.code asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(start);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsSodoCode> find(FsSodoCode parent, Integer start, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select s from FsSodoCode s where s.parent = :parent and s.metadata.state = :state order by s.code asc");
        query.setEntity("parent", parent);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(start);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsSodoCode> find(String search, Integer start, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // The single bound value %search% is tried against both code and description, and a row
        // that matches either is listed once.
        Query query = session.createQuery("select s from FsSodoCode s where (s.code like upper(:filter) or upper(s.description) like upper(:filter)) and s.metadata.state = :state order by s.code asc");
        query.setString("filter", "%" + search + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(start);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsSodoCode> find(Integer level, String search, Integer start, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // The level prefix comes before the search test, so both apply; level 1 with search 10
        // gives the active roots whose code or description contains 10.
        Query query = session.createQuery("select s from FsSodoCode s " + levelClause(level) + "(s.code like upper(:filter) or upper(s.description) like upper(:filter)) and s.metadata.state = :state order by s.code asc");
        query.setString("filter", "%" + search + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(start);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(s) from FsSodoCode s where s.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(FsSodoCode parent) {
        Session session = sessionFactory.getCurrentSession();
        // Counts direct active children only.
        Query query = session.createQuery("select count(s) from FsSodoCode s where s.parent = :parent and s.metadata.state = :state");
        query.setEntity("parent", parent);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String search) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(s) from FsSodoCode s where (s.code like upper(:filter) or upper(s.description) like upper(:filter)) and s.metadata.state = :state");
        query.setString("filter", "%" + search + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(Integer level, String search) {
        Session session = sessionFactory.getCurrentSession();
        // Uses the same prefix and filter as find(level, search, start, limit), so this count is
        // the total behind those pages.
        Query query = session.createQuery("select count(s) from FsSodoCode s " + levelClause(level) + "(s.code like upper(:filter) or upper(s.description) like upper(:filter)) and s.metadata.state = :state");
        query.setString("filter", "%" + search + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public boolean hasChildren(FsSodoCode entity) {
        // Inactive children are not counted, so a code whose children are all inactive reports
        // none.
        return count(entity) > 0;
    }

    @Override
    public FsSodoMap findSodoMap(FsItemCode entity) {
        Session session = sessionFactory.getCurrentSession();
        // uniqueResult returns null when the item has no active map and throws if it has more than
        // one, counted across all campuses.
        Query query = session.createQuery("select m from FsSodoMap m where m.itemCode = :itemCode and m.metadata.state = :state");
        query.setEntity("itemCode", entity);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return (FsSodoMap) query.uniqueResult();
    }

    @Override
    public FsSodoMap findSodoMap(FsItemCode entity, FsCampus campus) {
        Session session = sessionFactory.getCurrentSession();
        // Narrows the match to one campus; two active maps for the same item and campus make
        // uniqueResult throw.
        Query query = session.createQuery("select m from FsSodoMap m where m.itemCode = :itemCode and m.campus = :campus and m.metadata.state = :state");
        query.setEntity("itemCode", entity);
        query.setEntity("campus", campus);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return (FsSodoMap) query.uniqueResult();
    }

    @Override
    public FsSodoCode findBankSodo(FsCampus campus) {
        Session session = sessionFactory.getCurrentSession();
        // A campus banks with the JB sodo when its responsibility centers hold the JB bank cost
        // center, and with the KL sodo when they hold the KL one.
        Query query = session.createQuery("select c.code from FsCostCenter c where c.code in (:codes) and c.responsibilityCenter.campus = :campus and c.metadata.state = :state");
        // Either bank cost center counts, as long as it sits under one of the campus's
        // responsibility centers.
        query.setParameterList("codes", new String[] {FsCostCenter.BANK_COST_CENTER_JB, FsCostCenter.BANK_COST_CENTER_KL});
        query.setEntity("campus", campus);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // uniqueResult throws if more than one matching cost center row comes back, for instance
        // when both codes sit under the same campus.
        String code = (String) query.uniqueResult();
        if (null == code) {
            // A campus with no active bank cost center has no bank sodo.
            return null;
        }
        // The query can only return the two listed codes, so any code that is not the JB one is
        // the KL one; the sodo is then read by exact code and may still be null.
        return findByCode(FsCostCenter.BANK_COST_CENTER_JB.equals(code) ? FsCostCenter.BANK_SODO_JB : FsCostCenter.BANK_SODO_KL);
    }

    /**
     * The join and the start of the where clause that keep the codes of one level: 1 the roots, 2
     * the children of roots, anything else the codes at least two steps below a root.
     */
    private String levelClause(Integer level) {
        // A null level makes equals throw a NullPointerException; 0, 3 and 4 all fall through to
        // the last clause.
        if (level.equals(1)) {
            return "where s.parent is null and ";
        } else if (level.equals(2)) {
            // The inner join drops roots, and t.parent is null keeps only codes whose parent is a
            // root.
            return "inner join s.parent t where t.parent is null and ";
        }
        // Both inner joins require a parent and a grandparent, so roots and children of roots drop
        // out.
        return "inner join s.parent t inner join t.parent u where ";
    }
}
