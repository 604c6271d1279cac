/*
 * Reads and writes consumer statements and the records attached to them (deposits, post-dated
 * cheques, bills, notes, remarks, memo notifications and memo instructions) through HQL on the
 * Hibernate session bound to the current context. Every query except the by-id lookups filters on
 * the metadata state being ACTIVE, so list, count and existence checks only ever see live rows.
 * Writes stamp an FsMetadata audit record: adds create a fresh ACTIVE one, updates change the
 * modified fields, and removes set the state to INACTIVE and update the row instead of deleting
 * it. Count methods pair with the paged finders that use the same conditions, so callers can size
 * pages.
 */
package my.utm.fs.core.btt.dao.impl;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.btt.dao.FsConsumerStatementDao;
import my.utm.fs.core.btt.model.FsBill;
import my.utm.fs.core.btt.model.FsConsumerAccount;
import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsDeposit;
import my.utm.fs.core.btt.model.FsMemoInstruction;
import my.utm.fs.core.btt.model.FsMemoNotification;
import my.utm.fs.core.btt.model.FsNote;
import my.utm.fs.core.btt.model.FsPostDatedCheque;
import my.utm.fs.core.btt.model.FsRemark;
import my.utm.fs.core.btt.model.impl.FsBillImpl;
import my.utm.fs.core.btt.model.impl.FsConsumerStatementImpl;
import my.utm.fs.core.btt.model.impl.FsDepositImpl;
import my.utm.fs.core.btt.model.impl.FsMemoInstructionImpl;
import my.utm.fs.core.btt.model.impl.FsMemoNotificationImpl;
import my.utm.fs.core.btt.model.impl.FsNoteImpl;
import my.utm.fs.core.btt.model.impl.FsPostDatedChequeImpl;
import my.utm.fs.core.btt.model.impl.FsRemarkImpl;
import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered as the Spring repository bean "consumerStatementDao"; the generic arguments give a
 * Long key, the FsConsumerStatement interface and FsConsumerStatementImpl as the mapped class.
 * Every method calls getCurrentSession on the inherited sessionFactory, which in Hibernate throws
 * when no session is bound to the current context, so callers must already be inside a transaction
 * or open session.
 */
@Repository("consumerStatementDao")
public class FsConsumerStatementDaoImpl extends
		AbstractDao<Long, FsConsumerStatement, FsConsumerStatementImpl> implements
		FsConsumerStatementDao {

	private static final Logger log = Logger
			.getLogger(FsConsumerStatementDaoImpl.class);

	private Object getDomainById(Class clazz, Long id) {
		Session session = sessionFactory.getCurrentSession();
		return session.get(clazz, id);
	}
	

	/**
	 * Loads by primary key with session.get, which returns null when no row has that id. Unlike
	 * the HQL finders it applies no state filter, so a statement that removal marked INACTIVE is
	 * still returned here.
	 */
	@Override
	public FsConsumerStatement findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsConsumerStatement) session.get(FsConsumerStatementImpl.class,
				id);
	}

	/**
	 * Looks up one live statement by its reference number. uniqueResult returns null when nothing
	 * matches and throws Hibernate's NonUniqueResultException if two ACTIVE statements share the
	 * number, so the reference number must be unique among active rows.
	 */
	@Override
	public FsConsumerStatement findByReferenceNo(String referenceNo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select d from FsConsumerStatement d where d.referenceNo = :referenceNo and d.metadata.state = :state");
		query.setString("referenceNo", referenceNo);
		// The state column holds the enum ordinal, so this binds the position of ACTIVE in
		// FsMetaStateType; reordering that enum's constants would change which stored rows every
		// query in this class treats as active.
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return (FsConsumerStatement) query.uniqueResult();
	}

	/**
	 * Same primary-key lookup for a deposit: null when absent, and no ACTIVE filter, so
	 * soft-removed deposits are still found.
	 */
	@Override
	public FsDeposit findDepositById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsDeposit) session.get(FsDepositImpl.class, id);

	}

	/**
	 * Primary-key lookup of a post-dated cheque; null when absent and returned whatever its
	 * metadata state is.
	 */
	@Override
	public FsPostDatedCheque findPostDatedChequeById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsPostDatedCheque) session.get(FsPostDatedChequeImpl.class, id);
	}

	/**
	 * Primary-key lookup of a bill through its mapped implementation class; inactive bills are
	 * returned too.
	 */
	@Override
	public FsBill findBillById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsBill) session.get(FsBillImpl.class,
				id);
	}

	/**
	 * Primary-key lookup of a note; null when absent, inactive notes included.
	 */
	@Override
	public FsNote findNoteById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsNote) session.get(FsNoteImpl.class,
				id);
	}

	/**
	 * Primary-key lookup of a remark; null when absent, inactive remarks included.
	 */
	@Override
	public FsRemark findRemarkById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsRemark) session.get(FsRemarkImpl.class,
				id);
	}
	
	/**
	 * Primary-key lookup of a memo notification; no state filter is applied.
	 */
	@Override
	public FsMemoNotification findMemoNotificationById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsMemoNotification) session.get(FsMemoNotificationImpl.class,
				id);
	}

	/**
	 * Primary-key lookup of a memo instruction; no state filter is applied.
	 */
	@Override
	public FsMemoInstruction findMemoInstructionById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsMemoInstruction) session.get(FsMemoInstructionImpl.class,
				id);
	}
	
	/**
	 * Returns one page of all active statements, with count() giving the matching total. No order
	 * by is given, so which rows land on a page follows the database's row order.
	 */
	@Override
	public List<FsConsumerStatement> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select d from FsConsumerStatement d where d.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// setFirstResult and setMaxResults take int, so a null offset or limit throws
		// NullPointerException on unboxing. With offset 20 and limit 10 the query skips 20 rows
		// and returns at most the next 10, i.e. the third page of size 10.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * Pages active statements whose account's consumer name contains the filter, ignoring case;
	 * count(String) uses the same condition and gives the total for these pages.
	 */
	@Override
	public List<FsConsumerStatement> find(String filter, Integer offset,
			Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select d from FsConsumerStatement d where (upper(d.account.consumer.name) like upper(:filter)) and d.metadata.state = :state");
		// The filter is wrapped in percent signs for a contains match: "ab" becomes "%ab%", and
		// after upper() on both sides a name "xAby" matches. Percent and underscore inside the
		// filter act as wildcards, and a null filter concatenates to the literal text "%null%".
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * Returns every active statement of one account, unpaged; count(FsConsumerAccount) gives the
	 * same total.
	 */
	@Override
	public List<FsConsumerStatement> find(FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select d from FsConsumerStatement d where d.account = :account and d.metadata.state = :state");
		// setEntity binds the account by its identity, so the account passed in must be an entity
		// Hibernate can resolve to an id.
		query.setEntity("account", account);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	/**
	 * Returns all active statements of an account whose closed flag equals the paid argument,
	 * unpaged.
	 */
	@Override
	public List<FsConsumerStatement> find(boolean paid,
			FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select d from FsConsumerStatement d where d.account = :account and d.closed = :paid and d.metadata.state = :state");
		query.setEntity("account", account);
		// The paid argument is bound to the closed property of the statement, so paid=true selects
		// statements whose closed column is true.
		query.setBoolean("paid", paid);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	/**
	 * Paged form of find(account); it pairs with count(FsConsumerAccount) for totals and, like the
	 * other statement finders, has no order by.
	 */
	@Override
	public List<FsConsumerStatement> find(FsConsumerAccount account,
			Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select d from FsConsumerStatement d where d.account = :account and d.metadata.state = :state");
		query.setEntity("account", account);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * Paged form of find(paid, account). No count method here applies the closed condition, so a
	 * total for these pages must come from elsewhere.
	 */
	@Override
	public List<FsConsumerStatement> find(boolean paid,
			FsConsumerAccount account, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select d from FsConsumerStatement d where d.account = :account and d.closed = :paid and d.metadata.state = :state");
		query.setEntity("account", account);
		query.setBoolean("paid", paid);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * Pages an account's active statements where the filter occurs, case-insensitively, in any of
	 * description, reference number, source number or the consumer's name; one filter value is
	 * bound once and reused in all four like tests. count(String, FsConsumerAccount) applies the
	 * same condition.
	 */
	@Override
	public List<FsConsumerStatement> find(String filter,
			FsConsumerAccount account, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select d from FsConsumerStatement d where (upper(d.description) like upper(:filter) or upper(d.referenceNo) like upper(:filter) or upper(d.sourceNo) like upper(:filter) or upper(d.account.consumer.name) like upper(:filter))"
						+ "and d.account = :account and d.metadata.state = :state");
		// One "%filter%" value serves all four like comparisons, so a single match in any field is
		// enough to include the statement.
		query.setString("filter", "%" + filter + "%");
		query.setEntity("account", account);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * Same four-field filter and account restriction as the previous method, plus the closed flag
	 * bound from paid; there is no matching count method.
	 */
	@Override
	public List<FsConsumerStatement> find(boolean paid, String filter,
			FsConsumerAccount account, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select d from FsConsumerStatement d where (upper(d.description) like upper(:filter) or upper(d.referenceNo) like upper(:filter) or upper(d.sourceNo) like upper(:filter) or upper(d.account.consumer.name) like upper(:filter))"
						+ "and d.account = :account and d.closed = :paid and d.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setEntity("account", account);
		query.setBoolean("paid", paid);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * Returns a statement's active deposits whose receipt number contains the filter,
	 * case-insensitively; countDeposit(String, statement) counts the same rows.
	 */
	@Override
	public List<FsDeposit> findDeposits(String filter,
			FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select c from FsDeposit c where c.statement = :statement and upper(c.receiptNo) like upper(:filter)"
						+ "and c.metadata.state = :state");
		query.setEntity("statement", statement);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	/**
	 * Returns every active deposit of one statement, unpaged and without an order by;
	 * countDeposit(statement) gives the same total.
	 */
	@Override
	public List<FsDeposit> findDeposits(FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select c from FsDeposit c where c.statement = :statement "
						+ "and c.metadata.state = :state ");
		query.setEntity("statement", statement);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	/**
	 * Pages active deposits across all statements where the consumer name of the deposit's
	 * statement account or the receipt number matches the filter, ordered by id so pages do not
	 * overlap between calls.
	 */
	@Override
	public List<FsDeposit> findDeposits(String filter, Integer offset,
			Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select c from FsDeposit c where (c.statement.account.consumer.name like upper(:filter) or upper(c.receiptNo) like upper(:filter)) "
						+ "and c.metadata.state = :state order by c.id");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * Pages all active deposits of every statement; unlike the other paged deposit query there is
	 * no order by.
	 */
	@Override
	public List<FsDeposit> findDeposits(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select c from FsDeposit c where c.metadata.state = :state ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * Returns a statement's active post-dated cheques whose cheque number contains the filter,
	 * ordered by id; countPostDatedCheque(String, statement) counts the same rows.
	 */
	@Override
	public List<FsPostDatedCheque> findPostDatedCheques(String filter,
			FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select pdc from FsPostDatedCheque pdc where pdc.statement = :statement and upper(pdc.chequeNo) like upper(:filter) "
						+ "and pdc.metadata.state = :state order by pdc.id");
		query.setEntity("statement", statement);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	/**
	 * Returns all active post-dated cheques of a statement in id order;
	 * countPostDatedCheque(statement) gives the size.
	 */
	@Override
	public List<FsPostDatedCheque> findPostDatedCheques(
			FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select pdc from FsPostDatedCheque pdc where pdc.statement = :statement "
						+ "and pdc.metadata.state = :state order by pdc.id");
		query.setEntity("statement", statement);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	/**
	 * Pages active post-dated cheques across all statements, matching the filter against the
	 * consumer name reached through the cheque's statement and account, or against the cheque
	 * number, in id order.
	 */
	@Override
	public List<FsPostDatedCheque> findPostDatedCheques(String filter,
			Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select pdc from FsPostDatedCheque pdc where (pdc.statement.account.consumer.name like upper(:filter)"
						+ " or upper(pdc.chequeNo) like upper(:filter)) and pdc.metadata.state = :state order by pdc.id");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * Pages every active post-dated cheque in id order, so offset 0 and limit 25 returns the 25
	 * lowest ids.
	 */
	@Override
	public List<FsPostDatedCheque> findPostDatedCheques(Integer offset,
			Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select pdc from FsPostDatedCheque pdc where pdc.metadata.state = :state order by "
						+ "pdc.id");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * Returns all active bills of a statement in id order; countBill(statement) gives the same
	 * total.
	 */
	@Override
	public List<FsBill> findBills(FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select di from FsBill di where di.statement = :statement and di.metadata.state = :state "
						+ "order by di.id");
		query.setEntity("statement", statement);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	/**
	 * Returns a statement's active bills whose reference number contains the filter,
	 * case-insensitively, in id order; countBill(String, statement) matches these rows.
	 */
	@Override
	public List<FsBill> findBills(
			String filter, FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select di from FsBill di where di.statement = :statement and upper(di.referenceNo) like upper(:filter)"
						+ " and di.metadata.state = :state order by di.id");
		query.setEntity("statement", statement);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	/**
	 * Pages active bills across statements where the consumer name on the statement's account or
	 * the bill reference number matches the filter; ordering by id keeps consecutive pages stable.
	 */
	@Override
	public List<FsBill> findBills(
			String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select di from FsBill di where (di.statement.account.consumer.name like upper(:filter)"
						+ " or upper(di.referenceNo) like upper(:filter)) and di.metadata.state = :state "
						+ "order by di.id");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * Pages all active bills in id order regardless of statement.
	 */
	@Override
	public List<FsBill> findBills(
			Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select di from FsBill di where di.metadata.state = :state order by di.id");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * Returns all active notes of a statement in id order; countNote(statement) gives the same
	 * count.
	 */
	@Override
	public List<FsNote> findNotes(FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select di from FsNote di where di.statement = :statement and di.metadata.state = :state "
						+ "order by di.id");
		query.setEntity("statement", statement);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	/**
	 * Returns a statement's active notes whose reference number contains the filter,
	 * case-insensitively, ordered by id.
	 */
	@Override
	public List<FsNote> findNotes(
			String filter, FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select di from FsNote di where di.statement = :statement and upper(di.referenceNo) like upper(:filter)"
						+ " and di.metadata.state = :state order by di.id");
		query.setEntity("statement", statement);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	/**
	 * Pages active notes across statements, matching the filter against the statement account's
	 * consumer name or the note reference number, in id order.
	 */
	@Override
	public List<FsNote> findNotes(
			String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select di from FsNote di where (di.statement.account.consumer.name like upper(:filter)"
						+ " or upper(di.referenceNo) like upper(:filter)) and di.metadata.state = :state "
						+ "order by di.id");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * Pages every active note in id order.
	 */
	@Override
	public List<FsNote> findNotes(
			Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select di from FsNote di where di.metadata.state = :state order by di.id");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * Returns all active remarks of a statement in id order; countRemark(statement) gives the
	 * total.
	 */
	@Override
	public List<FsRemark> findRemarks(FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select di from FsRemark di where di.statement = :statement and di.metadata.state = :state "
						+ "order by di.id");
		query.setEntity("statement", statement);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	/**
	 * Returns a statement's active remarks whose reference number contains the filter, ignoring
	 * case, in id order.
	 */
	@Override
	public List<FsRemark> findRemarks(
			String filter, FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select di from FsRemark di where di.statement = :statement and upper(di.referenceNo) like upper(:filter)"
						+ " and di.metadata.state = :state order by di.id");
		query.setEntity("statement", statement);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	/**
	 * Pages active remarks across statements by consumer name or reference number, ordered by id.
	 */
	@Override
	public List<FsRemark> findRemarks(
			String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select di from FsRemark di where (di.statement.account.consumer.name like upper(:filter)"
						+ " or upper(di.referenceNo) like upper(:filter)) and di.metadata.state = :state "
						+ "order by di.id");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * Pages every active remark in id order.
	 */
	@Override
	public List<FsRemark> findRemarks(
			Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select di from FsRemark di where di.metadata.state = :state order by di.id");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	
	/**
	 * Returns all active memo notifications of a statement in id order;
	 * countNotification(statement) gives the total.
	 */
	@Override
	public List<FsMemoNotification> findMemoNotifications(FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select di from FsMemoNotification di where di.statement = :statement and di.metadata.state = :state "
						+ "order by di.id");
		query.setEntity("statement", statement);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}


	/**
	 * Paged form of the previous query: with offset 10 and limit 5 it returns the 11th to 15th
	 * active notifications of the statement by id.
	 */
	@Override
	public List<FsMemoNotification> findMemoNotifications(FsConsumerStatement statement, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select di from FsMemoNotification di where di.statement = :statement and di.metadata.state = :state "
						+ "order by di.id");
		query.setEntity("statement", statement);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);		
		return query.list();
	}

	/**
	 * Returns a statement's active memo notifications whose reference number contains the filter,
	 * ignoring case; countNotification(String, statement) counts the same rows.
	 */
	@Override
	public List<FsMemoNotification> findMemoNotifications(
			String filter, FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select di from FsMemoNotification di where di.statement = :statement and upper(di.referenceNo) like upper(:filter)"
						+ " and di.metadata.state = :state order by di.id");
		query.setEntity("statement", statement);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	/**
	 * Pages active memo notifications across statements by consumer name or reference number, in
	 * id order.
	 */
	@Override
	public List<FsMemoNotification> findMemoNotifications(
			String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select di from FsMemoNotification di where (di.statement.account.consumer.name like upper(:filter)"
						+ " or upper(di.referenceNo) like upper(:filter)) and di.metadata.state = :state "
						+ "order by di.id");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * Pages every active memo notification in id order.
	 */
	@Override
	public List<FsMemoNotification> findMemoNotifications(
			Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select di from FsMemoNotification di where di.metadata.state = :state order by di.id");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * Returns all active memo instructions of a statement in id order; countInstruction(statement)
	 * gives the total.
	 */
	@Override
	public List<FsMemoInstruction> findMemoInstructions(FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select di from FsMemoInstruction di where di.statement = :statement and di.metadata.state = :state "
						+ "order by di.id");
		query.setEntity("statement", statement);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	/**
	 * Paged form of the previous query, sharing its id ordering so that offset and limit step
	 * through the same sequence.
	 */
	@Override
	public List<FsMemoInstruction> findMemoInstructions(FsConsumerStatement statement, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select di from FsMemoInstruction di where di.statement = :statement and di.metadata.state = :state "
						+ "order by di.id");
		query.setEntity("statement", statement);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);		
		return query.list();
	}

	/**
	 * Returns a statement's active memo instructions whose reference number contains the filter,
	 * ignoring case; countInstruction(String, statement) uses the same condition.
	 */
	@Override
	public List<FsMemoInstruction> findMemoInstructions(
			String filter, FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select di from FsMemoInstruction di where di.statement = :statement and upper(di.referenceNo) like upper(:filter)"
						+ " and di.metadata.state = :state order by di.id");
		query.setEntity("statement", statement);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	/**
	 * Pages active memo instructions across statements by consumer name or reference number, in id
	 * order.
	 */
	@Override
	public List<FsMemoInstruction> findMemoInstructions(
			String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select di from FsMemoInstruction di where (di.statement.account.consumer.name like upper(:filter)"
						+ " or upper(di.referenceNo) like upper(:filter)) and di.metadata.state = :state "
						+ "order by di.id");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * Pages every active memo instruction in id order.
	 */
	@Override
	public List<FsMemoInstruction> findMemoInstructions(
			Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select di from FsMemoInstruction di where di.metadata.state = :state order by di.id");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}


	/**
	 * Counts active statements, the total for the find(offset, limit) pages.
	 */
	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(d) from FsConsumerStatement d where d.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// An HQL count comes back as a Long and is never null, even with no rows; intValue narrows
		// it to int, so a count above Integer.MAX_VALUE would not be returned intact.
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts active statements whose consumer name contains the filter, case-insensitively, the
	 * same condition as find(String, offset, limit).
	 */
	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(d) from FsConsumerStatement d where upper(d.account.consumer.name) like upper(:filter) "
						+ "and d.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts active statements of one account, the total for find(account) and its paged form.
	 */
	@Override
	public Integer count(FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(d) from FsConsumerStatement d where d.account = :account and d.metadata.state = :state");
		query.setEntity("account", account);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts an account's active statements matching the filter in description, reference number,
	 * source number or consumer name, the total for find(String, account, offset, limit).
	 */
	@Override
	public Integer count(String filter, FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(d) from FsConsumerStatement d where (upper(d.description) like upper(:filter) or upper(d.referenceNo) like upper(:filter) or upper(d.sourceNo) like upper(:filter) or upper(d.account.consumer.name) like upper(:filter)) "
						+ "and d.account = :account and d.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setEntity("account", account);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts a statement's active deposits, the size of findDeposits(statement).
	 */
	@Override
	public Integer countDeposit(FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(c) from FsDeposit c where c.statement = :statement "
						+ "and c.metadata.state = :state");
		query.setEntity("statement", statement);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts a statement's active deposits whose receipt number contains the filter, matching
	 * findDeposits(String, statement).
	 */
	@Override
	public Integer countDeposit(String filter, FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(c) from FsDeposit c where (c.statement = :statement "
						+ "and upper(c.receiptNo) like upper(:filter)) and c.metadata.state = :state");
		query.setEntity("statement", statement);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts a statement's active post-dated cheques, the size of findPostDatedCheques(statement).
	 */
	@Override
	public Integer countPostDatedCheque(FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(pdc) from FsPostDatedCheque pdc "
						+ "where pdc.statement = :statement "
						+ "and pdc.metadata.state = :state");
		query.setEntity("statement", statement);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts a statement's active post-dated cheques whose cheque number contains the filter,
	 * ignoring case.
	 */
	@Override
	public Integer countPostDatedCheque(String filter,
			FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(pdc) from FsPostDatedCheque pdc "
						+ "where (pdc.statement = :statement and upper(pdc.chequeNo) like "
						+ "upper(:filter)) and pdc.metadata.state = :state");
		query.setEntity("statement", statement);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts a statement's active bills.
	 */
	@Override
	public Integer countBill(FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(di) from FsBill di "
						+ "where di.statement = :statement "
						+ "and di.metadata.state = :state");
		query.setEntity("statement", statement);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts a statement's active bills whose reference number contains the filter, matching
	 * findBills(String, statement).
	 */
	@Override
	public Integer countBill(String filter,
			FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(di) from FsBill di "
						+ "where (di.statement = :statement and upper(di.referenceNo) like "
						+ "upper(:filter)) and di.metadata.state = :state");
		query.setEntity("statement", statement);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts a statement's active notes.
	 */
	@Override
	public Integer countNote(FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(di) from FsNote di "
						+ "where di.statement = :statement "
						+ "and di.metadata.state = :state");
		query.setEntity("statement", statement);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts a statement's active notes whose reference number contains the filter.
	 */
	@Override
	public Integer countNote(String filter,
			FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(di) from FsNote di "
						+ "where (di.statement = :statement and upper(di.referenceNo) like "
						+ "upper(:filter)) and di.metadata.state = :state");
		query.setEntity("statement", statement);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts a statement's active remarks.
	 */
	@Override
	public Integer countRemark(FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(di) from FsRemark di "
						+ "where di.statement = :statement "
						+ "and di.metadata.state = :state");
		query.setEntity("statement", statement);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts a statement's active remarks whose reference number contains the filter.
	 */
	@Override
	public Integer countRemark(String filter,
			FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(di) from FsRemark di "
						+ "where (di.statement = :statement and upper(di.referenceNo) like "
						+ "upper(:filter)) and di.metadata.state = :state");
		query.setEntity("statement", statement);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Counts a statement's active memo notifications, sent or not.
	 */
	@Override
	public Integer countNotification(FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(di) from FsMemoNotification di "
						+ "where di.statement = :statement "
						+ "and di.metadata.state = :state");
		query.setEntity("statement", statement);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts a statement's active memo notifications whose reference number contains the filter.
	 */
	@Override
	public Integer countNotification(String filter,
			FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(di) from FsMemoNotification di "
						+ "where (di.statement = :statement and upper(di.referenceNo) like "
						+ "upper(:filter)) and di.metadata.state = :state");
		query.setEntity("statement", statement);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts a statement's active memo instructions, sent or not.
	 */
	@Override
	public Integer countInstruction(FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(di) from FsMemoInstruction di "
						+ "where di.statement = :statement "
						+ "and di.metadata.state = :state");
		query.setEntity("statement", statement);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts a statement's active memo instructions whose reference number contains the filter.
	 */
	@Override
	public Integer countInstruction(String filter,
			FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(di) from FsMemoInstruction di "
						+ "where (di.statement = :statement and upper(di.referenceNo) like "
						+ "upper(:filter)) and di.metadata.state = :state");
		query.setEntity("statement", statement);
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Reports whether any active statement already carries this source number: a count of 1 or 2
	 * gives true, 0 gives false. Inactive statements with the same number are ignored, so a
	 * soft-removed statement does not block reuse of its source number.
	 */
	@Override
	public boolean isExist(String sourceNo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(*) from FsConsumerStatement d where d.sourceNo = :sourceNo and d.metadata.state = :metaState");
		query.setString("sourceNo", sourceNo);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return (0 < ((Long) query.uniqueResult()).intValue());
	}

	/**
	 * Reports whether the consumer has at least one active statement on any of its accounts, by
	 * counting statements reached through account.consumer.
	 */
	@Override
	public boolean isExist(FsConsumer consumer) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(*) from FsConsumerStatement d where d.account.consumer = :consumer and d.metadata.state = :metaState");
		query.setEntity("consumer", consumer);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return (0 < ((Long) query.uniqueResult()).intValue());
	}

	/**
	 * Reports whether the statement has an active, unpaid memo whose memoType is 0 or 2; memos of
	 * other types are not counted even when unpaid. The query targets FsMemo, so it covers every
	 * memo subtype mapped under that entity name.
	 */
	@Override
	public boolean hasUnpaidMemo(FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(*) from FsMemo m where m.statement = :statement "
						+ "and m.paid = :paid and m.memoType in (0,2) and m.metadata.state = :metaState");
		query.setEntity("statement", statement);
		query.setBoolean("paid", false);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return (0 < ((Long) query.uniqueResult()).intValue());
	}

	/**
	 * Reports whether the statement has an active memo notification whose sent flag is false; a
	 * statement whose notifications are all sent, or that has none, gives false.
	 */
	@Override
	public boolean hasUnsentMemoNotification(FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(m) from FsMemoNotification m where m.statement = :statement "
						+ "and m.sent = :sent and m.metadata.state = :metaState");
		query.setEntity("statement", statement);
		query.setBoolean("sent", false);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return (0 < ((Long) query.uniqueResult()).intValue());
	}

	/**
	 * Reports whether the statement has an active memo instruction whose sent flag is false,
	 * counted the same way as the notification check.
	 */
	@Override
	public boolean hasUnsentMemoInstruction(FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(m) from FsMemoInstruction m where m.statement = :statement "
						+ "and m.sent = :sent and m.metadata.state = :metaState");
		query.setEntity("statement", statement);
		query.setBoolean("sent", false);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return (0 < ((Long) query.uniqueResult()).intValue());
	}

	/**
	 * Sums balanceAmount over the statement's active unpaid memos of every memoType, unlike
	 * hasUnpaidMemo, which only looks at types 0 and 2. So with one unpaid type 1 memo of balance
	 * 50.00, hasUnpaidMemo gives false while this returns 50.00.
	 */
	@Override
	public BigDecimal sumUnpaidMemo(FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select sum(m.balanceAmount) from FsMemo m where m.statement = :statement "
						+ "and m.paid = :paid and m.metadata.state = :metaState");
		query.setEntity("statement", statement);
		query.setBoolean("paid", false);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		BigDecimal sum = (BigDecimal) query.uniqueResult();
		// SQL sum over no rows yields null rather than zero, so a statement without active unpaid
		// memos returns BigDecimal.ZERO instead.
		if (null == sum) {
			return BigDecimal.ZERO;
		}
		return sum;
	}
	

	/**
	 * Attaches a new deposit to the statement and saves it with fresh audit metadata. The user is
	 * not checked for null here, so a null user fails with NullPointerException at getId; the
	 * statement itself is not saved by this method.
	 */
	@Override
	public void addDeposit(FsConsumerStatement statement, FsDeposit deposit,
			FsUser user) {
		Session session = sessionFactory.getCurrentSession();
		// Setting the statement before save means the inserted row already carries the link that
		// all the findDeposits(statement) queries rely on.
		deposit.setStatement(statement);
		// A new FsMetadata replaces whatever metadata the deposit carried, so creator, created
		// date and state always come from this call and the state starts as ACTIVE, which makes
		// the deposit visible to the finders.
		FsMetadata metadata = new FsMetadata();
		// The timestamp comes from the application server clock at the moment of the call, not
		// from the database.
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		deposit.setMetadata(metadata);
		// save makes the deposit persistent and assigns its identifier; the insert itself may be
		// deferred until the session flushes.
		session.save(deposit);
	}

	/**
	 * Re-links the deposit to the statement and records who changed it and when, then updates it;
	 * the user must be non-null or Validate throws IllegalArgumentException before anything is
	 * changed.
	 */
	@Override
	public void updateDeposit(FsConsumerStatement statement,
			FsDeposit deposit, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		deposit.setStatement(statement);
		// The existing metadata object is edited in place, so creator, created date and state are
		// kept; updating a removed deposit leaves it INACTIVE. A deposit without metadata fails
		// with NullPointerException on the next line.
		FsMetadata metadata = deposit.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		deposit.setMetadata(metadata);
		// update reattaches the deposit to the current session, so it must already have an
		// identifier from an earlier save.
		session.update(deposit);		
	}

	/**
	 * Soft-removes a deposit: it stays in the table, but with state INACTIVE it drops out of every
	 * state-filtered finder and count, while findDepositById still returns it.
	 */
	@Override
	public void removeDeposit(FsConsumerStatement statement,
			FsDeposit deposit, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		deposit.setStatement(statement);
		FsMetadata metadata = deposit.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		// Only the state changes to INACTIVE; creator and created date are kept alongside the new
		// modifier and modified date.
		metadata.setState(FsMetaStateType.INACTIVE);
		deposit.setMetadata(metadata);
		session.update(deposit);			
	}
	
	/**
	 * Adds each deposit in list order through addDeposit; if one fails, the loop stops and
	 * deposits earlier in the list have already been passed to the session.
	 */
	@Override
	public void addDeposits(FsConsumerStatement statement,
			List<FsDeposit> deposits, FsUser user) {
		for(FsDeposit deposit : deposits) {
			addDeposit(statement, deposit, user);
		}
	}

	/**
	 * Updates each deposit in order through updateDeposit, so a null user is rejected on the first
	 * element; an empty list does nothing, not even the user check.
	 */
	@Override
	public void updateDeposits(FsConsumerStatement statement,
			List<FsDeposit> deposits, FsUser user) {
		for(FsDeposit deposit : deposits) {
			updateDeposit(statement, deposit, user);
		}
	}

	/**
	 * Soft-removes each deposit in list order through removeDeposit.
	 */
	@Override
	public void removeDeposits(FsConsumerStatement statement,
			List<FsDeposit> deposits, FsUser user) {
		for(FsDeposit deposit : deposits) {
			removeDeposit(statement, deposit, user);
		}
	}

	/**
	 * Saves a new post-dated cheque against the statement with fresh ACTIVE metadata stamped with
	 * the user and current time, in the same steps as addDeposit; a null user fails at getId.
	 */
	@Override
	public void addPostDatedCheque(FsConsumerStatement statement,
			FsPostDatedCheque postDatedCheque, FsUser user) {
		Session session = sessionFactory.getCurrentSession();
		postDatedCheque.setStatement(statement);
		FsMetadata metadata = new FsMetadata();		
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		postDatedCheque.setMetadata(metadata);
		session.save(postDatedCheque);		
	}

	/**
	 * Re-links the cheque to the statement and stamps modifier and modified date on its existing
	 * metadata before update; the user is validated first.
	 */
	@Override
	public void updatePostDatedCheque(FsConsumerStatement statement,
			FsPostDatedCheque postDatedCheque, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		postDatedCheque.setStatement(statement);
		FsMetadata metadata = postDatedCheque.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		postDatedCheque.setMetadata(metadata);		
		session.update(postDatedCheque);		
	}

	/**
	 * Soft-removes a post-dated cheque by setting its metadata state to INACTIVE and updating it,
	 * so it no longer appears in findPostDatedCheques or the counts.
	 */
	@Override
	public void removePostDatedCheque(FsConsumerStatement statement,
			FsPostDatedCheque postDatedCheque, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		postDatedCheque.setStatement(statement);
		FsMetadata metadata = postDatedCheque.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		postDatedCheque.setMetadata(metadata);		
		session.update(postDatedCheque);			
	}
	

	/**
	 * Adds each post-dated cheque in order through addPostDatedCheque.
	 */
	@Override
	public void addPostDatedCheques(FsConsumerStatement statement,
			List<FsPostDatedCheque> postDatedCheques, FsUser user) {
		for(FsPostDatedCheque postDatedCheque : postDatedCheques) {
			addPostDatedCheque(statement, postDatedCheque, user);
		}
	}

	/**
	 * Updates each post-dated cheque in order through updatePostDatedCheque.
	 */
	@Override
	public void updatePostDatedCheques(FsConsumerStatement statement,
			List<FsPostDatedCheque> postDatedCheques, FsUser user) {
		for(FsPostDatedCheque postDatedCheque : postDatedCheques) {
			updatePostDatedCheque(statement, postDatedCheque, user);
		}
	}

	/**
	 * Soft-removes each post-dated cheque in order through removePostDatedCheque.
	 */
	@Override
	public void removePostDatedCheques(FsConsumerStatement statement,
			List<FsPostDatedCheque> postDatedCheques, FsUser user) {
		for(FsPostDatedCheque postDatedCheque : postDatedCheques) {
			removePostDatedCheque(statement, postDatedCheque, user);
		}
	}

	/**
	 * Saves a new bill linked to the statement with fresh ACTIVE metadata; like the other add
	 * methods it does not check the user before calling getId.
	 */
	@Override
	public void addBill(FsConsumerStatement statement,
			FsBill bill, FsUser user) {
		Session session = sessionFactory.getCurrentSession();
		bill.setStatement(statement);
		FsMetadata metadata = new FsMetadata();		
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		bill.setMetadata(metadata);
		session.save(bill);		
	}

	/**
	 * Updates a bill after stamping modifier and modified date on its existing metadata, keeping
	 * its state and creation details.
	 */
	@Override
	public void updateBill(FsConsumerStatement statement,
			FsBill bill, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		bill.setStatement(statement);
		FsMetadata metadata = bill.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		bill.setMetadata(metadata);		
		session.update(bill);		
	}

	/**
	 * Soft-removes a bill by marking its metadata INACTIVE, which removes it from findBills,
	 * countBill and the other state-filtered queries.
	 */
	@Override
	public void removeBill(FsConsumerStatement statement,
			FsBill bill, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		bill.setStatement(statement);
		FsMetadata metadata = bill.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		bill.setMetadata(metadata);		
		session.update(bill);			
	}
	

	/**
	 * Adds each bill in list order through addBill.
	 */
	@Override
	public void addBills(FsConsumerStatement statement,
			List<FsBill> bills, FsUser user) {
		for(FsBill bill : bills) {
			addBill(statement, bill, user);
		}
	}

	/**
	 * Updates each bill in list order through updateBill.
	 */
	@Override
	public void updateBills(FsConsumerStatement statement,
			List<FsBill> bills, FsUser user) {
		for(FsBill bill : bills) {
			updateBill(statement, bill, user);
		}
	}

	/**
	 * Soft-removes each bill in list order through removeBill.
	 */
	@Override
	public void removeBills(FsConsumerStatement statement,
			List<FsBill> bills, FsUser user) {
		for(FsBill bill : bills) {
			removeBill(statement, bill, user);
		}	
	}
	
	/**
	 * Saves a new note linked to the statement with fresh ACTIVE metadata for the given user and
	 * current time.
	 */
	@Override
	public void addNote(FsConsumerStatement statement,
			FsNote note, FsUser user) {
		Session session = sessionFactory.getCurrentSession();
		note.setStatement(statement);
		FsMetadata metadata = new FsMetadata();		
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		note.setMetadata(metadata);
		session.save(note);		
	}

	/**
	 * Updates a note, stamping modifier and modified date on its existing metadata after
	 * validating the user.
	 */
	@Override
	public void updateNote(FsConsumerStatement statement,
			FsNote note, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		note.setStatement(statement);
		FsMetadata metadata = note.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		note.setMetadata(metadata);		
		session.update(note);		
	}

	/**
	 * Soft-removes a note by setting its metadata state to INACTIVE and updating it.
	 */
	@Override
	public void removeNote(FsConsumerStatement statement,
			FsNote note, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		note.setStatement(statement);
		FsMetadata metadata = note.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		note.setMetadata(metadata);		
		session.update(note);			
	}
	
	/**
	 * Adds each note in list order through addNote.
	 */
	@Override
	public void addNotes(FsConsumerStatement statement,
			List<FsNote> notes, FsUser user) {
		for(FsNote note : notes) {
			addNote(statement, note, user);
		}
	}

	/**
	 * Updates each note in list order through updateNote.
	 */
	@Override
	public void updateNotes(FsConsumerStatement statement,
			List<FsNote> notes, FsUser user) {
		for(FsNote note : notes) {
			updateNote(statement, note, user);
		}
	}

	/**
	 * Soft-removes each note in list order through removeNote.
	 */
	@Override
	public void removeNotes(FsConsumerStatement statement,
			List<FsNote> notes, FsUser user) {
		for(FsNote note : notes) {
			removeNote(statement, note, user);
		}	
	}

	/**
	 * Saves a new remark linked to the statement with fresh ACTIVE metadata for the given user.
	 */
	@Override
	public void addRemark(FsConsumerStatement statement,
			FsRemark remark, FsUser user) {
		Session session = sessionFactory.getCurrentSession();
		remark.setStatement(statement);
		FsMetadata metadata = new FsMetadata();		
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		remark.setMetadata(metadata);
		session.save(remark);		
		
	}

	/**
	 * Updates a remark after stamping its existing metadata with modifier and modified date.
	 */
	@Override
	public void updateRemark(FsConsumerStatement statement,
			FsRemark remark, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		remark.setStatement(statement);
		FsMetadata metadata = remark.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		remark.setMetadata(metadata);		
		session.update(remark);		
	}

	/**
	 * Soft-removes a remark by setting its metadata state to INACTIVE, so findRemarks and
	 * countRemark stop returning it.
	 */
	@Override
	public void removeRemark(FsConsumerStatement statement,
			FsRemark remark, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		remark.setStatement(statement);
		FsMetadata metadata = remark.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		remark.setMetadata(metadata);		
		session.update(remark);		
	}
	
	/**
	 * Adds each remark in list order through addRemark.
	 */
	@Override
	public void addRemarks(FsConsumerStatement statement,
			List<FsRemark> remarks, FsUser user) {
		for(FsRemark remark : remarks) {
			addRemark(statement, remark, user);
		}
	}

	/**
	 * Updates each remark in list order through updateRemark.
	 */
	@Override
	public void updateRemarks(FsConsumerStatement statement,
			List<FsRemark> remarks, FsUser user) {
		for(FsRemark remark : remarks) {
			updateRemark(statement, remark, user);
		}
	}

	/**
	 * Soft-removes each remark in list order through removeRemark.
	 */
	@Override
	public void removeRemarks(FsConsumerStatement statement,
			List<FsRemark> remarks, FsUser user) {
		for(FsRemark remark : remarks) {
			removeRemark(statement, remark, user);
		}	
	}

	/**
	 * Saves a new memo notification linked to the statement with fresh ACTIVE metadata; its sent
	 * flag is left as set by the caller, and it counts toward hasUnsentMemoNotification while that
	 * flag is false.
	 */
	@Override
	public void addNotification(FsConsumerStatement statement,
			FsMemoNotification notification, FsUser user) {
		Session session = sessionFactory.getCurrentSession();
		notification.setStatement(statement);
		FsMetadata metadata = new FsMetadata();		
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		notification.setMetadata(metadata);
		session.save(notification);		
		
	}

	/**
	 * Updates a memo notification, stamping modifier and modified date on its existing metadata;
	 * any change to its sent flag made by the caller is written here.
	 */
	@Override
	public void updateNotification(FsConsumerStatement statement,
			FsMemoNotification notification, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		notification.setStatement(statement);
		FsMetadata metadata = notification.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		notification.setMetadata(metadata);		
		session.update(notification);		
	}

	/**
	 * Soft-removes a memo notification; once INACTIVE it no longer counts toward
	 * hasUnsentMemoNotification even if it was never sent.
	 */
	@Override
	public void removeNotification(FsConsumerStatement statement,
			FsMemoNotification notification, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		notification.setStatement(statement);
		FsMetadata metadata = notification.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		notification.setMetadata(metadata);		
		session.update(notification);		
	}
	
	/**
	 * Adds each memo notification in list order through addNotification.
	 */
	@Override
	public void addNotifications(FsConsumerStatement statement,
			List<FsMemoNotification> notifications, FsUser user) {
		for(FsMemoNotification notification : notifications) {
			addNotification(statement, notification, user);
		}
	}

	/**
	 * Updates each memo notification in list order through updateNotification.
	 */
	@Override
	public void updateNotifications(FsConsumerStatement statement,
			List<FsMemoNotification> notifications, FsUser user) {
		for(FsMemoNotification notification : notifications) {
			updateNotification(statement, notification, user);
		}
	}

	/**
	 * Soft-removes each memo notification in list order through removeNotification.
	 */
	@Override
	public void removeNotifications(FsConsumerStatement statement,
			List<FsMemoNotification> notifications, FsUser user) {
		for(FsMemoNotification notification : notifications) {
			removeNotification(statement, notification, user);
		}	
	}
	
	/**
	 * Saves a new memo instruction linked to the statement with fresh ACTIVE metadata for the
	 * given user and current time.
	 */
	@Override
	public void addInstruction(FsConsumerStatement statement,
			FsMemoInstruction instruction, FsUser user) {
		Session session = sessionFactory.getCurrentSession();
		instruction.setStatement(statement);
		FsMetadata metadata = new FsMetadata();		
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		instruction.setMetadata(metadata);
		session.save(instruction);		
		
	}

	/**
	 * Updates a memo instruction, stamping modifier and modified date on its existing metadata
	 * after validating the user.
	 */
	@Override
	public void updateInstruction(FsConsumerStatement statement,
			FsMemoInstruction instruction, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		instruction.setStatement(statement);
		FsMetadata metadata = instruction.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		instruction.setMetadata(metadata);		
		session.update(instruction);		
	}

	/**
	 * Soft-removes a memo instruction; as an INACTIVE row it no longer counts toward
	 * hasUnsentMemoInstruction or countInstruction.
	 */
	@Override
	public void removeInstruction(FsConsumerStatement statement,
			FsMemoInstruction instruction, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		instruction.setStatement(statement);
		FsMetadata metadata = instruction.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		instruction.setMetadata(metadata);		
		session.update(instruction);		
	}
	

	/**
	 * Adds each memo instruction in list order through addInstruction.
	 */
	@Override
	public void addInstructions(FsConsumerStatement statement,
			List<FsMemoInstruction> instructions, FsUser user) {
		for(FsMemoInstruction instruction : instructions) {
			addInstruction(statement, instruction, user);
		}
	}

	/**
	 * Updates each memo instruction in list order through updateInstruction.
	 */
	@Override
	public void updateInstructions(FsConsumerStatement statement,
			List<FsMemoInstruction> instructions, FsUser user) {
		for(FsMemoInstruction instruction : instructions) {
			updateInstruction(statement, instruction, user);
		}
	}

	/**
	 * Soft-removes each memo instruction in list order through removeInstruction; an empty list
	 * leaves everything unchanged.
	 */
	@Override
	public void removeInstructions(FsConsumerStatement statement,
			List<FsMemoInstruction> instructions, FsUser user) {
		for(FsMemoInstruction instruction : instructions) {
			removeInstruction(statement, instruction, user);
		}
		
	}
}
