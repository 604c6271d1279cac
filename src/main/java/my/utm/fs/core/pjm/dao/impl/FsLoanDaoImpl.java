/*
 * Hibernate data access for staff loans and their child records (schedules, transactions,
 * payments, logs, insurance policies and queries), plus loan rates and computer and vehicle loan
 * schemes. Every method takes the current session from the inherited sessionFactory, so calls must
 * run where a current session is bound. Read methods build HQL that binds enum constants by their
 * ordinal, and most of them keep only rows whose metadata state is ACTIVE; each paged finder has a
 * count method with the same conditions that supplies its total. Write methods stamp FsMetadata:
 * add creates it as ACTIVE with creator and time, update sets modifier and time, remove marks it
 * INACTIVE so the ACTIVE-filtered finders stop returning the row, and delete removes the row
 * outright. Each batch write method loops over its singular counterpart in list order.
 */
package my.utm.fs.core.pjm.dao.impl;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pjm.dao.FsLoanDao;
import my.utm.fs.core.pjm.model.FsApprovalStatus;
import my.utm.fs.core.pjm.model.FsComputerLoanScheme;
import my.utm.fs.core.pjm.model.FsInsurancePolicy;
import my.utm.fs.core.pjm.model.FsLoan;
import my.utm.fs.core.pjm.model.FsLoanLog;
import my.utm.fs.core.pjm.model.FsLoanPayment;
import my.utm.fs.core.pjm.model.FsLoanQuery;
import my.utm.fs.core.pjm.model.FsLoanRate;
import my.utm.fs.core.pjm.model.FsLoanSchedule;
import my.utm.fs.core.pjm.model.FsLoanTransaction;
import my.utm.fs.core.pjm.model.FsLoanType;
import my.utm.fs.core.pjm.model.FsRepaymentStatus;
import my.utm.fs.core.pjm.model.FsScheduleType;
import my.utm.fs.core.pjm.model.FsSecretariatStatus;
import my.utm.fs.core.pjm.model.FsVehicleLoanScheme;
import my.utm.fs.core.pjm.model.FsVehicleType;
import my.utm.fs.core.pjm.model.impl.FsComputerLoanImpl;
import my.utm.fs.core.pjm.model.impl.FsComputerLoanSchemeImpl;
import my.utm.fs.core.pjm.model.impl.FsInsurancePolicyImpl;
import my.utm.fs.core.pjm.model.impl.FsLoanImpl;
import my.utm.fs.core.pjm.model.impl.FsLoanLogImpl;
import my.utm.fs.core.pjm.model.impl.FsLoanPaymentImpl;
import my.utm.fs.core.pjm.model.impl.FsLoanRateImpl;
import my.utm.fs.core.pjm.model.impl.FsLoanScheduleImpl;
import my.utm.fs.core.pjm.model.impl.FsLoanTransactionImpl;
import my.utm.fs.core.pjm.model.impl.FsVehicleLoanImpl;
import my.utm.fs.core.pjm.model.impl.FsVehicleLoanSchemeImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.joda.time.LocalDate;
import org.springframework.stereotype.Repository;

/**
 * Registers this DAO as a Spring repository bean named loanDao, the name under which other beans
 * look it up or have it injected.
 */
@Repository("loanDao")
public class FsLoanDaoImpl extends AbstractDao<Long, FsLoan, FsLoanImpl> implements FsLoanDao {

	/**
	 * Class logger. Within this class only findPrevious writes to it, logging the computed gap
	 * date at debug level. In the loan-log methods the log parameters shadow it.
	 */
	private static final Logger log = Logger.getLogger(FsLoanDaoImpl.class);
	
	/**
	 * Creates an unsaved loan of the concrete class that matches the type: VEHICLE gives
	 * FsVehicleLoanImpl and COMPUTER gives FsComputerLoanImpl. Nothing is written to the session
	 * and no metadata is set, so the caller still has to persist the loan. A type with no case
	 * here returns null, and a null type throws NullPointerException when the switch reads it.
	 */
	@Override
	public FsLoan newInstance(FsLoanType type) {
		FsLoan loan = null;
		
		switch (type) {
			case VEHICLE:
				loan = new FsVehicleLoanImpl();
				break;
			case COMPUTER:
				loan = new FsComputerLoanImpl();
				break;
		}
	
		return loan;
	}

	/**
	 * Loads a loan by primary key through the mapped FsLoanImpl class; session.get returns null
	 * when no row has the id. Unlike the query finders it ignores the metadata state, so a loan
	 * marked INACTIVE is still returned.
	 */
	@Override
	public FsLoan findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsLoan) session.get(FsLoanImpl.class, id);
	}

	/**
	 * The primary-key lookups for child and reference records follow the same pattern as findById:
	 * they return null when the id is absent and make no ACTIVE check, so soft-removed rows still
	 * come back.
	 */
	@Override
	public FsLoanSchedule findScheduleById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsLoanSchedule) session.get(FsLoanScheduleImpl.class, id);
	}

	@Override
	public FsLoanTransaction findTransactionById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsLoanTransaction) session.get(FsLoanTransactionImpl.class, id);
	}

	@Override
	public FsInsurancePolicy findPolicyById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsInsurancePolicy) session.get(FsInsurancePolicyImpl.class, id);
	}

	/**
	 * Looks a payment up by its own id. findPayments and the month-based finders at the end of the
	 * class reach payments through their schedule instead.
	 */
	@Override
	public FsLoanPayment findPaymentById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsLoanPayment) session.get(FsLoanPaymentImpl.class, id);
	}

	/**
	 * Returns the rate in any metadata state. findRate(month) is the lookup that limits itself to
	 * the ACTIVE rate.
	 */
	@Override
	public FsLoanRate findRateById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsLoanRate) session.get(FsLoanRateImpl.class, id);
	}

	/**
	 * Expects the log's own id, not the loan id. findLogs lists all logs of a loan.
	 */
	@Override
	public FsLoanLog findLogById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsLoanLog) session.get(FsLoanLogImpl.class, id);
	}

	/**
	 * Looks up a loan by reference number in any metadata or flow state, because the query has no
	 * other condition. uniqueResult returns null when no loan has the number and throws
	 * NonUniqueResultException when several do, so reference numbers must be unique across all
	 * loans, removed ones included.
	 */
	@Override
	public FsLoan findByReferenceNo(String referenceNo) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l from FsLoan l where l.referenceNo = :referenceNo");
		
		query.setString("referenceNo", referenceNo);
		// Marks the query for Hibernate's query cache, as most finders here do. Results come from
		// that cache only when the session factory has it enabled.
		query.setCacheable(true);
		
		return (FsLoan) query.uniqueResult();
	}

	/**
	 * Returns the single ACTIVE rate whose month field equals the argument, or null if there is
	 * none. uniqueResult throws when two rows match, so at most one ACTIVE rate may exist per
	 * month value. Marking the old rate INACTIVE with removeRate before addRate saves its
	 * replacement keeps that rule.
	 */
	@Override
	public FsLoanRate findRate(Integer month) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select lr from FsLoanRate lr where lr.month = :month and lr.metadata.state = :metaState");
		
		query.setInteger("month", month);
		// Metadata state is stored as the enum ordinal, so ACTIVE is bound as an integer.
		// Reordering the constants of FsMetaStateType would change which rows every finder in this
		// class sees.
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return (FsLoanRate) query.uniqueResult();
	}

	/**
	 * Lists every ACTIVE rate. The query has no order clause, so the order is whatever the
	 * database returns.
	 */
	@Override
	public List<FsLoanRate> findRates() {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select lr from FsLoanRate lr where lr.metadata.state = :metaState");
		
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}

	/**
	 * Lists the ACTIVE computer schemes. findComputerScheme(grade) narrows the same set to the one
	 * scheme whose grade range holds a given grade.
	 */
	@Override
	public List<FsComputerLoanScheme> findComputerSchemes() {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select ls from FsComputerLoanScheme ls where ls.metadata.state = :metaState");
		
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}

	/**
	 * Lists the ACTIVE vehicle schemes of every vehicle type. findVehicleScheme picks one scheme
	 * by grade and type.
	 */
	@Override
	public List<FsVehicleLoanScheme> findVehicleSchemes() {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select ls from FsVehicleLoanScheme ls where ls.metadata.state = :metaState");
		
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}

	/**
	 * Returns the ACTIVE insurance policies linked to the loan; addPolicy is what sets that link.
	 * setEntity binds the loan by its identifier, so the loan must already be saved.
	 */
	@Override
	public List<FsInsurancePolicy> findPolicies(FsLoan loan) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select ip " +
					     "from FsInsurancePolicy ip " +
					     "where ip.loan = :loan and " +
					     "ip.metadata.state = :metaState");
		
		query.setEntity("loan", loan);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}

	/**
	 * Lists ACTIVE loans where the staff member is either guarantor, leaving out loans whose flow
	 * state is REMOVED or CANCELLED. countGuarantee counts the same rows. Repayment status is not
	 * checked, so settled loans still appear, and unlike most finders the result is not marked
	 * cacheable.
	 */
	@Override
	public List<FsLoan> findByGuarantor(FsStaff guarantor) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
					     "from FsLoan l " +
					     "where (l.primaryGuarantor = :guarantor or l.secondaryGuarantor = :guarantor) " +
					     "and l.flowdata.state not in (:flowState) " +
					     "and l.metadata.state = :metaState");
		
		query.setEntity("guarantor", guarantor);
		// Flow state is stored as an ordinal, so the two excluded states go in as an integer list.
		// Hibernate.INTEGER fixes the element type for the NOT IN clause.
		query.setParameterList("flowState", new Integer[]{ FsFlowStateType.REMOVED.ordinal(), FsFlowStateType.CANCELLED.ordinal() }, Hibernate.INTEGER);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
	
		return query.list();
	}
	
	/**
	 * Pages through ACTIVE loans of one type, highest id first; count(type) gives the total. With
	 * 45 matches, limit 20 and offset 40, for example, the third page holds the last 5 loans.
	 */
	@Override
	public List<FsLoan> find(FsLoanType type, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
					     "from FsLoan l " +
					     "where l.loanType = :type " +
					     "and l.metadata.state = :metaState " +
					     "order by l.id desc");
		
		query.setInteger("type", type.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		// offset and limit are unboxed into setFirstResult and setMaxResults, so a null for either
		// throws NullPointerException before the query runs. This holds for every paged method
		// here.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Pages ACTIVE loans in one flow state, highest id first. count(flowState) applies the same
	 * two conditions to give the total.
	 */
	@Override
	public List<FsLoan> find(FsFlowStateType flowState, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
					     "from FsLoan l " +
					     "where l.flowdata.state = :flowState " +
					     "and l.metadata.state = :metaState " +
					     "order by l.id desc");
		
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Combines the type and flow-state conditions of the two finders above. count(type, flowState)
	 * gives its total.
	 */
	@Override
	public List<FsLoan> find(FsLoanType type, FsFlowStateType flowState, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
					     "from FsLoan l " +
					     "where l.loanType = :type " +
					     "and l.flowdata.state = :flowState " +
					     "and l.metadata.state = :metaState " +
					     "order by l.id desc");
		
		query.setInteger("type", type.ordinal());
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Free-text search without paging. A loan matches when the text occurs anywhere in its
	 * reference number, its description, or the loaner's name, NRIC number or identity number. The
	 * path l.loaner makes Hibernate inner-join the loaner, so a loan without a loaner never
	 * matches. count(filter) returns the size of the same set.
	 */
	@Override
	public List<FsLoan> find(String filter) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
					     "from FsLoan l " +
					     "where (upper(l.referenceNo) like upper(:filter) " +
					     "or upper(l.description) like upper(:filter) " +
					     "or upper(l.loaner.name) like upper(:filter) " +
					     "or upper(l.loaner.nricNo) like upper(:filter) " +
					     "or upper(l.loaner.identityNo) like upper(:filter)) " +
					     "and l.metadata.state = :metaState " +
					     "order by l.id desc");
		
		// Wraps the text for a contains match, and both sides are upper-cased so case is ignored:
		// the filter abc becomes %abc% and matches a reference number such as XABCY. A % or _
		// typed in the filter keeps its LIKE meaning as a wildcard. All the free-text methods
		// below build the pattern the same way.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());		
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Paged form of the free-text search above, highest id first. count(filter) gives its total.
	 */
	@Override
	public List<FsLoan> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
					     "from FsLoan l " +
					     "where (upper(l.referenceNo) like upper(:filter) " +
					     "or upper(l.description) like upper(:filter) " +
					     "or upper(l.loaner.name) like upper(:filter) " +
					     "or upper(l.loaner.nricNo) like upper(:filter) " +
					     "or upper(l.loaner.identityNo) like upper(:filter)) " +
					     "and l.metadata.state = :metaState " +
					     "order by l.id desc");
		
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Pages all ACTIVE loans with no other condition. count() returns the total from which the
	 * number of pages is worked out.
	 */
	@Override
	public List<FsLoan> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
			             "from FsLoan l " +
			             "where l.metadata.state = :metaState " +
			             "order by l.id desc");
		
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return query.list();
	}

	/**
	 * Returns ACTIVE loans with the given repayment status whose flow has reached COMPLETED. Loans
	 * still in the workflow are left out even when their repayment status matches, and no paging
	 * is applied.
	 */
	@Override
	public List<FsLoan> find(FsRepaymentStatus status) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
			             "from FsLoan l " +
					     "where l.repaymentStatus = :repaymentStatus " +
					     "and l.flowdata.state = :flowState " +
					     "and l.metadata.state = :metaState " +
					     "order by l.id desc");
		
		query.setInteger("repaymentStatus", status.ordinal());
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Same as the single-status finder, but it takes several statuses through an IN list bound
	 * with setParameterList.
	 */
	@Override
	public List<FsLoan> find(List<FsRepaymentStatus> repStatus) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
			             "from FsLoan l " +
					     "where l.repaymentStatus in (:repaymentStatus)" +
					     "and l.flowdata.state = :flowState " +
					     "and l.metadata.state = :metaState " +
					     "order by l.id desc");
		
		query.setParameterList("repaymentStatus", repStatus);
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Filters on secretariat status alone. Unlike most finders it has no metadata or flow-state
	 * condition, so INACTIVE and cancelled loans are returned too.
	 */
	@Override
	public List<FsLoan> find(FsSecretariatStatus status) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
					     "from FsLoan l " +
					     "where l.secretariatStatus = :secretarialStatus " +
					     "order by l.id desc");
		
		query.setInteger("secretarialStatus", status.ordinal());
		query.setCacheable(true);
	
		return query.list();
	}
	
	/**
	 * Lists loans of one type whose budget belongs to the given cost center, with no metadata or
	 * flow condition. The path l.budget.costCenter inner-joins the budget, so a loan without a
	 * budget never matches.
	 */
	@Override
	public List<FsLoan> find(FsLoanType type, FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
					     "from FsLoan l " +
					     "where l.loanType = :type " +
					     "and l.budget.costCenter = :costCenter " +
					     "order by l.id desc");
		
		query.setInteger("type", type.ordinal());
		query.setEntity("costCenter", costCenter);
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Paged form of the cost-center finder; count(type, costCenter) applies the same two
	 * conditions for the total. Unlike its unpaged twin it is not marked cacheable.
	 */
	@Override
	public List<FsLoan> find(FsLoanType type, FsCostCenter costCenter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
					     "from FsLoan l " +
					     "where l.loanType = :type " +
					     "and l.budget.costCenter = :costCenter " + 
					     "order by l.id desc");
		
		query.setInteger("type", type.ordinal());
		query.setEntity("costCenter", costCenter);
		query.setFirstResult(offset);
		query.setMaxResults(limit);
	
		return query.list();
	}
	
	/**
	 * Free-text search limited to one loan type and one flow state, paged. count(filter, type,
	 * flowState) gives the matching total.
	 */
	@Override
	public List<FsLoan> find(String filter, FsLoanType type, FsFlowStateType flowState, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
					     "from FsLoan l " +
					     "where (upper(l.referenceNo) like upper(:filter) " +
					     "or upper(l.description) like upper(:filter) " +
					     "or upper(l.loaner.name) like upper(:filter) " +
					     "or upper(l.loaner.nricNo) like upper(:filter) " +
					     "or upper(l.loaner.identityNo) like upper(:filter)) " +
					     "and l.loanType = :type " +
					     "and l.flowdata.state = :flowState " +
					     "and l.metadata.state = :metaState " +
					     "order by l.id desc");
		
		query.setString("filter", "%" + filter + "%");
		query.setInteger("type", type.ordinal());
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());		
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return query.list();
	
	}
	
	/**
	 * Free-text search within one flow state, paged. It pairs with count(filter, flowState).
	 */
	@Override
	public List<FsLoan> find(String filter, FsFlowStateType flowState, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
					     "from FsLoan l " +
					     "where (upper(l.referenceNo) like upper(:filter) " +
					     "or upper(l.description) like upper(:filter) " +
					     "or upper(l.loaner.name) like upper(:filter) " +
					     "or upper(l.loaner.nricNo) like upper(:filter) " +
					     "or upper(l.loaner.identityNo) like upper(:filter)) " +
					     "and l.flowdata.state = :flowState " +
					     "and l.metadata.state = :metaState " + 
					     "order by l.id desc");
		
		query.setString("filter", "%" + filter + "%");
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
	
		return query.list();
	}
	
	/**
	 * Free-text search within one loan type, paged. It pairs with count(filter, type).
	 */
	@Override
	public List<FsLoan> find(String filter, FsLoanType type, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
					     "from FsLoan l " +
					     "where (upper(l.referenceNo) like upper(:filter) " +
					     "or upper(l.description) like upper(:filter) " +
					     "or upper(l.loaner.name) like upper(:filter) " +
					     "or upper(l.loaner.nricNo) like upper(:filter) " +
					     "or upper(l.loaner.identityNo) like upper(:filter)) " +
					     "and l.loanType = :type " +
					     "and l.metadata.state = :metaState " +
					     "order by l.id desc");
		
		query.setString("filter", "%" + filter + "%");
		query.setInteger("type", type.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());		
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return query.list();
	
	}
	
	/**
	 * Pages ACTIVE loans by repayment status and flow state. count(repStatus, flowState) is its
	 * total.
	 */
	@Override
	public List<FsLoan> find(FsRepaymentStatus status, FsFlowStateType flowState, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
					     "from FsLoan l " +
					     "where l.repaymentStatus = :repaymentStatus " +
					     "and l.flowdata.state = :flowState " +
					     "and l.metadata.state = :metaState " +
					     "order by l.id desc");
		
		query.setInteger("repaymentStatus", status.ordinal());
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Free-text search narrowed by repayment status and flow state. count(filter, repStatus,
	 * flowState) applies the same conditions.
	 */
	@Override
	public List<FsLoan> find(String filter, FsRepaymentStatus status, FsFlowStateType flowState, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
					     "from FsLoan l " +
					     "where (upper(l.referenceNo) like upper(:filter) " +
					     "or upper(l.description) like upper(:filter) " +
					     "or upper(l.loaner.name) like upper(:filter) " +
					     "or upper(l.loaner.nricNo) like upper(:filter) " +
					     "or upper(l.loaner.identityNo) like upper(:filter)) " +
					     "and l.repaymentStatus = :repaymentStatus " +
					     "and l.flowdata.state = :flowState " +
					     "and l.metadata.state = :metaState " +
					     "order by l.id desc");
		
		query.setString("filter", "%" + filter + "%");
		query.setInteger("repaymentStatus", status.ordinal());
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Same as the search above, but it matches a list of repayment statuses through IN.
	 * count(filter, repStatus list, flowState) is its total.
	 */
	@Override
	public List<FsLoan> find(String filter, List<FsRepaymentStatus> repStatus, FsFlowStateType flowState,
			Integer offset, Integer limit) {
		
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
					     "from FsLoan l " +
					     "where (upper(l.referenceNo) like upper(:filter) " +
					     "or upper(l.description) like upper(:filter) " +
					     "or upper(l.loaner.name) like upper(:filter) " +
					     "or upper(l.loaner.nricNo) like upper(:filter) " +
					     "or upper(l.loaner.identityNo) like upper(:filter)) " +
					     "and l.repaymentStatus in (:repaymentStatus) " +
					     "and l.flowdata.state = :flowState " +
					     "and l.metadata.state = :metaState " +
					     "order by l.id desc");
		
		query.setString("filter", "%" + filter + "%");
		query.setParameterList("repaymentStatus", repStatus);
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Pages ACTIVE loans that match secretariat status, repayment status and flow state together.
	 * count(secStatus, repStatus, flowState) gives the total.
	 */
	@Override
	public List<FsLoan> find(FsSecretariatStatus secStatus, FsRepaymentStatus status, FsFlowStateType flowState, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
				.createQuery("select l " +
						     "from FsLoan l " +
						     "where l.secretariatStatus = :secretariatStatus " +
						     "and l.repaymentStatus = :repaymentStatus " +
						     "and l.flowdata.state = :flowState " +
						     "and l.metadata.state = :metaState " +
						     "order by l.id desc");
			
		query.setInteger("secretariatStatus", secStatus.ordinal());
		query.setInteger("repaymentStatus", status.ordinal());
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
			
		return query.list();
	}
	
	@Override
	public List<FsLoan> find(String filter, FsSecretariatStatus secStatus, FsRepaymentStatus status, FsFlowStateType flowState, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		
		// Besides the loaner, this search also matches either guarantor's name, NRIC number and
		// identity number. Both guarantors are left-joined, so a loan lacking either one still
		// matches on its other fields.
		Query query = session
				.createQuery("select l " +
						     "from FsLoan l left join l.primaryGuarantor pg left join l.secondaryGuarantor sg " +
						     "where (upper(l.referenceNo) like upper(:filter) or " +
						     "upper(l.description) like upper(:filter) or " +
						     "upper(l.loaner.name) like upper(:filter) or " +
						     "upper(l.loaner.nricNo) like upper(:filter) or " +
						     "upper(l.loaner.identityNo) like upper(:filter)" +
						     "or upper(pg.name) like upper(:filter) or " +
						     "upper(pg.nricNo) like upper(:filter) or " +
						     "upper(pg.identityNo) like upper(:filter)" +
						     "or upper(sg.name) like upper(:filter) or " +
						     "upper(sg.nricNo) like upper(:filter) or " +
						     "upper(sg.identityNo) like upper(:filter)) " +
						     "and l.secretariatStatus = :secretariatStatus " +
							 "and l.repaymentStatus = :repaymentStatus " +
						     "and l.flowdata.state = :flowState " +
						     "and l.metadata.state = :metaState " +
						     "order by l.id desc");
			
		// count(filter, secStatus, repStatus, flowState) uses the same guarantor left joins and
		// conditions, so its total matches the pages this finder returns.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("secretariatStatus", secStatus.ordinal());
		query.setInteger("repaymentStatus", status.ordinal());
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
			
		return query.list();
		
	}
	
	/**
	 * Pages ACTIVE loans by secretariat status and flow state. It pairs with count(secStatus,
	 * flowState).
	 */
	@Override
	public List<FsLoan> find(FsSecretariatStatus status, FsFlowStateType flowState, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();

		Query query = session
				.createQuery("select l " +
						     "from FsLoan l " +
						     "where l.secretariatStatus = :secretariatStatus " +
						     "and l.flowdata.state = :flowState " +
						     "and l.metadata.state = :metaState " +
						     "order by l.id desc");
			
		query.setInteger("secretariatStatus", status.ordinal());
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
			
		return query.list();
	}
	
	/**
	 * Free-text search by secretariat status and flow state. Unlike the finder that also takes a
	 * repayment status, it matches the loaner only and not the guarantors. count(filter,
	 * secStatus, flowState) is its total.
	 */
	@Override
	public List<FsLoan> find(String filter, FsSecretariatStatus status, FsFlowStateType flowState, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
					     "from FsLoan l " +
					     "where (upper(l.referenceNo) like upper(:filter) " +
					     "or upper(l.description) like upper(:filter) " +
					     "or upper(l.loaner.name) like upper(:filter) " +
					     "or upper(l.loaner.nricNo) like upper(:filter) " +
					     "or upper(l.loaner.identityNo) like upper(:filter)) " +
					     "and l.secretariatStatus = :secretariatStatus " +
					     "and l.flowdata.state = :flowState " +
					     "and l.metadata.state = :metaState " +
					     "order by l.id desc");
		
		query.setString("filter", "%" + filter + "%");
		query.setInteger("secretariatStatus", status.ordinal());
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
			
		return query.list();
	}
	
	/**
	 * Pages ACTIVE loans by secretariat status, approval status and flow state. It pairs with
	 * count(secStatus, appStatus, flowState).
	 */
	@Override
	public List<FsLoan> find(FsSecretariatStatus secStatus, FsApprovalStatus appStatus, FsFlowStateType flowState, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();

		Query query = session
				.createQuery("select l " +
						     "from FsLoan l " +
						     "where l.secretariatStatus = :secretariatStatus " +
						     "and l.approvalStatus = :approvalStatus " +
						     "and l.flowdata.state = :flowState " +
						     "and l.metadata.state = :metaState " +
						     "order by l.id desc");
			
		query.setInteger("secretariatStatus", secStatus.ordinal());
		query.setInteger("approvalStatus", appStatus.ordinal());
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Free-text form of the finder above. It pairs with count(filter, secStatus, appStatus,
	 * flowState).
	 */
	@Override
	public List<FsLoan> find(String filter, FsSecretariatStatus secStatus, FsApprovalStatus appStatus, FsFlowStateType flowState, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();

		Query query = session
				.createQuery("select l " +
						     "from FsLoan l " +
						     "where (upper(l.referenceNo) like upper(:filter) " +
						     "or upper(l.description) like upper(:filter) " +
						     "or upper(l.loaner.name) like upper(:filter) " +
						     "or upper(l.loaner.nricNo) like upper(:filter) " +
						     "or upper(l.loaner.identityNo) like upper(:filter)) " +
						     "and l.secretariatStatus = :secretariatStatus " +
						     "and l.approvalStatus = :approvalStatus " +
						     "and l.flowdata.state = :flowState " +
						     "and l.metadata.state = :metaState " +
						     "order by l.id desc");
			
		query.setString("filter", "%" + filter + "%");
		query.setInteger("secretariatStatus", secStatus.ordinal());
		query.setInteger("approvalStatus", appStatus.ordinal());
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
			
		return query.list();
	}
	
	/**
	 * Returns all ACTIVE loans of the staff member whose flow has COMPLETED, in any repayment
	 * status and of any type, highest id first.
	 */
	@Override
	public List<FsLoan> find(FsStaff loaner) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l from FsLoan l where l.loaner = :loaner and l.metadata.state = :metaState and l.flowdata.state = :flowState order by l.id desc");
		
		query.setEntity("loaner", loaner);
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Pages loans that have passed the whole approval path (APPROVED, PROCESSED by the
	 * secretariat, flow COMPLETED), filtered by the defaulted flag, a list of repayment statuses
	 * and the free text. Only the filter, the flag and the status list come from the caller.
	 * countDefaulted fixes the same three statuses, so the page total stays consistent.
	 */
	@Override
	public List<FsLoan> find(String filter, List<FsRepaymentStatus> repStatus, boolean isDefaulted, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
					     "from FsLoan l " +
					     "where (upper(l.referenceNo) like upper(:filter) or " +
					     "upper(l.description) like upper(:filter) or " +
					     "upper(l.loaner.name) like upper(:filter) or " +
					     "upper(l.loaner.nricNo) like upper(:filter) or " +
					     "upper(l.loaner.identityNo) like upper(:filter)) " + 
					     "and l.defaulted = :defaulted " + 
					     "and l.repaymentStatus in (:repaymentStatus) " +
					     "and l.secretariatStatus = :secretariatStatus " + 
					     "and l.approvalStatus = :approvalStatus " +
					     "and l.flowdata.state = :flowState " +
					     "and l.metadata.state = :metaState " +
					     "order by l.id desc");
		
		query.setString("filter", "%" + filter + "%");
		query.setBoolean("defaulted", isDefaulted);
		query.setParameterList("repaymentStatus", repStatus);
		query.setInteger("approvalStatus", FsApprovalStatus.APPROVED.ordinal());
		query.setInteger("secretariatStatus", FsSecretariatStatus.PROCESSED.ordinal());
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Lists the staff member's loans of any type that are approved and processed, have a COMPLETED
	 * flow and have a repayment status ordinal of 0, 1 or 2. These ordinals are literals in the
	 * query, so reordering the FsRepaymentStatus constants would change which loans match. The
	 * same holds for every query here that lists repayment ordinals.
	 */
	@Override
	public List<FsLoan> findCurrent(FsStaff loaner) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
					     "from FsLoan l " +
					     "where l.loaner = :loaner " +
					     "and l.repaymentStatus in (0,1,2) " + 
					     "and l.approvalStatus = :approvalStatus " +
					     "and l.secretariatStatus = :secretariatStatus " +
					     "and l.metadata.state = :metaState " +
					     "and l.flowdata.state = :flowState " +
					     "order by l.id desc");
		
		query.setEntity("loaner", loaner);
		query.setInteger("approvalStatus", FsApprovalStatus.APPROVED.ordinal());
		query.setInteger("secretariatStatus", FsSecretariatStatus.PROCESSED.ordinal());
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Applies the conditions of findCurrent to one loan type. hasCurrentLoan answers a similar
	 * yes-or-no question but has no approval-status condition.
	 */
	@Override
	public List<FsLoan> findCurrentLoan(FsStaff loaner, FsLoanType type) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
					     "from FsLoan l " +
					     "where l.loaner = :loaner " +
					     "and l.loanType = :loanType " +
					     "and l.repaymentStatus in (0,1,2) " + 
					     "and l.approvalStatus = :approvalStatus " +
					     "and l.secretariatStatus = :secretariatStatus " +
					     "and l.metadata.state = :metaState " +
					     "and l.flowdata.state = :flowState " +
					     "order by l.id desc");
		
		query.setEntity("loaner", loaner);
		query.setInteger("loanType", type.ordinal());
		query.setInteger("approvalStatus", FsApprovalStatus.APPROVED.ordinal());
		query.setInteger("secretariatStatus", FsSecretariatStatus.PROCESSED.ordinal());
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Form of findPrevious without a loan-type condition. It compares the loan's own repayment
	 * start date instead of each schedule's start date, and orders by the loan's repayment end
	 * date.
	 */
	@Deprecated
	@Override
	public List<FsLoan> findPrevious(FsStaff loaner, Integer gap) {
		// The cut-off is the current moment moved back by gap years, so a gap of 3 gives the same
		// day and time three years earlier. A null gap throws NullPointerException when it is
		// unboxed.
		Calendar now = Calendar.getInstance();
		now.add(Calendar.YEAR, -gap);
		
		Session session = sessionFactory.getCurrentSession();
		
		// The inner join on schedules keeps only loans that have a schedule of the LOANER type. A
		// loan qualifies when its repayment start date is on or after the cut-off, or when its
		// repayment status ordinal is 0, 1 or 2.
		Query query = session
			.createQuery("select l " +
					     "from FsLoan l inner join l.schedules ls " +
					     "where l.loaner = :loaner " +
					     "and ls.scheduleType in (:scheduleTypes) " +
					     "and (( l.repaymentStartDate >= :gapDate or l.repaymentStatus in (0,1,2) ) or ( l.repaymentStartDate >= :gapDate and l.repaymentStatus in (3))) " + 
					     "and l.approvalStatus = :approvalStatus " +
					     "and l.secretariatStatus = :secretariatStatus " +
					     "and l.metadata.state = :metaState " +
					     "and l.flowdata.state = :flowState " +
					     "order by l.repaymentEndDate asc");
		
		query.setEntity("loaner", loaner);
		// Binds a single schedule type into the IN list with setInteger, so only schedules whose
		// type ordinal is that of LOANER take part.
		query.setInteger("scheduleTypes", FsScheduleType.LOANER.ordinal());
		// setDate binds the cut-off as a date-only value, which drops the time of day computed
		// above.
		query.setDate("gapDate", now.getTime());
		query.setInteger("approvalStatus", FsApprovalStatus.APPROVED.ordinal());
		query.setInteger("secretariatStatus", FsSecretariatStatus.PROCESSED.ordinal());
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Finds the staff member's approved, processed and completed loans of one type that are either
	 * still open (repayment status ordinal 0, 1 or 2) or have a LOANER schedule that started on or
	 * after a date gap years back. Results are ordered by schedule end date, earliest first. Any
	 * single LOANER schedule that meets the date test is enough for the loan to qualify.
	 */
	@Override
	public List<FsLoan> findPrevious(FsStaff loaner, FsLoanType loanType, Integer gap) {
		// A Joda LocalDate has no time part, so toDate gives midnight of that day in the default
		// time zone. A gap of 5, for example, means the same calendar day five years ago at 00:00.
		Date gapDate = new LocalDate().minusYears(gap).toDate();
		log.debug("Gap = " + gapDate);
		
		Session session = sessionFactory.getCurrentSession();
		
		// trunc removes the time from each schedule start, so a schedule that began at any hour of
		// the cut-off day still counts as on or after it.
		Query query = session
			.createQuery("select l " +
					     "from FsLoan l inner join l.schedules ls " +
					     "where l.loaner = :loaner " +
					     "and ls.scheduleType in (:scheduleTypes) " +
					     "and (( trunc(ls.startDate) >= :gapDate or l.repaymentStatus in (0,1,2) ) or ( trunc(ls.startDate) >= :gapDate and l.repaymentStatus in (3))) " +
					     "and l.loanType = :loanType " + 
					     "and l.approvalStatus = :approvalStatus " +
					     "and l.secretariatStatus = :secretariatStatus " +
					     "and l.metadata.state = :metaState " +
					     "and l.flowdata.state = :flowState " +
					     "order by ls.endDate asc");
		
		query.setEntity("loaner", loaner);
		query.setInteger("scheduleTypes", FsScheduleType.LOANER.ordinal());
		query.setDate("gapDate", gapDate);
		query.setInteger("loanType", loanType.ordinal());
		query.setInteger("approvalStatus", FsApprovalStatus.APPROVED.ordinal());
		query.setInteger("secretariatStatus", FsSecretariatStatus.PROCESSED.ordinal());
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Returns the staff member's ACTIVE loans of any type that have a COMPLETED flow and exactly
	 * the given repayment status, highest id first.
	 */
	@Override
	public List<FsLoan> find(FsStaff loaner, FsRepaymentStatus repStatus) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l " +
					     "from FsLoan l " +
					     "where l.loaner = :loaner and l.repaymentStatus = :repaymentStatus " +
					     "and l.metadata.state = :metaState " +
					     "and l.flowdata.state = :flowState order by l.id desc");
		
		query.setEntity("loaner", loaner);
		query.setInteger("repaymentStatus", repStatus.ordinal());
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Adds a loan-type condition to the finder above.
	 */
	@Override
	public List<FsLoan> find(FsStaff loaner, FsLoanType type, FsRepaymentStatus repStatus) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select l from FsLoan l where l.loaner = :loaner and l.loanType = :type and l.repaymentStatus = :repaymentStatus and l.metadata.state = :metaState and l.flowdata.state = :flowState order by l.id desc");
		
		query.setEntity("loaner", loaner);
		query.setInteger("type", type.ordinal());
		query.setInteger("repaymentStatus", repStatus.ordinal());
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Lists the loan's ACTIVE schedules, highest id first; countSchedule counts the same rows.
	 * Schedules marked INACTIVE by removeSchedule drop out of both.
	 */
	@Override
	public List<FsLoanSchedule> findSchedules(FsLoan loan) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select rs from FsLoanSchedule rs where rs.loan = :loan and rs.metadata.state = :metaState order by rs.id desc");
		
		query.setEntity("loan", loan);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Lists the loan's ACTIVE transactions ordered by amount, largest first, not by id.
	 * countTransaction counts the same rows.
	 */
	@Override
	public List<FsLoanTransaction> findTransactions(FsLoan loan) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select rs from FsLoanTransaction rs where rs.loan = :loan and rs.metadata.state = :metaState order by rs.amount desc");
		
		query.setEntity("loan", loan);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Transactions are not linked to a schedule entity. They are tied to a schedule through a
	 * scheduleNo string built from the loan reference and the schedule number.
	 */
	@Override
	public List<FsLoanTransaction> findTransactions(FsLoan loan, FsLoanSchedule schedule) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select rs from FsLoanTransaction rs where rs.loan = :loan and rs.scheduleNo = :scheduleNo and rs.metadata.state = :metaState order by rs.amount desc");
		
		query.setEntity("loan", loan);
		// Joins the two parts with a colon: loan reference L-100 and schedule number 2 give
		// L-100:2. A transaction is found here only if it was saved with scheduleNo in exactly
		// that form.
		query.setString("scheduleNo", loan.getReferenceNo() + ":" + schedule.getScheduleNo());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Lists a schedule's ACTIVE payments in month order, earliest month first. countPayment counts
	 * the same rows.
	 */
	@Override
	public List<FsLoanPayment> findPayments(FsLoanSchedule schedule) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select rs from FsLoanPayment rs where rs.schedule = :schedule and rs.metadata.state = :metaState order by rs.month asc");
		
		query.setEntity("schedule", schedule);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}

	/**
	 * Same as findPayments but keeps only rows whose reconciled flag is false. The two
	 * sumUnreconciled methods total the same rows.
	 */
	@Override
	public List<FsLoanPayment> findUnreconciledPayments(FsLoanSchedule schedule) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select rs from FsLoanPayment rs where rs.schedule = :schedule and rs.reconciled = :reconciled and rs.metadata.state = :metaState order by rs.month asc");
		
		query.setEntity("schedule", schedule);
		query.setBoolean("reconciled", false);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Lists a loan's ACTIVE logs, highest id first.
	 */
	@Override
	public List<FsLoanLog> findLogs(FsLoan loan) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select ll from FsLoanLog ll where ll.loan = :loan and ll.metadata.state = :metaState order by ll.id desc");
		
		query.setEntity("loan", loan);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Paged form of findLogs; countLog gives the total.
	 */
	@Override
	public List<FsLoanLog> findLogs(FsLoan loan, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select ll from FsLoanLog ll where ll.loan = :loan and ll.metadata.state = :metaState order by ll.id desc");
		
		query.setEntity("loan", loan);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Searches for staff who can act as guarantor. The text must occur in the identity number or
	 * the name, the position grade must be at least minGrade (a minGrade of 41 admits grades 41
	 * and above), the staff end date must be after today, and the staff row must be ACTIVE.
	 * countGuarantor applies the same conditions. The query has no order clause, so what each page
	 * holds depends on the order the database returns.
	 */
	@Override
	public List<FsStaff> findGuarantors(String filter, Integer minGrade, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select s " +
						 "from FsStaff s " +
						 "where (upper(s.identityNo) like upper(:filter) " +
						 "or upper(s.name) like upper(:filter)) " +
						 "and s.positionCode.grade >= :grade " +
						 "and s.endDate > :today " +
						 "and s.metadata.state = :metaState");
		
		query.setString("filter", "%" + filter + "%");
		// Binds the current date without its time. The comparison is strict, so an end date equal
		// to that value does not qualify.
		query.setDate("today", new Date());
		query.setInteger("grade", minGrade);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return query.list();
	}
	
	/**
	 * Loads a computer scheme by id in any metadata state, or returns null when it is absent.
	 */
	@Override
	public FsComputerLoanScheme findComputerSchemeById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsComputerLoanScheme) session.get(FsComputerLoanSchemeImpl.class, id);
	}

	/**
	 * Loads a vehicle scheme by id the same way, with no state check.
	 */
	@Override
	public FsVehicleLoanScheme findVehicleSchemeById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsVehicleLoanScheme) session.get(FsVehicleLoanSchemeImpl.class, id);
	}

	/**
	 * Returns the ACTIVE transaction with this source number, or null. uniqueResult throws if two
	 * ACTIVE transactions share the number. hasTransaction asks the same question as a boolean
	 * without loading the row.
	 */
	@Override
	public FsLoanTransaction findTransactionBySourceNo(String sourceNo) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select lt from FsLoanTransaction lt where " +
						 " lt.sourceNo = :sourceNo " +
						 " and lt.metadata.state = :metaState");
		
		query.setString("sourceNo", sourceNo);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return (FsLoanTransaction) query.uniqueResult();
	}
	
	/**
	 * Picks the ACTIVE computer scheme whose grade range contains the grade. between includes both
	 * ends, so grade 44 matches a scheme running from 41 to 44. The grade ranges of ACTIVE schemes
	 * must not overlap, because two matches make uniqueResult throw; no match returns null.
	 */
	@Override
	public FsComputerLoanScheme findComputerScheme(Integer grade) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select s from FsComputerLoanScheme s where " +
						 " :grade between s.fromGrade and s.toGrade " +
						 " and s.metadata.state = :metaState");
		
		query.setInteger("grade", grade);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return (FsComputerLoanScheme) query.uniqueResult();
	}

	/**
	 * Same range lookup for vehicle schemes, also matching the vehicle type by ordinal. Ranges may
	 * therefore overlap across vehicle types, but not within one type.
	 */
	@Override
	public FsVehicleLoanScheme findVehicleScheme(Integer grade, FsVehicleType vehicleType) {
		Session session = sessionFactory.getCurrentSession();
	
		Query query = session
			.createQuery("select s from FsVehicleLoanScheme s where " +
						 " :grade between s.fromGrade and s.toGrade " +
						 " and s.vehicleType = :vehicleType " +
						 " and s.metadata.state = :metaState");
		
		query.setInteger("grade", grade);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setInteger("vehicleType", vehicleType.ordinal());
		query.setCacheable(true);
		
		return (FsVehicleLoanScheme) query.uniqueResult();
	}
	
	/**
	 * Totals the approved amount of ACTIVE loans with a COMPLETED flow where the staff member is
	 * primary guarantor and the repayment status ordinal is 0 to 3.
	 */
	@Override
	public BigDecimal sumPrimaryGuaranteedApprovedAmount(FsStaff primaryGuarantor) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select sum(l.approvedAmount) from FsLoan l where l.primaryGuarantor = :primaryGuarantor and l.repaymentStatus in (0,1,2,3) and l.flowdata.state = :flowState and l.metadata.state = :metaState");
		
		query.setEntity("primaryGuarantor", primaryGuarantor);
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		// A SQL sum over no rows yields null, not zero, so this check returns BigDecimal.ZERO for
		// a guarantor with no such loans. The cast relies on approvedAmount being mapped as
		// BigDecimal.
		Object result = query.uniqueResult();
		
		if (null == result) {
			return BigDecimal.ZERO;
		}
		
		return (BigDecimal) result;
	}
	
	/**
	 * Same total for loans where the staff member is secondary guarantor, with the same
	 * null-to-zero handling.
	 */
	@Override
	public BigDecimal sumSecondaryGuaranteedApprovedAmount(FsStaff secondaryGuarantor) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select sum(l.approvedAmount) from FsLoan l where l.secondaryGuarantor = :secondaryGuarantor and l.repaymentStatus in (0,1,2,3) and l.flowdata.state = :flowState and l.metadata.state = :metaState");
	
		query.setEntity("secondaryGuarantor", secondaryGuarantor);
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		Object result = query.uniqueResult();

		if (null == result) {
			return BigDecimal.ZERO;
		}
		
		return (BigDecimal) result;
	}
	
	/**
	 * Totals both roles in one query. The OR is tested per loan, so a loan where the same staff
	 * member is both primary and secondary guarantor is added once, whereas adding the two
	 * separate sums would count it twice.
	 */
	@Override
	public BigDecimal sumGuaranteedApprovedAmount(FsStaff guarantor) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select sum(l.approvedAmount) from FsLoan l where (l.primaryGuarantor = :guarantor or l.secondaryGuarantor = :guarantor) and l.repaymentStatus in (0,1,2,3) and l.flowdata.state = :flowState and l.metadata.state = :metaState");
	
		query.setEntity("guarantor", guarantor);
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		Object result = query.uniqueResult();

		if (null == result) {
			return BigDecimal.ZERO;
		}
		
		return (BigDecimal) result;
	}
	
	/**
	 * Totals the principal of a schedule's unreconciled ACTIVE payments. It returns zero when
	 * there are none, through the same null check as the guarantor sums.
	 */
	@Override
	public BigDecimal sumUnreconciledPrincipalAmount(FsLoanSchedule schedule) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select sum(lp.principalAmount) from FsLoanPayment lp where lp.schedule = :schedule and lp.reconciled = :reconciled and lp.metadata.state = :metaState");
	
		query.setEntity("schedule", schedule);
		query.setBoolean("reconciled", false);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
				
		Object result = query.uniqueResult();

		if (null == result) {
			return BigDecimal.ZERO;
		}
		
		return (BigDecimal) result;
	}
	
	/**
	 * Interest counterpart of the principal total above, taken over the same unreconciled
	 * payments.
	 */
	@Override
	public BigDecimal sumUnreconciledInterestAmount(FsLoanSchedule schedule) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select sum(lp.interestAmount) from FsLoanPayment lp where lp.schedule = :schedule and lp.reconciled = :reconciled and lp.metadata.state = :metaState");
	
		query.setEntity("schedule", schedule);
		query.setBoolean("reconciled", false);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
				
		Object result = query.uniqueResult();

		if (null == result) {
			return BigDecimal.ZERO;
		}
		
		return (BigDecimal) result;
	}
	
	/**
	 * Counts all ACTIVE loans; this is the paging total for find(offset, limit).
	 */
	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where l.metadata.state = :metaState");
		
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		// HQL count returns a Long, and intValue narrows it; the narrowing is exact for any count
		// up to Integer.MAX_VALUE. Unlike most finders, most count queries are not marked
		// cacheable.
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Counts the same free-text matches as find(filter) and its paged form, matching on the loaner
	 * only.
	 */
	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where (upper(l.referenceNo) like upper(:filter) or " +
					             "upper(l.description) like upper(:filter) or " +
					             "upper(l.loaner.name) like upper(:filter) or " +
					             "upper(l.loaner.nricNo) like upper(:filter) or " +
					             "upper(l.loaner.identityNo) like upper(:filter)) and " +
					             "l.metadata.state = :metaState");
			
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Total for find(type, offset, limit).
	 */
	@Override
	public Integer count(FsLoanType type) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where l.loanType = :loanType and l.metadata.state = :metaState");
		
		query.setInteger("loanType", type.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Total for find(flowState, offset, limit).
	 */
	@Override
	public Integer count(FsFlowStateType flowState) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where l.flowdata.state = :flowState and l.metadata.state = :metaState ");
		
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Total for find(type, flowState, offset, limit).
	 */
	@Override
	public Integer count(FsLoanType type, FsFlowStateType flowState) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where l.loanType = :loanType and l.flowdata.state = :flowState and l.metadata.state = :metaState ");
		
		query.setInteger("loanType", type.ordinal());
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Total for the two cost-center finders. Like them, it ignores metadata and flow state.
	 */
	@Override
	public Integer count(FsLoanType type, FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where l.loanType = :loanType and l.budget.costCenter = :costCenter ");
		
		query.setInteger("loanType", type.ordinal());
		query.setEntity("costCenter", costCenter);
		
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Total for the free-text search limited to one loan type.
	 */
	@Override
	public Integer count(String filter, FsLoanType type) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where (upper(l.referenceNo) like upper(:filter) or " +
					             "upper(l.description) like upper(:filter) or " +
					             "upper(l.loaner.name) like upper(:filter) or " +
					             "upper(l.loaner.nricNo) like upper(:filter) or " +
					             "upper(l.loaner.identityNo) like upper(:filter)) and " +
					             "l.loanType = :loanType and " +
					             "l.metadata.state = :metaState");
			
		query.setString("filter", "%" + filter + "%");
		query.setInteger("loanType", type.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Total for the free-text search by type and flow state.
	 */
	@Override
	public Integer count(String filter, FsLoanType type, FsFlowStateType flowState) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where (upper(l.referenceNo) like upper(:filter) or " +
					             "upper(l.description) like upper(:filter) or " +
					             "upper(l.loaner.name) like upper(:filter) or " +
					             "upper(l.loaner.nricNo) like upper(:filter) or " +
					             "upper(l.loaner.identityNo) like upper(:filter)) and " +
					             "l.loanType = :loanType and " +
					             "l.flowdata.state = :flowState and " + 
					             "l.metadata.state = :metaState ");
			
		query.setString("filter", "%" + filter + "%");
		query.setInteger("loanType", type.ordinal());
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Total for find(repStatus, flowState, offset, limit).
	 */
	@Override
	public Integer count(FsRepaymentStatus repStatus, FsFlowStateType flowState) {
		Session session = sessionFactory.getCurrentSession();
				
		Query query = session
				.createQuery("select count(l) from FsLoan l where l.repaymentStatus = :repaymentStatus and l.flowdata.state = :flowState and l.metadata.state = :metaState ");
			
			query.setInteger("repaymentStatus", repStatus.ordinal());
			query.setInteger("flowState", flowState.ordinal());
			query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
			
			return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Total for the free-text search by a single repayment status and flow state.
	 */
	@Override
	public Integer count(String filter, FsRepaymentStatus repStatus, FsFlowStateType flowState) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where (upper(l.referenceNo) like upper(:filter) or " +
					             "upper(l.description) like upper(:filter) or " +
					             "upper(l.loaner.name) like upper(:filter) or " +
					             "upper(l.loaner.nricNo) like upper(:filter) or " +
					             "upper(l.loaner.identityNo) like upper(:filter)) and " +
					             "l.repaymentStatus = :repaymentStatus and " +
					             "l.flowdata.state = :flowState and " + 
					             "l.metadata.state = :metaState ");
			
		query.setString("filter", "%" + filter + "%");
		query.setInteger("repaymentStatus", repStatus.ordinal());
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Total for the free-text search that takes a list of repayment statuses, bound through IN as
	 * in its finder.
	 */
	@Override
	public Integer count(String filter, List<FsRepaymentStatus> repStatus, FsFlowStateType flowState) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where (upper(l.referenceNo) like upper(:filter) or " +
					             "upper(l.description) like upper(:filter) or " +
					             "upper(l.loaner.name) like upper(:filter) or " +
					             "upper(l.loaner.nricNo) like upper(:filter) or " +
					             "upper(l.loaner.identityNo) like upper(:filter)) and " +
					             "l.repaymentStatus in (:repaymentStatus) and " +
					             "l.flowdata.state = :flowState and " + 
					             "l.metadata.state = :metaState ");
			
		query.setString("filter", "%" + filter + "%");
		query.setParameterList("repaymentStatus", repStatus);
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Total for the finder by secretariat status, repayment status and flow state.
	 */
	@Override
	public Integer count(FsSecretariatStatus secStatus, FsRepaymentStatus repStatus, FsFlowStateType flowState) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where l.secretariatStatus = :secretariatStatus and l.repaymentStatus = :repaymentStatus and l.flowdata.state = :flowState and l.metadata.state = :metaState ");
			
		query.setInteger("secretariatStatus", secStatus.ordinal());
		query.setInteger("repaymentStatus", repStatus.ordinal());
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
			
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Counts with the same guarantor left joins as its finder, so a text found only in a
	 * guarantor's name, NRIC number or identity number still counts. A loan without one or both
	 * guarantors can still match on its other fields.
	 */
	@Override
	public Integer count(String filter , FsSecretariatStatus secStatus, FsRepaymentStatus repStatus, FsFlowStateType flowState) {
		Session session = sessionFactory.getCurrentSession();
	
		Query query = session
			.createQuery("select count(l) from FsLoan l left join l.primaryGuarantor pg left join l.secondaryGuarantor sg where (upper(l.referenceNo) like upper(:filter) or " +
							     "upper(l.description) like upper(:filter) or " +
							     "upper(l.loaner.name) like upper(:filter) or " +
							     "upper(l.loaner.nricNo) like upper(:filter) or " +
							     "upper(l.loaner.identityNo) like upper(:filter) or " +
							     "upper(pg.name) like upper(:filter) or upper(pg.nricNo) like upper(:filter) or upper(pg.identityNo) like upper(:filter) or " +
							     "upper(sg.name) like upper(:filter) or upper(sg.nricNo) like upper(:filter) or upper(sg.identityNo) like upper(:filter)) and " +
					             "l.secretariatStatus = :secretariatStatus and " +
					             "l.repaymentStatus = :repaymentStatus and " +
					             "l.flowdata.state = :flowState and " + 
					             "l.metadata.state = :metaState ");
		
		query.setString("filter", "%" + filter + "%");
		query.setInteger("secretariatStatus", secStatus.ordinal());
		query.setInteger("repaymentStatus", repStatus.ordinal());
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();	
	}

	/**
	 * Total for the finder by secretariat status and flow state.
	 */
	@Override
	public Integer count(FsSecretariatStatus secStatus, FsFlowStateType flowState) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where l.secretariatStatus = :secretariatStatus and l.flowdata.state = :flowState and l.metadata.state = :metaState ");
			
		query.setInteger("secretariatStatus", secStatus.ordinal());
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
			
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Total for the free-text search by secretariat status and flow state, matching the loaner
	 * only.
	 */
	@Override
	public Integer count(String filter, FsSecretariatStatus secStatus, FsFlowStateType flowState) {
		Session session = sessionFactory.getCurrentSession();
	
		Query query = session
			.createQuery("select count(l) from FsLoan l where (upper(l.referenceNo) like upper(:filter) or " +
							     "upper(l.description) like upper(:filter) or " +
							     "upper(l.loaner.name) like upper(:filter) or " +
							     "upper(l.loaner.nricNo) like upper(:filter) or " +
							     "upper(l.loaner.identityNo) like upper(:filter)) and " +
					             "l.secretariatStatus = :secretariatStatus and " +
					             "l.flowdata.state = :flowState and " + 
					             "l.metadata.state = :metaState ");
		
		query.setString("filter", "%" + filter + "%");
		query.setInteger("secretariatStatus", secStatus.ordinal());
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();	
	}

	/**
	 * Total for the finder by secretariat, approval and flow state.
	 */
	@Override
	public Integer count(FsSecretariatStatus secStatus, FsApprovalStatus appStatus, FsFlowStateType flowState) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where l.secretariatStatus = :secretariatStatus and l.approvalStatus = :approvalStatus and l.flowdata.state = :flowState and l.metadata.state = :metaState ");
			
		query.setInteger("secretariatStatus", secStatus.ordinal());
		query.setInteger("approvalStatus", appStatus.ordinal());
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Total for the free-text form of that finder.
	 */
	@Override
	public Integer count(String filter, FsSecretariatStatus secStatus, FsApprovalStatus appStatus, FsFlowStateType flowState) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where (upper(l.referenceNo) like upper(:filter) or " +
							     "upper(l.description) like upper(:filter) or " +
							     "upper(l.loaner.name) like upper(:filter) or " +
							     "upper(l.loaner.nricNo) like upper(:filter) or " +
							     "upper(l.loaner.identityNo) like upper(:filter)) and " +
					             "l.secretariatStatus = :secretariatStatus and " +
					             "l.approvalStatus = :approvalStatus and " +
					             "l.flowdata.state = :flowState and " + 
					             "l.metadata.state = :metaState ");
		
		query.setString("filter", "%" + filter + "%");
		query.setInteger("secretariatStatus", secStatus.ordinal());
		query.setInteger("approvalStatus", appStatus.ordinal());
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
	
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Total for the free-text search within one flow state.
	 */
	@Override
	public Integer count(String filter, FsFlowStateType flowState) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where (upper(l.referenceNo) like upper(:filter) or " +
					             "upper(l.description) like upper(:filter) or " +
					             "upper(l.loaner.name) like upper(:filter) or " +
					             "upper(l.loaner.nricNo) like upper(:filter) or " +
					             "upper(l.loaner.identityNo) like upper(:filter)) and " +
					             "l.flowdata.state = :flowState and " + 
					             "l.metadata.state = :metaState ");
		
		query.setString("filter", "%" + filter + "%");
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
	
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Total for the defaulted-loan finder, with APPROVED, PROCESSED and COMPLETED fixed the same
	 * way. Unlike most counts it is marked cacheable.
	 */
	@Override
	public Integer countDefaulted(String filter, List<FsRepaymentStatus> repStatus, boolean isDefaulted) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where (upper(l.referenceNo) like upper(:filter) or " +
		                "upper(l.description) like upper(:filter) or " +
		                "upper(l.loaner.name) like upper(:filter) or " +
		                "upper(l.loaner.nricNo) like upper(:filter) or " +
		                "upper(l.loaner.identityNo) like upper(:filter)) " + 
		                "and l.defaulted = :defaulted " + 
		                "and l.repaymentStatus in (:repaymentStatus) " +
		                "and l.secretariatStatus = :secretariatStatus " + 
		                "and l.approvalStatus = :approvalStatus " +
		                "and l.flowdata.state = :flowState " +
		                "and l.metadata.state = :metaState ");		
	
		query.setString("filter", "%" + filter + "%");
		query.setBoolean("defaulted", isDefaulted);
		query.setParameterList("repaymentStatus", repStatus);
		query.setInteger("approvalStatus", FsApprovalStatus.APPROVED.ordinal());
		query.setInteger("secretariatStatus", FsSecretariatStatus.PROCESSED.ordinal());
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Total for findGuarantors under the same grade, end-date and state conditions.
	 */
	@Override
	public Integer countGuarantor(String filter, Integer minGrade) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(s) " +
						 "from FsStaff s " +
						 "where (upper(s.identityNo) like upper(:filter) " +
						 "or upper(s.name) like upper(:filter)) " +
						 "and s.positionCode.grade >= :grade " +
						 "and s.endDate > :today " +
						 "and s.metadata.state = :metaState");
		
		query.setString("filter", "%" + filter + "%");
		query.setDate("today", new Date());
		query.setInteger("grade", minGrade);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Counts loans the staff member backs as primary guarantor, under the same conditions as
	 * sumPrimaryGuaranteedApprovedAmount, so the count and the total cover the same set.
	 */
	@Override
	public Integer countPrimaryGuaranteed(FsStaff primaryGuarantor) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where l.primaryGuarantor = :primaryGuarantor and l.repaymentStatus in (0,1,2,3) and l.flowdata.state = :flowState and l.metadata.state = :metaState");
		
		query.setEntity("primaryGuarantor", primaryGuarantor);
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Adds a loan-type condition to the primary guarantor count.
	 */
	@Override
	public Integer countPrimaryGuaranteed(FsStaff primaryGuarantor, FsLoanType type) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where l.primaryGuarantor = :primaryGuarantor and l.loanType = :loanType and l.repaymentStatus in (0,1,2,3) and l.flowdata.state = :flowState and l.metadata.state = :metaState");
		
		query.setEntity("primaryGuarantor", primaryGuarantor);
		query.setInteger("loanType", type.ordinal());
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Counts loans the staff member backs as secondary guarantor, under the same conditions as
	 * sumSecondaryGuaranteedApprovedAmount.
	 */
	@Override
	public Integer countSecondaryGuaranteed(FsStaff secondaryGuarantor) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where l.secondaryGuarantor = :secondaryGuarantor and l.repaymentStatus in (0,1,2,3) and l.flowdata.state = :flowState and l.metadata.state = :metaState");
	
		query.setEntity("secondaryGuarantor", secondaryGuarantor);
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Adds a loan-type condition to the secondary guarantor count.
	 */
	@Override
	public Integer countSecondaryGuaranteed(FsStaff secondaryGuarantor, FsLoanType type) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where l.secondaryGuarantor = :secondaryGuarantor and l.loanType = :loanType and l.repaymentStatus in (0,1,2,3) and l.flowdata.state = :flowState and l.metadata.state = :metaState");
		
		query.setEntity("secondaryGuarantor", secondaryGuarantor);
		query.setInteger("loanType", type.ordinal());
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Counts the same loans that findByGuarantor returns: either role, excluding the REMOVED and
	 * CANCELLED flow states, with no repayment status check. It can therefore include loans that
	 * the role-specific counts above leave out, because those require a COMPLETED flow and a
	 * status ordinal of 0 to 3.
	 */
	@Override
	public Integer countGuarantee(FsStaff guarantor) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where (l.primaryGuarantor = :guarantor or l.secondaryGuarantor = :guarantor) and l.flowdata.state not in (:flowState) and l.metadata.state = :metaState");
	
		query.setEntity("guarantor", guarantor);
		query.setParameterList("flowState", new Integer[]{ 
				FsFlowStateType.REMOVED.ordinal(),
				FsFlowStateType.CANCELLED.ordinal() }, Hibernate.INTEGER);
		
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Counts a loan's ACTIVE schedules, matching findSchedules.
	 */
	@Override
	public Integer countSchedule(FsLoan loan) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session.createQuery("select count(rs) from FsLoanSchedule rs where rs.loan = :loan and rs.metadata.state = :metaState");
		query.setEntity("loan", loan);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts a loan's ACTIVE transactions, matching findTransactions(loan).
	 */
	@Override
	public Integer countTransaction(FsLoan loan) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session.createQuery("select count(rs) from FsLoanTransaction rs where rs.loan = :loan and rs.metadata.state = :metaState");
		query.setEntity("loan", loan);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Counts a schedule's ACTIVE payments, matching findPayments.
	 */
	@Override
	public Integer countPayment(FsLoanSchedule schedule) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session.createQuery("select count(rs) from FsLoanPayment rs where rs.schedule = :schedule and rs.metadata.state = :metaState");
		query.setEntity("schedule", schedule);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts a loan's ACTIVE logs; this is the paging total for findLogs.
	 */
	@Override
	public Integer countLog(FsLoan loan) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session.createQuery("select count(ei) from FsLoanLog ei where ei.loan = :loan and ei.metadata.state = :metaState");
		
		query.setEntity("loan", loan);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Counts a loan's ACTIVE insurance policies, matching findPolicies.
	 */
	@Override
	public Integer countPolicy(FsLoan loan) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session.createQuery("select count(ei) from FsInsurancePolicy ei where ei.loan = :loan and ei.metadata.state = :metaState");
		
		query.setEntity("loan", loan);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Returns true when the staff member has an ACTIVE, PROCESSED loan of the type with a
	 * COMPLETED flow and a repayment status ordinal of 0, 1 or 2. Unlike findCurrentLoan it has no
	 * approval-status condition.
	 */
	@Override
	public boolean hasCurrentLoan(FsStaff staff, FsLoanType loanType) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where l.loaner = :loaner and l.loanType = :loanType and l.repaymentStatus in (0,1,2) and l.secretariatStatus = :secretariatStatus and l.flowdata.state = :flowState and l.metadata.state = :metaState");
	
		query.setEntity("loaner", staff);
		query.setInteger("loanType", loanType.ordinal());
		query.setInteger("secretariatStatus", FsSecretariatStatus.PROCESSED.ordinal());
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue() > 0;
	}
	
	/**
	 * Returns true when the staff member has an ACTIVE, PROCESSED loan of the type with a
	 * COMPLETED flow that is in any of the given repayment statuses.
	 */
	@Override
	public boolean hasLoan(FsStaff staff, FsLoanType loanType, FsRepaymentStatus... statuses) {
		// The column holds integers, so the statuses are converted to their ordinals: statuses at
		// ordinals 1 and 3 give the list {1, 3}. A null element throws NullPointerException inside
		// the loop.
		Integer [] statusOrdinals = new Integer[statuses.length];
		
		for (int i = 0; i < statuses.length; i++) {
			FsRepaymentStatus status = statuses[i];
			statusOrdinals[i] = status.ordinal();
		}
		
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(l) from FsLoan l where " + 
					             "l.loaner = :loaner and " +
					             "l.loanType = :loanType and " +
					             "l.repaymentStatus in (:repaymentStatus) and " + 
					             "l.secretariatStatus = :secretariatStatus and " +
					             "l.flowdata.state = :flowState and " +
					             "l.metadata.state = :metaState");
	
		query.setEntity("loaner", staff);
		query.setInteger("loanType", loanType.ordinal());
		query.setParameterList("repaymentStatus", statusOrdinals, Hibernate.INTEGER);
		query.setInteger("secretariatStatus", FsSecretariatStatus.PROCESSED.ordinal());
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue() > 0;
	}

	/**
	 * Checks whether an ACTIVE transaction with this source number exists. It counts instead of
	 * loading the row as findTransactionBySourceNo does, so several matches return true instead of
	 * throwing.
	 */
	@Override
	public boolean hasTransaction(String sourceNo) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select count(lt) from FsLoanTransaction lt where " +
						 " lt.sourceNo = :sourceNo " +
						 " and lt.metadata.state = :metaState");
		
		query.setString("sourceNo", sourceNo);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return ((Long) query.uniqueResult()).intValue() > 0;
	}
	
	/**
	 * Links a new schedule to the loan and saves it with fresh metadata: creation time now,
	 * creator set to the user's id, state ACTIVE. Any metadata already on the schedule is
	 * replaced. The user check runs first, so a null user fails with IllegalArgumentException
	 * before the schedule is changed.
	 */
	@Override
	public void addSchedule(FsLoan loan, FsLoanSchedule schedule, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		// Setting the loan before the save is what makes findSchedules and countSchedule return
		// this schedule for that loan.
		schedule.setLoan(loan);
		
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		
		schedule.setMetadata(metadata);
		session.save(schedule);
		
	}

	/**
	 * Links the schedule to the loan again and stamps the modification time and modifier on its
	 * existing metadata, leaving the creation data and state unchanged. The schedule must already
	 * carry metadata, as addSchedule gives it; if getMetadata yields null, the first setter call
	 * throws NullPointerException.
	 */
	@Override
	public void updateSchedule(FsLoan loan, FsLoanSchedule schedule, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		schedule.setLoan(loan);
		
		FsMetadata metadata = schedule.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		
		schedule.setMetadata(metadata);
		// session.update attaches the schedule to the current session, and the changes reach the
		// database when the session flushes.
		session.update(schedule);
	}

	/**
	 * Soft removal: the schedule keeps its row, but its metadata state becomes INACTIVE. Every
	 * finder and count that filters on ACTIVE stops returning it, while findScheduleById still
	 * does.
	 */
	@Override
	public void removeSchedule(FsLoan loan, FsLoanSchedule schedule, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		schedule.setLoan(loan);
		
		FsMetadata metadata = schedule.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		
		schedule.setMetadata(metadata);
		session.update(schedule);
	}

	/**
	 * Adds each schedule in list order through addSchedule. The user is checked once before the
	 * loop, so a null user fails even for an empty list. If one schedule fails partway through,
	 * the ones before it are already saved in the session.
	 */
	@Override
	public void addSchedules(FsLoan loan, List<FsLoanSchedule> schedules, FsUser user) {
		Validate.notNull(user, "User cannot be null");
	
		for (FsLoanSchedule schedule : schedules) {
			addSchedule(loan, schedule, user);
		}
	}

	/**
	 * Updates each schedule through updateSchedule, with the same user check before the loop.
	 */
	@Override
	public void updateSchedules(FsLoan loan, List<FsLoanSchedule> schedules, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
				
		for (FsLoanSchedule schedule : schedules) {
			updateSchedule(loan, schedule, user);
		}
	}

	/**
	 * Soft-removes each schedule through removeSchedule, with the same user check before the loop.
	 */
	@Override
	public void removeSchedules(FsLoan loan, List<FsLoanSchedule> schedules, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		for (FsLoanSchedule schedule : schedules) {
			removeSchedule(loan, schedule, user);
		}
	}
	
	/**
	 * Same metadata pattern as addSchedule, applied to a loan transaction: link it to the loan,
	 * give it new ACTIVE metadata, save it.
	 */
	@Override
	public void addTransaction(FsLoan loan, FsLoanTransaction transaction, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		transaction.setLoan(loan);
		
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		
		transaction.setMetadata(metadata);
		session.save(transaction);
	}

	/**
	 * Stamps the modifier on the transaction's existing metadata; the transaction must already
	 * have metadata from addTransaction.
	 */
	@Override
	public void updateTransaction(FsLoan loan, FsLoanTransaction transaction, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		transaction.setLoan(loan);
		
		FsMetadata metadata = transaction.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		
		transaction.setMetadata(metadata);
		session.update(transaction);
	}

	/**
	 * Marks the transaction INACTIVE, which hides it from findTransactions and countTransaction
	 * but leaves the row in place.
	 */
	@Override
	public void removeTransaction(FsLoan loan, FsLoanTransaction transaction, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		transaction.setLoan(loan);
		
		FsMetadata metadata = transaction.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		
		transaction.setMetadata(metadata);
		session.update(transaction);
	}

	/**
	 * Adds each transaction through addTransaction after one check of the user.
	 */
	@Override
	public void addTransactions(FsLoan loan, List<FsLoanTransaction> transactions, FsUser user) {
		Validate.notNull(user, "User cannot be null");
	
		for (FsLoanTransaction transaction : transactions) {
			addTransaction(loan, transaction, user);
		}
	}

	/**
	 * Updates each transaction through updateTransaction after one check of the user.
	 */
	@Override
	public void updateTransactions(FsLoan loan, List<FsLoanTransaction> transactions, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
				
		for (FsLoanTransaction transaction : transactions) {
			updateTransaction(loan, transaction, user);
		}
	}

	/**
	 * Soft-removes each transaction through removeTransaction after one check of the user.
	 */
	@Override
	public void removeTransactions(FsLoan loan, List<FsLoanTransaction> transactions, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		for (FsLoanTransaction transaction : transactions) {
			removeTransaction(loan, transaction, user);
		}
	}
	
	/**
	 * Hard delete: the session removes the transaction row instead of marking it INACTIVE, so
	 * findTransactionById no longer finds it either. No user check is made.
	 */
	@Override
	public void deleteTransaction(FsLoan loan, FsLoanTransaction transaction, FsUser user) {
		Session session = sessionFactory.getCurrentSession();
		session.delete(transaction);
	}
	
	/**
	 * Bulk HQL delete of the loan's ACTIVE transactions with the given source number; INACTIVE
	 * transactions with that number are kept. A bulk delete runs directly against the database, so
	 * transaction objects already loaded in this session are not updated and no cascades run.
	 */
	@Override
	public void deleteTransaction(FsLoan loan, String sourceNo, FsUser user) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("delete from FsLoanTransaction t where " + 
										  "t.sourceNo = :sourceNo and " +
										  "t.loan = :loan and " +
										  "t.metadata.state = :metaState ");
		query.setEntity("loan", loan);
		query.setString("sourceNo", sourceNo);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		// The row count returned by executeUpdate is dropped, so deleting a source number that
		// matches nothing does nothing and reports nothing.
		query.executeUpdate();
	}
	
	/**
	 * Hard-deletes each transaction in turn through deleteTransaction.
	 */
	@Override
	public void deleteTransactions(FsLoan loan, List<FsLoanTransaction> transactions, FsUser user) {
		for (FsLoanTransaction transaction : transactions) {
			deleteTransaction(loan, transaction, user);
		}
	}

	/**
	 * Payments are linked to a schedule rather than to the loan; otherwise the metadata pattern is
	 * the same as in addSchedule.
	 */
	@Override
	public void addPayment(FsLoanSchedule schedule, FsLoanPayment payment, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		payment.setSchedule(schedule);
		
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		
		payment.setMetadata(metadata);
		session.save(payment);
	}

	/**
	 * Links the payment to the schedule again and stamps the modifier on its existing metadata.
	 */
	@Override
	public void updatePayment(FsLoanSchedule schedule, FsLoanPayment payment, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		payment.setSchedule(schedule);
		
		FsMetadata metadata = payment.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		
		payment.setMetadata(metadata);
		session.update(payment);
	}

	/**
	 * Marks the payment INACTIVE, so findPayments, the unreconciled finders and sums, and the
	 * first and final payment lookups stop seeing it.
	 */
	@Override
	public void removePayment(FsLoanSchedule schedule, FsLoanPayment payment, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		payment.setSchedule(schedule);
		
		FsMetadata metadata = payment.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		
		payment.setMetadata(metadata);
		session.update(payment);
	}

	/**
	 * Adds each payment through addPayment. There is no check before the loop, so with an empty
	 * list nothing happens, and a null user fails on the first payment.
	 */
	@Override
	public void addPayments(FsLoanSchedule schedule, List<FsLoanPayment> payments, FsUser user) {
		for (FsLoanPayment payment : payments) {
			addPayment(schedule, payment, user);
		}
	}

	/**
	 * Updates each payment through updatePayment after one check of the user.
	 */
	@Override
	public void updatePayments(FsLoanSchedule schedule, List<FsLoanPayment> payments, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		for (FsLoanPayment payment : payments) {
			updatePayment(schedule, payment, user);
		}
	}

	/**
	 * Soft-removes each payment through removePayment after one check of the user.
	 */
	@Override
	public void removePayments(FsLoanSchedule schedule, List<FsLoanPayment> payments, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		for (FsLoanPayment payment : payments) {
			removePayment(schedule, payment, user);
		}
	}
	
	/**
	 * Saves a new ACTIVE log linked to the loan. Inside this method and the other log methods, the
	 * log parameter shadows the class logger, so log here means the FsLoanLog.
	 */
	@Override
	public void addLog(FsLoan loan, FsLoanLog log, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		log.setLoan(loan);
		
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		
		log.setMetadata(metadata);
		session.save(log);
	}
	
	/**
	 * Adds each log through addLog; the user is checked only inside each addLog call.
	 */
	@Override
	public void addLogs(FsLoan loan, List<FsLoanLog> logs, FsUser user) {
		for (FsLoanLog log : logs) {
			addLog(loan, log, user);
		}
	}

	/**
	 * Stamps the modifier on the log's existing metadata and links the log to the loan again.
	 */
	@Override
	public void updateLog(FsLoan loan, FsLoanLog log, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		log.setLoan(loan);
		
		FsMetadata metadata = log.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		
		log.setMetadata(metadata);
		session.update(log);
	}

	/**
	 * Updates each log through updateLog, which checks the user each time.
	 */
	@Override
	public void updateLogs(FsLoan loan, List<FsLoanLog> logs, FsUser user) {
		for (FsLoanLog log : logs) {
			updateLog(loan, log, user);
		}
	}
	
	/**
	 * Marks the log INACTIVE, which hides it from findLogs and countLog.
	 */
	@Override
	public void removeLog(FsLoan loan, FsLoanLog log, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		log.setLoan(loan);
		
		FsMetadata metadata = log.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		
		log.setMetadata(metadata);
		session.update(log);
	}
	
	/**
	 * Soft-removes each log through removeLog.
	 */
	@Override
	public void removeLogs(FsLoan loan, List<FsLoanLog> logs, FsUser user) {
		for (FsLoanLog log : logs) {
			removeLog(loan, log, user);
		}
	}
	
	/**
	 * Hard-deletes the log row after checking the user, so even findLogById no longer returns it.
	 */
	@Override
	public void deleteLog(FsLoan loan, FsLoanLog log, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();
		session.delete(log);
	}

	/**
	 * Hard-deletes each log through deleteLog.
	 */
	@Override
	public void deleteLogs(FsLoan loan, List<FsLoanLog> logs, FsUser user) {
		for (FsLoanLog log : logs) {
			deleteLog(loan, log, user);
		}
	}
	
	
	/**
	 * Rates are not linked to a loan, so only metadata is set before the save. To replace the
	 * ACTIVE rate for a month, remove the old rate first, because findRate requires a single
	 * ACTIVE match per month.
	 */
	@Override
	public void addRate(FsLoanRate rate, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		
		rate.setMetadata(metadata);
		session.save(rate);
	}
	
	/**
	 * Adds each rate through addRate, which checks the user each time.
	 */
	@Override
	public void addRates(List<FsLoanRate> rates, FsUser user) {
		for (FsLoanRate rate : rates) {
			addRate(rate, user);
		}
	}

	/**
	 * Stamps the modifier on the rate's existing metadata.
	 */
	@Override
	public void updateRate(FsLoanRate rate, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		FsMetadata metadata = rate.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		
		rate.setMetadata(metadata);
		session.update(rate);
	}

	/**
	 * Updates each rate through updateRate.
	 */
	@Override
	public void updateRates(List<FsLoanRate> rates, FsUser user) {
		for (FsLoanRate rate : rates) {
			updateRate(rate, user);
		}
	}

	/**
	 * Marks the rate INACTIVE, which drops it from findRate and findRates.
	 */
	@Override
	public void removeRate(FsLoanRate rate, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();
	
		FsMetadata metadata = rate.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		
		rate.setMetadata(metadata);
		session.update(rate);
	}

	/**
	 * Soft-removes each rate through removeRate.
	 */
	@Override
	public void removeRates(List<FsLoanRate> rates, FsUser user) {
		for (FsLoanRate rate : rates) {
			removeRate(rate, user);
		}
	}
	
	/**
	 * Computer schemes are saved on their own like rates. Keep the grade ranges of ACTIVE schemes
	 * from overlapping, because findComputerScheme expects one match per grade.
	 */
	@Override
	public void addComputerScheme(FsComputerLoanScheme scheme, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);

		scheme.setMetadata(metadata);
		session.save(scheme);
	}
	
	/**
	 * Adds each computer scheme through addComputerScheme.
	 */
	@Override
	public void addComputerSchemes(List<FsComputerLoanScheme> schemes, FsUser user) {
		for (FsComputerLoanScheme scheme : schemes) {
			addComputerScheme(scheme, user);
		}
	}

	/**
	 * Stamps the modifier on the scheme's existing metadata.
	 */
	@Override
	public void updateComputerScheme(FsComputerLoanScheme scheme, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		FsMetadata metadata = scheme.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		
		scheme.setMetadata(metadata);
		session.update(scheme);
	}

	/**
	 * Updates each computer scheme through updateComputerScheme.
	 */
	@Override
	public void updateComputerSchemes(List<FsComputerLoanScheme> schemes, FsUser user) {
		for (FsComputerLoanScheme scheme : schemes) {
			updateComputerScheme(scheme, user);
		}
	}

	/**
	 * Marks the computer scheme INACTIVE, which drops it from findComputerSchemes and from the
	 * grade lookup.
	 */
	@Override
	public void removeComputerScheme(FsComputerLoanScheme scheme, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();
	
		FsMetadata metadata = scheme.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		
		scheme.setMetadata(metadata);
		session.update(scheme);
	}

	/**
	 * Soft-removes each computer scheme through removeComputerScheme.
	 */
	@Override
	public void removeComputerSchemes(List<FsComputerLoanScheme> schemes, FsUser user) {
		for (FsComputerLoanScheme scheme : schemes) {
			removeComputerScheme(scheme, user);
		}
	}
	
	/**
	 * Vehicle schemes follow the same pattern. Keep the grade ranges of ACTIVE schemes from
	 * overlapping within a vehicle type, because findVehicleScheme expects one match per grade and
	 * type.
	 */
	@Override
	public void addVehicleScheme(FsVehicleLoanScheme scheme, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		
		scheme.setMetadata(metadata);
		session.save(scheme);
	}
	
	/**
	 * Adds each vehicle scheme through addVehicleScheme.
	 */
	@Override
	public void addVehicleSchemes(List<FsVehicleLoanScheme> schemes, FsUser user) {
		for (FsVehicleLoanScheme scheme : schemes) {
			addVehicleScheme(scheme, user);
		}
	}

	/**
	 * Stamps the modifier on the vehicle scheme's existing metadata.
	 */
	@Override
	public void updateVehicleScheme(FsVehicleLoanScheme scheme, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		FsMetadata metadata = scheme.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		
		scheme.setMetadata(metadata);
		session.update(scheme);
	}

	/**
	 * Updates each vehicle scheme through updateVehicleScheme.
	 */
	@Override
	public void updateVehicleSchemes(List<FsVehicleLoanScheme> schemes, FsUser user) {
		for (FsVehicleLoanScheme scheme : schemes) {
			updateVehicleScheme(scheme, user);
		}
	}

	/**
	 * Marks the vehicle scheme INACTIVE, which drops it from findVehicleSchemes and from the grade
	 * and type lookup.
	 */
	@Override
	public void removeVehicleScheme(FsVehicleLoanScheme scheme, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();
	
		FsMetadata metadata = scheme.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		
		scheme.setMetadata(metadata);
		session.update(scheme);
	}

	/**
	 * Soft-removes each vehicle scheme through removeVehicleScheme.
	 */
	@Override
	public void removeVehicleSchemes(List<FsVehicleLoanScheme> schemes, FsUser user) {
		for (FsVehicleLoanScheme scheme : schemes) {
			removeVehicleScheme(scheme, user);
		}
	}
	
	/**
	 * Links a new insurance policy to the loan and saves it as ACTIVE, which makes it visible to
	 * findPolicies and countPolicy.
	 */
	@Override
	public void addPolicy(FsLoan loan, FsInsurancePolicy policy, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		policy.setLoan(loan);
		
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		
		policy.setMetadata(metadata);
		session.save(policy);
	}

	/**
	 * Links the policy to the loan again and stamps the modifier on its existing metadata.
	 */
	@Override
	public void updatePolicy(FsLoan loan, FsInsurancePolicy policy, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		policy.setLoan(loan);
		
		FsMetadata metadata = policy.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		
		policy.setMetadata(metadata);
		session.update(policy);
	}

	/**
	 * Marks the policy INACTIVE, so findPolicies and countPolicy no longer include it.
	 */
	@Override
	public void removePolicy(FsLoan loan, FsInsurancePolicy policy, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		policy.setLoan(loan);
		
		FsMetadata metadata = policy.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		
		policy.setMetadata(metadata);
		session.update(policy);
	}

	/**
	 * Adds each policy through addPolicy after one check of the user.
	 */
	@Override
	public void addPolicies(FsLoan loan, List<FsInsurancePolicy> policys, FsUser user) {
		Validate.notNull(user, "User cannot be null");
	
		for (FsInsurancePolicy policy : policys) {
			addPolicy(loan, policy, user);
		}
	}

	/**
	 * Updates each policy through updatePolicy after one check of the user.
	 */
	@Override
	public void updatePolicies(FsLoan loan, List<FsInsurancePolicy> policys, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
				
		for (FsInsurancePolicy policy : policys) {
			updatePolicy(loan, policy, user);
		}
	}

	/**
	 * Soft-removes each policy through removePolicy after one check of the user.
	 */
	@Override
	public void removePolicies(FsLoan loan, List<FsInsurancePolicy> policys, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		for (FsInsurancePolicy policy : policys) {
			removePolicy(loan, policy, user);
		}
	}

	/**
	 * The query parameter here is an FsLoanQuery record to be saved, not a Hibernate Query. It is
	 * linked to the loan and saved as ACTIVE like the other child records.
	 */
	@Override
	public void addQuery(FsLoan loan, FsLoanQuery query, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		query.setLoan(loan);
		
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		
		query.setMetadata(metadata);
		session.save(query);
	}

	/**
	 * Adds each loan query through addQuery after one check of the user.
	 */
	@Override
	public void addQueries(FsLoan loan, List<FsLoanQuery> queries, FsUser user) {
		Validate.notNull(user, "User cannot be null");
	
		for (FsLoanQuery query : queries) {
			addQuery(loan, query, user);
		}
	}

	/**
	 * Returns the amount of the schedule's ACTIVE payment for month 1, or null when there is none.
	 * Month numbering starts at 1, the first row in findPayments' ascending order.
	 */
	@Override
	public BigDecimal findFirstPayment(FsLoan loan, FsLoanSchedule schedule) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select lp.amount from FsLoanPayment lp where lp.schedule = :schedule and lp.month = :month and lp.metadata.state = :metaState");
		
		query.setInteger("month", 1);
		query.setEntity("schedule", schedule);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return (BigDecimal) query.uniqueResult();
	}
	
	/**
	 * The final month equals the schedule period, so a schedule with a 36-month period reads the
	 * payment whose month is 36. uniqueResult throws if two ACTIVE payments share that month, and
	 * returns null if none has it.
	 */
	@Override
	public BigDecimal findFinalPayment(FsLoan loan, FsLoanSchedule schedule) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select lp.amount from FsLoanPayment lp where lp.schedule = :schedule and lp.month = :month and lp.metadata.state = :metaState");
		
		query.setInteger("month", schedule.getSchedulePeriod());
		query.setEntity("schedule", schedule);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return (BigDecimal) query.uniqueResult();
	}

	/**
	 * Same month-1 lookup, but it returns the whole payment row instead of its amount.
	 */
	@Override
	public FsLoanPayment findFirstLoanPayment(FsLoan loan, FsLoanSchedule schedule) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select lp from FsLoanPayment lp where lp.schedule = :schedule and lp.month = :month and lp.metadata.state = :metaState");
		
		query.setInteger("month", 1);
		query.setEntity("schedule", schedule);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return (FsLoanPayment) query.uniqueResult();
	}
	
	/**
	 * Whole-row form of findFinalPayment, matching month to the schedule period in the same way.
	 */
	@Override
	public FsLoanPayment findFinalLoanPayment(FsLoan loan, FsLoanSchedule schedule) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session
			.createQuery("select lp from FsLoanPayment lp where lp.schedule = :schedule and lp.month = :month and lp.metadata.state = :metaState");
		
		query.setInteger("month", schedule.getSchedulePeriod());
		query.setEntity("schedule", schedule);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		
		return (FsLoanPayment) query.uniqueResult();
	}
	
}
