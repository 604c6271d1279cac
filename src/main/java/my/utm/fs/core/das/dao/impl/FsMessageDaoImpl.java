/*
 * Reads and counts FsMessage records through the current Hibernate session, with saving delegated
 * to AbstractDao. Some queries keep only rows whose metadata state is the ACTIVE ordinal. The
 * date-window queries instead keep messages whose start is before, and whose end is after, a given
 * moment. The filtered find and its count share conditions, so a pager can use them together.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.dao.FsMessageDao;
import my.utm.fs.core.das.model.FsMessage;
import my.utm.fs.core.das.model.FsMessageType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMessageImpl;
import my.utm.fs.core.das.model.security.FsUser;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("messageDao")
public class FsMessageDaoImpl extends AbstractDao<Long, FsMessage, FsMessageImpl> implements FsMessageDao {
	private static final Logger log = Logger.getLogger(FsMessageDaoImpl.class);
	
	@Override
	public FsMessage save(FsMessage fsMessage, FsUser user) {
		return super.save(fsMessage, user);
	}

	@Override
	public List<FsMessage> findMessage() {
		Session session = this.sessionFactory.getCurrentSession();
		// Returns active messages oldest first, by creation date.
		Query query = session.createQuery("select m from FsMessage m where m.metadata.state = :state order by m.metadata.createdDate");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

    @Override
    public FsMessage findById(Long id) {
        Session session = this.sessionFactory.getCurrentSession();
        return (FsMessage)session.get(FsMessageImpl.class, id);
    }

    @Override
	public List<FsMessage> findByType (FsMessageType type) {
		Session session = this.sessionFactory.getCurrentSession();
		// Both the message type and the state are bound as enum ordinals.
		Query query = session.createQuery("select m from FsMessage m where m.messageType =:messageType and m.metadata.state = :metaState");
		query.setInteger("messageType", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return query.list();
	}
	
	@Override
	public List<FsMessage> find() {
		Session session = this.sessionFactory.getCurrentSession();
		// Both bounds are strict, so a message whose start or end equals the bound value is left
		// out; no state condition applies here.
		Query query = session.createQuery("select m from FsMessage m where m.startDate < :activeDate and m.endDate > :activeDate");
		query.setDate("activeDate", new Date());
		
		return query.list();
	}
	
	@Override
	public List<FsMessage> find(FsMessageType messageType, Date activeDate) {
		Session session = this.sessionFactory.getCurrentSession();
		// E.g. for a message from day 1 to day 5, an activeDate on day 3 matches, but day 1 or day
		// 5 does not.
		Query query = session.createQuery("select m from FsMessage m where m.messageType =:messageType and m.startDate < :activeDate and m.endDate > :activeDate");
		query.setDate("activeDate", activeDate);
		query.setInteger("messageType", messageType.ordinal());

		return query.list();
	}

	@Override
	public List<FsMessage> find(String filter, Integer offset, Integer limit) {
		Session session = this.sessionFactory.getCurrentSession();
		// This is a case-insensitive contains search on the content: filter 'exam' binds '%exam%'
		// and matches 'EXAM WEEK'.
		Query query = session.createQuery("select m from FsMessage m where m.metadata.state =:state and upper(m.content) like upper(:filter)");
		query.setString("filter", "%" + filter +"%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	
	@Override
	public Integer count() {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(m) from FsMessage m where m.metadata.state =:state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// The HQL count comes back as a Long and is narrowed to Integer.
		return ((Long)query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer count(String filter) {
		Session session = this.sessionFactory.getCurrentSession();
		// Uses the same conditions as find(filter, offset, limit), so it gives that list's total.
		Query query = session.createQuery("select count(m) from FsMessage m where  m.metadata.state = :state and upper(m.content) like upper(:filter)");
		query.setString("filter", "%" + filter +"%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long)query.uniqueResult()).intValue();
	}
}
