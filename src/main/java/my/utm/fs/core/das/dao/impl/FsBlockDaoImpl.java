/*
 * Reads blocks through the current Hibernate session, returning only rows whose metadata state is
 * ACTIVE, ordered by code. Blocks can be listed whole, by a text filter on code or description, or
 * by the campus of a responsibility center. Each list form has a count with the identical where
 * clause for paging. The list queries are marked cacheable and the counts are not.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsBlockDao;
import my.utm.fs.core.das.model.FsBlock;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsResponsibilityCenter;
import my.utm.fs.core.das.model.impl.FsBlockImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * {@link my.utm.fs.core.das.dao.FsBlockDao} implementation class.
 *
 */
@Repository("blockDao")
public class FsBlockDaoImpl
        extends AbstractDao<Long, FsBlock, FsBlockImpl>
        implements FsBlockDao {

    private static final Logger log = Logger.getLogger(FsBlockDaoImpl.class);

    @Override
    public FsBlock findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // This returns null when no block has this id.
        return (FsBlock) session.get(FsBlockImpl.class, id);
    }

    @Override
    public FsBlock findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsBlock p "
                + "where p.code = :code");
        query.setString("code", code);
        // This returns null when the code is unknown; duplicate codes make uniqueResult throw.
        return (FsBlock) query.uniqueResult();
    }

    @Override
    public List<FsBlock> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsBlock p "
                + "where p.metadata.state = :state "
                + "order by p.code asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Paging is zero-based: offset 0 with limit 25 yields the first 25 blocks by code.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        // This lets Hibernate's query cache reuse the result for the same parameters when that
        // cache is enabled.
        query.setCacheable(true);
        return (List<FsBlock>) query.list();
    }

    @Override
    public List<FsBlock> find(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // The pattern is upper-cased and compared with upper-cased description but with code as
        // stored. A filter "lab" becomes "%LAB%", which matches description "Main Lab", but it
        // matches a code only if the code holds "LAB" in upper case.
        Query query = session.createQuery("select p from FsBlock p "
                + "where (p.code like upper(:filter)"
                + " or upper(p.description) like upper(:filter))"
                + " and p.metadata.state = :state "
                + "order by p.code asc");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return (List<FsBlock>) query.list();
    }

    @Override
    public List<FsBlock> find(FsResponsibilityCenter responsibilityCenter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsBlock p "
                + "where p.campus = :responsibilityCenter and p.metadata.state = :state "
                + "order by p.code asc");
        // Matching is by campus, not by the center itself: the center's getCampus() is bound, so
        // two centers on the same campus give the same blocks, and a null center throws before the
        // query runs.
        query.setEntity("responsibilityCenter", responsibilityCenter.getCampus());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return (List<FsBlock>) query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(p) from FsBlock p "
                + "where p.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // count returns a Long, which is narrowed to Integer.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String filter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(p) from FsBlock p "
                + "where (p.code like upper(:filter)"
                + " or upper(p.description) like upper(:filter)) "
                + "and p.metadata.state = :state");
        // This uses the same pattern as find(String, ...), so the total matches the filtered
        // pages.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(FsResponsibilityCenter responsibilityCenter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(p) from FsBlock p "
                + "where p.campus = :responsibilityCenter and p.metadata.state = :state");
        // The campus is bound the same way as in the paged finder, which keeps the count and the
        // pages in step.
        query.setEntity("responsibilityCenter", responsibilityCenter.getCampus());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
}
