/*
 * Reads bills and the memo parts attached to them through the Hibernate session bound to the
 * current transaction, which each method takes afresh from the inherited sessionFactory. Single
 * lookups go by primary key through Session.get or by one string column through uniqueResult. The
 * list and count methods build HQL that restricts bills to the ACTIVE metadata state. Most queries
 * come as a set: an unpaged list, a paged list taking offset and limit, and a count over the same
 * conditions, so a caller can get the total first and then fetch one page. Lists are ordered by
 * descending id, so the highest id comes first.
 */
package my.utm.fs.core.btt.dao.impl;

import java.util.List;

import my.utm.fs.core.btt.dao.FsBillDao;
import my.utm.fs.core.btt.model.FsBill;
import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsMemo;
import my.utm.fs.core.btt.model.FsMemoItem;
import my.utm.fs.core.btt.model.FsMemoQuery;
import my.utm.fs.core.btt.model.FsMemoTransaction;
import my.utm.fs.core.btt.model.impl.FsBillImpl;
import my.utm.fs.core.btt.model.impl.FsMemoImpl;
import my.utm.fs.core.btt.model.impl.FsMemoItemImpl;
import my.utm.fs.core.btt.model.impl.FsMemoQueryImpl;
import my.utm.fs.core.btt.model.impl.FsMemoTransactionImpl;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsMetaStateType;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered under the bean name "billDao"; the generic arguments bind AbstractMemoDao to Long
 * ids, the FsBill interface and the FsBillImpl mapped class.
 */
@Repository("billDao")
public class FsBillDaoImpl extends AbstractMemoDao<java.lang.Long, FsBill, FsBillImpl> implements FsBillDao {

	private static final Logger log = Logger.getLogger(FsBillDaoImpl.class);
	

	/**
	 * Loads by primary key through the mapped FsMemoImpl class and casts to the interface;
	 * Session.get returns null when no row has that id, and the three methods below follow the
	 * same pattern for queries, transactions and items.
	 */
	@Override
	public FsMemo findMemoById(java.lang.Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsMemo) session.get(FsMemoImpl.class, id);
	}

	@Override
	public FsMemoQuery findQueryById(java.lang.Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsMemoQuery) session.get(FsMemoQueryImpl.class, id);
	}

	@Override
	public FsMemoTransaction findTransactionById(java.lang.Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsMemoTransaction) session.get(FsMemoTransactionImpl.class, id);
	}

	@Override
	public FsMemoItem findItemById(java.lang.Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsMemoItem) session.get(FsMemoItemImpl.class, id);
	}

	/**
	 * Expects at most one bill per reference number: uniqueResult returns null when nothing
	 * matches and throws NonUniqueResultException if two bills share the number. Unlike the list
	 * queries it does not check the metadata state, so inactive bills are found too. setCacheable
	 * lets Hibernate's query cache reuse the result when that cache is enabled.
	 */
	@Override
	public FsBill findByReferenceNo(String referenceNo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select b from FsBill b where b.referenceNo = :referenceNo");
		query.setString("referenceNo", referenceNo);
		query.setCacheable(true);
		
		return (FsBill) query.uniqueResult();
	}

	/**
	 * Same single-result rule as findByReferenceNo; where one source number can cover several
	 * bills, findManyBillBySourceNo runs the same query and returns every match instead of
	 * throwing.
	 */
	@Override
	public FsBill findBySourceNo(String sourceNo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select b from FsBill b where b.sourceNo = :sourceNo");
		query.setString("sourceNo", sourceNo);
		query.setCacheable(true);
		
		return (FsBill) query.uniqueResult();
	}

	/**
	 * Keyed on billNo, with the same null-or-throw behaviour of uniqueResult and no metadata-state
	 * check.
	 */
	@Override
	public FsBill findByBillNo(String billNo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select b from FsBill b where b.billNo = :billNo");
		query.setString("billNo", billNo);
		query.setCacheable(true);
		
		return (FsBill) query.uniqueResult();
	}

	/**
	 * Returns every bill with the source number, inactive ones included; the query has no order
	 * by, so the row order is whatever the database gives.
	 */
	@Override
	public List<FsBill> findManyBillBySourceNo(String sourceNo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select b from FsBill b where b.sourceNo = :sourceNo");
		query.setString("sourceNo", sourceNo);
		query.setCacheable(true);
		
		return query.list();
	}

	/**
	 * Unpaged list of one statement's ACTIVE bills; count(FsConsumerStatement) counts exactly
	 * these rows.
	 */
	@Override
	public List<FsBill> find(FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select b from FsBill b where b.statement = :statement and b.metadata.state = :metaState "
						+ "order by b.id desc");
		query.setEntity("statement", statement);
		// The state column is compared with the enum ordinal, so the bound value depends on
		// ACTIVE's position in FsMetaStateType; reordering its constants changes which rows match
		// in every query here.
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}

	/**
	 * Paged form of the statement query above.
	 */
	@Override
	public List<FsBill> find(FsConsumerStatement statement, Integer offset,
			Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select b from FsBill b where b.statement = :statement and b.metadata.state = :metaState "
						+ "order by b.id desc");
		query.setEntity("statement", statement);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		// offset and limit are Integer objects unboxed here, so a null throws
		// NullPointerException; with offset 20 and limit 10 the query returns rows 21 to 30 of the
		// id-descending list.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return query.list();
	}

	/**
	 * flowState is matched by ordinal like metaState, so a null flowState throws
	 * NullPointerException before the query runs.
	 */
	@Override
	public List<FsBill> find(FsFlowStateType flowState, FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select b from FsBill b where b.statement = :statement and b.flowdata.state = :flowState and b.metadata.state = :metaState "
						+ "order by b.id desc");
		query.setEntity("statement", statement);
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}

	@Override
	public List<FsBill> find(String filter, FsConsumerStatement statement
			) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select b from FsBill b where (upper(b.referenceNo) like upper(:filter) or "
						+ " upper(b.description)  like upper(:filter)) "
						+ "and b.statement = :statement and b.metadata.state = :metaState "
						+ "order by b.id desc");
		// The filter becomes a substring pattern and both sides are upper-cased, so filter "abc"
		// turns into "%abc%" and matches a reference number "XABCY"; a % or _ typed in the filter
		// acts as a wildcard, and a null filter becomes the literal text "%null%".
		query.setString("filter", "%" + filter + "%");
		query.setEntity("statement", statement);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}

	/**
	 * Paged form of the filtered statement query; count(String, FsConsumerStatement) gives its
	 * matching total.
	 */
	@Override
	public List<FsBill> find(String filter, FsConsumerStatement statement
			, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select b from FsBill b where (upper(b.referenceNo) like upper(:filter) or "
						+ " upper(b.description)  like upper(:filter)) "
						+ "and b.statement = :statement and b.metadata.state = :metaState "
						+ "order by b.id desc");
		query.setString("filter", "%" + filter + "%");
		query.setEntity("statement", statement);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return query.list();
	}

	/**
	 * Applies the filter, the flow state and the statement together, with the same ordinal and
	 * pattern rules as the methods above.
	 */
	@Override
	public List<FsBill> find(String filter, FsFlowStateType flowState,
			FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select b from FsBill b where (upper(b.referenceNo) like upper(:filter) or "
						+ " upper(b.description)  like upper(:filter)) "
						+ "and b.statement = :statement and b.flowdata.state = :flowState and b.metadata.state = :metaState "
						+ "order by b.id desc");
		query.setString("filter", "%" + filter + "%");
		query.setEntity("statement", statement);
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}

	/**
	 * Bills whose receiver is the given cost center; unlike the statement queries, the receiver
	 * and budget queries are not marked cacheable.
	 */
	@Override
	public List<FsBill> findByReceiver(FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select b from FsBill b where b.receiver = :costCenter "
						+ "and b.metadata.state = :metaState "
						+ "order by b.id desc");
		query.setEntity("costCenter", costCenter);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return query.list();
	}

	@Override
	public List<FsBill> findByReceiver(FsCostCenter costCenter, Integer offset,
			Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select b from FsBill b where b.receiver = :costCenter "
						+ "and b.metadata.state = :metaState "
						+ "order by b.id desc");
		query.setEntity("costCenter", costCenter);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();
	}
	

	/**
	 * Narrows the receiver match to bills charged to one budget as well; countByReceiver(FsBudget,
	 * FsCostCenter) is its total.
	 */
	@Override
	public List<FsBill> findByReceiver(FsBudget budget, FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select b from FsBill b where b.receiver = :costCenter "
						+ "and b.budget = :budget "
						+ "and b.metadata.state = :metaState "
						+ "order by b.id desc");
		query.setEntity("costCenter", costCenter);
		query.setEntity("budget", budget);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return query.list();
	}

	@Override
	public List<FsBill> findByReceiver(FsBudget budget, FsCostCenter costCenter,
			Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select b from FsBill b where b.receiver = :costCenter "
						+ "and b.budget = :budget "
						+ "and b.metadata.state = :metaState "
						+ "order by b.id desc");
		query.setEntity("costCenter", costCenter);
		query.setEntity("budget", budget);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();
	}

	/**
	 * The argument is a cost center but the match is on its current budget, not on the receiver,
	 * so bills sent to other cost centers under that budget are included.
	 */
	@Override
	public List<FsBill> findByBudget(FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select b from FsBill b where b.budget = :budget "
						+ "and b.metadata.state = :metaState "
						+ "order by b.id desc");
		query.setEntity("budget", costCenter.getCurrentBudget());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return query.list();
	}

	@Override
	public List<FsBill> findByBudget(FsCostCenter costCenter, Integer offset,
			Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select b from FsBill b where b.budget = :budget "
						+ "and b.metadata.state = :metaState "
						+ "order by b.id desc");
		query.setEntity("budget", costCenter.getCurrentBudget());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();
	}

	/**
	 * An HQL count comes back as a Long and is narrowed to int, so a count above Integer.MAX_VALUE
	 * would wrap.
	 */
	@Override
	public Integer count(FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(b) from FsBill b where b.statement = :statement and b.metadata.state = :metaState");
		query.setEntity("statement", statement);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return ((java.lang.Long)query.uniqueResult()).intValue();
	}

	/**
	 * Uses the same filter and statement conditions as find(String, FsConsumerStatement), so the
	 * total agrees with the pages fetched.
	 */
	@Override
	public Integer count(String filter, FsConsumerStatement statement
			) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(b) from FsBill b  "
						+ "where (upper(b.referenceNo) like upper(:filter) or "
						+ " upper(b.description)  like upper(:filter)) "
						+ "and b.statement = :statement and b.metadata.state = :metaState");
		query.setEntity("statement", statement);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return ((java.lang.Long)query.uniqueResult()).intValue();
	}

	@Override
	public Integer countByReceiver(FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(b) from FsBill b where b.receiver = :costCenter "
						+ "and b.metadata.state = :metaState");
		query.setEntity("costCenter", costCenter);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return ((java.lang.Long)query.uniqueResult()).intValue();
	}

	/**
	 * Resolves the budget through getCurrentBudget like findByBudget; countByBudget(FsBudget)
	 * below takes the budget directly.
	 */
	@Override
	public Integer countByBudget(FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(b) from FsBill b where b.budget = :budget "
						+ "and b.metadata.state = :metaState");
		query.setEntity("budget", costCenter.getCurrentBudget());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return ((java.lang.Long)query.uniqueResult()).intValue();
	}
	

	@Override
	public Integer countByReceiver(FsBudget budget, FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(b) from FsBill b where b.receiver = :costCenter "
						+ "and b.budget = :budget "
						+ "and b.metadata.state = :metaState");
		query.setEntity("costCenter", costCenter);
		query.setEntity("budget", budget);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return ((java.lang.Long)query.uniqueResult()).intValue();
	}

	@Override
	public Integer countByBudget(FsBudget budget) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(b) from FsBill b where b.budget = :budget "
						+ "and b.metadata.state = :metaState");
		query.setEntity("budget", budget);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return ((java.lang.Long)query.uniqueResult()).intValue();
	}
	

	/**
	 * Accepts any FsMemo, not only bills, and counts its ACTIVE items; countTransaction and
	 * countQuery do the same for transactions and queries.
	 */
	@Override
	public Integer countItem(FsMemo memo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(i) from FsMemoItem i where i.memo = :memo "
						+ "and i.metadata.state = :metaState");
		query.setEntity("memo", memo);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return ((java.lang.Long)query.uniqueResult()).intValue();
	}

	@Override
	public Integer countTransaction(FsMemo memo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(i) from FsMemoTransaction i where i.memo = :memo "
						+ "and i.metadata.state = :metaState");
		query.setEntity("memo", memo);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return ((java.lang.Long)query.uniqueResult()).intValue();
	}

	@Override
	public Integer countQuery(FsMemo memo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(i) from FsMemoQuery i where i.memo = :memo "
						+ "and i.metadata.state = :metaState");
		query.setEntity("memo", memo);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return ((java.lang.Long)query.uniqueResult()).intValue();
	}
	

}
