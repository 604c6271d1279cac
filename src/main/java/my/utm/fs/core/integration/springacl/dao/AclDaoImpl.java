/*
 * Every public overload fills its missing arguments with null and ends in one of the two full
 * methods. Each of these builds a query through createQuery, runs it, and disables the filter in a
 * finally block. A filter enabled on the current Hibernate session stays on for every later query
 * in that session, so enabling and disabling must bracket this single query. Both steps call
 * sessionFactory.getCurrentSession(), which needs a session bound to the calling context. Find and
 * count share the same conditions, so a count equals the number of identities find returns without
 * paging.
 */
package my.utm.fs.core.integration.springacl.dao;

import java.util.Date;
import java.util.List;
import java.util.Set;

import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.integration.springacl.model.AclObjectIdentity;

import org.hibernate.Filter;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.classic.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Object identities of a class on which any of the given sids holds an entry with the given mask.
 * The named filter overloads enable one of AclObjectIdentityImpl's filters on the session; these
 * overloads take no search text, so the filter's text parameter matches any text, and the dates
 * (all dates when none are given) and flow state are bound to its startDate, endDate and flowState
 * parameters. The filter is disabled again once the query has run.
 */
@Repository("aclDao")
public class AclDaoImpl implements AclDao {

    /**
     * Distinct is needed because the join yields one row per matching entry. An identity with
     * entries for two sids in the name set, both with the mask, gives two rows but one result.
     */
    private static final String FIND = "select distinct aoi from AclObjectIdentity aoi join aoi.entries e "
            + "where aoi.objectClass.aclClass = :clazz and e.sid.sid in (:name) and e.mask = :mask";

    /**
     * Counts distinct identity ids, so the total matches the distinct rows FIND would return.
     */
    private static final String COUNT = "select count(distinct aoi.id) from AclObjectIdentity aoi join aoi.entries e "
            + "where aoi.objectClass.aclClass = :clazz and e.sid.sid in (:name) and e.mask = :mask";

    @Autowired
    protected SessionFactory sessionFactory;

    @Override
    public List<AclObjectIdentity> find(Class clazz, Set<String> name, int mask, Integer offset, Integer limit) {
        // A null filter name means no filter is enabled, and disableFilter then does nothing.
        return find(null, null, null, null, clazz, name, mask, offset, limit);
    }

    @Override
    public List<AclObjectIdentity> find(String namedFilter, Class clazz, Set<String> name, int mask) {
        return find(namedFilter, null, null, null, clazz, name, mask, null, null);
    }

    @Override
    public List<AclObjectIdentity> find(String namedFilter, Class clazz, Set<String> name, int mask, Integer offset, Integer limit) {
        return find(namedFilter, null, null, null, clazz, name, mask, offset, limit);
    }

    @Override
    public Integer count(Class clazz, Set<String> name, int mask) {
        return count(null, null, null, null, clazz, name, mask);
    }

    @Override
    public Integer count(String namedFilter, Class clazz, Set<String> name, int mask) {
        return count(namedFilter, null, null, null, clazz, name, mask);
    }

    @Override
    public List<AclObjectIdentity> find(String namedFilter, Date billDateFrom, Date billDateTo, Class clazz, Set<String> name, int mask, Integer offset, Integer limit) {
        return find(namedFilter, null, billDateFrom, billDateTo, clazz, name, mask, offset, limit);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<AclObjectIdentity> find(String namedFilter, FsFlowStateType stateType, Date billDateFrom, Date billDateTo, Class clazz, Set<String> name, int mask, Integer offset, Integer limit) {
        Query query = createQuery(FIND, namedFilter, stateType, billDateFrom, billDateTo, clazz, name, mask);
        // Paging is optional. Offset 20 with limit 10 skips the first 20 distinct identities and
        // returns at most the next 10, and a null leaves that bound off.
        if (null != offset) {
            query.setFirstResult(offset);
        }
        if (null != limit) {
            query.setMaxResults(limit);
        }
        // The filter must stay enabled until list() runs the SQL, so it is disabled only
        // afterwards; the finally block does this even when the query throws.
        try {
            return query.list();
        } finally {
            disableFilter(namedFilter);
        }
    }

    @Override
    public Integer count(String namedFilter, Date billDateFrom, Date billDateTo, Class clazz, Set<String> name, int mask) {
        return count(namedFilter, null, billDateFrom, billDateTo, clazz, name, mask);
    }

    @Override
    public Integer count(String namedFilter, FsFlowStateType stateType, Date billDateFrom, Date billDateTo, Class clazz, Set<String> name, int mask) {
        Query query = createQuery(COUNT, namedFilter, stateType, billDateFrom, billDateTo, clazz, name, mask);
        try {
            // An HQL count returns a Long, which is narrowed here to an int.
            return ((Long) query.uniqueResult()).intValue();
        } finally {
            disableFilter(namedFilter);
        }
    }

    /**
     * Disables only a filter that createQuery enabled, since both test the same name for null.
     */
    private void disableFilter(String namedFilter) {
        if (null != namedFilter) {
            sessionFactory.getCurrentSession().disableFilter(namedFilter);
        }
    }

    private Query createQuery(String hql, String namedFilter, FsFlowStateType stateType, Date billDateFrom, Date billDateTo, Class clazz, Set<String> name, int mask) {
        Session session = sessionFactory.getCurrentSession();
        if (null != namedFilter) {
            Filter filter = session.enableFilter(namedFilter);
            filter.setParameter("filter", "%");
            // Open ends get fixed bounds. A from date with no to date binds that date and
            // 9999-12-31, so only the lower limit filters.
            filter.setParameter("startDate", null != billDateFrom ? billDateFrom : java.sql.Date.valueOf("0001-01-01"));
            filter.setParameter("endDate", null != billDateTo ? billDateTo : java.sql.Date.valueOf("9999-12-31"));
            // The state is bound as its enum ordinal, so the filter compares it against the stored
            // position. When there is no state, this parameter is not set.
            if (null != stateType) {
                filter.setParameter("flowState", stateType.ordinal());
            }
        }
        Query query = session.createQuery(hql);
        // The canonical name must equal the class string stored for the ACL class. For a nested
        // class it uses dots, not the dollar sign that getName() gives.
        query.setString("clazz", clazz.getCanonicalName());
        query.setParameterList("name", name);
        // Masks are compared for equality, not bit by bit: asking for mask 1 does not match an
        // entry whose mask is 3.
        query.setInteger("mask", mask);
        return query;
    }
}
