/*
 * Reads consumer transactions through the Hibernate session bound to the current context, taken
 * from the sessionFactory inherited from AbstractDao. Every list, count and existence query keeps
 * only rows whose metadata state equals the ACTIVE ordinal, so transactions in any other state
 * stay in the table but never appear here. Each paged find has a count with the same where clause,
 * so a caller can size pages with one and fetch slices with the other. Filter variants match a
 * case-insensitive substring, and the boolean checks test whether a count exceeds zero.
 */
package my.utm.fs.core.btt.dao.impl;

import java.util.List;

import my.utm.fs.core.btt.dao.FsConsumerTransactionDao;
import my.utm.fs.core.btt.model.FsConsumerAccount;
import my.utm.fs.core.btt.model.FsConsumerTransaction;
import my.utm.fs.core.btt.model.impl.FsConsumerTransactionImpl;
import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsMetaStateType;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("consumerTransactionDao")
public class FsConsumerTransactionDaoImpl extends AbstractDao<Long,FsConsumerTransaction,FsConsumerTransactionImpl> implements FsConsumerTransactionDao {
	
	private static final Logger log = Logger.getLogger(FsConsumerTransactionDaoImpl.class);

	@Override
	public FsConsumerTransaction newInstance() {
		// Only constructs the object; nothing is saved or attached to the session, and the queries
		// below see it only once it is persisted with ACTIVE metadata.
		FsConsumerTransaction transaction = new FsConsumerTransactionImpl();
		return transaction;
	}
	
	@Override
	public FsConsumerTransaction findById(Long id) {
		Session session = sessionFactory.getCurrentSession();

		// Looks up by primary key with no state condition, so an inactive transaction is still
		// returned; session.get yields null when no row has this id.
		return (FsConsumerTransaction) session.get(FsConsumerTransactionImpl.class, id);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsConsumerTransaction> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();

		Query query = session.createQuery("select d from FsConsumerTransaction d where d.metadata.state = :state");
		// State is bound as the enum ordinal, so every query here depends on ACTIVE keeping its
		// position in FsMetaStateType.
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// Offset is zero-based: offset 20 with limit 10 returns the 21st to 30th matching rows.
		// Both values are unboxed to int, so null throws NullPointerException, and with no order
		// by the database picks each page's rows.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsConsumerTransaction> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
			
		Query query = session.createQuery(
				"select d from FsConsumerTransaction d where " +
				"(upper(d.account.consumer.name) like upper(:filter)) " +
				"and d.metadata.state = :state");
		// For example "abc" becomes "%abc%" and, with upper on both sides, matches a name "XAbcY".
		// Any % or _ in the filter acts as a wildcard, and a null filter becomes the text
		// "%null%".
		query.setString("filter", "%" + filter+ "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsConsumerTransaction> find(FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();

		Query query = session.createQuery("select d from FsConsumerTransaction d where d.account = :account and d.metadata.state = :state");
		query.setEntity("account", account);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsConsumerTransaction> find(FsConsumerAccount account, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();

		Query query = session.createQuery("select d from FsConsumerTransaction d where d.account = :account and d.metadata.state = :state");
		query.setEntity("account", account);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);

		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsConsumerTransaction> find(String filter, FsConsumerAccount account, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();

		// The parentheses make the account and state conditions apply to all four like tests;
		// without them and binds tighter than or, so description, referenceNo or sourceNo matches
		// would come from any account and any state.
		Query query = session.createQuery("select d from FsConsumerTransaction d where (" +
				"upper(d.description) like upper(:filter) " +
				"or upper(d.referenceNo) like upper(:filter) or " +
				"upper(d.sourceNo) like upper(:filter) "+
				"or upper(d.account.consumer.name) like upper(:filter)" +
				")"+
				"and d.account = :account and d.metadata.state = :state");
		query.setString("filter", "%" + filter+ "%");
		query.setEntity("account", account);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);

		return query.list();
	}

	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();

		Query query = session.createQuery("select count(d) from FsConsumerTransaction d where d.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		// HQL count yields a Long; intValue narrows it, so a count above Integer.MAX_VALUE would
		// not come back intact.
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();

		// Same condition as find(String, Integer, Integer), so it gives that method's total.
		Query query = session.createQuery("select count(d) from FsConsumerTransaction d where upper(d.account.consumer.name) like upper(:filter) and d.metadata.state = :state");
		query.setString("filter", "%" + filter+ "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();

		Query query = session.createQuery("select count(d) from FsConsumerTransaction d where d.account = :account and d.metadata.state = :state");
		query.setEntity("account", account);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter, FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();

		// Same condition as find(String, FsConsumerAccount, Integer, Integer), so it gives that
		// method's total.
		Query query = session.createQuery("select count(d) from FsConsumerTransaction d where (upper(d.description) like upper(:filter) or upper(d.referenceNo) like upper(:filter) or upper(d.sourceNo) like upper(:filter) or upper(d.account.consumer.name) like upper(:filter)) and d.account = :account and d.metadata.state = :state");
		query.setString("filter", "%" + filter+ "%");
		query.setEntity("account", account);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public boolean hasTransaction(String sourceNo) {
		Session session = sessionFactory.getCurrentSession();

		Query query = session.createQuery(
				"select count(ct) from FsConsumerTransaction ct"
				+ " where "
				+ " ct.sourceNo = :sourceNo "
				+ " and ct.metadata.state = :metaState");
		query.setString("sourceNo", sourceNo);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		// Repeated checks for the same sourceNo can then be answered from the Hibernate query
		// cache when one is enabled.
		query.setCacheable(true);

		// True when any account has an active transaction with this sourceNo.
		return ((Long) query.uniqueResult()).intValue() > 0;
	}
	
	@Override
	public boolean hasTransaction(String sourceNo, FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();

		Query query = session.createQuery(
				"select count(ct) from FsConsumerTransaction ct"
				+ " where "
				+ " ct.sourceNo = :sourceNo "
				+ " and ct.account = :account "
				+ " and ct.metadata.state = :metaState");
		query.setString("sourceNo", sourceNo);
		// The account condition means the same sourceNo under another account does not count.
		query.setEntity("account", account);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);

		return ((Long) query.uniqueResult()).intValue() > 0;
	}

	@Override
	public boolean isExist(FsConsumer consumer) {
		Session session = sessionFactory.getCurrentSession();

		// Walks from each transaction to its account's consumer, so this is true when the consumer
		// has an active transaction on any of its accounts.
		Query query = session.createQuery(
				"select count(*) from FsConsumerTransaction d" +
				" where" +
				" d.account.consumer = :consumer" +
				" and d.metadata.state = :metaState");
		query.setEntity("consumer", consumer);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return 0 < ((Long) query.uniqueResult()).intValue();
	}
}
