/*
 * Reads floors through Hibernate, where each floor belongs to a block and carries a code and a
 * description. The paged lists are sorted by code. Apart from the id and code lookups, every query
 * keeps only rows whose metadata state is the ACTIVE ordinal. Each count uses the same conditions
 * as the list of the same shape, so count(filter) and count(block) give page totals for
 * find(filter, ...) and find(block, ...).
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsFloorDao;
import my.utm.fs.core.das.model.FsBlock;
import my.utm.fs.core.das.model.FsFloor;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsFloorImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("floorDao")
public class FsFloorDaoImpl extends AbstractDao<Long, FsFloor, FsFloorImpl> implements FsFloorDao {

	private static final Logger log = Logger.getLogger(FsFloorDaoImpl.class);

	@Override
	public FsFloor findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// Returns null when the id is absent and does no state check.
		return (FsFloor) session.get(FsFloorImpl.class, id);
	}

	@Override
	public FsFloor findByCode(String code) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select f from FsFloor f where f.code = :code");

		query.setString("code", code);
		// No state filter applies, so an inactive floor is found too; more than one floor with the
		// code makes uniqueResult throw.
		return (FsFloor) query.uniqueResult();
	}

	@Override
	public List<FsFloor> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		// Ordering by code keeps pages from overlapping between offsets.
		Query query = session.createQuery("select f from FsFloor f where f.metadata.state = :state order by f.code asc");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsFloor> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		// The uppercased filter is matched against the code as stored and against the uppercased
		// description, so only the description match ignores case.
		Query query = session.createQuery("select f from FsFloor f where (f.code like upper(:filter) or upper(f.description) like upper(:filter)) and f.metadata.state = :state order by f.code asc");
		// Wrapping the filter in % finds the text anywhere, and a null filter becomes "%null%".
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsFloor> find(FsBlock block, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select f from FsFloor f where f.block = :block and f.metadata.state = :state order by f.code asc");
		// The block is bound by its identifier, so it must be a persisted block that has an id.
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
		Query query = session.createQuery("select count(f) from FsFloor f where f.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// The count comes back as a Long and is narrowed to int.
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(f) from FsFloor f where (f.code like upper(:filter) or upper(f.description) like upper(:filter)) and f.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(FsBlock block) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(f) from FsFloor f where f.block = :block and f.metadata.state = :state");
		query.setEntity("block", block);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}
}
