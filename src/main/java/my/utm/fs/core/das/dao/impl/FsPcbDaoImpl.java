/*
 * Accesses PCB data through the current Hibernate session: masters identified by code and tied to
 * a version, detail rows each holding a minSalary to maxSalary band, and the versions themselves.
 * Salary lookups round the amount to a whole number and then search the ACTIVE details of one code
 * and version. They look for the band that contains it, the band with the highest maximum or
 * lowest minimum, or only test whether any band reaches it. Detail writes stamp FsMetadata: adds
 * create ACTIVE metadata, updates set the modifier fields, and removals mark rows INACTIVE, which
 * keeps them out of the ACTIVE-filtered queries.
 */
package my.utm.fs.core.das.dao.impl;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.FsPcbDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsPcbDetail;
import my.utm.fs.core.das.model.FsPcbMaster;
import my.utm.fs.core.das.model.FsPcbVersion;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsPcbDetailImpl;
import my.utm.fs.core.das.model.impl.FsPcbMasterImpl;
import my.utm.fs.core.das.model.impl.FsPcbVersionImpl;
import my.utm.fs.core.das.model.security.FsUser;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * FsPcbDetail Data Access Object
 *
 */
@Repository("pcbDao")
public class FsPcbDaoImpl extends AbstractDao<Long, FsPcbMaster, FsPcbMasterImpl> implements FsPcbDao {

    private static final Logger log = Logger.getLogger(FsPcbDaoImpl.class);

    @Override
    public FsPcbMaster newInstance() {
        // Returns a new unsaved instance; the caller persists it through a save path.
        FsPcbMasterImpl pcb = new FsPcbMasterImpl();
        return pcb;
    }

    @Override
    public FsPcbDetail newDetailInstance() {
        FsPcbDetailImpl pcbDetail = new FsPcbDetailImpl();
        return pcbDetail;
    }

    @Override
    public FsPcbVersion findVersionById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // Gives null when no version has the id.
        return (FsPcbVersion) session.get(FsPcbVersionImpl.class, id);
    }

    @Override
    public FsPcbDetail findMaximumByCode(String code, FsPcbVersion version) {
        Session session = sessionFactory.getCurrentSession();
        // Sorting by maxSalary descending puts the band with the highest maximum first.
        Query query = session.createQuery("select d from FsPcbDetail d where d.master.code = :code"
                + " and d.master.version = :version and d.metadata.state = :metaState order by d.maxSalary desc");
        query.setString("code", code);
        query.setEntity("version", version);
        // State is bound as the enum ordinal, so the mapping has to store state as an ordinal;
        // reordering the FsMetaStateType constants would change which rows match.
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        // Capping the result at one row lets uniqueResult return the top band without throwing
        // when several bands match; it gives null when none do.
        query.setFirstResult(0);
        query.setMaxResults(1);

        return (FsPcbDetail) query.uniqueResult();
    }

    @Override
    public FsPcbDetail findMinimumByCode(String code, FsPcbVersion version) {
        Session session = sessionFactory.getCurrentSession();
        // Ascending minSalary puts the band with the lowest minimum first; the ordinal state and
        // one-row cap work as in findMaximumByCode.
        Query query = session.createQuery("select d from FsPcbDetail d where d.master.code = :code"
                + " and d.master.version = :version and d.metadata.state = :metaState order by d.minSalary asc");
        query.setString("code", code);
        query.setEntity("version", version);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        query.setFirstResult(0);
        query.setMaxResults(1);

        return (FsPcbDetail) query.uniqueResult();
    }

    @Override
    public FsPcbMaster findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsPcbMaster) session.get(FsPcbMasterImpl.class, id);
    }

    @Override
    public FsPcbMaster findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select l from FsPcbMaster l where l.code = :code");
        query.setString("code", code);

        // Throws NonUniqueResultException if more than one master has the code.
        return (FsPcbMaster) query.uniqueResult();
    }

    @Override
    public FsPcbDetail findByCodeAndSalary(String code, BigDecimal salary, FsPcbVersion version) {
        Session session = sessionFactory.getCurrentSession();
        // between is inclusive at both ends, so a salary equal to minSalary or maxSalary falls
        // inside that band.
        Query query = session.createQuery("select d from FsPcbDetail d"
                + " where d.master.code = :pcbCode and :salary between d.minSalary and d.maxSalary"
                + " and d.master.version = :version and d.metadata.state = :metaState");
        query.setString("pcbCode", code);
        // HALF_DOWN rounds to the nearest whole number and breaks ties downward: 2500.50 becomes
        // 2500 and 2500.51 becomes 2501. A null salary throws NullPointerException.
        query.setBigDecimal("salary", salary.setScale(0, BigDecimal.ROUND_HALF_DOWN));
        query.setEntity("version", version);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        // Bands of one code and version must not share a boundary value. With 1000–2000 and
        // 2000–3000, a salary of 2000 matches both rows and uniqueResult throws.
        return (FsPcbDetail) query.uniqueResult();
    }

    @Override
    public List<FsPcbMaster> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();

        // Has no order by, so the order of pages is left to the database.
        Query query = session.createQuery("select l from FsPcbMaster l");

        query.setFirstResult(offset);
        query.setMaxResults(limit);

        return query.list();
    }

    /**
     * The filter matches the master's code, as in findDetails(filter, offset, limit).
     */
    @Override
    public List<FsPcbDetail> findDetails(FsPcbMaster pcb, String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Restricts rows to pcb and compares the master code with the uppercased pattern. There is
        // no state condition, so INACTIVE details are included.
        Query query = session.createQuery("select pd from FsPcbDetail pd where pd.master = :pcb and pd.master.code like upper(:filter)");
        query.setEntity("pcb", pcb);
        query.setString("filter", "%" + filter + "%");

        query.setFirstResult(offset);
        query.setMaxResults(limit);

        return query.list();
    }

    @Override
    public List<FsPcbDetail> findDetails(FsPcbMaster pcb) {
        Session session = sessionFactory.getCurrentSession();
        // Returns every detail of pcb in any state, with no ordering.
        Query query = session.createQuery("select pd from FsPcbDetail pd where pd.master = :pcb");
        query.setEntity("pcb", pcb);
        return query.list();
    }

    @Override
    public List<FsPcbDetail> findDetails(FsPcbMaster pcb, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select pd from FsPcbDetail pd where pd.master = :pcb");
        query.setEntity("pcb", pcb);

        query.setFirstResult(offset);
        query.setMaxResults(limit);

        return query.list();
    }

    @Override
    public List<FsPcbDetail> findDetails(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();

        // Unlike the other overloads, this one keeps only ACTIVE details and orders them by id,
        // which keeps paging stable.
        Query query = session.createQuery("select pd from FsPcbDetail pd where pd.master.code like upper(:filter) and"
                + " pd.metadata.state = :state order by pd.id");

        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

        query.setFirstResult(offset);
        query.setMaxResults(limit);

        return query.list();
    }

    @Override
    public List<FsPcbDetail> findDetails(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();

        // Returns every detail in any state, with no ordering.
        Query query = session.createQuery("select pd from FsPcbDetail pd ");

        query.setFirstResult(offset);
        query.setMaxResults(limit);

        return query.list();
    }

    @Override
    public List<FsPcbVersion> findVersion() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select v from FsPcbVersion v order by v.id");

        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        // Runs the same query as countMaster.
        Query query = session.createQuery("select count(l) from FsPcbMaster l");
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public boolean isWithinMaximumRange(String code, BigDecimal grossSalary, FsPcbVersion version) {
        Session session = sessionFactory.getCurrentSession();
        // Counts ACTIVE bands whose maximum reaches the salary. With band maxima of 5000 and 8000,
        // a salary of 9000.40 rounds to 9000 and the count is 0, so the result is false.
        Query query = session.createQuery("select count(pd) from FsPcbDetail pd"
                + " where pd.master.code = :code and pd.maxSalary >= :grossSalary"
                + " and pd.master.version = :version and pd.metadata.state = :metaState");

        query.setString("code", code);
        query.setBigDecimal("grossSalary", grossSalary.setScale(0, BigDecimal.ROUND_HALF_DOWN));
        query.setEntity("version", version);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return ((Long) query.uniqueResult()).intValue() > 0 ? true : false;
    }

    @Override
    public boolean isWithinMinimumRange(String code, BigDecimal grossSalary, FsPcbVersion version) {
        Session session = sessionFactory.getCurrentSession();
        // Mirrors the maximum check: true when some ACTIVE band starts at or below the rounded
        // salary.
        Query query = session.createQuery("select count(pd) from FsPcbDetail pd"
                + " where pd.master.code = :code and pd.minSalary <= :grossSalary"
                + " and pd.master.version = :version and pd.metadata.state = :metaState");
        query.setString("code", code);
        query.setBigDecimal("grossSalary", grossSalary.setScale(0, BigDecimal.ROUND_HALF_DOWN));
        query.setEntity("version", version);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return ((Long) query.uniqueResult()).intValue() > 0 ? true : false;
    }

    @Override
    public Integer countMaster() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(pm) from FsPcbMaster pm");
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countVersion() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(pv) from FsPcbVersion pv");
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public void addDetail(FsPcbMaster pcb, FsPcbDetail ltx, FsUser user) {
        Session session = sessionFactory.getCurrentSession();
        // The master is set before save so that the inserted row carries its link to pcb.
        ltx.setMaster(pcb);

        // New metadata replaces any metadata the detail already had, so state always starts as
        // ACTIVE.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);

        ltx.setMetadata(metadata);
        session.save(ltx);
    }

    @Override
    public void updateDetail(FsPcbMaster pcb, FsPcbDetail detail, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        detail.setMaster(pcb);
        // Reuses the detail's existing metadata, so creation fields and state are kept; a detail
        // with no metadata throws NullPointerException.
        FsMetadata metadata = detail.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());

        detail.setMetadata(metadata);
        // session.update reattaches a detached detail, and throws NonUniqueObjectException if
        // another instance with the same id is already in the session.
        session.update(detail);
    }

    @Override
    public void removeDetail(FsPcbMaster pcb, FsPcbDetail ltx, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        ltx.setMaster(pcb);

        FsMetadata metadata = ltx.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        // Marks the detail INACTIVE and updates it in place instead of deleting it; the
        // ACTIVE-filtered salary queries then skip it.
        metadata.setState(FsMetaStateType.INACTIVE);

        ltx.setMetadata(metadata);
        session.update(ltx);
    }

    @Override
    public void removeDetails(FsPcbMaster pcb, List<FsPcbDetail> details, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        // The null check above makes a missing user fail before any detail changes. Each detail is
        // then soft-deleted in turn, and an empty list does nothing.
        for (FsPcbDetail detail : details) {
            removeDetail(pcb, detail, user);
        }
    }

    @Override
    public void updateDetails(FsPcbMaster pcb, List<FsPcbDetail> details, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        // Each detail goes through updateDetail, so every one needs existing metadata.
        for (FsPcbDetail detail : details) {
            updateDetail(pcb, detail, user);
        }
    }

    @Override
    public void addDetails(FsPcbMaster pcb, List<FsPcbDetail> ltxs, FsUser user) {
        Session session = sessionFactory.getCurrentSession();

        // Each detail gets its own metadata and timestamp. With a null user, the first iteration
        // fails before anything is saved, while an empty list returns without error.
        for (FsPcbDetail ltx : ltxs) {
            ltx.setMaster(pcb);

            FsMetadata metadata = new FsMetadata();
            metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
            metadata.setCreatorId(user.getId());
            metadata.setState(FsMetaStateType.ACTIVE);

            ltx.setMetadata(metadata);
            session.save(ltx);
        }
    }
}
