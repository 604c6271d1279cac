/*
 * Implements investment lookups as Hibernate queries on the current session of the inherited
 * session factory, so the lookups need a session bound to the calling context, such as an active
 * transaction. The active-only queries compare both the metadata state and the investment type
 * against enum ordinals. Each paged find overload has a count overload with the same where clause,
 * so that count is the total for the pages the find returns. The write methods are not overridden
 * here and come from the base DAO class.
 */
package my.utm.fs.core.pbr.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.pbr.dao.FsInvestmentDao;
import my.utm.fs.core.pbr.model.FsInvestment;
import my.utm.fs.core.pbr.model.FsInvestmentType;
import my.utm.fs.core.pbr.model.impl.FsInvestmentImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered as the Spring bean investmentDao, so injection by name must use that string.
 */
@Repository("investmentDao")
public class FsInvestmentDaoImpl extends AbstractDao<Long, FsInvestment, FsInvestmentImpl> implements FsInvestmentDao {

    private static final Logger log = Logger.getLogger(FsInvestmentDaoImpl.class);

    @Override
    public FsInvestment newInstance(FsInvestmentType investmentType) {
        // Builds the object in memory only, with its type set; no session call is made.
        FsInvestment investment = new FsInvestmentImpl();
        investment.setInvestmentType(investmentType);
        return investment;
    }

    @Override
    public FsInvestment findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // Session.get checks the session cache, then the database, and gives null rather than an
        // exception when no row has that id.
        return (FsInvestment) session.get(FsInvestmentImpl.class, id);
    }

    @Override
    public FsInvestment findByReferenceNo(String referenceNo) {

        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select i from FsInvestment i where i.referenceNo = :referenceNo"
        );

        query.setString("referenceNo", referenceNo);

        // Marks the result for Hibernate's query cache, which only takes effect when the query
        // cache is enabled in configuration.
        query.setCacheable(true);

        // uniqueResult gives null when nothing matches and throws NonUniqueResultException when
        // two rows share the reference number.
        return (FsInvestment) query.uniqueResult();
    }

    @Override
    public FsInvestment findBySourceNo(String sourceNo) {

        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select i from FsInvestment i where i.sourceNo = :investment"
        );

        query.setString("investment", sourceNo);

        // Unlike findManyBySourceNo there is no state filter and no caching, so an inactive row
        // can be returned, and more than one row with this source number makes uniqueResult throw.
        return (FsInvestment) query.uniqueResult();
    }

    @Override
    public List<FsInvestment> findManyBySourceNo(String sourceNo) {

        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select i from FsInvestment i " +
                        "where i.sourceNo = :sourceNo and i.metadata.state = :metaState " +
                        "order by i.id desc"
        );

        query.setString("sourceNo", sourceNo);
        // State is compared as the enum ordinal, so reordering the FsMetaStateType constants would
        // change which rows count as active.
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        query.setCacheable(true);

        // Hibernate returns an empty list, not null, when no row matches.
        return query.list();
    }

    @Override
    public List<FsInvestment> find(FsInvestmentType investmentType, Integer offset, Integer limit) {

        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select i from FsInvestment i " +
                        "where i.investmentType = :investmentType and i.metadata.state = :metaState " +
                        "order by i.id desc"
        );

        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // The type is bound by ordinal, so A binds 0 and B binds 1. A null type throws
        // NullPointerException before the query runs.
        query.setInteger("investmentType", investmentType.ordinal());

        // Offset is the zero-based first row and limit is the row cap. Both are unboxed to int, so
        // null throws NullPointerException. Example: offset 20 and limit 10 return the 21st to
        // 30th newest rows.
        query.setFirstResult(offset);
        query.setMaxResults(limit);

        query.setCacheable(true);

        return query.list();
    }

    @Override
    public List<FsInvestment> find(FsInvestmentType investmentType, String filter, Integer offset, Integer limit) {

        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select i from FsInvestment i " +
                        "where (upper(i.referenceNo) like upper(:filter) or upper(i.description) like upper(:filter)) " +
                        "and i.investmentType = :investmentType and i.metadata.state = :metaState " +
                        "order by i.id desc"
        );

        // Wraps the filter for a substring match and upper-cases both sides, so filter ab becomes
        // %ab% and matches the reference XABY or a description containing AB anywhere.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("investmentType", investmentType.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        query.setFirstResult(offset);
        query.setMaxResults(limit);

        query.setCacheable(true);

        return query.list();
    }

    @Override
    public Integer count(FsInvestmentType investmentType) {

        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select count(i) from FsInvestment i " +
                        "where i.investmentType = :investmentType and i.metadata.state = :metaState "
        );

        query.setInteger("investmentType", investmentType.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        // An HQL count comes back as a Long and is narrowed here to the Integer the interface
        // declares.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(FsInvestmentType investmentType, String filter) {

        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select count(i) from FsInvestment i " +
                        "where (upper(i.referenceNo) like upper(:filter) or upper(i.description) like upper(:filter)) " +
                        "and i.investmentType = :investmentType and i.metadata.state = :metaState "
        );

        // Uses the same pattern and clauses as the filtered find, so this total matches the rows
        // that paging through that find returns.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("investmentType", investmentType.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return ((Long) query.uniqueResult()).intValue();
    }
}
