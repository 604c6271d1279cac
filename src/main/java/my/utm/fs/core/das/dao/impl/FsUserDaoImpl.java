/*
 * Queries FsUser through the current transaction's session from the inherited sessionFactory.
 * Single lookups go by id, user name, consumer or real name. Paged lists and counts cover active
 * users and share the same filters, so a result page and its total agree. It also lists the groups
 * a user is a direct member of, and checks whether a name is already taken in any state.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsUserDao;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.security.FsGroup;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.das.model.security.impl.FsUserImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * {@link FsUserDao} implementation. Lists and counts hold active users only; the single lookups
 * find a user in any state. The user name is the principal name.
 */
@Repository("userDao")
public class FsUserDaoImpl extends AbstractDao<Long, FsUser, FsUserImpl> implements FsUserDao {

    @Override
    public FsUser findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // Returns null when no user has this id.
        return (FsUser) session.get(FsUserImpl.class, id);
    }

    @Override
    public FsUser findByUsername(String username) {
        Session session = sessionFactory.getCurrentSession();
        // This is an exact, case-sensitive match on name. It throws if two users share a name and
        // returns null if none has it.
        Query query = session.createQuery("select u from FsUser u where u.name = :username");
        query.setString("username", username);
        return (FsUser) query.uniqueResult();
    }

    @Override
    public FsUser findByConsumer(FsConsumer consumer) {
        Session session = sessionFactory.getCurrentSession();
        // The consumer is bound by its identifier. It throws if more than one user is linked to
        // the same consumer.
        Query query = session.createQuery("select u from FsUser u where u.consumer = :consumer");
        query.setEntity("consumer", consumer);
        return (FsUser) query.uniqueResult();
    }

    @Override
    public FsUser findByRealName(String name) {
        Session session = sessionFactory.getCurrentSession();
        // This is an exact match on realname, which need not be unique. Two users with the same
        // real name make uniqueResult throw.
        Query query = session.createQuery("select u from FsUser u where u.realname = :name");
        query.setString("name", name);
        return (FsUser) query.uniqueResult();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsUser> find(Integer start, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Results are ordered by user name. With start 10 and limit 10, the second page of active
        // users comes back.
        Query query = session.createQuery("select u from FsUser u where u.metadata.state = :state order by u.name");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(start);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsUser> find(String search, Integer start, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Both name and realname are upper-cased with the pattern, so matching ignores case. The
        // search "ali" becomes "%ALI%" and matches a real name "Khalid".
        Query query = session.createQuery("select u from FsUser u where "
                + "(upper(u.name) like upper(:search) or upper(u.realname) like upper(:search)) "
                + "and u.metadata.state = :state order by u.name");
        query.setString("search", "%" + search + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(start);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(u) from FsUser u where u.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String search) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(u) from FsUser u where "
                + "(upper(u.name) like upper(:search) or upper(u.realname) like upper(:search)) "
                + "and u.metadata.state = :state");
        // This is the same pattern and filter as find(String, Integer, Integer), so it gives the
        // total for that paged list. A null search becomes "%null%".
        query.setString("search", "%" + search + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * The groups the user belongs to directly.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<FsGroup> findUserGroups(FsUser user) {
        Session session = sessionFactory.getCurrentSession();
        // The inner join keeps only groups with a member row whose principal is this user. Group
        // state is not filtered, and groups reached through other groups are not included.
        Query query = session.createQuery("select g from FsGroup g inner join g.groupMembers m where m.principal = :user order by g.name");
        query.setEntity("user", user);
        return query.list();
    }

    /**
     * True when a user of any state already has this name.
     */
    @Override
    public boolean isExists(String search) {
        Session session = sessionFactory.getCurrentSession();
        // This is an exact, case-sensitive name match over all states, unlike count(String), which
        // matches substrings among active users.
        Query query = session.createQuery("select count(u) from FsUser u where u.name = :name");
        query.setString("name", search);
        return ((Long) query.uniqueResult()).intValue() > 0;
    }
}
