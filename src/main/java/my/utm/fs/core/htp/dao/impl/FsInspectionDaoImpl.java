/*
 * Reads inspections and the asset inspections linked to them through the current Hibernate
 * session. Inspection lookups, lists and counts keep only rows whose metadata state is the ordinal
 * of ACTIVE, and single-row lookups by reference number or year expect at most one such row.
 * Asset-inspection queries filter only by their parent inspection. The paged variants take an
 * offset and a maximum row count.
 */
package my.utm.fs.core.htp.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.htp.dao.FsInspectionDao;
import my.utm.fs.core.htp.model.FsAssetInspection;
import my.utm.fs.core.htp.model.FsInspection;
import my.utm.fs.core.htp.model.impl.FsInspectionImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Component;

/**
 * Registered as the Spring bean "inspectionDao"; sessionFactory comes from AbstractDao.
 */
@Component("inspectionDao")
public class FsInspectionDaoImpl extends AbstractDao<Long, FsInspection, FsInspectionImpl>
        implements FsInspectionDao {
    private static final Logger log = Logger.getLogger(FsInspectionDaoImpl.class);

    @Override
    public FsInspection findById(Long id) {
        Session session = sessionFactory.getCurrentSession();

        // Returns null when no row has this id, and ignores state, so inactive inspections are
        // returned too.
        return (FsInspection) session.get(FsInspectionImpl.class, id);
    }

    @Override
    public FsInspection findByReferenceNo(String referenceNo) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select i from FsInspection i " +
                "where i.referenceNo = :referenceNo " +
                "and i.metadata.state = :metaState");

        // uniqueResult returns null when no active inspection matches and throws when two or more
        // share the reference number.
        query.setString("referenceNo", referenceNo);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return (FsInspection) query.uniqueResult();
    }

    @Override
    public FsInspection findByYear(Integer year) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select i from FsInspection i " +
                "where i.year = :year " +
                "and i.metadata.state = :metaState");

        // setInteger takes a primitive int, so a null year throws NullPointerException; two active
        // inspections in one year make uniqueResult throw.
        query.setInteger("year", year);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return (FsInspection) query.uniqueResult();
    }

    @Override
    public List<FsInspection> find() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select i from FsInspection i where i.metadata.state = :metaState");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return query.list();
    }

    @Override
    public List<FsInspection> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select i from FsInspection i where i.metadata.state = :metaState");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // For example, offset 20 and limit 10 return at most rows 21 to 30. A null offset or limit
        // throws on unboxing, and without an order by the database decides which rows fall on each
        // page.
        query.setFirstResult(offset);
        query.setMaxResults(limit);

        return query.list();
    }

    @Override
    public List<FsAssetInspection> findAssetInspections(FsInspection inspection) {
        Session session = sessionFactory.getCurrentSession();
        // No state filter here, so asset inspections are matched by their inspection alone.
        Query query = session.createQuery("select ai from FsAssetInspection ai " +
                "where ai.inspection = :inspection");
        query.setEntity("inspection", inspection);

        return query.list();
    }

    @Override
    public List<FsAssetInspection> findAssetInspections(FsInspection inspection, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ai from FsAssetInspection ai " +
                "where ai.inspection = :inspection");
        // The inspection must already have an identifier for setEntity to bind it.
        query.setEntity("inspection", inspection);
        query.setFirstResult(offset);
        query.setMaxResults(limit);

        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(i) from FsInspection i where i.metadata.state = :metaState");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        // The Long count from HQL is narrowed to int.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countAssetInspection(FsInspection inspection) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(ai) from FsAssetInspection ai " +
                "where ai.inspection = :inspection");
        // This counts the same rows that findAssetInspections returns for the inspection.
        query.setEntity("inspection", inspection);

        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public boolean isExists(Integer year) {
        Session session = sessionFactory.getCurrentSession();
        // Same condition as findByYear, but it counts the rows, so duplicates give a count above
        // one instead of an exception.
        Query query = session.createQuery("select count(e.id) from FsInspection e where e.year = :year and e.metadata.state = :metaState");
        query.setInteger("year", year);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // Hibernate may serve this result from its query cache when that cache is enabled in the
        // configuration.
        query.setCacheable(true);

        // Any positive count, such as 1 or 2, gives true, and 0 gives false.
        return 0 < ((Long) query.uniqueResult()).intValue();
    }
}
