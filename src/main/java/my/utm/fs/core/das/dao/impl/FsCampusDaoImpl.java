/*
 * Reads campus rows through the current Hibernate session. Each paged find has a count with the
 * same where clause, so callers can pair them for paging, and the state is matched by the ordinal
 * of FsMetaStateType.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsCampusDao;
import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsCampusImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Hibernate DAO for campuses. Lists and counts see only active rows, sorted by code.
 */
@Repository("campusDao")
public class FsCampusDaoImpl extends AbstractDao<Long, FsCampus, FsCampusImpl> implements FsCampusDao {

    @Override
    public FsCampus findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // session.get returns null for an unknown id and does not check the state.
        return (FsCampus) session.get(FsCampusImpl.class, id);
    }

    @Override
    public FsCampus findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        // Unlike the lists, this lookup ignores the state, so an inactive campus is found too.
        // uniqueResult gives null when no row has the code and throws when more than one does.
        Query query = session.createQuery("select c from FsCampus c where c.code = :code");
        query.setString("code", code);
        return (FsCampus) query.uniqueResult();
    }

    @Override
    public List<FsCampus> find(Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCampus c where c.metadata.state = :state order by c.code asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Both paging values are unboxed, so neither may be null. Offset 0 with limit 25 returns
        // the first 25 campuses by code.
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    public List<FsCampus> find(String filter, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCampus c where (upper(c.code) like upper(:filter) or upper(c.description) like upper(:filter)) and c.metadata.state = :state order by c.code asc");
        // The filter "kl" becomes "%kl%". With upper() on both sides, it matches any code or
        // description that contains kl in any case.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(c) from FsCampus c where c.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // The Long count is narrowed to Integer.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String filter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(c) from FsCampus c where (upper(c.code) like upper(:filter) or upper(c.description) like upper(:filter)) and c.metadata.state = :state");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
}
