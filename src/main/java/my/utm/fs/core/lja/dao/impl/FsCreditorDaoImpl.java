/*
 * Gives Hibernate access to creditors and their transactions through the current session of the
 * inherited sessionFactory, so every call needs a session bound to the running context. Single
 * rows come from session.get, while lists and counts come from HQL queries. Each list query has a
 * count query with the same conditions, so a caller can page with find or findTransactions and
 * size the pager with count or countTransaction. The write methods link transactions to a
 * creditor, stamp fresh ACTIVE metadata and save them.
 */
package my.utm.fs.core.lja.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.lja.dao.FsCreditorDao;
import my.utm.fs.core.lja.model.FsCreditor;
import my.utm.fs.core.lja.model.FsCreditorTransaction;
import my.utm.fs.core.lja.model.impl.FsCreditorImpl;
import my.utm.fs.core.lja.model.impl.FsCreditorTransactionImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered as the Spring repository bean named "creditorDao".
 */
@Repository("creditorDao")
public class FsCreditorDaoImpl extends
		AbstractDao<Long, FsCreditor, FsCreditorImpl> implements FsCreditorDao {
	private static final Logger log = Logger.getLogger(FsCreditorDaoImpl.class);

	@Override
	public FsCreditor newInstance() {
		// The new creditor is not persisted; it reaches the database only when passed to save.
		FsCreditor creditor = new FsCreditorImpl();
		return creditor;
	}

	@Override
	public FsCreditorTransaction newTransactionInstance() {
		FsCreditorTransaction creditorTransaction = new FsCreditorTransactionImpl();
		return creditorTransaction;
	}

	@SuppressWarnings("rawtypes")
	private Object getDomainById(Class clazz, Long id) {
		Session session = sessionFactory.getCurrentSession();
		return session.get(clazz, id);
	}

	@Override
	public FsCreditor findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// The query goes to the mapped implementation class, and the result is cast back to the
		// interface; a missing id gives null.
		return (FsCreditor) session.get(FsCreditorImpl.class, id);
	}

	@Override
	public FsCreditor findByConsumer(FsConsumer consumer) {
		Session session = sessionFactory.getCurrentSession();
		// No state condition here, so inactive creditors are found too; uniqueResult gives null
		// for no match and throws if two creditors share the consumer.
		Query query = session.createQuery("select d from FsCreditor d where d.consumer = :consumer");
		query.setEntity("consumer", consumer);
		return (FsCreditor) query.uniqueResult();
	}

	@Override
	public FsCreditorTransaction findTransactionById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsCreditorTransaction) session.get(
				FsCreditorTransactionImpl.class, id);
	}

	@Override
	public List<FsCreditor> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		// All creditors of any state are returned; offset is the zero-based first row, so offset
		// 20 and limit 10 give rows 21 to 30. With no order by, the row order is up to the
		// database.
		Query query = session.createQuery("select d from FsCreditor d");
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public List<FsCreditor> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select d from FsCreditor d where "
				+ "(upper(d.consumer.name) like upper(:filter)) "
				+ "and d.metadata.state = :state");
		// The filter is wrapped as a substring pattern, so "ali" becomes "%ali%" and, with both
		// sides uppercased, matches a name such as "Khalid"; a null filter becomes "%null%" by
		// string concatenation.
		query.setString("filter", "%" + filter + "%");
		// The state is bound as the ordinal of ACTIVE, so only rows holding that number match.
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	
	@Override
	public List<FsCreditorTransaction> findTransactions(FsCreditor creditor, String filter,
			Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
        // Keeps only the creditor's active transactions whose source number contains the filter,
        // ignoring case.
        Query query = session.createQuery("select ct from FsCreditorTransaction ct where "
                + "ct.creditor = :creditor and upper(ct.sourceNo) like upper(:filter) and ct.metadata.state = :state");
		query.setEntity("creditor", creditor);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	
	@Override
	public List<FsCreditorTransaction> findTransactions(
			FsCreditor creditor) {
		Session session = sessionFactory.getCurrentSession();
		// Returns every transaction of the creditor, whatever its state, with no paging.
		Query query = session.createQuery("select ct from FsCreditorTransaction ct where "
				+ "ct.creditor = :creditor");
		query.setEntity("creditor", creditor);
		return query.list();
	}
	
	@Override
	public List<FsCreditorTransaction> findTransactions(
			FsCreditor creditor, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ct from FsCreditorTransaction ct where "
				+ "ct.creditor = :creditor");
		query.setEntity("creditor", creditor);
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	
	@Override
	public List<FsCreditorTransaction> findTransactions(String filter, Integer offset,
			Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		// A row matches on either the consumer name or the source number; order by id keeps the
		// pages stable between calls.
		Query query = session.createQuery("select ct from FsCreditorTransaction ct where "
				+ "(ct.creditor.consumer.name like upper(:filter) "
				+ "or ct.sourceNo like upper(:filter)) and ct.metadata.state = :state order by ct.id");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public List<FsCreditorTransaction> findTransactions(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		// Returns transactions of any state, paged, with no ordering.
		Query query = session.createQuery("select ct from FsCreditorTransaction ct ");
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(d) from FsCreditor d");
		// HQL count gives a Long, which is narrowed to Integer for the interface.
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(d) from FsCreditor d where upper(d.consumer.name) like upper(:filter) "
						+ "and d.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// Uses the same conditions as find(filter, offset, limit), so the total agrees with the
		// pages it returns.
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer countTransaction(String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(ct) from FsCreditorTransaction ct where "
						+ "(ct.creditor.consumer.name like upper(:filter) or ct.sourceNo like upper(:filter)) and ct.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer countTransaction(FsCreditor creditor) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(ct) from FsCreditorTransaction ct where "
						+ "ct.creditor = :creditor");
		query.setEntity("creditor", creditor);
		// Counts all of the creditor's transactions, matching the unfiltered findTransactions
		// overloads.
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer countTransaction(FsCreditor creditor, String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(ct) from FsCreditorTransaction ct where "
						+ "(ct.creditor = :creditor and upper(ct.sourceNo) like upper(:filter)) and ct.metadata.state = :state");
		query.setEntity("creditor", creditor);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public boolean isExist(FsConsumer consumer) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(*) from FsCreditor d where d.consumer = :consumer and d.metadata.state = :metaState");
		query.setEntity("consumer", consumer);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		// Unlike findByConsumer, only ACTIVE creditors count, so this is false for a consumer
		// whose creditor was deactivated.
		return 0 < ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public void addTransaction(FsCreditor creditor, FsCreditorTransaction ltx,
			FsUser user) {
		// setCreditor is reached through the implementation class, so a transaction of any other
		// class throws ClassCastException here.
		Session session = sessionFactory.getCurrentSession();
		((FsCreditorTransactionImpl) ltx).setCreditor(creditor);
        // Any metadata already on ltx is replaced: it starts ACTIVE with the creation date and
        // creator. user must not be null.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        ltx.setMetadata(metadata);
		// session.save makes the transaction persistent in the current session; the insert is
		// written when the session flushes.
		session.save(ltx);
	}

	@Override
	public void addTransactions(FsCreditor creditor,
			List<FsCreditorTransaction> ltxs, FsUser user) {
		Session session = sessionFactory.getCurrentSession();
		// Each transaction gets its own metadata and timestamp in the same session; an empty list
		// saves nothing, and user must not be null or the first pass fails.
		for(FsCreditorTransaction ltx : ltxs){
			((FsCreditorTransactionImpl) ltx).setCreditor(creditor);
	        FsMetadata metadata = new FsMetadata();
	        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
	        metadata.setCreatorId(user.getId());
	        metadata.setState(FsMetaStateType.ACTIVE);
	        ltx.setMetadata(metadata);
			session.save(ltx);
		}
	}

}
