/*
 * Reads person records through the current Hibernate session of the inherited sessionFactory,
 * either singly by id, code, identity number or company key, or as active-only pages and counts.
 * No method opens a session of its own, so callers need a transaction-bound current session. The
 * two find methods and the two count methods share their where clauses, so a count gives the total
 * for the matching paged list.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsPersonDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsPerson;
import my.utm.fs.core.das.model.impl.FsPersonImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("personDao")
public class FsPersonDaoImpl extends AbstractDao<Long, FsPerson, FsPersonImpl> implements FsPersonDao {

    private static final Logger log = Logger.getLogger(FsPersonDaoImpl.class);

    @Override
    public FsPerson findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // session.get looks up by primary key and returns null when no row exists; unlike the list
        // and count queries, it applies no ACTIVE state check, so inactive persons are returned
        // too.
        return (FsPerson) session.get(FsPersonImpl.class, id);
    }

    @Override
    public FsPerson findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsPerson c where c.code = :code");
        query.setString("code", code);
        // uniqueResult returns null for no match and throws if more than one person has the code;
        // no state filter is applied here.
        return (FsPerson) query.uniqueResult();
    }

    @Override
    public FsPerson findByNricNo(String nricNo) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsPerson c where c.identityNo = :nricNo");
        query.setString("nricNo", nricNo);
        return (FsPerson) query.uniqueResult();
    }

    @Override
    public FsPerson findBySyarikatFk(Long syarikatFk) {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select v from FsPerson v where v.syarikatFk = :syarikatFk ");
        query.setLong("syarikatFk", syarikatFk);
        // Marks the query cacheable so Hibernate's query cache can answer repeats for the same key
        // when that cache is enabled; a company key shared by two persons makes uniqueResult
        // throw.
        query.setCacheable(true);

        return (FsPerson) query.uniqueResult();
    }

    @Override
    public List<FsPerson> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsPerson c where c.metadata.state = :state");
        // State is bound by ordinal, so which rows match depends on the order of the
        // FsMetaStateType constants.
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Offset and limit are unboxed here; a null for either throws NullPointerException.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsPerson> find(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsPerson c where (c.code like :filter"
                + " or c.identityNo like :filter"
                + " or c.name like :filter"
                + " or c.description like :filter) and c.metadata.state = :state order by c.code");
        // The filter is wrapped for a substring match, e.g. "ali" becomes "%ali%"; an empty filter
        // gives "%%", which matches any non-null column, and a null filter becomes the literal
        // "%null%".
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(c) from FsPerson c where c.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // count yields a Long, narrowed to int here.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String filter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(c) from FsPerson c where (c.code like :filter"
                + " or c.identityNo like :filter"
                + " or c.name like :filter"
                + " or c.description like :filter) and c.metadata.state = :state");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
}
