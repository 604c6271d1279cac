/*
 * Looks up active position codes by code, by numeric grade or by grade class, and searches them by
 * code or description in pages with a matching count. Each query is restricted to the ACTIVE
 * state, bound by ordinal, and the single-row lookups mark themselves cacheable. Grade and class
 * lookups inner-join to the code's gradeClass, so codes without one are never found that way.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsPositionCodeDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.impl.FsPositionCodeImpl;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.classic.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * @see my.utm.fs.core.das.dao.FsPositionCodeDao
 */
@Repository("positionCode")
public class FsPositionCodeDaoImpl extends AbstractDao<Long, FsPositionCode, FsPositionCodeImpl> implements FsPositionCodeDao {

    /**
     * Injected by Spring; required = true makes context startup fail when no SessionFactory bean
     * is available. Every method here reads from this field.
     */
    @Autowired(required = true)
    protected SessionFactory sessionFactory;

    @Override
    public FsPositionCode findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsPositionCode c where c.code = :code and c.metadata.state = :state");
        query.setString("code", code);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return (FsPositionCode) query.uniqueResult();
    }

    @Override
    public FsPositionCode findByGrade(Integer grade) {
        // Converts to text only to reuse the string overload, which parses it back; a null grade
        // throws NullPointerException on toString.
        return findByGrade(grade.toString());
    }

    /**
     * @param grade Grade value, e.g. 44
     * @return FsPositionCode
     */
    @Override
    public FsPositionCode findByGrade(String grade) {

        Integer i = 0;

        // a non-numeric grade matches nothing
        try {
            // Any parse failure returns null, including a null grade or surrounding spaces such as
            // " 44".
            i = Integer.valueOf(grade);
        } catch (Exception e) {
            return null;
        }

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsPositionCode c"
                + " inner join c.gradeClass g"
                + " where :grade between g.gradeFrom and g.gradeTo"
                + " and c.metadata.state = :state");
        query.setInteger("grade", i);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return (FsPositionCode) query.uniqueResult();
    }

    @Override
    public FsPositionCode findByClass(String clazz) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsPositionCode c"
                + " inner join c.gradeClass g"
                + " where g.clazz = :class"
                + " and c.metadata.state = :state");
        query.setString("class", clazz);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return (FsPositionCode) query.uniqueResult();
    }

    @Override
    public boolean isCodeExist(String code) {
        Session currentSession = sessionFactory.getCurrentSession();
        Query query = currentSession.createQuery("SELECT COUNT(c) FROM FsPositionCode c WHERE code = :code and c.metadata.state = :state");
        query.setString("code", code);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // True only when exactly one active row has the code; zero, or two or more, both give
        // false.
        return ((Long) query.uniqueResult()).intValue() == 1;
    }

    @Override
    public List<FsPositionCode> findPositionCode(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select s from FsPositionCode s"
                + " where (s.code like :filter"
                + " or s.description like :filter) and s.metadata.state = :state");
        // The filter is uppercased in Java before wrapping, e.g. "dg" becomes "%DG%"; the columns
        // are not uppercased, and a null filter throws NullPointerException.
        query.setString("filter", "%" + filter.toUpperCase() + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public Integer countPositionCode(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count (s) from FsPositionCode s"
                + " where (s.code like :filter"
                + " or s.description like :filter) and s.metadata.state = :state");
        // Same pattern and where clause as findPositionCode, so the count is its total across
        // pages.
        query.setString("filter", "%" + filter.toUpperCase() + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // paging is not applied: the count query yields a single row
        return ((Long) query.uniqueResult()).intValue();
    }
}
