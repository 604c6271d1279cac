/*
 * Reads faculties through the current Hibernate session, one HQL query per method. Lists and
 * counts keep only rows whose state equals the ACTIVE ordinal and lists sort by code, while
 * findById, findByCode and isExist look at rows in any state. The keyword list and the keyword
 * count share one filter so the count can size the pages.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsFacultyDao;
import my.utm.fs.core.das.model.FsFaculty;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsFacultyImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Hibernate DAO for faculties. Lists and counts see only active rows, sorted by code.
 */
@Repository("facultyDao")
public class FsFacultyDaoImpl extends AbstractDao<Long, FsFaculty, FsFacultyImpl> implements FsFacultyDao {

    @Override
    public FsFaculty findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // Session.get returns null when no faculty has this id, whatever its state.
        return (FsFaculty) session.get(FsFacultyImpl.class, id);
    }

    @Override
    public FsFaculty findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        // No state filter; uniqueResult returns null for no match and throws
        // NonUniqueResultException if the code repeats.
        Query query = session.createQuery("select f from FsFaculty f where f.code = :code");
        query.setString("code", code);
        return (FsFaculty) query.uniqueResult();
    }

    @Override
    public List<FsFaculty> find() {
        Session session = sessionFactory.getCurrentSession();
        // Unpaged: every active faculty is loaded.
        Query query = session.createQuery("select f from FsFaculty f where f.metadata.state = :state order by f.code asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsFaculty> find(Integer firstRow, Integer height) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select f from FsFaculty f where f.metadata.state = :state order by f.code asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Zero-based offset and page size: firstRow 10 with height 5 returns the 11th to 15th
        // faculties; null throws NullPointerException on unboxing.
        query.setFirstResult(firstRow);
        query.setMaxResults(height);
        return query.list();
    }

    @Override
    public List<FsFaculty> find(String keyword, Integer firstRow, Integer height) {
        Session session = sessionFactory.getCurrentSession();
        // "%keyword%" is upper-cased in the query and compared with the upper-cased description
        // and the code as stored.
        Query query = session.createQuery("select f from FsFaculty f where (f.code like upper(:filter) or upper(f.description) like upper(:filter)) and f.metadata.state = :state order by f.code asc");
        query.setString("filter", "%" + keyword + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstRow);
        query.setMaxResults(height);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        // The Long count is narrowed with intValue.
        Query query = session.createQuery("select count(f) from FsFaculty f where f.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String keyword) {
        Session session = sessionFactory.getCurrentSession();
        // Shares the filter of find(String, Integer, Integer).
        Query query = session.createQuery("select count(f) from FsFaculty f where (f.code like upper(:filter) or upper(f.description) like upper(:filter)) and f.metadata.state = :state");
        query.setString("filter", "%" + keyword + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public boolean isExist(String code) {
        Session session = sessionFactory.getCurrentSession();
        // Counts rows in any state, so an inactive faculty's code still reports true.
        Query query = session.createQuery("select count(f) from FsFaculty f where f.code = :code");
        query.setString("code", code);
        return ((Long) query.uniqueResult()) > 0;
    }
}
