/*
 * Reads configuration entries, which are rows with a key and a value, through the current
 * Hibernate session. findById and findByKey are queries that also require the active state, so an
 * inactive entry reads as absent. isLocal builds on findByKey, so it relies on there being at most
 * one active row per key.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsConfigurationDao;
import my.utm.fs.core.das.model.FsConfiguration;
import my.utm.fs.core.das.model.FsConfigurationConstants;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsConfigurationImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * {@link FsConfigurationDao} implementation. Every query holds active entries only; lists are
 * ordered by key, and a keyword matches key or description anywhere, ignoring case.
 */
@Repository("configurationDao")
public class FsConfigurationDaoImpl extends AbstractDao<Long, FsConfiguration, FsConfigurationImpl> implements FsConfigurationDao {

    @Override
    public FsConfiguration newInstance() {
        // Creates an unsaved entry that the queries here cannot see until it has been persisted.
        return new FsConfigurationImpl();
    }

    @Override
    public FsConfiguration findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsConfiguration c where c.id = :id and c.metadata.state = :state");
        // setLong unboxes the id, so a null id fails before the query runs.
        query.setLong("id", id);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return (FsConfiguration) query.uniqueResult();
    }

    @Override
    public FsConfiguration findByKey(String key) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsConfiguration c where c.key = :key and c.metadata.state = :state");
        query.setString("key", key);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // uniqueResult gives null when no active entry has the key and throws when two do. Keys
        // are matched exactly, case included.
        return (FsConfiguration) query.uniqueResult();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsConfiguration> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsConfiguration c where c.metadata.state = :state order by c.key");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        // Both values are unboxed, so neither may be null. Offset 0 with limit 20 returns the
        // first 20 entries by key.
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsConfiguration> find(String keyword, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsConfiguration c where (upper(c.key) like upper(:keyword) "
                + "or upper(c.description) like upper(:keyword)) and c.metadata.state = :state order by c.key");
        // For example, the keyword "mail" becomes "%mail%" and matches that text anywhere in a key
        // or description, in any case.
        query.setString("keyword", "%" + keyword + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(c) from FsConfiguration c where c.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // The Long count is narrowed to Integer.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String keyword) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(c) from FsConfiguration c where (upper(c.key) like upper(:keyword) "
                + "or upper(c.description) like upper(:keyword)) and c.metadata.state = :state");
        query.setString("keyword", "%" + keyword + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * True when the environment entry holds "local"; false when it holds anything else or is
     * missing.
     */
    @Override
    public boolean isLocal() {
        FsConfiguration environment = findByKey(FsConfigurationConstants.CONFIGURATION_ENVIRONMENT);
        // The null check comes first so that getValue is never called on a missing entry. Calling
        // equals on the constant lets a null value give false.
        return null != environment && FsConfigurationConstants.CONFIGURATION_LOCAL.equals(environment.getValue());
    }
}
