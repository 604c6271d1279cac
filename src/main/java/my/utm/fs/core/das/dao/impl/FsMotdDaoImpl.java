/*
 * Reads message-of-the-day rows through the current Hibernate session: fetch by id, page through
 * active messages in id order, and search them by a case-insensitive substring of the text. Each
 * list method pairs with a count method that uses the same where clause, so a caller can page with
 * find and size the pager with count. The active filter binds FsMetaStateType.ACTIVE.ordinal(), so
 * the stored state is compared to the enum's position, and reordering its constants changes which
 * rows match.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsMotdDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsMotd;
import my.utm.fs.core.das.model.impl.FsMotdImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * {@link FsMotdDao} implementation. Lists and counts hold active messages only, ordered by id.
 */
@Repository("motdDao")
public class FsMotdDaoImpl extends AbstractDao<Long, FsMotd, FsMotdImpl> implements FsMotdDao {

    @Override
    public FsMotd findById(Long id) {
        // session.get returns null for an unknown id and does not check the state, so an inactive
        // message is returned too.
        Session session = sessionFactory.getCurrentSession();
        return (FsMotd) session.get(FsMotdImpl.class, id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsMotd> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select m from FsMotd m where m.metadata.state = :state order by m.id");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // An offset of 20 with a limit of 10 returns the 21st to 30th active messages by id; a
        // null offset or limit fails on unboxing.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FsMotd> find(String message, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select m from FsMotd m where upper(m.message) like upper(:message) "
                + "and m.metadata.state = :state order by m.id");
        // The text is wrapped as %text% so it matches anywhere, and upper on both sides makes the
        // match ignore case; a % or _ inside message acts as a wildcard.
        query.setString("message", "%" + message + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(m) from FsMotd m where m.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Hibernate returns the count as a Long, and intValue narrows it to int.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String message) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(m) from FsMotd m where upper(m.message) like upper(:message) "
                + "and m.metadata.state = :state");
        query.setString("message", "%" + message + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
}
