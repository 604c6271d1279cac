/*
 * Reads departments through the current Hibernate session, one HQL query per method. Lists and
 * counts keep only rows whose state equals the ACTIVE ordinal and lists sort by code, while
 * findById, findByCode and isExist ignore state. The keyword list and the keyword count share one
 * filter, so the count sizes the pages.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsDepartmentDao;
import my.utm.fs.core.das.model.FsDepartment;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsDepartmentImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Hibernate DAO for departments. Lists and counts see only active rows, sorted by code.
 */
@Repository("departmentDao")
public class FsDepartmentDaoImpl extends AbstractDao<Long, FsDepartment, FsDepartmentImpl> implements FsDepartmentDao {

    @Override
    public FsDepartment findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // Session.get returns null when no department has this id, active or not.
        return (FsDepartment) session.get(FsDepartmentImpl.class, id);
    }

    @Override
    public FsDepartment findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        // Exact match in any state; uniqueResult returns null for no match and throws
        // NonUniqueResultException if two rows share the code.
        Query query = session.createQuery("select d from FsDepartment d where d.code = :code");
        query.setString("code", code);
        return (FsDepartment) query.uniqueResult();
    }

    @Override
    public List<FsDepartment> find() {
        Session session = sessionFactory.getCurrentSession();
        // Unpaged, so every active department is loaded at once.
        Query query = session.createQuery("select d from FsDepartment d where d.metadata.state = :state order by d.code asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsDepartment> find(Integer firstRow, Integer height) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select d from FsDepartment d where d.metadata.state = :state order by d.code asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // firstRow is a zero-based offset and height a page size; null for either throws
        // NullPointerException on unboxing.
        query.setFirstResult(firstRow);
        query.setMaxResults(height);
        return query.list();
    }

    @Override
    public List<FsDepartment> find(String keyword, Integer firstRow, Integer height) {
        Session session = sessionFactory.getCurrentSession();
        // The keyword becomes "%keyword%", upper-cased by the database; descriptions are
        // upper-cased too, codes compared as stored, so "ab" matches a description "Lab".
        Query query = session.createQuery("select d from FsDepartment d where (d.code like upper(:filter) or upper(d.description) like upper(:filter)) and d.metadata.state = :state order by d.code asc");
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
        Query query = session.createQuery("select count(d) from FsDepartment d where d.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String keyword) {
        Session session = sessionFactory.getCurrentSession();
        // Same filter as find(String, Integer, Integer), so the total matches its pages.
        Query query = session.createQuery("select count(d) from FsDepartment d where (d.code like upper(:filter) or upper(d.description) like upper(:filter)) and d.metadata.state = :state");
        query.setString("filter", "%" + keyword + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public boolean isExist(String code) {
        Session session = sessionFactory.getCurrentSession();
        // Counts rows in any state, so an inactive department's code still reports true.
        Query query = session.createQuery("select count(d) from FsDepartment d where d.code = :code");
        query.setString("code", code);
        return ((Long) query.uniqueResult()) > 0;
    }
}
