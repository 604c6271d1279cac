/*
 * Reads fashion codes, which form a tree through their parent link, using HQL on the Hibernate
 * session bound to the current context, and saves them through the generic base DAO. Every query
 * method matches only rows whose state equals the ACTIVE ordinal; the lookup by id does not filter
 * on state. The level-based list and count methods share one rule that turns a level number into
 * join and where fragments. Most paged lists have a count with the same conditions, so callers can
 * size pages.
 */
package my.utm.fs.core.pst.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pst.dao.FsFashionCodeDao;
import my.utm.fs.core.pst.model.FsFashionCode;
import my.utm.fs.core.pst.model.impl.FsFashionCodeImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("fashionCodeDao")
public class FsFashionCodeDaoImpl 
	extends AbstractDao<Long, FsFashionCode, FsFashionCodeImpl> 
	implements FsFashionCodeDao{
	
	/**
	 * Used only for debug tracing of the filter and level in the filtered level lookup.
	 */
	private static final Logger log = 
			Logger.getLogger(FsFashionCodeDaoImpl.class);
	
	@Override
	public FsFashionCode save(FsFashionCode fashionCode, FsUser user) {
		// Delegates to the inherited generic save, passing on the acting user.
		return super.save(fashionCode, user);
	}

	@Override
	public FsFashionCode findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// Returns null when no row has this id, and returns the code whatever its state, unlike
		// the query methods.
		return (FsFashionCode) session.get(FsFashionCodeImpl.class, id);
	}

	@Override
	public FsFashionCode findByCode(String code) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
				"select s from FsFashionCode s " +
				"where s.code = :code and " +
				"  s.metadata.state = :state");
		query.setString("code", code);
		query.setCacheable(true);
		// State is compared as the enum ordinal, so the stored column holds ordinals, and
		// reordering the enum constants would change which rows match.
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// Returns null when no active code matches; Hibernate throws if two active codes share the
		// same code.
		return (FsFashionCode) query.uniqueResult();
	}
	
	@Override
	public List<FsFashionCode> findByParent(FsFashionCode parent) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
				"select s from FsFashionCode s " +
				"where s.parent = :parent " +
				"and s.metadata.state = :state ");
		// Binds the parent entity by its identifier; only direct active children are returned, not
		// deeper descendants.
		query.setEntity("parent", parent);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}
	
	@Override
	public List<FsFashionCode> findRoots() {
		Session session = sessionFactory.getCurrentSession();
		// Roots are codes with no parent, the same set that level 1 selects in the level-based
		// find.
		Query query = session.createQuery(
				"select s from FsFashionCode s " +
				"where s.parent is null " +
				"and s.metadata.state = :state ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsFashionCode> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
				"select s from FsFashionCode s " + 
				"where s.metadata.state = :state ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// offset and limit unbox to int, so a null for either throws NullPointerException; with no
		// order by clause, page contents follow the database's row order.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}
	
	@Override
	public List<FsFashionCode> find(Integer level, Integer offset, Integer limit) {
		Query query = null;
		String innerClause = "";
		String whereClause = "";
		// level 1 -> parent_code is null
		// level 2 -> parent_code.parent_code is null
		// other levels -> parent_code.parent_code is not null
		if (level.equals(1)) {
			whereClause = " s.parent is null and ";
		} else if (level.equals(2)) {
			// Joining the parent as t drops root codes, and the test that t.parent is null then
			// keeps only codes exactly one step below a root.
			innerClause = " inner join s.parent t ";
			whereClause = " t.parent is null and ";
		} else {
			// Two inner joins keep only codes whose parent and grandparent both exist, so this
			// branch returns every code at depth three or deeper; any level other than 1 or 2,
			// such as 0 or 7, lands here, and a null level throws at the equals call above.
			innerClause = " inner join s.parent t inner join t.parent ";
		}
		Session session = sessionFactory.getCurrentSession();
		query = session.createQuery(
				"select s from FsFashionCode s " + innerClause +  
				" where " + whereClause + " s.metadata.state = :state ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsFashionCode> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
				"select s from FsFashionCode s " +
				"where (upper(s.code) like upper(:filter) or upper(s.description) like upper(:filter)) " +
				"and s.metadata.state = :state order by s.code");
		// Wraps the filter for a contains match: filter ab becomes %ab% and, with both sides
		// upper-cased, matches code XABY or any description containing ab; a null filter becomes
		// %null%.
		query.setString("filter", '%' + filter + '%');
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}	
	
	@Override
	public List<FsFashionCode> find(String filter, Integer level, Integer offset, Integer limit) {
		log.debug("finding fashion code with filter : " + filter);
		log.debug("finding fashion code with level : " + level);
		Query query = null;
		String innerClause = "";
		String whereClause = "";
		// level 1 -> parent_code is null
		// level 2 -> parent_code.parent_code is null
		// other levels -> parent_code.parent_code is not null
		if (level.equals(1)) {
			whereClause = " s.parent is null and ";
		} else if (level.equals(2)) {
			innerClause = " inner join s.parent t ";
			whereClause = " t.parent is null and ";
		} else {
			innerClause = " inner join s.parent t inner join t.parent ";
		}
		Session session = sessionFactory.getCurrentSession();
		// Combines the level fragments with the contains filter on code or description, ordered by
		// code; count(filter, level) gives the matching total.
		query = session.createQuery(
				"select s from FsFashionCode s " + innerClause +
				"where " + whereClause + "(upper(s.code) like upper(:filter) " +
				"or upper(s.description) like upper(:filter)) " +
				"and s.metadata.state = :state  " +
				"order by s.code");
		query.setString("filter", '%' + filter + '%');
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
				"select count(s) from FsFashionCode s " + 
				"where s.metadata.state = :state ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// HQL count returns a Long, which is narrowed here to Integer.
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer count(FsFashionCode parent) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
				"select count(s) from FsFashionCode s " +
				"where s.parent = (:parent) and s.metadata.state = :state ");
		// Counts only direct active children, the same condition that hasChildren tests.
		query.setEntity("parent", parent);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}	

	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
				"select count(s) from FsFashionCode s " + 
				"where (upper(s.code) like upper(:filter) or " +
				"upper(s.description) like upper(:filter)) " + 
				"and s.metadata.state = :state ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setString("filter", '%' + filter + '%');
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter, Integer level) {
		Query query = null;
		String inner = "";
		String where = "";
		if (level.equals(1)) {
			where = " s.parent is null and ";
		} else if (level.equals(2)) {
			inner = " inner join s.parent t ";
			where = " t.parent is null and ";
		} else {
			inner = " inner join s.parent t inner join t.parent ";
		}
		Session session = sessionFactory.getCurrentSession();
		// Uses the same join and where fragments as the filtered level find, so the total matches
		// the pages it sizes.
		query = session.createQuery(
				"select count(s) from FsFashionCode s " + inner +
				"where " + where + "(upper(s.code) like upper(:filter) " +
				"or upper(s.description) like upper(:filter)) " +
				"and s.metadata.state = :state  ");
		query.setString("filter", '%' + filter + '%');
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer count(Integer level) {
		Query query = null;
		String inner = "";
		String where = "";
		// level 1 -> parent_code is null
		// level 2 -> parent_code.parent_code is null
		// other levels -> parent_code.parent_code is not null
		if (level.equals(1)) {
			where = " s.parent is null and ";
		} else if (level.equals(2)) {
			inner = " inner join s.parent t ";
			where = " t.parent is null and ";
		} else {
			inner = " inner join s.parent t inner join t.parent ";
		}
		Session session = sessionFactory.getCurrentSession();
		// Gives the total for paging through the level-based find without a filter.
		query = session.createQuery(
				"select count(s) from FsFashionCode s " + inner + 
				"where " + where + " s.metadata.state = :state  ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public boolean hasChildren(FsFashionCode parent) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(s) from FsFashionCode s where " +
				"s.parent = :parent and s.metadata.state = :state ");
		query.setEntity("parent", parent);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// True when at least one active direct child exists; inactive children are ignored, so a
		// code with only deactivated children reports none.
		return ((Long) query.uniqueResult()).intValue() > 0;
	}

}
