/*
 * Read-only Hibernate queries for rooms, with the session factory inherited from AbstractDao. The
 * list and count methods come in matching pairs that share a where clause, so a count gives the
 * total behind a paged list. Those queries see only rooms whose metadata state is ACTIVE and
 * return them ordered by code. findById and findByCode apply no state filter.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsRoomDao;
import my.utm.fs.core.das.model.FsBlock;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsRoom;
import my.utm.fs.core.das.model.impl.FsRoomImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("roomDao")
public class FsRoomDaoImpl extends AbstractDao<Long, FsRoom, FsRoomImpl> implements FsRoomDao {

	private static final Logger log = Logger.getLogger(FsRoomDaoImpl.class);

	@Override
	public FsRoom findById(Long id) {

		Session session = sessionFactory.getCurrentSession();
		return (FsRoom) session.get(FsRoomImpl.class, id);
	}

	@Override
	public FsRoom findByCode(String code) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select p from FsRoom p where p.code = :code");
		query.setString("code", code);

		// Returns null when no room has the code, and throws if more than one does.
		return (FsRoom) query.uniqueResult();
	}

	@Override
	public List<FsRoom> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select p from FsRoom p where p.metadata.state = :state order by p.code asc");
		// The state is compared by enum ordinal, so reordering the FsMetaStateType constants
		// changes which rooms match.
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// offset and limit are unboxed to int here, so a null value throws NullPointerException.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsRoom> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select p from FsRoom p where (p.code like upper(:filter) or upper(p.description) like upper(:filter)) and p.metadata.state = :state order by p.code asc");
		// Wraps the filter for substring matching: "lab" becomes "%lab%", and the query uppercases
		// it to "%LAB%". A null filter becomes the text "%null%".
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsRoom> find(FsBlock block, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		// The block is reached through the room's floor, so rooms with no floor never match.
		Query query = session
				.createQuery("select p from FsRoom p where p.floor.block = :block and p.metadata.state = :state order by p.code asc");
		query.setEntity("block", block);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(p) from FsRoom p where p.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		// HQL count yields a Long, which is narrowed to int.
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(p) from FsRoom p where (p.code like upper(:filter) or upper(p.description) like upper(:filter)) and p.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(FsBlock block) {
		Session session = sessionFactory.getCurrentSession();

		Query query = session
				.createQuery("select count(p) from FsRoom p where p.floor.block = :block and p.metadata.state = :state");
		query.setEntity("block", block);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}
}
