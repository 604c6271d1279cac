/*
 * Reads and writes consumer accounts and the statements, transactions, surpluses and memo totals
 * booked against them, all through the Hibernate session returned by
 * sessionFactory.getCurrentSession(), so calls must run where that session is bound. Most queries
 * keep only rows whose metadata state is ACTIVE, bound as the enum ordinal. The id lookups and the
 * findAllStatements and countAllStatement methods ignore state, and the Inactive variants select
 * INACTIVE instead. The add, update and remove methods stamp an FsMetadata audit record with the
 * acting user's id and the current time before saving or updating. Add creates a fresh ACTIVE
 * record, update sets the modifier fields, and remove switches the state to INACTIVE rather than
 * deleting. Only deleteTransaction and deleteSurplus physically remove rows, by bulk HQL.
 */
package my.utm.fs.core.btt.dao.impl;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.btt.dao.FsConsumerAccountDao;
import my.utm.fs.core.btt.model.FsConsumerAccount;
import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsConsumerStatementType;
import my.utm.fs.core.btt.model.FsConsumerSurplus;
import my.utm.fs.core.btt.model.FsConsumerTransaction;
import my.utm.fs.core.btt.model.impl.FsAdvanceStatementImpl;
import my.utm.fs.core.btt.model.impl.FsConsumerAccountImpl;
import my.utm.fs.core.btt.model.impl.FsConsumerStatementImpl;
import my.utm.fs.core.btt.model.impl.FsConsumerSurplusImpl;
import my.utm.fs.core.btt.model.impl.FsConsumerTransactionImpl;
import my.utm.fs.core.btt.model.impl.FsCourseStatementImpl;
import my.utm.fs.core.btt.model.impl.FsEmolumentStatementImpl;
import my.utm.fs.core.btt.model.impl.FsGeneralStatementImpl;
import my.utm.fs.core.btt.model.impl.FsLoanStatementImpl;
import my.utm.fs.core.btt.model.impl.FsProjectStatementImpl;
import my.utm.fs.core.btt.model.impl.FsRentalStatementImpl;
import my.utm.fs.core.btt.model.impl.FsUtilityStatementImpl;
import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsConsumerType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered as the Spring bean consumerAccountDao; the sessionFactory used by every query is
 * inherited from AbstractDao, which is parameterised here with Long ids, the FsConsumerAccount
 * interface and its FsConsumerAccountImpl mapping.
 */
@Repository("consumerAccountDao")
public class FsConsumerAccountDaoImpl extends AbstractDao<Long, FsConsumerAccount, FsConsumerAccountImpl> implements FsConsumerAccountDao {
	
	private static final Logger log = Logger.getLogger(FsConsumerAccountDaoImpl.class);

	/**
	 * session.get loads by primary key from the FsConsumerAccountImpl mapping and returns null
	 * when no row has this id; unlike findByCode it does not look at the metadata state, so an
	 * INACTIVE account is returned too.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public FsConsumerAccount findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
        return (FsConsumerAccount) session.get(FsConsumerAccountImpl.class, id);
	}

	/**
	 * Finds the ACTIVE account with exactly this code (no upper-casing here, unlike the filter
	 * searches); uniqueResult returns null when none matches and throws when more than one ACTIVE
	 * account shares the code. setCacheable only has an effect when the Hibernate query cache is
	 * enabled.
	 */
	@Override
	public FsConsumerAccount findByCode(String code) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ca from FsConsumerAccount ca "
								+ "where ca.code = :code "
								+ "and ca.metadata.state = :metaState ");
		// The state is bound as the enum's ordinal, here and in every other query, so the stored
		// column must hold ordinals; reordering or inserting FsMetaStateType constants would
		// change which rows each query matches.
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setString("code", code);
		query.setCacheable(true);
		return (FsConsumerAccount) query.uniqueResult();
	}

	/**
	 * Loads the statement by id whatever its metadata state, returning null when the id is
	 * unknown.
	 */
	@Override
	public FsConsumerStatement findStatementById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsConsumerStatement) session.get(FsConsumerStatementImpl.class, id);
	}
	
	/**
	 * As with findStatementById, the state is not checked and an unknown id yields null.
	 */
	@Override
	public FsConsumerTransaction findTransactionById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsConsumerTransaction) session.get(FsConsumerTransactionImpl.class, id);
	}
	
	/**
	 * Same rules as the other id lookups: no state check, null for an unknown id.
	 */
	@Override
	public FsConsumerSurplus findSurplusById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsConsumerSurplus) session.get(FsConsumerSurplusImpl.class, id);
	}

	/**
	 * Each type produces its own statement class. A constant missing from this switch returns
	 * null, and a null type throws NullPointerException when the switch runs.
	 */
	@Override
	public FsConsumerStatement newInstance(FsConsumerStatementType type) {
		FsConsumerStatement statement = null;
		switch(type) {
			case EMOLUMENT:
				statement = new FsEmolumentStatementImpl();
				break;
			case GENERAL:
				statement = new FsGeneralStatementImpl();
				break;
			case LOAN:
				statement = new FsLoanStatementImpl();
				break;
			case ADVANCE:
				statement = new FsAdvanceStatementImpl();
				break;
			case PROJECT:
				statement = new FsProjectStatementImpl();
				break;
			case RENTAL:
				statement = new FsRentalStatementImpl();
				break;
			case COURSE:
				statement = new FsCourseStatementImpl();
				break;
			case UTILITY:
				statement = new FsUtilityStatementImpl();
				break;
		}
		return statement;
	}

	/**
	 * Returns the consumer's ACTIVE account through uniqueResult, which needs at most one such
	 * account per consumer: none gives null, and two or more throw NonUniqueResultException
	 * despite the ordering.
	 */
	@Override
	public FsConsumerAccount findByConsumer(FsConsumer consumer) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ca from FsConsumerAccount ca "
                                + "where ca.consumer = :consumer "
                                + "and ca.metadata.state = :metaState order by ca.id desc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("consumer", consumer);
        query.setCacheable( true );
        return (FsConsumerAccount) query.uniqueResult();
	}

	/**
	 * Every ACTIVE account in one unpaged list, newest id first; find(offset, limit) together with
	 * count() gives the same rows page by page.
	 */
	@Override
	public List<FsConsumerAccount> find() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ca from FsConsumerAccount ca "
                                + "where ca.metadata.state = :metaState order by ca.id desc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable( true );
		return query.list();
	}

	/**
	 * One page of ACTIVE accounts, newest id first. offset and limit are unboxed into Hibernate's
	 * int setters, so a null for either throws NullPointerException; offset 20 with limit 10
	 * yields the 21st to 30th accounts in that order.
	 */
	@Override
	public List<FsConsumerAccount> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ca from FsConsumerAccount ca "
                                + "where ca.metadata.state = :metaState order by ca.id desc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult( offset );
        query.setMaxResults( limit );
        query.setCacheable( true );
		return query.list();
	}

	/**
	 * Case-insensitive substring search over the consumer's identity number and name, the account
	 * code, and each statement's reference number, source number and description. The left join
	 * keeps accounts without statements findable by their own fields, and distinct folds the one
	 * row per matching statement back into one per account, so a page of ten holds ten different
	 * accounts.
	 */
	@Override
	public List<FsConsumerAccount> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select distinct ca from FsConsumerAccount ca left join ca.statements s "
                                + "where (upper(ca.consumer.identityNo) like upper(:filter) "
                                + "or upper(ca.consumer.name) like upper(:filter) "
                                + "or upper(ca.consumer.name) like upper(:filter) "
                                + "or upper(ca.code) like upper(:filter) "
                                + "or upper(s.referenceNo) like upper(:filter) "
                                + "or upper(s.sourceNo) like upper(:filter) "
                                + "or upper(s.description) like upper(:filter) ) "
                                + " and ca.metadata.state = :metaState "
                                + " order by ca.id desc");
		// The filter is wrapped in % on both sides and not escaped, so a % or _ typed by the user
		// acts as a wildcard, and a null filter turns into the literal text null rather than
		// failing.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult( offset );
        query.setMaxResults( limit );
        query.setCacheable( true );
		return query.list();
	}

	/**
	 * One page of ACTIVE accounts of a single consumer type, which is bound as an ordinal like the
	 * state; a null type throws NullPointerException at type.ordinal() before any query runs.
	 */
	@Override
	public List<FsConsumerAccount> find(FsConsumerType type, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ca from FsConsumerAccount ca "
                                + "where ca.consumerType = :consumerType "
                                + " and ca.metadata.state = :metaState "
                                + " order by ca.id desc");
		query.setInteger("consumerType", type.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult( offset );
        query.setMaxResults( limit );
        query.setCacheable( true );
		return query.list();
	}

	/**
	 * Unpaged search that reaches further than find(String, ...): it adds statement and memo
	 * receiver codes and descriptions, and memo reference numbers and descriptions. Memos are
	 * inner-joined after the left join of statements, so only accounts that have at least one
	 * statement with a memo can match, even through consumer fields. With no distinct, an account
	 * comes back once for each joined statement-memo row that matches.
	 */
	@Override
	public List<FsConsumerAccount> search(String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ca from FsConsumerAccount ca left join ca.statements s join s.memos m "
                                + "where (upper(ca.consumer.identityNo) like upper(:filter) "
                                + "or upper(ca.consumer.name) like upper(:filter) "
                                + "or upper(s.receiver.code) like upper(:filter) "
                                + "or upper(s.receiver.description) like upper(:filter) "
                                + "or upper(m.referenceNo) like upper(:filter) "
                                + "or upper(m.description) like upper(:filter) "
                                + "or upper(m.receiver.code) like upper(:filter) "
                                + "or upper(m.receiver.description) like upper(:filter) ) "
                                + " and ca.metadata.state = :metaState "
                                + " order by ca.id desc");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable( true );
		return query.list();
	}

	/**
	 * All statements of the account whatever their state, including the INACTIVE ones left by
	 * removeStatement, newest id first.
	 */
	@Override
	public List<FsConsumerStatement> findAllStatements(FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select acs from FsConsumerStatement acs "
				                + "where acs.account = :account order by acs.id desc");
		query.setEntity("account", account);
		query.setCacheable( true );
		return query.list();
	}
	
	/**
	 * Paged form of findAllStatements, newest first; a null offset or limit throws as in the other
	 * paged finders.
	 */
	@Override
	public List<FsConsumerStatement> findAllStatements(FsConsumerAccount account, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select acs from FsConsumerStatement acs "
				                + "where acs.account = :account order by acs.id desc");
		query.setEntity("account", account);
		query.setFirstResult(offset);
		query.setMaxResults(limit);
        query.setCacheable( true );
		return query.list();
	}

	/**
	 * Only ACTIVE statements, oldest id first, which is the reverse of the order findAllStatements
	 * uses.
	 */
	@Override
	public List<FsConsumerStatement> findActiveStatements(FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select acs from FsConsumerStatement acs "
				                + "where acs.account = :account "
				                + "and acs.metadata.state = :metaState order by acs.id asc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("account", account);
		query.setCacheable( true );
		return query.list();
	}
	
	/**
	 * Paged form of findActiveStatements; countActiveStatement gives the matching total for page
	 * counts.
	 */
	@Override
	public List<FsConsumerStatement> findActiveStatements(FsConsumerAccount account, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select acs from FsConsumerStatement acs "
				                + "where acs.account = :account "
				                + "and acs.metadata.state = :metaState order by acs.id asc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("account", account);
		query.setFirstResult(offset);
		query.setMaxResults(limit);
        query.setCacheable( true );
		return query.list();
	}

	/**
	 * Statements soft-removed by removeStatement, which sets their state to INACTIVE, oldest id
	 * first.
	 */
	@Override
	public List<FsConsumerStatement> findInactiveStatements(FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select acs from FsConsumerStatement acs "
				                + "where acs.account = :account "
				                + "and acs.metadata.state = :metaState order by acs.id asc");
		query.setInteger("metaState", FsMetaStateType.INACTIVE.ordinal());
		query.setEntity("account", account);
		query.setCacheable( true );
		return query.list();
	}
	
	/**
	 * Paged form of findInactiveStatements; countInactiveStatement gives the total.
	 */
	@Override
	public List<FsConsumerStatement> findInactiveStatements(FsConsumerAccount account, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select acs from FsConsumerStatement acs "
				                + "where acs.account = :account "
				                + "and acs.metadata.state = :metaState order by acs.id asc");
		query.setInteger("metaState", FsMetaStateType.INACTIVE.ordinal());
		query.setEntity("account", account);
		query.setFirstResult(offset);
		query.setMaxResults(limit);
        query.setCacheable( true );
		return query.list();
	}

	/**
	 * ACTIVE statements across every account the consumer owns, reached through
	 * acs.account.consumer, oldest id first.
	 */
	@Override
	public List<FsConsumerStatement> findStatements(FsConsumer consumer) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select acs from FsConsumerStatement acs "
				                + "where acs.account.consumer = :consumer "
				                + "and acs.metadata.state = :metaState order by acs.id asc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("consumer", consumer);
		query.setCacheable( true );
		return query.list();
	}

	/**
	 * Runs the same query with the same bindings as findActiveStatements(account), so both return
	 * the same rows in the same order.
	 */
	@Override
	public List<FsConsumerStatement> findStatements(FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select acs from FsConsumerStatement acs "
				                + "where acs.account = :account "
				                + "and acs.metadata.state = :metaState order by acs.id asc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("account", account);
		query.setCacheable( true );
		return query.list();
	}

	/**
	 * ACTIVE transactions across all of the consumer's accounts, oldest id first.
	 */
	@Override
	public List<FsConsumerTransaction> findTransactions(FsConsumer consumer) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select acs from FsConsumerTransaction acs "
				                + "where acs.account.consumer = :consumer "
				                + "and acs.metadata.state = :metaState order by acs.id asc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("consumer", consumer);
		query.setCacheable( true );
		return query.list();
	}

	/**
	 * Selects exactly the rows that deleteTransaction hard-deletes for the same account and source
	 * number, so calling it first shows what would go.
	 */
	@Override
	public List<FsConsumerTransaction> findTransactions(String sourceNo, FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		// Active rows of the account with exactly this source number.
		Query query = session.createQuery("select acs from FsConsumerTransaction acs "
				                + "where acs.account = :account and acs.sourceNo = :sourceNo "
				                + "and acs.metadata.state = :metaState order by acs.id asc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("account", account);
		query.setString("sourceNo", sourceNo);
		query.setCacheable( true );
		return query.list();
	}

	/**
	 * ACTIVE surpluses across all of the consumer's accounts, oldest id first.
	 */
	@Override
	public List<FsConsumerSurplus> findSurpluses(FsConsumer consumer) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select acs from FsConsumerSurplus acs "
				                + "where acs.account.consumer = :consumer "
				                + "and acs.metadata.state = :metaState order by acs.id asc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("consumer", consumer);
		query.setCacheable( true );
		return query.list();
	}

	/**
	 * Uses the same criteria that deleteSurplus uses to remove rows for this account and source
	 * number.
	 */
	@Override
	public List<FsConsumerSurplus> findSurpluses(String sourceNo, FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		// Active rows of the account with exactly this source number.
		Query query = session.createQuery("select acs from FsConsumerSurplus acs "
				                + "where acs.account = :account and acs.sourceNo = :sourceNo "
				                + "and acs.metadata.state = :metaState order by acs.id asc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("account", account);
		query.setString("sourceNo", sourceNo);
		query.setCacheable( true );
		return query.list();
	}

	/**
	 * The single ACTIVE statement across the consumer's accounts; uniqueResult throws once the
	 * consumer has two or more, so this fits only consumers with at most one, while
	 * findStatements(consumer) lists them all.
	 */
	@Override
	public FsConsumerStatement findStatement(FsConsumer consumer) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select acs from FsConsumerStatement acs "
				                + "where acs.metadata.state = :metaState "
		                        + " and acs.account.consumer = :consumer "
		                        + " ");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("consumer", consumer);
		query.setCacheable( true );
		return (FsConsumerStatement) query.uniqueResult();
	}

	/**
	 * Narrows findStatement(consumer) by an exact source number; it returns null when no ACTIVE
	 * statement of the consumer has it and throws if two share it.
	 */
	@Override
	public FsConsumerStatement findStatement(FsConsumer consumer, String sourceNo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select acs from FsConsumerStatement acs "
				                + "where acs.sourceNo = :sourceNo and acs.metadata.state = :metaState "
		                        + " and acs.account.consumer = :consumer "
		                        + " ");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setString("sourceNo", sourceNo);
		query.setEntity("consumer", consumer);
		query.setCacheable( true );
		return (FsConsumerStatement) query.uniqueResult();
	}

	/**
	 * Number of ACTIVE accounts. An HQL count comes back as a Long and is narrowed with intValue,
	 * so a count beyond Integer.MAX_VALUE would wrap to a wrong value.
	 */
	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(ca) from FsConsumerAccount ca "
                                + "where ca.metadata.state = :metaState ");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		// Matches what find(String, ...) matches, statement fields included, and counts each
		// account once.
		Query query = session.createQuery("select count(distinct ca) from FsConsumerAccount ca left join ca.statements s "
                                + "where (upper(ca.consumer.identityNo) like upper(:filter) "
                                + "or upper(ca.consumer.name) like upper(:filter) "
                                + "or upper(ca.code) like upper(:filter) "
                                + "or upper(s.referenceNo) like upper(:filter) "
                                + "or upper(s.sourceNo) like upper(:filter) "
                                + "or upper(s.description) like upper(:filter) ) "
                                
                                + " and ca.metadata.state = :metaState ");
		// Bound the same way as in find(String, ...), so this total sizes the pages that method
		// returns for the same filter.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Total for search(String): same joins and conditions, with the statement join written as an
	 * inner join, which has the same effect there because the inner memo join follows it.
	 * count(ca) counts joined rows, not accounts, so an account matching through three
	 * statement-memo rows adds three, equal to the number of rows search returns.
	 */
	@Override
	public Integer countWithJoin(String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(ca) from FsConsumerAccount ca join ca.statements s join s.memos m "
                        + "where (upper(ca.consumer.identityNo) like upper(:filter) "
                        + "or upper(ca.consumer.name) like upper(:filter) "
                        + "or upper(s.receiver.code) like upper(:filter) "
                        + "or upper(s.receiver.description) like upper(:filter) "
                        + "or upper(m.referenceNo) like upper(:filter) "
                        + "or upper(m.description) like upper(:filter) "
                        + "or upper(m.receiver.code) like upper(:filter) "
                        + "or upper(m.receiver.description) like upper(:filter) ) "
                        + " and ca.metadata.state = :metaState ");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * ACTIVE accounts of one consumer type; a null type throws NullPointerException at ordinal().
	 */
	@Override
	public Integer count(FsConsumerType type) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(ca) from FsConsumerAccount ca "
                                + "where ca.consumerType = :consumerType "
                                + " and ca.metadata.state = :metaState ");
		query.setInteger("consumerType", type.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Searches only identity number and name, not the code or any statement field, so for the same
	 * filter it can count fewer accounts than count(String). No collection is joined, so each
	 * account counts once.
	 */
	@Override
	public Integer count(String filter, FsConsumerType type) {
		Session session = sessionFactory.getCurrentSession();
		// Like the other filters, both sides are upper-cased, so the match ignores case.
		Query query = session.createQuery("select count(ca) from FsConsumerAccount ca "
                                + "where "
                                + " ( upper(ca.consumer.identityNo) like upper(:filter) "
                                + " or upper(ca.consumer.name) like upper(:filter) ) "
                                + " and ca.consumerType = :consumerType "
                                + "and ca.metadata.state = :metaState ");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("consumerType", type.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Counts every statement of the account whatever its state, matching findAllStatements; it
	 * equals countActiveStatement plus countInactiveStatement only while no statement carries
	 * another state.
	 */
	@Override
	public Integer countAllStatement(FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(acs) from FsConsumerStatement acs "
				                + "where acs.account = :account");
		query.setEntity("account", account);
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Total that goes with findActiveStatements when paging.
	 */
	@Override
	public Integer countActiveStatement(FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(acs) from FsConsumerStatement acs "
				                + "where acs.metadata.state = :metaState and acs.account = :account");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("account", account);
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Total of the rows findInactiveStatements returns.
	 */
	@Override
	public Integer countInactiveStatement(FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(acs) from FsConsumerStatement acs "
				                + "where acs.metadata.state = :metaState and acs.account = :account");
		query.setInteger("metaState", FsMetaStateType.INACTIVE.ordinal());
		query.setEntity("account", account);
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Same query and bindings as countActiveStatement, so both methods always return the same
	 * number.
	 */
	@Override
	public Integer countStatement(FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(acs) from FsConsumerStatement acs "
				                + "where acs.metadata.state = :metaState and acs.account = :account");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("account", account);
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Number of ACTIVE transactions on the account.
	 */
	@Override
	public Integer countTransaction(FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(acs) from FsConsumerTransaction acs "
				                + "where acs.metadata.state = :metaState and acs.account = :account");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("account", account);
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Number of ACTIVE surpluses on the account.
	 */
	@Override
	public Integer countSurplus(FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(acs) from FsConsumerSurplus acs "
				                + "where acs.metadata.state = :metaState and acs.account = :account");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("account", account);
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Total of totalAmount over the account's ACTIVE statements. SQL sum over no rows yields null,
	 * which becomes zero here, so an account without statements reports 0 rather than null; the
	 * cast expects totalAmount to be mapped as BigDecimal.
	 */
	@Override
	public BigDecimal sumStatementAmount(FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select sum(acs.totalAmount) "
				        + "from FsConsumerStatement acs "
				                + "where acs.account = :account and acs.metadata.state = :metaState");
		query.setEntity("account", account);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		Object result = query.uniqueResult();
		if(null == result)
			return BigDecimal.ZERO;
		
		return (BigDecimal) result;
	}
	
	/**
	 * Same null-to-zero handling over ACTIVE surpluses, spent and unspent alike; while the spent
	 * flag is never null this equals sumSpentSurplusAmount plus sumUnspentSurplusAmount.
	 */
	@Override
	public BigDecimal sumSurplusAmount(FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select sum(acs.totalAmount) "
				        + "from FsConsumerSurplus acs "
				                + "where acs.account = :account and acs.metadata.state = :metaState");
		query.setEntity("account", account);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		Object result = query.uniqueResult();
		if(null == result)
			return BigDecimal.ZERO;
		
		return (BigDecimal) result;
	}

	/**
	 * Sums memo totals, not statement totals: memos reached through m.statement.account with paid
	 * false and an ACTIVE memo state. The statement's own state is not checked, so memos of a
	 * soft-removed statement still count while their own state is ACTIVE.
	 */
	@Override
	public BigDecimal sumUnpaidAmount(FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select sum(m.totalAmount) "
				        + "from FsMemo m "
				        		+ "where m.statement.account = :account and "
				                + "m.paid = :paid and "
				                + "m.metadata.state = :metaState");
		query.setEntity("account", account);
		query.setBoolean("paid", false);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		Object result = query.uniqueResult();
		if(null == result)
			return BigDecimal.ZERO;
		
		return (BigDecimal) result;
	}

	/**
	 * Mirror of sumUnpaidAmount with paid true; a memo whose paid flag is null satisfies neither
	 * comparison and falls in neither sum.
	 */
	@Override
	public BigDecimal sumPaidAmount(FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select sum(m.totalAmount) "
				        + "from FsMemo m "
				        		+ "where m.statement.account = :account and "
				                + "m.paid = :paid and "
				                + "m.metadata.state = :metaState");
		query.setEntity("account", account);
		query.setBoolean("paid", true);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		Object result = query.uniqueResult();
		if(null == result)
			return BigDecimal.ZERO;
		
		return (BigDecimal) result;
	}

	/**
	 * ACTIVE surpluses with spent false; returns zero instead of null when none exist.
	 */
	@Override
	public BigDecimal sumUnspentSurplusAmount(FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select sum(acs.totalAmount) "
				        		+ "from FsConsumerSurplus acs "
					                + "where acs.account = :account "
					                + "and acs.spent = :spent " 
					                + "and acs.metadata.state = :metaState");
		query.setEntity("account", account);
		query.setBoolean("spent", false);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		Object result = query.uniqueResult();
		if(null == result)
			return BigDecimal.ZERO;
		
		return (BigDecimal) result;
	}
	
	/**
	 * Counterpart of sumUnspentSurplusAmount with spent true.
	 */
	@Override
	public BigDecimal sumSpentSurplusAmount(FsConsumerAccount account) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select sum(acs.totalAmount) "
				        		+ "from FsConsumerSurplus acs "
					                + "where acs.account = :account "
					                + "and acs.spent = :spent " 
					                + "and acs.metadata.state = :metaState");
		query.setEntity("account", account);
		query.setBoolean("spent", true);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		Object result = query.uniqueResult();
		if(null == result)
			return BigDecimal.ZERO;
		
		return (BigDecimal) result;
	}

	/**
	 * Attaches the statement to the account and gives it a fresh ACTIVE metadata record stamped
	 * with the user's id and the current time, replacing any metadata the caller set, then saves
	 * it as a new entity. Validate.notNull throws IllegalArgumentException for a null user before
	 * the statement is touched.
	 */
	@Override
	public void addStatement(FsConsumerAccount account, FsConsumerStatement statement, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		
		statement.setAccount(account);
		
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp( System.currentTimeMillis()));
		metadata.setState(FsMetaStateType.ACTIVE);
		metadata.setCreatorId(user.getId());
		statement.setMetadata(metadata);
		
		session.save(statement);
	}

	/**
	 * Adds each statement in list order through addStatement; an empty list writes nothing, and a
	 * null user fails on the first item.
	 */
	@Override
	public void addStatements(FsConsumerAccount account, List<FsConsumerStatement> statements, FsUser user) {
		sessionFactory.getCurrentSession();
		for(FsConsumerStatement statement : statements)
			addStatement(account, statement, user);
	}

	/**
	 * Keeps the existing metadata, so the creation date, creator and state stay as they were, and
	 * only stamps the modifier id and modified date before session.update. The statement must
	 * already carry metadata, because getMetadata's result is dereferenced directly and a null
	 * there throws NullPointerException.
	 */
	@Override
	public void updateStatement(FsConsumerAccount account, FsConsumerStatement statement, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		
		statement.setAccount(account);
		
		FsMetadata metadata = statement.getMetadata();
		metadata.setModifiedDate(new Timestamp( System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		statement.setMetadata(metadata);
		
		session.update(statement);
	}

	/**
	 * Updates each statement in list order; a failure partway leaves the earlier ones already
	 * stamped in the session.
	 */
	@Override
	public void updateStatements(FsConsumerAccount account, List<FsConsumerStatement> statements, FsUser user) {
		for(FsConsumerStatement statement : statements)
			updateStatement(account, statement, user);
	}

	/**
	 * Soft delete: the statement stays in its table with state INACTIVE, so the ACTIVE-filtered
	 * lists, counts and sums stop seeing it, while findAllStatements, findInactiveStatements and
	 * findStatementById still return it.
	 */
	@Override
	public void removeStatement(FsConsumerAccount account, FsConsumerStatement statement, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		
		statement.setAccount(account);
		
		FsMetadata metadata = statement.getMetadata();
		metadata.setModifiedDate(new Timestamp( System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		statement.setMetadata(metadata);
		
		session.update(statement);
	}

	/**
	 * Soft-removes each statement in list order through removeStatement.
	 */
	@Override
	public void removeStatements(FsConsumerAccount account, List<FsConsumerStatement> statements, FsUser user) {
		for(FsConsumerStatement statement : statements)
			removeStatement(account, statement, user);
	}

	/**
	 * Same steps as addStatement: link to the account, fresh ACTIVE metadata with creator id and
	 * time, then save.
	 */
	@Override
	public void addTransaction(FsConsumerAccount account, FsConsumerTransaction transaction, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		
		transaction.setAccount(account);
		
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp( System.currentTimeMillis()));
		metadata.setState(FsMetaStateType.ACTIVE);
		metadata.setCreatorId(user.getId());
		transaction.setMetadata(metadata);
		
		session.save(transaction);
	}

	/**
	 * Adds each transaction in list order through addTransaction; an empty list writes nothing.
	 */
	@Override
	public void addTransactions(FsConsumerAccount account, List<FsConsumerTransaction> transactions, FsUser user) {
		sessionFactory.getCurrentSession();
		for(FsConsumerTransaction transaction : transactions)
			addTransaction(account, transaction, user);
	}

	/**
	 * Stamps only the modifier fields on the existing metadata, which must not be null, and leaves
	 * the state unchanged.
	 */
	@Override
	public void updateTransaction(FsConsumerAccount account, FsConsumerTransaction transaction, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		
		transaction.setAccount(account);
		
		FsMetadata metadata = transaction.getMetadata();
		metadata.setModifiedDate(new Timestamp( System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		transaction.setMetadata(metadata);
		
		session.update(transaction);
	}

	/**
	 * Updates each transaction in list order through updateTransaction.
	 */
	@Override
	public void updateTransactions(FsConsumerAccount account, List<FsConsumerTransaction> transactions, FsUser user) {
		for(FsConsumerTransaction transaction : transactions)
			updateTransaction(account, transaction, user);
	}

	/**
	 * Soft delete by setting the state to INACTIVE; unlike deleteTransaction, the row stays in the
	 * table.
	 */
	@Override
	public void removeTransaction(FsConsumerAccount account, FsConsumerTransaction transaction, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		
		transaction.setAccount(account);
		
		FsMetadata metadata = transaction.getMetadata();
		metadata.setModifiedDate(new Timestamp( System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		transaction.setMetadata(metadata);
		
		session.update(transaction);
	}

	/**
	 * Soft-removes each transaction in list order through removeTransaction.
	 */
	@Override
	public void removeTransactions(FsConsumerAccount account, List<FsConsumerTransaction> transactions, FsUser user) {
		for(FsConsumerTransaction transaction : transactions)
			removeTransaction(account, transaction, user);
	}

	/**
	 * Hard delete through a bulk HQL statement: every ACTIVE transaction of the account with this
	 * source number is removed in the database, while INACTIVE ones with the same number stay.
	 * Bulk HQL runs outside the session's loaded objects, so transaction instances already in
	 * memory are not told of the delete and should not be reused.
	 */
	@Override
	public void deleteTransaction(FsConsumerAccount account, String sourceNo, FsUser user) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("delete from FsConsumerTransaction t "
                + "where t.sourceNo = :sourceNo and t.account = :account "
                + "and t.metadata.state = :metaState ");

		query.setEntity("account", account);
		query.setString("sourceNo", sourceNo);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.executeUpdate();
	}

	/**
	 * Same steps as addStatement, applied to a surplus: link to the account, fresh ACTIVE
	 * metadata, then save.
	 */
	@Override
	public void addSurplus(FsConsumerAccount account, FsConsumerSurplus surplus, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		
		surplus.setAccount(account);
		
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp( System.currentTimeMillis()));
		metadata.setState(FsMetaStateType.ACTIVE);
		metadata.setCreatorId(user.getId());
		surplus.setMetadata(metadata);
		
		session.save(surplus);
	}

	/**
	 * Adds each surplus in list order through addSurplus; an empty list writes nothing.
	 */
	@Override
	public void addSurpluses(FsConsumerAccount account, List<FsConsumerSurplus> surpluss, FsUser user) {
		for(FsConsumerSurplus surplus : surpluss)
			addSurplus(account, surplus, user);
	}

	/**
	 * Stamps only the modifier fields on the surplus's existing metadata, which must not be null;
	 * the spent flag and state are saved as the caller left them.
	 */
	@Override
	public void updateSurplus(FsConsumerAccount account, FsConsumerSurplus surplus, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		
		surplus.setAccount(account);
		
		FsMetadata metadata = surplus.getMetadata();
		metadata.setModifiedDate(new Timestamp( System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		surplus.setMetadata(metadata);
		
		session.update(surplus);
	}

	/**
	 * Updates each surplus in list order through updateSurplus.
	 */
	@Override
	public void updateSurpluses(FsConsumerAccount account, List<FsConsumerSurplus> surpluss, FsUser user) {
		for(FsConsumerSurplus surplus : surpluss)
			updateSurplus(account, surplus, user);
	}

	/**
	 * Soft delete: state INACTIVE, so the surplus drops out of every surplus sum and count here
	 * while its row remains.
	 */
	@Override
	public void removeSurplus(FsConsumerAccount account, FsConsumerSurplus surplus, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		
		surplus.setAccount(account);
		
		FsMetadata metadata = surplus.getMetadata();
		metadata.setModifiedDate(new Timestamp( System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		surplus.setMetadata(metadata);
		
		session.update(surplus);
	}

	/**
	 * Soft-removes each surplus in list order through removeSurplus.
	 */
	@Override
	public void removeSurpluses(FsConsumerAccount account, List<FsConsumerSurplus> surpluss, FsUser user) {
		for(FsConsumerSurplus surplus : surpluss)
			removeSurplus(account, surplus, user);
	}

	/**
	 * Bulk hard delete of the account's ACTIVE surpluses with this source number, with the same
	 * rules and in-memory caveat as deleteTransaction.
	 */
	@Override
	public void deleteSurplus(FsConsumerAccount account, String sourceNo, FsUser user) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("delete from FsConsumerSurplus t "
                + "where t.sourceNo = :sourceNo and t.account = :account "
                + "and t.metadata.state = :metaState ");

		query.setEntity("account", account);
		query.setString("sourceNo", sourceNo);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.executeUpdate();
	}

	/**
	 * True when the consumer owns at least one ACTIVE account; the count is compared rather than
	 * fetched as an entity, so several accounts do not throw as they would in findByConsumer.
	 */
	@Override
	public boolean hasAccount(FsConsumer consumer) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(acs) from FsConsumerAccount acs "
				                + "where acs.consumer = :consumer and acs.metadata.state = :metaState");
		query.setEntity("consumer", consumer);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return 0 < ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * True when any of the consumer's accounts has at least one ACTIVE statement.
	 */
	@Override
	public boolean hasStatement(FsConsumer consumer) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(acs) from FsConsumerStatement acs "
				                + "where acs.account.consumer = :consumer and acs.metadata.state = :metaState");
		query.setEntity("consumer", consumer);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return 0 < ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * True when any of the consumer's accounts has at least one ACTIVE transaction.
	 */
	@Override
	public boolean hasTransaction(FsConsumer consumer) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(acs) from FsConsumerTransaction acs "
				                + "where acs.account.consumer = :consumer and acs.metadata.state = :metaState");
		query.setEntity("consumer", consumer);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return 0 < ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * True when any of the consumer's accounts has at least one ACTIVE surplus.
	 */
	@Override
	public boolean hasSurplus(FsConsumer consumer) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(acs) from FsConsumerSurplus acs "
				                + "where acs.account.consumer = :consumer and acs.metadata.state = :metaState");
		query.setEntity("consumer", consumer);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return 0 < ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * count(*) under the same conditions as hasAccount, so the two methods always give the same
	 * answer for the same consumer.
	 */
	@Override
	public boolean isExist(FsConsumer consumer) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(*) from FsConsumerAccount ca "
				+ "where ca.consumer = :consumer and ca.metadata.state = :metaState");
		query.setEntity("consumer", consumer);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return 0 < ((Long) query.uniqueResult()).intValue();
	}

}
