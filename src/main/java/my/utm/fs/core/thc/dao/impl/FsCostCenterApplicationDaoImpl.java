/*
 * Every query runs on sessionFactory.getCurrentSession(), so callers need a session bound to the
 * current context, for example inside a Spring transaction. Lookups by id or reference number
 * return rows in any state. The paged finders add the ACTIVE state, bound as its ordinal, and take
 * firstResult and maxResults for one page. The count methods give totals for the keyword and fund
 * filters, and the substring filters wrap the input in % and compare both sides upper-cased.
 */
package my.utm.fs.core.thc.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsFund;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsProject;
import my.utm.fs.core.das.model.FsResponsibilityCenter;
import my.utm.fs.core.thc.dao.FsCostCenterApplicationDao;
import my.utm.fs.core.thc.model.FsCostCenterApplication;
import my.utm.fs.core.thc.model.FsCostCenterApplicationType;
import my.utm.fs.core.thc.model.impl.FsCostCenterApplicationImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Hibernate DAO for cost center applications. Lists and counts see only active rows, sorted by
 * reference number; save, update, deactivate and remove come from AbstractDao.
 */
@Repository("costCenterApplicationDao")
public class FsCostCenterApplicationDaoImpl extends AbstractDao<Long, FsCostCenterApplication, FsCostCenterApplicationImpl> implements FsCostCenterApplicationDao {

    @Override
    public FsCostCenterApplication findById(FsCostCenterApplication costCenterApplication) {
        // Throws NullPointerException on a null argument. Only the id is read, so any object
        // carrying the right id works, whether attached to the session or not.
        return findById(costCenterApplication.getId());
    }

    @Override
    public FsCostCenterApplication findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // session.get returns null for an unknown id and does not filter on metadata.state, so
        // deactivated applications are returned too. An instance already held by the session is
        // returned without a new select.
        return (FsCostCenterApplication) session.get(FsCostCenterApplicationImpl.class, id);
    }

    @Override
    public FsCostCenterApplication findByReferenceNo(String referenceNo) {
        Session session = sessionFactory.getCurrentSession();
        // An exact, case-sensitive match with no state filter. uniqueResult gives null when
        // nothing matches and throws NonUniqueResultException if two rows share the number.
        Query query = session.createQuery("select a from FsCostCenterApplication a where a.referenceNo = :referenceNo");
        query.setString("referenceNo", referenceNo);
        return (FsCostCenterApplication) query.uniqueResult();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsCostCenterApplication> findShared() {
        Session session = sessionFactory.getCurrentSession();
        // Not paged: this returns every active shared application in one list.
        Query query = session.createQuery("select a from FsCostCenterApplication a where a.shared = :shared and a.metadata.state = :state order by a.referenceNo asc");
        query.setBoolean("shared", true);
        // The state is compared with the enum's ordinal, so the column holds ordinals. Reordering
        // the FsMetaStateType constants would change which rows match.
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsCostCenterApplication> find(Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsCostCenterApplication a where a.metadata.state = :state order by a.referenceNo asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // setFirstResult and setMaxResults take int, so a null Integer unboxes to a
        // NullPointerException. For example, page 3 at 20 rows per page is firstResult 40 and
        // maxResults 20.
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsCostCenterApplication> find(FsCostCenterApplicationType type, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsCostCenterApplication a where a.applicationType = :type and a.metadata.state = :state order by a.referenceNo asc");
        // The application type is also matched by ordinal, and a null type throws
        // NullPointerException here.
        query.setInteger("type", type.ordinal());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsCostCenterApplication> find(FsFund fund, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsCostCenterApplication a where a.fund = :fund and a.metadata.state = :state order by a.referenceNo asc");
        // setEntity binds the fund by its identifier, so the fund passed in must already have an
        // id.
        query.setEntity("fund", fund);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsCostCenterApplication> find(String referenceNo, FsFund fund, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsCostCenterApplication a where upper(a.referenceNo) like upper(:filter) and a.fund = :fund and a.metadata.state = :state order by a.referenceNo asc");
        // The input is wrapped in % and both sides are upper-cased, so "ab" matches "XAB-1". A
        // null referenceNo becomes the text "%null%", and any % or _ in the input act as
        // wildcards.
        query.setString("filter", "%" + referenceNo + "%");
        query.setEntity("fund", fund);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsCostCenterApplication> find(FsResponsibilityCenter responsibilityCenter, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        // Same shape as the fund finder, with the responsibility center bound by its id.
        Query query = session.createQuery("select a from FsCostCenterApplication a where a.responsibilityCenter = :responsibilityCenter and a.metadata.state = :state order by a.referenceNo asc");
        query.setEntity("responsibilityCenter", responsibilityCenter);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsCostCenterApplication> find(FsProject project, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsCostCenterApplication a where a.project = :project and a.metadata.state = :state order by a.referenceNo asc");
        query.setEntity("project", project);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsCostCenterApplication> find(FsFund fund, FsResponsibilityCenter responsibilityCenter, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        // Both conditions must hold, so the result is the overlap of the fund list and the
        // responsibility center list.
        Query query = session.createQuery("select a from FsCostCenterApplication a where a.fund = :fund and a.responsibilityCenter = :responsibilityCenter and a.metadata.state = :state order by a.referenceNo asc");
        query.setEntity("fund", fund);
        query.setEntity("responsibilityCenter", responsibilityCenter);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsCostCenterApplication> find(FsFund fund, FsResponsibilityCenter responsibilityCenter, FsProject project, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        // All three links must match the given entities at once. A null argument binds no id and
        // so matches no row.
        Query query = session.createQuery("select a from FsCostCenterApplication a where a.fund = :fund and a.responsibilityCenter = :responsibilityCenter and a.project = :project and a.metadata.state = :state order by a.referenceNo asc");
        query.setEntity("fund", fund);
        query.setEntity("responsibilityCenter", responsibilityCenter);
        query.setEntity("project", project);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsCostCenterApplication> find(String keyword, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        // The single :filter parameter appears twice, so a keyword found in either the reference
        // number or the description is enough.
        Query query = session.createQuery("select a from FsCostCenterApplication a where (upper(a.referenceNo) like upper(:filter) or upper(a.description) like upper(:filter)) and a.metadata.state = :state order by a.referenceNo asc");
        query.setString("filter", "%" + keyword + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(a) from FsCostCenterApplication a where a.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // An HQL count returns a Long. intValue narrows it, which stays exact up to
        // Integer.MAX_VALUE rows.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String keyword) {
        Session session = sessionFactory.getCurrentSession();
        // Uses the same where clause as find(String, Integer, Integer), so this count is the total
        // for paging that list.
        Query query = session.createQuery("select count(a) from FsCostCenterApplication a where (upper(a.referenceNo) like upper(:filter) or upper(a.description) like upper(:filter)) and a.metadata.state = :state");
        query.setString("filter", "%" + keyword + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String keyword, FsFund fund) {
        Session session = sessionFactory.getCurrentSession();
        // Adds the fund condition to the keyword count. A null keyword again searches for
        // "%null%".
        Query query = session.createQuery("select count(a) from FsCostCenterApplication a where (upper(a.referenceNo) like upper(:filter) or upper(a.description) like upper(:filter)) and a.fund = :fund and a.metadata.state = :state");
        query.setString("filter", "%" + keyword + "%");
        query.setEntity("fund", fund);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
}
