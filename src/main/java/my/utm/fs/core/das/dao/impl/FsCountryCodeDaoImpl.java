/*
 * Hibernate lookups for country codes that only see rows whose metadata state equals the ordinal
 * of FsMetaStateType.ACTIVE. The single-row finders match one column plus that state and return
 * null when no active row matches. The list and count methods share a contains-style filter on
 * name or code. The findWithCategory variants add the rule that category is set, and come in
 * filtered, paged and unpaged forms.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsCountryCodeDao;
import my.utm.fs.core.das.model.FsCountryCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsCountryCodeImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("countryCodeDao")
public class FsCountryCodeDaoImpl extends AbstractDao<Long, FsCountryCode, FsCountryCodeImpl> implements FsCountryCodeDao{
	
	private static final Logger log = Logger.getLogger(FsCountryCodeDaoImpl.class);

	@Override
	public FsCountryCode findByCode(String code) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select c from  FsCountryCode c where c.code = :code and c.metadata.state = :state");
		query.setString("code", code);
		// The state is bound as the enum ordinal, so reordering the FsMetaStateType constants
		// would change which rows count as active.
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// uniqueResult returns null when no active row has the code, and throws if more than one
		// does.
		return (FsCountryCode) query.uniqueResult();
	}

	@Override
	public FsCountryCode findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// Unlike a plain session.get, this query returns null for an id whose row is not active.
		Query query = session.createQuery("select c from  FsCountryCode c where c.id = :id and c.metadata.state = :state");
		query.setLong("id", id);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return (FsCountryCode) query.uniqueResult();
	}

	@Override
	public FsCountryCode findByName(String name) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select c from  FsCountryCode c where c.name = :name and c.metadata.state = :state");
		query.setString("name", name);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return (FsCountryCode) query.uniqueResult();
	}

	@Override
	public List<FsCountryCode> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
				"select c from  FsCountryCode c where " +
				"(upper(c.name) like upper(:filter) or upper(c.code) like upper(:filter)) " +
				"and c.metadata.state = :state");
		// "MY" becomes "%MY%" and is compared in upper case against both name and code, so a
		// country matches if either one contains the text.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state",FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	
	@Override
	public List<FsCountryCode> findWithCategory(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
				"select c from  FsCountryCode c where " +
				"(upper(c.name) like upper(:filter) or upper(c.code) like upper(:filter)) " +
				"and c.category is not null and c.metadata.state = :state");
		// Same name-or-code pattern as find, with rows that have no category dropped before
		// paging.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state",FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public List<FsCountryCode> findWithCategory(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
				"select c from  FsCountryCode c where c.category is not null and c.metadata.state = :state");
		query.setInteger("state",FsMetaStateType.ACTIVE.ordinal());
		// Without an order by clause, the rows a page receives depend on database order.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	
	@Override
	public List<FsCountryCode> findWithCategory() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
				"select c from  FsCountryCode c " +
				"where c.category is not null " +
				"and c.metadata.state = :state");
		query.setInteger("state",FsMetaStateType.ACTIVE.ordinal());
		// Returns every active country that has a category, with no paging or ordering.
		return query.list();
	}

	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(c) from FsCountryCode c where c.metadata.state = :state");
		query.setInteger("state",FsMetaStateType.ACTIVE.ordinal());
		// The HQL count is a Long; intValue narrows it to the Integer the interface returns.
		return ((Long)query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
				"select count(c) from FsCountryCode c "
				+ "where (upper(c.code) like upper(:filter) or upper(c.name) like upper(:filter)) "
				+ "and c.metadata.state = :state");
		// Matches the same rows as find(String, Integer, Integer), so it can size that listing's
		// pages.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state",FsMetaStateType.ACTIVE.ordinal());
		return ((Long)query.uniqueResult()).intValue();
	}
}
