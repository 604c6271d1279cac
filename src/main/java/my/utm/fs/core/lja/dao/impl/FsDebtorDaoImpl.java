/*
 * Reads and writes debtors and their transactions through the Hibernate session bound to the
 * current context, which the class takes from its parent's sessionFactory. Every list and count
 * query keeps only rows whose metadata state equals the ordinal of ACTIVE, so the state is
 * compared as a stored integer. Text filters are wrapped in % wildcards for substring matching.
 * Each paged list method has a count method with the same predicate, so a caller can pair a page
 * of rows with its total. The add methods link transactions to a debtor, stamp fresh ACTIVE
 * metadata and save them.
 */
package my.utm.fs.core.lja.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.btt.model.FsDebtorType;
import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.lja.dao.FsDebtorDao;
import my.utm.fs.core.lja.model.FsDebtor;
import my.utm.fs.core.lja.model.FsDebtorTransaction;
import my.utm.fs.core.lja.model.impl.FsDebtorImpl;
import my.utm.fs.core.lja.model.impl.FsDebtorTransactionImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered under the bean name debtorDao. It relies on a Hibernate session already being open
 * for the current thread or transaction when any method runs.
 */
@Repository("debtorDao")
public class FsDebtorDaoImpl extends AbstractDao<Long, FsDebtor, FsDebtorImpl> implements FsDebtorDao {

	private static final Logger log = Logger.getLogger(FsDebtorDaoImpl.class);

	@Override
	public FsDebtor newInstance(FsDebtorType type) {
		FsDebtorImpl debtor = null;
		debtor = new FsDebtorImpl();
		debtor.setDebtorType(type);
		return (FsDebtor) debtor;
	}

	@Override
	public FsDebtorTransaction newTransactionInstance() {
		FsDebtorTransactionImpl debtorTransaction = new FsDebtorTransactionImpl();
		return debtorTransaction;
	}

	private Object getDomainById(Class clazz, Long id) {
		Session session = sessionFactory.getCurrentSession();
		return session.get(clazz, id);
	}

	@Override
	public FsDebtor findById(Long id) {
		Session session = sessionFactory.getCurrentSession();

		// Session.get returns null when no debtor has this id, so callers must handle a null
		// result.
		return (FsDebtor) session.get(FsDebtorImpl.class, id);
	}

	@Override
	public FsDebtor findByConsumer(FsConsumer consumer) {
		Session session = sessionFactory.getCurrentSession();
		// This query does not filter on metadata state, so it can also return a debtor that is not
		// ACTIVE.
		Query query = session.createQuery("select d from FsDebtor d where d.consumer = :consumer");

		query.setEntity("consumer", consumer);

		// uniqueResult yields null when no row matches and throws if more than one debtor shares
		// the consumer.
		return (FsDebtor) query.uniqueResult();
	}

	@Override
	public FsDebtorTransaction findTransactionById(Long id) {
		Session session = sessionFactory.getCurrentSession();

		return (FsDebtorTransaction) session.get(FsDebtorTransactionImpl.class, id);
	}

	@Override
	public List<FsDebtor> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select d from FsDebtor d where d.metadata.state = :state");

		// The ACTIVE enum value is bound by its ordinal, so reordering the FsMetaStateType
		// constants would change which rows match.
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// The offset is a zero-based row index and the limit is a page size; offset 20 and limit
		// 10 return rows 21 to 30. Both values are unboxed, so a null offset or limit throws.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return (List<FsDebtor>) query.list();
	}

	@Override
	public List<FsDebtor> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select d from FsDebtor d where (upper(d.consumer.name) like upper(:filter)) and d.metadata.state = :state");

		// Both sides are upper-cased, so the filter "ali" becomes "%ali%" and matches a consumer
		// named "Khalid". An empty filter becomes "%%" and matches every name.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return (List<FsDebtor>) query.list();
	}

	@Override
	public List<FsDebtorTransaction> findTransactions(FsDebtor debtor, String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select dt from FsDebtorTransaction dt where dt.debtor = :debtor and upper(dt.sourceNo) like " +
						"upper(:filter)" +
						"and dt.metadata.state = :state");

		// Restricts the results to this debtor's transactions, and filter is matched against
		// sourceNo only.
		query.setEntity("debtor", debtor);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return (List<FsDebtorTransaction>) query.list();
	}

	@Override
	public List<FsDebtorTransaction> findTransactions(FsDebtor debtor) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select dt from FsDebtorTransaction dt where dt.debtor = :debtor and dt.metadata.state = :state ");

		// No paging is applied here, so every ACTIVE transaction of the debtor is loaded at once.
		query.setEntity("debtor", debtor);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return (List<FsDebtorTransaction>) query.list();
	}

	/** list transaction agaist a debtor **/
	@Override
	public List<FsDebtorTransaction> findTransactions(FsDebtor debtor, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select dt from FsDebtorTransaction dt where dt.debtor = :debtor and dt.metadata.state = :state ");

		query.setEntity("debtor", debtor);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return (List<FsDebtorTransaction>) query.list();
	}

	@Override
	public List<FsDebtorTransaction> findTransactions(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		// The same predicate is used in countTransaction(String). Ordering by id gives stable
		// pages across successive offsets.
		Query query = session.createQuery("select dt from FsDebtorTransaction dt where " +
				"(dt.debtor.consumer.name like upper(:filter) or dt.sourceNo like upper(:filter))" +
				" and dt.metadata.state = :state order by dt.id");

		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return (List<FsDebtorTransaction>) query.list();
	}

	@Override
	public List<FsDebtorTransaction> findTransactions(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		// No ordering is given, so the order of rows within a page depends on the database.
		Query query = session.createQuery("select dt from FsDebtorTransaction dt where dt.metadata.state = :state");

		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return (List<FsDebtorTransaction>) query.list();
	}

	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(d) from FsDebtor d where d.metadata.state = :state");

		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		// The HQL count comes back as a Long and is narrowed to int.
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		// The predicate matches find(String, Integer, Integer), so this total lines up with those
		// pages.
		Query query = session
				.createQuery("select count(d) from FsDebtor d where upper(d.consumer.name) like upper(:filter) and " +
						"d.metadata.state = :state");

		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer countTransaction(String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(dt) from FsDebtorTransaction dt where " +
						"(dt.debtor.consumer.name like upper(:filter) or dt.sourceNo like upper(:filter))" +
						" and dt.metadata.state = :state");

		// Uses the same wildcard pattern and predicate as findTransactions(String, Integer,
		// Integer).
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer countTransaction(FsDebtor debtor) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(dt) from FsDebtorTransaction dt where dt.debtor = :debtor and " +
						"dt.metadata.state = :state");

		query.setEntity("debtor", debtor);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer countTransaction(FsDebtor debtor, String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(dt) from FsDebtorTransaction dt where " +
						"(dt.debtor = :debtor and upper(dt.sourceNo) like upper(:filter)) and dt.metadata.state = :state");

		// This counts the same rows that findTransactions(FsDebtor, String, Integer, Integer)
		// pages through.
		query.setEntity("debtor", debtor);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public boolean isExist(FsConsumer consumer) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(*) from FsDebtor d where d.consumer = :consumer and " +
						"d.metadata.state = :metaState");

		query.setEntity("consumer", consumer);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		// True when at least one ACTIVE debtor is linked to the consumer. Unlike findByConsumer,
		// debtors that are not ACTIVE are ignored.
		return 0 < ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public void addTransaction(FsDebtor debtor, FsDebtorTransaction ltx, FsUser user) {
		// The transaction must be an FsDebtorTransactionImpl, because the next line casts it to
		// set the debtor; any other implementation throws ClassCastException.
		Session session = sessionFactory.getCurrentSession();
		((FsDebtorTransactionImpl) ltx).setDebtor(debtor);

		// Any metadata already on the transaction is replaced: it starts ACTIVE with the creation
		// time and the creator, and the user must be non-null.
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);

		ltx.setMetadata(metadata);

		// The transaction is saved on its own; the debtor's side of the link is not updated here.
		session.save(ltx);
	}

	@Override
	public void addTransactions(FsDebtor debtor, List<FsDebtorTransaction> ltxs, FsUser user) {
		// An empty list saves nothing. All transactions share the same session, so they are
		// written together when the session flushes.
		Session session = sessionFactory.getCurrentSession();

		for (FsDebtorTransaction ltx : ltxs) {
			((FsDebtorTransactionImpl) ltx).setDebtor(debtor);

			FsMetadata metadata = new FsMetadata();
			// The timestamp is taken on every pass of the loop, so transactions in one batch can
			// carry slightly different creation times.
			metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
			// Every transaction in the batch records the same creator, and a null user throws
			// before that transaction is saved.
			metadata.setCreatorId(user.getId());
			metadata.setState(FsMetaStateType.ACTIVE);

			ltx.setMetadata(metadata);

			session.save(ltx);
		}
	}
}
