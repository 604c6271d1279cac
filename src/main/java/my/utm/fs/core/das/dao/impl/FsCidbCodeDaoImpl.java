/*
 * Reads three kinds of CIDB code rows through the current Hibernate session: grades, categories
 * and specializations. Grades and categories come back as whole unpaged lists, while
 * specializations are read per category, with paged finds and matching counts sharing the same
 * where clauses. Lookups by id go through a query rather than session.get, so the id of an
 * inactive row yields null.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsCidbCodeDao;
import my.utm.fs.core.das.model.FsCidbCategoryCode;
import my.utm.fs.core.das.model.FsCidbGradeCode;
import my.utm.fs.core.das.model.FsCidbSpecializationCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsCidbGradeCodeImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * {@link FsCidbCodeDao} implementation: CIDB grades, categories and the specializations of a
 * category. Every query holds active codes only; lists are ordered by code.
 */
@Repository("cidbCodeDao")
public class FsCidbCodeDaoImpl extends AbstractDao<Long, FsCidbGradeCode, FsCidbGradeCodeImpl> implements FsCidbCodeDao {

    /**
     * Wraps each filter on both sides for LIKE, so "A" becomes "%A%" and matches anywhere in the
     * text.
     */
    public final static String WILDCARD = "%";

    @Override
    public FsCidbGradeCode findGradeById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCidbGradeCode c where c.id = :id and c.metadata.state = :state");
        // setLong unboxes the id, so a null id fails before the query runs.
        query.setLong("id", id);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Returns null when no grade has the id or the grade is not active.
        return (FsCidbGradeCode) query.uniqueResult();
    }

    @Override
    public FsCidbCategoryCode findCategoryById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCidbCategoryCode c where c.id = :id and c.metadata.state = :state");
        query.setLong("id", id);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return (FsCidbCategoryCode) query.uniqueResult();
    }

    @Override
    public FsCidbSpecializationCode findSpecializationById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCidbSpecializationCode c where c.id = :id and c.metadata.state = :state");
        query.setLong("id", id);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return (FsCidbSpecializationCode) query.uniqueResult();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsCidbGradeCode> findGrade() {
        Session session = sessionFactory.getCurrentSession();
        // The whole active list is loaded with no paging, and order by without a direction sorts
        // ascending.
        Query query = session.createQuery("select c from FsCidbGradeCode c where c.metadata.state = :state order by c.code");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsCidbCategoryCode> findCategory() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCidbCategoryCode c where c.metadata.state = :state order by c.code");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Same conditions as findSpecialization(category, offset, limit); paging does not apply.
     */
    @Override
    public Integer countSpecialization(FsCidbCategoryCode category, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(c) from FsCidbSpecializationCode c"
                + " where c.category = :category and c.metadata.state = :state");
        // setEntity compares by the category's identifier, so the category must be persisted and
        // have an id.
        query.setEntity("category", category);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // The Long count is narrowed to Integer.
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Same conditions as findSpecialization(category, filter, offset, limit); paging does not
     * apply.
     */
    @Override
    public Integer countSpecialization(FsCidbCategoryCode category, String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(c) from FsCidbSpecializationCode c"
                + " where (upper(c.code) like upper(:filter) or upper(c.description) like upper(:filter))"
                + " and c.category = :category and c.metadata.state = :state");
        // For example, the filter "b0" becomes "%b0%" and matches any code or description
        // containing it in any case. A % or _ inside the filter still acts as a wildcard.
        query.setString("filter", WILDCARD + filter + WILDCARD);
        query.setEntity("category", category);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsCidbSpecializationCode> findSpecialization(FsCidbCategoryCode category, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCidbSpecializationCode c"
                + " where c.category = :category and c.metadata.state = :state order by c.code");
        query.setEntity("category", category);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Both values are unboxed, so neither may be null. Offset 10 with limit 10 gives the 11th
        // to 20th codes of the category.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsCidbSpecializationCode> findSpecialization(FsCidbCategoryCode category, String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCidbSpecializationCode c"
                + " where (upper(c.code) like upper(:filter) or upper(c.description) like upper(:filter))"
                + " and c.category = :category and c.metadata.state = :state order by c.code");
        // Uses the same pattern as countSpecialization, so the count and the pages agree for the
        // same filter and category.
        query.setString("filter", WILDCARD + filter + WILDCARD);
        query.setEntity("category", category);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }
}
