/*
 * Reads consumer surplus records through the current Hibernate session and creates new unsaved
 * instances. Every list, count and existence query restricts rows to the ACTIVE metadata state,
 * compared by enum ordinal. Paged lists take offset and limit, and each filtered list has a count
 * method with the same conditions so totals match the pages. hasSurplus and isExist count matching
 * rows and report whether the count is above zero.
 */
package my.utm.fs.core.btt.dao.impl;

import java.util.List;

import my.utm.fs.core.btt.dao.FsConsumerSurplusDao;
import my.utm.fs.core.btt.model.FsConsumerAccount;
import my.utm.fs.core.btt.model.FsConsumerSurplus;
import my.utm.fs.core.btt.model.impl.FsConsumerSurplusImpl;
import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsMetaStateType;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered as "consumerSurplusDao"; the generic arguments bind Long ids, the FsConsumerSurplus
 * interface and the FsConsumerSurplusImpl mapped class.
 */
@Repository("consumerSurplusDao")
public class FsConsumerSurplusDaoImpl extends AbstractDao<Long, FsConsumerSurplus, FsConsumerSurplusImpl> implements FsConsumerSurplusDao {

	private static final Logger log = Logger.getLogger(FsConsumerSurplusDaoImpl.class);
	

	/**
	 * Returns a new FsConsumerSurplusImpl that is not attached to the session, so nothing is
	 * stored until the caller persists it.
	 */
	@Override
	public FsConsumerSurplus newInstance() {
		FsConsumerSurplus surplus = new FsConsumerSurplusImpl();
		return surplus;
	}

	/**
	 * Session.get returns null when no surplus has the id.
	 */
	@Override
	public FsConsumerSurplus findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsConsumerSurplus) session.get(FsConsumerSurplusImpl.class, id);
	}

	/**
	 * The only list method here that accepts a null offset or limit: a null leaves that bound
	 * unset, so passing both as null returns every ACTIVE surplus. No order by is given, so row
	 * order is up to the database.
	 */
	@Override
	public List<FsConsumerSurplus> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select d from FsConsumerSurplus d where d.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		if (offset != null)
			query.setFirstResult(offset);
		if (limit != null)
			query.setMaxResults(limit);
		
		return query.list();
	}

	/**
	 * Matches the filter, wrapped as "%filter%", only against the consumer's name reached through
	 * the account; count(String) uses the same condition. offset and limit must not be null, since
	 * unboxing a null throws NullPointerException.
	 */
	@Override
	public List<FsConsumerSurplus> find(String filter, Integer offset,
			Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select d from FsConsumerSurplus d "
						+ "where (upper(d.account.consumer.name) like upper(:filter)) "
						+ "and d.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * Unpaged list for one account; count(FsConsumerAccount) is its total.
	 */
	@Override
	public List<FsConsumerSurplus> find(
			FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select d from FsConsumerSurplus d where d.account = :account "
						+ "and d.metadata.state = :state");
		query.setEntity("account", account);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		
		
		return query.list();
	}

	@Override
	public List<FsConsumerSurplus> find(
			FsConsumerAccount account, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select d from FsConsumerSurplus d where d.account = :account "
						+ "and d.metadata.state = :state");
		query.setEntity("account", account);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();
	}

	/**
	 * Searches description, reference number, source number and consumer name within one account,
	 * all upper-cased; count(String, FsConsumerAccount) applies the identical condition.
	 */
	@Override
	public List<FsConsumerSurplus> find(String filter,
			FsConsumerAccount account, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select d from FsConsumerSurplus d where (upper(d.description) like upper(:filter) "
						+ "or upper(d.referenceNo) like upper(:filter) "
						+ "or upper(d.sourceNo) like upper(:filter) "
						+ "" + "or upper(d.account.consumer.name) like upper(:filter))"
						+ "and d.account = :account "
						+ "and d.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setEntity("account", account);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();
	}

	/**
	 * The Long count is narrowed to int.
	 */
	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(d) from FsConsumerSurplus d where d.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long)query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(d) from FsConsumerSurplus d where upper(d.account.consumer.name) like upper(:filter) "
						+ "and d.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long)query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(d) from FsConsumerSurplus d where d.account = :account "
				+ "and d.metadata.state = :state");
		query.setEntity("account", account);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long)query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter, FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(d) from FsConsumerSurplus d where (upper(d.description) like upper(:filter) "
						+ "or upper(d.referenceNo) like upper(:filter) "
						+ "or upper(d.sourceNo) like upper(:filter) "
						+ "or upper(d.account.consumer.name) like upper(:filter)) "
						+ "and d.account = :account "
						+ "and d.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setEntity("account", account);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long)query.uniqueResult()).intValue();
	}

	/**
	 * True when at least one ACTIVE surplus carries the source number in any account; marked
	 * cacheable so repeated checks can come from the query cache when it is enabled.
	 */
	@Override
	public boolean hasSurplus(String sourceNo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(ct) from FsConsumerSurplus ct where " +
						" ct.sourceNo = :sourceNo " +
						" and ct.metadata.state = :metaState");
		query.setString("sourceNo", sourceNo);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return ((Long) query.uniqueResult()).intValue() > 0;
	}

	/**
	 * Same check limited to one account.
	 */
	@Override
	public boolean hasSurplus(String sourceNo, FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(ct) from FsConsumerSurplus ct where " +
						" ct.sourceNo = :sourceNo "  +
						" and ct.account = :account " +
						" and ct.metadata.state = :metaState");
		query.setString("sourceNo", sourceNo);
		query.setEntity("account", account);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return ((Long) query.uniqueResult()).intValue() > 0;
	}

	/**
	 * Reaches the consumer through each surplus's account, so it looks across all of that
	 * consumer's accounts and is true when any ACTIVE surplus exists.
	 */
	@Override
	public boolean isExist(FsConsumer consumer) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(*) from FsConsumerSurplus d where d.account.consumer = :consumer "
						+ "and d.metadata.state = :metaState");
		query.setEntity("consumer", consumer);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		

		return 0 < ((Long) query.uniqueResult()).intValue();
	}
	

	
}
