/*
 * Hibernate lookups and counts for routers, keyed by domain and flow state, with save passed
 * through to AbstractDao. Apart from findById, every query matches only rows whose metadata state
 * is ACTIVE. Enum values are bound by ordinal. The domain-and-flow-state lookup expects at most
 * one active router per pair. The list queries are marked cacheable, and the paged ones add offset
 * and limit on top of the same conditions.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsRouterDao;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsRouter;
import my.utm.fs.core.das.model.impl.FsRouterImpl;
import my.utm.fs.core.das.model.security.FsUser;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("routerDao")
public class FsRouterDaoImpl extends AbstractDao<Long, FsRouter, FsRouterImpl> implements FsRouterDao {

	private static final Logger	log	= Logger.getLogger(FsRouterDaoImpl.class);

	/**
	 * Delegates to AbstractDao.save with the acting user and returns its result unchanged.
	 */
	@Override
	public FsRouter save(FsRouter router, FsUser user) {
		return super.save(router, user);
	}

	@Override
	public FsRouter findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// Returns null if no row has the id, and does not check the metadata state.
		return (FsRouter) session.get(FsRouterImpl.class, id);
	}

	@Override
	public FsRouter find(String domain, FsFlowStateType flowState) {

		Session session = sessionFactory.getCurrentSession();

		Query query = session
				.createQuery("select r from FsRouter r where r.domain = :domain and r.flowState = :flowState and r.metadata.state = :state ");

		query.setString("domain", domain);
		// flowState is bound by ordinal, so a null flowState throws NullPointerException.
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);

		// Returns null when no active router matches, and throws if more than one does.
		return (FsRouter) query.uniqueResult();
	}

	@Override
	public List<FsRouter> find(String domain) {

		Session session = sessionFactory.getCurrentSession();

		Query query = session
				.createQuery("select r from FsRouter r where r.domain = :domain and r.metadata.state = :state ");

		query.setString("domain", domain);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);

		return query.list();
	}

	/**
	 * Same query as find(domain), with paging applied; null offset or limit fails on unboxing.
	 */
	@Override
	public List<FsRouter> find(String domain, Integer offset, Integer limit) {

		Session session = sessionFactory.getCurrentSession();

		Query query = session
				.createQuery("select r from FsRouter r where r.domain = :domain and r.metadata.state = :state ");

		query.setString("domain", domain);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);

		query.setFirstResult(offset);
		query.setMaxResults(limit);

		return query.list();

	}

	@Override
	public List<FsRouter> find(Integer offset, Integer limit) {

		Session session = sessionFactory.getCurrentSession();

		Query query = session.createQuery("select r from FsRouter r where r.metadata.state = :state ");

		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);

		return query.list();
	}

	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(r) from FsRouter r where r.metadata.state = :state ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		// The Long count is narrowed to int.
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String domain) {
		Session session = sessionFactory.getCurrentSession();

		Query query = session
				.createQuery("select count(r) from FsRouter r where r.domain = :domain and r.metadata.state = :state ");

		query.setString("domain", domain);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts active routers in the given flow state across every domain.
	 */
	@Override
	public Integer count(FsFlowStateType flowState) {
		Session session = sessionFactory.getCurrentSession();

		Query query = session
				.createQuery("select count(r) from FsRouter r where r.flowState = :flowState and r.metadata.state = :state ");

		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}
}
