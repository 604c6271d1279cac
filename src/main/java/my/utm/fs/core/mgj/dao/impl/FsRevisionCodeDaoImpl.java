/*
 * Reads and writes revision codes, which form a tree through their parent link, using the current
 * Hibernate session from sessionFactory. Lookups by id and by code ignore metadata state, while
 * every list, count and hasChildren query keeps only rows whose metadata state equals the ACTIVE
 * ordinal. The level-based find and count methods build the same join and where fragments for
 * depth 1, depth 2 and deeper, so a filtered page and its filtered count agree when given the same
 * type, level and filter. Type and state are bound as enum ordinals, so the stored column values
 * depend on the order of the enum constants.
 */
package my.utm.fs.core.mgj.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.mgj.dao.FsRevisionCodeDao;
import my.utm.fs.core.mgj.model.FsRevisionCode;
import my.utm.fs.core.mgj.model.FsRevisionCodeType;
import my.utm.fs.core.mgj.model.impl.FsRevisionCodeImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository ("revisionCodeDao")
public class FsRevisionCodeDaoImpl extends AbstractDao<Long, FsRevisionCode, FsRevisionCodeImpl> implements FsRevisionCodeDao
{

    // Written to only by the filtered find, which logs its filter and level at debug level.
    private static final Logger log = Logger.getLogger(FsRevisionCodeDaoImpl.class);

    @Override
    public FsRevisionCode save(FsRevisionCode revisionCode, FsUser user)
    {
        // Passes the code and user straight to the superclass save and returns whatever it
        // returns.
        return super.save(revisionCode, user);
    }

    @Override
    public FsRevisionCode findById(Long id)
    {
        Session session = sessionFactory.getCurrentSession();

        // Session.get returns null when no row has this id, so callers must handle a missing code.
        return (FsRevisionCode) session.get(FsRevisionCodeImpl.class, id);
    }

    @Override
    public FsRevisionCode findByCode(String code)
    {
        Session session = sessionFactory.getCurrentSession();

        // There is no state condition here, so inactive codes are found as well; uniqueResult
        // gives null for no match and throws if more than one row shares the code.
        Query query = session.createQuery("select i from FsRevisionCode i where i.code = :code");
        query.setString("code", code);
        // Marks the query cacheable so that Hibernate's query cache, when enabled, can answer
        // repeated calls with the same parameters.
        query.setCacheable(true);

        return (FsRevisionCode) query.uniqueResult();
    }

    @Override
    public List<FsRevisionCode> findByParent(FsRevisionCode parent)
    {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select i from FsRevisionCode i where i.parent = :parent and i.metadata.state = :metaState ");
        // setEntity binds the parent by its identifier; codes without a parent are not reached
        // this way, and findRoots covers them instead.
        query.setEntity("parent", parent);
        // State is stored as an integer, so the ACTIVE constant's ordinal is bound rather than the
        // enum itself.
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);

        return query.list();
    }

    @Override
    public List<FsRevisionCode> findRoots()
    {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select i from FsRevisionCode i where i.parent is null and i.metadata.state = :metaState ");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);

        // Returns only active codes with no parent, which are the tops of the tree.
        return query.list();
    }

    @Override
    public List<FsRevisionCode> find(FsRevisionCodeType type, Integer offset, Integer limit)
    {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select i from FsRevisionCode i where i.type = :type and  i.metadata.state = :metaState ");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("type", type.ordinal());
        // offset and limit are unboxed here, so a null value throws NullPointerException; for
        // example, offset 20 and limit 10 returns the 21st to 30th match.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);

        return query.list();
    }

    @Override
    public List<FsRevisionCode> find(FsRevisionCodeType type, Integer level, Integer offset, Integer limit)
    {

        Query query = null;

        // Both fragments start empty so that a branch which sets only one of them adds nothing
        // else to the HQL; level is compared with equals, so a null level throws and any value
        // other than 1 or 2, including 0, takes the last branch.
        String innerClause = "";
        String whereClause = "";

        // level 1: root codes, level 2: children of roots, otherwise: codes with a grandparent
        if (level.equals(1)) {
            whereClause = " i.parent is null and ";
        } else if (level.equals(2)) {
            innerClause = " inner join i.parent t ";
            whereClause = " t.parent is null and ";
        } else {
            innerClause = " inner join i.parent t inner join t.parent ";
        }

        Session session = sessionFactory.getCurrentSession();
        // For level 2 this yields "select i from FsRevisionCode i  inner join i.parent t  where
        // i.type = :type and  t.parent is null and i.metadata.state = :metaState", which keeps
        // codes whose parent is a root.
        query = session.createQuery("select i from FsRevisionCode i " + innerClause
                + " where i.type = :type and " + whereClause + "i.metadata.state = :metaState");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("type", type.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);

        return query.list();
    }

    @Override
    public List<FsRevisionCode> find(FsRevisionCodeType type, Integer level, String filter, Integer offset, Integer limit)
    {
        log.debug("finding revision code with filter : " + filter);
        log.debug("finding revision code with level : " + level);
        Query query = null;

        String innerClause = "";
        String whereClause = "";

        // level 1: root codes, level 2: children of roots, otherwise: codes with a grandparent
        if (level.equals(1)) {
            whereClause = " i.parent is null and ";
        } else if (level.equals(2)) {
            innerClause = " inner join i.parent t ";
            whereClause = " t.parent is null and ";
        } else {
            innerClause = " inner join i.parent t inner join t.parent ";
        }

        Session session = sessionFactory.getCurrentSession();
        // The joins and level condition come first, then a code-or-description match, then the
        // type and state conditions, with results sorted by code so that paging is stable.
        query = session.createQuery(
                new StringBuilder().append("select i from FsRevisionCode i ").append(innerClause)
                .append("where ").append(whereClause).append("(upper(i.code) like upper(:filter) ")
                .append("or upper(i.description) like upper(:filter)) ")
                .append("and i.metadata.state = :metaState  ").append("and i.type = :type ")
                .append("order by i.code").toString());

        // The filter is wrapped in wildcards, so "ab" becomes "%ab%" and matches it anywhere in
        // the code or description, regardless of case, because both sides are upper-cased.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("type", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);

        return query.list();
    }

    @Override
    public Integer count()
    {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(i) from FsRevisionCode i where i.metadata.state = :metaState ");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // HQL count yields a Long, which is narrowed to the Integer that the interface returns.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(FsRevisionCode parent)
    {
        Session session = sessionFactory.getCurrentSession();
        // Counts only the active direct children of this parent, not deeper descendants.
        Query query = session.createQuery("select count(i) from FsRevisionCode i where i.parent = (:parent) and i.metadata.state = :metaState ");
        query.setEntity("parent", parent);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(FsRevisionCodeType type)
    {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(i) from FsRevisionCode i where i.type = :type and i.metadata.state = :metaState");
        query.setInteger("type", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(FsRevisionCodeType type, Integer level, String filter)
    {
        Query query = null;

        // Builds the same level fragments and filter as the filtered find, but without ordering or
        // paging, so the result is the total a pager needs for that list.
        String inner = "";
        String where = "";

        // level 1: root codes, level 2: children of roots, otherwise: codes with a grandparent
        if (level.equals(1)) {
            where = " i.parent is null and ";
        } else if (level.equals(2)) {
            inner = " inner join i.parent t ";
            where = " t.parent is null and ";
        } else {
            inner = " inner join i.parent t inner join t.parent ";
        }

        Session session = sessionFactory.getCurrentSession();
        query = session.createQuery(
                new StringBuilder().append("select count(i) from FsRevisionCode i ").append(inner)
                .append("where ").append(where).append("(upper(i.code) like upper(:filter) ")
                .append("or upper(i.description) like upper(:filter)) ").append("and i.type = :type ")
                .append("and i.metadata.state = :metaState").toString());

        query.setString("filter", "%" + filter + "%");
        query.setInteger("type", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public boolean hasChildren(FsRevisionCode parent)
    {
        Session session = sessionFactory.getCurrentSession();
        // Runs the same query as count(parent) and reduces it to whether at least one active child
        // exists.
        Query query = session.createQuery("select count(i) from FsRevisionCode i where i.parent = :parent and i.metadata.state = :metaState ");
        query.setEntity("parent", parent);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return ((Long) query.uniqueResult()).intValue() > 0;
    }

}
