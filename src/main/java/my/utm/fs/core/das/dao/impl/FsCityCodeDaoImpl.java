/*
 * Reads city code rows through the current Hibernate session: by code, id, name, or name within a
 * state, and as full or paged lists narrowed by state, by filter or by both. The count overloads
 * repeat the where clauses of the filtered finds. So count(filter) totals the pages of
 * find(filter, offset, limit), and count(stateCode, filter) totals those of find(stateCode,
 * filter, offset, limit). Every single-row lookup relies on uniqueResult.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsCityCodeDao;
import my.utm.fs.core.das.model.FsCityCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsStateCode;
import my.utm.fs.core.das.model.impl.FsCityCodeImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * {@link FsCityCodeDao} implementation. Every query holds active cities only; lists are ordered
 * by code, and a filter matches code or name anywhere, ignoring case.
 */
@Repository("cityCodeDao")
public class FsCityCodeDaoImpl extends AbstractDao<Long, FsCityCode, FsCityCodeImpl> implements FsCityCodeDao {

    @Override
    public FsCityCode findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCityCode c where c.code = :code and c.metadata.state = :state");
        query.setString("code", code);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // uniqueResult gives null when no active city has the code, and throws if two active rows
        // share it.
        return (FsCityCode) query.uniqueResult();
    }

    @Override
    public FsCityCode findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCityCode c where c.id = :id and c.metadata.state = :state");
        query.setLong("id", id);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Going through a query instead of session.get makes an inactive city read as absent.
        return (FsCityCode) query.uniqueResult();
    }

    @Override
    public FsCityCode findByName(String name) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCityCode c where c.name = :name and c.metadata.state = :state");
        query.setString("name", name);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // The name is matched exactly, case included. If two active cities in different states
        // share the name, uniqueResult throws; findByNameAndState avoids that by adding the state.
        return (FsCityCode) query.uniqueResult();
    }

    @Override
    public FsCityCode findByNameAndState(String name, FsStateCode stateCode) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCityCode c where c.name = :name and c.stateCode = :stateCode "
                + "and c.metadata.state = :state");
        query.setString("name", name);
        // setEntity compares by the state code's identifier, so stateCode must be persisted and
        // have an id.
        query.setEntity("stateCode", stateCode);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return (FsCityCode) query.uniqueResult();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsCityCode> find() {
        Session session = sessionFactory.getCurrentSession();
        // The whole active list is loaded at once, with no paging.
        Query query = session.createQuery("select c from FsCityCode c where c.metadata.state = :state order by c.code");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsCityCode> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCityCode c where c.metadata.state = :state order by c.code");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Both values are unboxed, so neither may be null. Offset 50 with limit 50 gives the
        // second page of fifty by code.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsCityCode> find(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCityCode c where (upper(c.code) like upper(:filter) "
                + "or upper(c.name) like upper(:filter)) and c.metadata.state = :state order by c.code");
        // For example, the filter "ab" becomes "%ab%". Through upper() on both sides, it matches a
        // code or name such as "xAbz".
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsCityCode> find(FsStateCode stateCode, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCityCode c where c.stateCode = :stateCode "
                + "and c.metadata.state = :state order by c.code");
        query.setEntity("stateCode", stateCode);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsCityCode> find(FsStateCode stateCode, String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // The state condition and the text filter must both hold, so a city in another state is
        // left out even when its name matches.
        Query query = session.createQuery("select c from FsCityCode c where c.stateCode = :stateCode "
                + "and (upper(c.code) like upper(:filter) or upper(c.name) like upper(:filter)) "
                + "and c.metadata.state = :state order by c.code");
        query.setEntity("stateCode", stateCode);
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(c) from FsCityCode c where c.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // The Long count is narrowed to Integer.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String filter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(c) from FsCityCode c where (upper(c.code) like upper(:filter) "
                + "or upper(c.name) like upper(:filter)) and c.metadata.state = :state");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(FsStateCode stateCode, String filter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(c) from FsCityCode c where c.stateCode = :stateCode "
                + "and (upper(c.code) like upper(:filter) or upper(c.name) like upper(:filter)) "
                + "and c.metadata.state = :state");
        query.setEntity("stateCode", stateCode);
        // Builds the same pattern as find(stateCode, filter, offset, limit), so the count and the
        // pages agree.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
}
