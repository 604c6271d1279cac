/*
 * Reads and deletes asset action log records through Hibernate, taking the current session from
 * the inherited sessionFactory on each call so that every method joins whatever session and
 * transaction the caller has bound. Every query except findById keeps only rows whose metadata
 * state equals the ordinal of ACTIVE. Each then narrows by action or current location, optionally
 * by log level, and optionally by a case-insensitive substring of the description. The paged
 * finders and the count methods share the same where clauses, so a caller can count the matches to
 * size its pages and then fetch one window with offset and limit.
 */
package my.utm.fs.core.htp.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsLogLevel;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.htp.dao.FsAssetActionLogDao;
import my.utm.fs.core.htp.model.FsAssetAction;
import my.utm.fs.core.htp.model.FsAssetActionLog;
import my.utm.fs.core.htp.model.impl.FsAssetActionLogImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered as the bean named "assetActionLogDao", so injection by name must use this string.
 */
@Repository("assetActionLogDao")
public class FsAssetActionLogDaoImpl extends AbstractDao<Long, FsAssetActionLog, FsAssetActionLogImpl> implements FsAssetActionLogDao {

	private static final Logger log = Logger.getLogger( FsAssetActionLogDaoImpl.class );

	@Override
	public FsAssetActionLog findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// session.get returns null when no row has this id, and it applies no metadata state
		// check, so inactive records are returned here too.
		return (FsAssetActionLog)session.get(FsAssetActionLogImpl.class, id);
	}		
	
	@Override
	public FsAssetActionLog find(String barcode, FsAssetAction action) {
		Session session = sessionFactory.getCurrentSession();
		// Both sides are upper-cased, so barcode "ab12" matches a stored "AB12"; uniqueResult
		// gives null when nothing matches and throws if more than one active row for this action
		// has that barcode.
		Query query = session.createQuery("select z from FsAssetActionLog z where z.action = :action and upper(z.barcode) = upper(:barcode) and z.metadata.state = :metastate");
		query.setEntity("action", action);
		query.setString("barcode", barcode);
		// The state column is compared with the enum ordinal, so reordering the FsMetaStateType
		// constants would change which rows count as active.
		query.setInteger("metastate", FsMetaStateType.ACTIVE.ordinal());
		return (FsAssetActionLog)query.uniqueResult();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<FsAssetActionLog> find(FsAssetAction action) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select z from FsAssetActionLog z where z.action = :action and z.metadata.state = :metastate");
		query.setEntity("action", action);
		query.setInteger("metastate", FsMetaStateType.ACTIVE.ordinal());
		// Returns every active log for the action in one list, with no paging.
		return query.list();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<FsAssetActionLog> find(FsAssetAction action, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select z from FsAssetActionLog z where z.action = :action and z.metadata.state = :metastate");
		query.setEntity("action", action);
		query.setInteger("metastate", FsMetaStateType.ACTIVE.ordinal());
		// Offset and limit are unboxed to int here, so a null for either throws
		// NullPointerException; offset 20 with limit 10 yields at most ten rows, the 21st through
		// the 30th. The query has no order by, so which rows fall in each window depends on the
		// order the database returns.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<FsAssetActionLog> find(String filter, FsAssetAction action, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
				  "select z from FsAssetActionLog z "
				+ "where upper(z.description) like upper(:filter) "
				+ "and z.action = :action "
				+ "and z.metadata.state = :metastate");
		// The filter is wrapped in wildcards, so "pump" becomes "%pump%" and matches a description
		// of "Water PUMP replaced". Any % or _ typed inside the filter also acts as a wildcard,
		// and a null filter becomes the literal text "%null%".
		query.setString("filter", "%"+filter+"%");
		query.setEntity("action", action);
		query.setInteger("metastate", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public List<FsAssetActionLog> find(FsAssetAction action, FsLogLevel level) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select z from FsAssetActionLog z where z.level = :level and z.action = :action and z.metadata.state = :metastate");
		// The level is matched by its ordinal, so a null level throws NullPointerException before
		// the query runs.
		query.setInteger("level", level.ordinal());
		query.setEntity("action", action);
		query.setInteger("metastate", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<FsAssetActionLog> find(FsAssetAction action, FsLogLevel level, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select z from FsAssetActionLog z where z.level =:level and z.action = :action and z.metadata.state = :metastate");
		query.setInteger("level", level.ordinal());
		query.setEntity("action", action);
		query.setInteger("metastate", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public List<FsAssetActionLog> find(String filter, FsAssetAction action, FsLogLevel level, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
				  "select z from FsAssetActionLog z "
				+ "where upper(z.description) like upper(:filter) "
				+ "and z.level = :level "
				+ "and z.action = :action "
				+ "and z.metadata.state = :metastate");
		// Parameters are bound by name, so the order of these set calls does not have to follow
		// their order in the query.
		query.setInteger("level", level.ordinal());
		query.setString("filter", "%"+filter+"%");
		query.setEntity("action", action);
		query.setInteger("metastate", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<FsAssetActionLog> find(String filter, FsLocation location, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
				  "select z from FsAssetActionLog z "
				+ "where upper(z.description) like upper(:filter) "
				+ "and z.currentLocation = :location "
				+ "and z.metadata.state = :metastate");
		query.setString("filter", "%"+filter+"%");
		query.setEntity("location", location);
		query.setInteger("metastate", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public List<FsAssetActionLog> find(String filter, FsLocation location, FsLogLevel level, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
				  "select z from FsAssetActionLog z "
				+ "where upper(z.description) like upper(:filter) "
				+ "and z.currentLocation = :location "
				+ "and z.level = :level "
				+ "and z.metadata.state = :metastate");
		// The filter, location and level are bound the same way as in the action-based finders, so
		// only the where clause differs.
		query.setString("filter", "%"+filter+"%");
		query.setEntity("location", location);
		query.setInteger("level", level.ordinal());
		query.setInteger("metastate", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public Integer count(FsAssetAction action) {
		Session session = sessionFactory.getCurrentSession();
		// Uses the same conditions as find(action), so this total gives the number of rows that
		// find(action, offset, limit) can page through.
		Query query = session.createQuery("select count(z) from FsAssetActionLog z where z.action = :action and z.metadata.state = :metastate");
		query.setEntity("action", action);
		query.setInteger("metastate", FsMetaStateType.ACTIVE.ordinal());
		// count(z) always yields exactly one Long row, even when it is zero, so the cast cannot
		// meet null; intValue keeps only the low 32 bits of counts above Integer.MAX_VALUE.
		return ((Long)query.uniqueResult()).intValue();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public Integer count(String filter, FsAssetAction action) {
		Session session = sessionFactory.getCurrentSession();
		// Matches the where clause of find(filter, action, offset, limit), so this count sizes
		// that method's pages.
		Query query = session.createQuery(
				  "select count(z) from FsAssetActionLog z "
				+ "where upper(z.description) like upper(:filter) "
				+ "and z.action = :action "
				+ "and z.metadata.state = :metastate");
		query.setString("filter", "%"+filter+"%");
		query.setEntity("action", action);
		query.setInteger("metastate", FsMetaStateType.ACTIVE.ordinal());
		return ((Long)query.uniqueResult()).intValue();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public Integer count(FsAssetAction action, FsLogLevel level) {
		Session session = sessionFactory.getCurrentSession();
		// Matches the where clause of find(action, level), giving the number of rows that the
		// paged variant can return.
		Query query = session.createQuery("select count(z) from FsAssetActionLog z where z.level = :level and z.action = :action and z.metadata.state = :metastate");
		query.setInteger("level", level.ordinal());
		query.setEntity("action", action);
		query.setInteger("metastate", FsMetaStateType.ACTIVE.ordinal());
		return ((Long)query.uniqueResult()).intValue();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public Integer count(String filter, FsAssetAction action, FsLogLevel level) {
		Session session = sessionFactory.getCurrentSession();
		// Matches the where clause of find(filter, action, level, offset, limit).
		Query query = session.createQuery(
				  "select count(z) from FsAssetActionLog z "
				+ "where upper(z.description) like upper(:filter) "
				+ "and z.level = :level "
				+ "and z.action = :action "
				+ "and z.metadata.state = :metastate");
		query.setString("filter", "%"+filter+"%");
		query.setInteger("level", level.ordinal());
		query.setEntity("action", action);
		query.setInteger("metastate", FsMetaStateType.ACTIVE.ordinal());
		return ((Long)query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer count(String filter, FsLocation location) {
		Session session = sessionFactory.getCurrentSession();
		// Matches the where clause of find(filter, location, offset, limit).
		Query query = session.createQuery(
				  "select count(z) from FsAssetActionLog z "
				+ "where upper(z.description) like upper(:filter) "
				+ "and z.currentLocation = :location "
				+ "and z.metadata.state = :metastate");
		query.setString("filter", "%"+filter+"%");
		query.setEntity("location", location);
		query.setInteger("metastate", FsMetaStateType.ACTIVE.ordinal());
		return ((Long)query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer count(String filter, FsLocation location, FsLogLevel level) {
		Session session = sessionFactory.getCurrentSession();
		// Matches the conditions of find(filter, location, level, offset, limit), with level and
		// location listed in the other order, which does not change the result.
		Query query = session.createQuery(
				  "select count(z) from FsAssetActionLog z "
				+ "where upper(z.description) like upper(:filter) "
				+ "and z.level = :level "
				+ "and z.currentLocation = :location "
				+ "and z.metadata.state = :metastate");
		query.setString("filter", "%"+filter+"%");
		query.setInteger("level", level.ordinal());
		query.setEntity("location", location);
		query.setInteger("metastate", FsMetaStateType.ACTIVE.ordinal());
		return ((Long)query.uniqueResult()).intValue();
	}
	
	@Override
	public void delete(FsAssetActionLog log) {
		Session session = sessionFactory.getCurrentSession();
		// Removes the given record through the current session, with no metadata state check; the
		// parameter named log hides the static logger inside this method.
		session.delete(log);
	}

}
