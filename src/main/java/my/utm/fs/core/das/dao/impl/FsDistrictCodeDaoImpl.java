/*
 * Hibernate lookups for district codes, each of which belongs to a state code. Every query keeps
 * only rows whose metadata state is the ACTIVE ordinal, and the single-row finders return null
 * when nothing matches. The list finders take a contains-style filter on name or code, a parent
 * state, or both, and are paged by offset and limit.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsDistrictCodeDao;
import my.utm.fs.core.das.model.FsDistrictCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsStateCode;
import my.utm.fs.core.das.model.impl.FsDistrictCodeImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Repository;

@Repository("districtCodeDao")
public class FsDistrictCodeDaoImpl extends AbstractDao<Long, FsDistrictCode, FsDistrictCodeImpl> implements FsDistrictCodeDao {

	private static final Logger log = Logger.getLogger(FsDistrictCodeDaoImpl.class);

	@Override
	public FsDistrictCode findByCode(String code) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select c from  FsDistrictCode c where c.code = :code and c.metadata.state = :state");
		query.setString("code", code);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// uniqueResult returns null when no active district has this code, and throws if several
		// do.
		return (FsDistrictCode) query.uniqueResult();
	}

	@Override
	public FsDistrictCode findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select c from  FsDistrictCode c where c.id = :id and c.metadata.state = :state");
		// Going through a query rather than session.get makes an inactive district invisible by
		// id.
		query.setLong("id", id);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return (FsDistrictCode) query.uniqueResult();
	}

	@Override
	public FsDistrictCode findByName(String name) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select c from  FsDistrictCode c where c.name = :name and c.metadata.state = :state");
		query.setString("name", name);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return (FsDistrictCode) query.uniqueResult();
	}
	
	@Override
	public FsDistrictCode findByNameAndState(String name, FsStateCode stateCode) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select c from  FsDistrictCode c where c.name = :name and c.stateCode.id = :id "
						+ " and c.metadata.state = :state");
		query.setString("name", name);
		query.setLong("id", stateCode.getId());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return (FsDistrictCode) query.uniqueResult();
	}


	@Override
	public List<FsDistrictCode> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select c from  FsDistrictCode c where "
				+ "(c.name like :filter or c.code like :filter) and "
				+ "c.metadata.state = :state");
		// "%text%" is compared against name and code with like and no upper(), so whether letter
		// case matters depends on the database collation.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	

	@Override
	public List<FsDistrictCode> find(FsStateCode stateCode, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select c from  FsDistrictCode c where "
				+ "c.metadata.state = :state and " 
				+ "c.stateCode = :stateCode ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// Districts are matched by their parent state entity. Results have no set order, so the
		// contents of each page depend on database order.
		query.setEntity("stateCode", stateCode);
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public List<FsDistrictCode> find(FsStateCode stateCode, String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
				"select c from  FsDistrictCode c where "
				+ "(c.name like :filter or c.code like :filter) and "
				+ "c.metadata.state = :state and " 
				+ "c.stateCode = :stateCode");
		// Both constraints apply: a row must contain the filter in its name or code and also
		// belong to the given state.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("stateCode", stateCode);
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

}
