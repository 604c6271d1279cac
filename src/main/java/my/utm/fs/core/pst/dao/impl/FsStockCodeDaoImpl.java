/*
 * Reads and saves stock codes, which form a tree through each row's parent link, using Hibernate
 * HQL on the current session of the inherited sessionFactory. Most finders and counters keep only
 * rows whose metadata state equals the ACTIVE ordinal, and many also filter by stock type, tree
 * level or a text filter. Each paged find that takes a level, type or filter has a count overload
 * with the same WHERE clause, so a caller can show one page and the matching total. The level
 * methods rebuild the same join and where fragments locally rather than sharing a helper.
 */
package my.utm.fs.core.pst.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pst.dao.FsStockCodeDao;
import my.utm.fs.core.pst.model.FsStockCode;
import my.utm.fs.core.pst.model.FsStockCodeType;
import my.utm.fs.core.pst.model.impl.FsStockCodeImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered under the bean name "stockCodeDao"; the sessionFactory used by every method is
 * inherited from AbstractDao.
 */
@Repository("stockCodeDao")
public class FsStockCodeDaoImpl extends AbstractDao<Long, FsStockCode, FsStockCodeImpl> implements FsStockCodeDao {
	/**
	 * Written to only by the two filtered level finds, which trace the filter and level at debug
	 * level.
	 */
	private static final Logger log = Logger.getLogger(FsStockCodeDaoImpl.class);
	
	/**
	 * Passes the entity and acting user to the generic AbstractDao save and returns what that save
	 * returns.
	 */
	@Override
	public FsStockCode save(FsStockCode stockCode, FsUser user) {
		return super.save(stockCode, user);
	}

	/**
	 * Loads by primary key through the FsStockCodeImpl class and returns null when no row exists;
	 * unlike the finders below it ignores metadata state, so inactive codes are returned too.
	 */
	@Override
	public FsStockCode findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsStockCode) session.get(FsStockCodeImpl.class, id);
	}
	
	/**
	 * Returns null when no active row has the code; uniqueResult throws if more than one active
	 * row shares it, so active codes are expected to be unique.
	 */
	@Override
	public FsStockCode findByCode(String code) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select s from FsStockCode s where s.code = :code and " +
				"  s.metadata.state = :state");
		query.setString("code", code);
		query.setCacheable(true);
		// State is bound as the enum ordinal, so the order of FsMetaStateType constants is
		// effectively part of the stored data.
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return (FsStockCode) query.uniqueResult();
	}
	
	/**
	 * Returns only direct active children, not deeper descendants; setEntity binds the parent by
	 * its identifier.
	 */
	@Override
	public List<FsStockCode> findByParent(FsStockCode parent) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select s from FsStockCode s where " +
				"s.parent = :parent and s.metadata.state = :state ");
		query.setEntity("parent", parent);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}
	
	/**
	 * Top-level codes are those with no parent; inactive roots are left out.
	 */
	@Override
	public List<FsStockCode> findRoots() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select s from FsStockCode s where " +
				"s.parent is null and s.metadata.state = :state ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}
	
	@Override
	public List<FsStockCode> findRoots(FsStockCodeType type) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select s from FsStockCode s where " +
				"s.parent is null and s.stockType = :type and s.metadata.state = :state ");
		// Stock type is also stored by ordinal; a null type throws NullPointerException before the
		// query runs.
		query.setInteger("type", type.ordinal());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}
	
	/**
	 * offset is the zero-based first row and limit the page size; a null Integer fails on unboxing
	 * in setFirstResult or setMaxResults.
	 */
	@Override
	public List<FsStockCode> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select s from FsStockCode s where " +
				"s.metadata.state = :state ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}
	
	/**
	 * Level 1 keeps roots and level 2 keeps children of roots; count has no level variant without
	 * a filter or type to pair with this.
	 */
	@Override
	public List<FsStockCode> find(Integer level, Integer offset, Integer limit) {
		Query query = null;
		String innerClause = "";
		String whereClause = "";
		// A null level throws NullPointerException here, and any value other than 1 or 2,
		// including 0 or negatives, falls to the last branch.
		if(level.equals(1)) {
			whereClause = " s.parent is null and ";
		}else if(level.equals(2)) {
			innerClause = " inner join s.parent t ";
			whereClause = " t.parent is null and ";
		}else {
			// Joining parent and grandparent keeps codes at depth three or deeper with no extra
			// where condition, so level 3 and level 7 return the same rows.
			innerClause = " inner join s.parent t inner join t.parent ";
		}
		Session session = sessionFactory.getCurrentSession();
		// Each fragment is padded with spaces so tokens stay apart; level 2 yields "select s from
		// FsStockCode s  inner join s.parent t  where  t.parent is null and  s.metadata.state =
		// :state".
		query = session.createQuery("select s from FsStockCode s " + 
				innerClause + " where " +
				whereClause +
				" s.metadata.state = :state ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}
	
	/**
	 * Paged list of active codes of one type; count(FsStockCodeType) gives the matching total.
	 */
	@Override
	public List<FsStockCode> find(FsStockCodeType type, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select s from FsStockCode s where " +
				"s.stockType = :type and s.metadata.state = :state ");
		query.setInteger("type", type.ordinal());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}
	
	/**
	 * Ordering by code keeps page boundaries consistent between calls with different offsets;
	 * count(type, level) builds the same clause for the total.
	 */
	@Override
	public List<FsStockCode> find(FsStockCodeType type, Integer level, Integer offset, Integer limit) {
		Query query = null;
		String inner = "";
		String where = "";
		if(level.equals(1)) {
			where = " s.parent is null and ";
		}else if(level.equals(2)) {
			inner = " inner join s.parent t ";
			where = " t.parent is null and ";
		}else {
			inner = " inner join s.parent t inner join t.parent ";
		}
		Session session = sessionFactory.getCurrentSession();
		query = session.createQuery(
				new StringBuilder(
						)
				.append("select s from FsStockCode s ")
				.append(inner)
				.append("where ")
				.append(where)
				.append(" s.stockType = :type  ")
				.append("and s.metadata.state = :state  ")
				.append("order by s.code")
				.toString());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setInteger("type", type.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	
	/**
	 * Matches the filter as a substring of the code, the description or the linked sodo code's
	 * code, limited to one type and ordered by code; count(type, filter) is its total.
	 */
	@Override
	public List<FsStockCode> find(FsStockCodeType type, String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select s from FsStockCode s where " +
				"(s.code like upper(:filter) or upper(s.description) like upper(:filter) " +
				"or upper(s.sodoCode.code) like upper(:filter)) " +
				"and s.metadata.state = :state and s.stockType = :type order by s.code");
		// The filter is wrapped in percent signs, so "ab" becomes "%ab%" and upper turns it into
		// "%AB%"; a null filter becomes "%null%", and % or _ typed by the user act as LIKE
		// wildcards.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("type", type.ordinal());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	
	/**
	 * Combines the level, type and text filter; count(type, level, filter) builds the same where
	 * clause for the total.
	 */
	@Override
	public List<FsStockCode> find(FsStockCodeType type, Integer level, String filter, Integer offset, Integer limit) {
		log.debug("finding stock code with filter : " + filter);
		log.debug("finding stock code with level : " + level);
		Query query = null;
		String innerClause = "";
		String whereClause = "";
		if(level.equals(1)) {
			whereClause = " s.parent is null and ";
		}else if(level.equals(2)) {
			innerClause = " inner join s.parent t ";
			whereClause = " t.parent is null and ";
		}else {
			innerClause = " inner join s.parent t inner join t.parent ";
		}
		// Level 2 with type and filter produces "... inner join s.parent t where  t.parent is null
		// and (s.code like upper(:filter) ... ) and s.stockType = :type and s.metadata.state =
		// :state order by s.code".
		Session session = sessionFactory.getCurrentSession();
		query = session.createQuery(
				new StringBuilder(
						)
				.append("select s from FsStockCode s ")
				.append(innerClause)
				.append("where ")
				.append(whereClause)
				.append("(s.code like upper(:filter) ")
				.append("or upper(s.description) like upper(:filter) ")
				.append("or upper(s.sodoCode.code) like upper(:filter)) ")
				.append("and s.stockType = :type  ")
				.append("and s.metadata.state = :state  ")
				.append("order by s.code")
				.toString());
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setInteger("type", type.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}
	
	/**
	 * Same as the previous finder without the type condition, so codes of all types at the level
	 * are searched; count(level, filter) gives the total.
	 */
	@Override
	public List<FsStockCode> find(Integer level, String filter, Integer offset, Integer limit) {
		log.debug("finding stock code with filter : " + filter);
		log.debug("finding stock code with level : " + level);
		Query query = null;
		String innerClause = "";
		String whereClause = "";
		if(level.equals(1)) {
			whereClause = " s.parent is null and ";
		}else if(level.equals(2)) {
			innerClause = " inner join s.parent t ";
			whereClause = " t.parent is null and ";
		}else {
			innerClause = " inner join s.parent t inner join t.parent ";
		}
		Session session = sessionFactory.getCurrentSession();
		query = session.createQuery(
				new StringBuilder(
						)
				.append("select s from FsStockCode s ")
				.append(innerClause)
				.append("where ")
				.append(whereClause)
				.append("(upper(s.code) like upper(:filter) ")
				.append("or upper(s.description) like upper(:filter) ")
				.append("or upper(s.sodoCode.code) like upper(:filter)) ")
				.append("and s.metadata.state = :state  ")
				.append("order by s.code")
				.toString());
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}
	
	/**
	 * Counts every active code regardless of type or level.
	 */
	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(s) from FsStockCode s where " +
				"s.metadata.state = :state ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// HQL count returns a Long; intValue narrows it, so totals above Integer.MAX_VALUE would
		// wrap.
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer count(FsStockCodeType type) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(s) from FsStockCode s where " +
				"s.stockType = :type and s.metadata.state = :state ");
		query.setInteger("type", type.ordinal());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Counts active direct children of one parent, the same query hasChildren runs but returning
	 * the number.
	 */
	@Override
	public Integer count(FsStockCode parent) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(s) from FsStockCode s where " +
				"s.parent = (:parent) and s.metadata.state = :state ");
		query.setEntity("parent", parent);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Total for find(type, filter, offset, limit); binding order of parameters does not matter
	 * since they are named.
	 */
	@Override
	public Integer count(FsStockCodeType type, String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(s) from FsStockCode s where " +
				"(s.code like upper(:filter) or upper(s.description) like upper(:filter) " +
				"or upper(s.sodoCode.code) like upper(:filter)) " +
				"and s.metadata.state = :state and s.stockType = :type");
		query.setInteger("type", type.ordinal());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setString("filter", "%" + filter + "%");
		return ((Long) query.uniqueResult()).intValue();
	}
	/**
	 * Total for find(level, filter, offset, limit), with the same level branches, so a null level
	 * also throws here.
	 */
	@Override
	public Integer count(Integer level, String filter) {
		Query query = null;
		String inner = "";
		String where = "";
		if(level.equals(1)) {
			where = " s.parent is null and ";
		}else if(level.equals(2)) {
			inner = " inner join s.parent t ";
			where = " t.parent is null and ";
		}else {
			inner = " inner join s.parent t inner join t.parent ";
		}
		Session session = sessionFactory.getCurrentSession();
		query = session.createQuery(
				new StringBuilder(
						)
				.append("select count(s) from FsStockCode s ")
				.append(inner)
				.append("where ")
				.append(where)
				.append("(s.code like upper(:filter) ")
				.append("or upper(s.description) like upper(:filter) ")
				.append("or upper(s.sodoCode.code) like upper(:filter)) ")
				.append("and s.metadata.state = :state  ")
				.toString());
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Total for find(type, level, offset, limit); no ordering is needed because only a count is
	 * returned.
	 */
	@Override
	public Integer count(FsStockCodeType type, Integer level) {
		Query query = null;
		String inner = "";
		String where = "";
		if(level.equals(1)) {
			where = " s.parent is null and ";
		}else if(level.equals(2)) {
			inner = " inner join s.parent t ";
			where = " t.parent is null and ";
		}else {
			inner = " inner join s.parent t inner join t.parent ";
		}
		Session session = sessionFactory.getCurrentSession();
		query = session.createQuery(
				new StringBuilder(
						)
				.append("select count(s) from FsStockCode s ")
				.append(inner)
				.append("where ")
				.append(where)
				.append(" s.stockType = :type  ")
				.append("and s.metadata.state = :state  ")
				.toString());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setInteger("type", type.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Total for find(type, level, filter, offset, limit), so a filtered level page and its count
	 * stay consistent.
	 */
	@Override
	public Integer count(FsStockCodeType type, Integer level, String filter) {
		Query query = null;
		String inner = "";
		String where = "";
		if(level.equals(1)) {
			where = " s.parent is null and ";
		}else if(level.equals(2)) {
			inner = " inner join s.parent t ";
			where = " t.parent is null and ";
		}else {
			inner = " inner join s.parent t inner join t.parent ";
		}
		Session session = sessionFactory.getCurrentSession();
		query = session.createQuery(
				new StringBuilder(
						)
				.append("select count(s) from FsStockCode s ")
				.append(inner)
				.append("where ")
				.append(where)
				.append("(s.code like upper(:filter) ")
				.append("or upper(s.description) like upper(:filter) ")
				.append("or upper(s.sodoCode.code) like upper(:filter)) ")
				.append("and s.stockType = :type  ")
				.append("and s.metadata.state = :state  ")
				.toString());
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setInteger("type", type.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * True when the parent has at least one active direct child; inactive children do not count.
	 */
	@Override
	public boolean hasChildren(FsStockCode parent) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(s) from FsStockCode s where " +
				"s.parent = :parent and s.metadata.state = :state ");
		query.setEntity("parent", parent);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue() > 0;
	}

	/**
	 * Returns all codes linked to the sodo code, active or not, ordered by code and without
	 * paging.
	 */
	@Override
	public List<FsStockCode> find(FsSodoCode sodo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select s from FsStockCode s where " +
				"s.sodoCode = :sodo  order by s.code ");
		query.setEntity("sodo", sodo);
		return query.list();
	}
}
