/*
 * Hibernate-backed data access for instructions and their items, where every method works against
 * the session bound to the current context through the inherited sessionFactory. Most reads are
 * HQL queries that match metadata.state against an FsMetaStateType ordinal, and list and
 * single-row lookups are marked cacheable. Count and sum queries turn a missing result into zero.
 * findEffectiveItems instead runs native SQL that totals amounts per emolument code, then resolves
 * each code through a private lookup. Writes stamp the item's FsMetadata with the user and current
 * time; removal and deactivation set the state to INACTIVE, while deleteItem drops the row.
 */
package my.utm.fs.core.mgj.dao.impl;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.mgj.dao.FsInstructionDao;
import my.utm.fs.core.mgj.model.FsEmolumentCode;
import my.utm.fs.core.mgj.model.FsInstruction;
import my.utm.fs.core.mgj.model.FsInstructionItem;
import my.utm.fs.core.mgj.model.impl.FsEmolumentCodeImpl;
import my.utm.fs.core.mgj.model.impl.FsInstructionImpl;
import my.utm.fs.core.mgj.model.impl.FsInstructionItemImpl;
import my.utm.fs.core.mgj.vo.FsInstructionItemHolder;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.classic.Session;
import org.joda.time.LocalDate;
import org.springframework.stereotype.Repository;

/**
 * Registered as the "instructionDao" bean; the generic arguments give the id type, the interface
 * type and the mapped implementation class that the lookups pass to session.get.
 */
@Repository("instructionDao")
public class FsInstructionDaoImpl extends AbstractDao<Long, FsInstruction, FsInstructionImpl> implements FsInstructionDao {

	/**
	 * Used only by the sum methods, to debug-log the raw total before a null is replaced by zero.
	 */
	private static final Logger log = Logger.getLogger(FsInstructionDaoImpl.class);

	/**
	 * Hibernate's session.get returns null when no instruction has this id, so callers must handle
	 * a null result.
	 */
	@Override
	public FsInstruction findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsInstruction) session.get(FsInstructionImpl.class, id);
	}

	/**
	 * Loads the item through its mapped implementation class; a missing id gives null rather than
	 * an exception.
	 */
	@Override
	public FsInstructionItem findItemById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsInstructionItem) session.get(FsInstructionItemImpl.class, id);
	}


	/**
	 * Returns the staff member's active instruction. uniqueResult gives null when none matches and
	 * throws if more than one row comes back, so the ordering by id has no effect on which row is
	 * chosen.
	 */
	@Override
	public FsInstruction findByStaff(final FsStaff staff) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select i from FsInstruction i where i.staff = :staff"
				+ " and i.metadata.state = :metaState order by i.id desc");
		// State is stored as the enum ordinal, so reordering FsMetaStateType constants would
		// change which rows every query here matches.
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("staff", staff);
		query.setCacheable(true);//Enable Cache
		return (FsInstruction) query.uniqueResult();
	}

	/**
	 * Lists all active instructions, newest id first.
	 */
	@Override
	public List<FsInstruction> find() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select i from FsInstruction i where i.metadata.state = :metaState order by i.id desc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);//Enable Cache
		return query.list();
	}

	/**
	 * offset is the zero-based first row and limit the page size; with limit 10, offset 20 returns
	 * the 21st to 30th active instruction in descending id order.
	 */
	@Override
	public List<FsInstruction> find(final Integer offset, final Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select i from FsInstruction i where i.metadata.state = :metaState order by i.id desc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);//Enable Cache
		return query.list();
	}

	/**
	 * Pages through active instructions whose staff identityNo or name contains the filter text.
	 */
	@Override
	public List<FsInstruction> find(final String filter, final Integer offset, final Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select i from FsInstruction i where ( i.staff.identityNo like :filter "
				+ " or i.staff.name like :filter ) "
				+ " and i.metadata.state = :metaState "
				+ " order by i.id desc");
		// The filter is wrapped in % for a substring match: "ali" becomes "%ali%". An empty filter
		// gives "%%", which matches every non-null value, and a null filter becomes the literal
		// text "%null%".
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);//Enable Cache
		return query.list();
	}

	/**
	 * Matches the emolument code by its code string rather than by entity identity, so any code
	 * object carrying the same string finds the same item; a second active match makes
	 * uniqueResult throw.
	 */
	@Override
	public FsInstructionItem findItemByStaffAndCode(final FsStaff staff, final FsEmolumentCode code) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select ii from FsInstructionItem ii where ii.emolumentCode.code = :code and ii.instruction.staff = :staff and ii.metadata.state = :metaState order by ii.id desc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("staff", staff);
		query.setString("code", code.getCode());
		query.setCacheable(true);//Enable Cache
		return (FsInstructionItem) query.uniqueResult();
	}
	
	/**
	 * Returns every item of the instruction whatever its state, newest id first; findActiveItems
	 * and findInactiveItems add the state filter.
	 */
	@Override
	public List<FsInstructionItem> findAllItems(FsInstruction instruction) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select ii from FsInstructionItem ii where ii.instruction = :instruction order by ii.id desc");
		query.setEntity("instruction", instruction);
		query.setCacheable(true);//Enable Cache
		return query.list();
	}

	/**
	 * Paged form of findAllItems with the same ordering, so pages stay stable as long as no items
	 * are added between calls.
	 */
	@Override
	public List<FsInstructionItem> findAllItems(FsInstruction instruction, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select ii from FsInstructionItem ii where ii.instruction = :instruction order by ii.id desc");
		query.setEntity("instruction", instruction);
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);//Enable Cache
		return query.list();
	}
	
	/**
	 * Case-insensitive substring search on sourceNo across all staff: "ab" matches "XAB12" because
	 * both sides are upper-cased and the term is wrapped in %.
	 */
	@Override
	public List<FsInstructionItem> findActiveItemsBySourceNo(String sourceNo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select ii from FsInstructionItem ii where "
						+ "upper(ii.sourceNo) LIKE upper(:sourceNo) and "
						+ "ii.metadata.state = :metaState order by ii.id asc");
		query.setString("sourceNo", "%"+sourceNo+"%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);//Enable Cache
		return query.list();
	}
	
	
	/**
	 * Same search as the single-argument form, narrowed to items whose instruction belongs to the
	 * given staff member.
	 */
	@Override
	public List<FsInstructionItem> findActiveItemsBySourceNo(FsStaff staff, String sourceNo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select ii from FsInstructionItem ii where "
						+ "ii.instruction.staff = :staff and "
						+ "upper(ii.sourceNo) LIKE upper(:sourceNo) and "
						+ "ii.metadata.state = :metaState order by ii.id asc");
		query.setEntity("staff", staff);
		query.setString("sourceNo", "%"+sourceNo+"%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);//Enable Cache
		return query.list();
	}


	/**
	 * Active items of one instruction, sorted by emolument code string so that output groups by
	 * code.
	 */
	@Override
	public List<FsInstructionItem> findActiveItems(FsInstruction instruction) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select ii from FsInstructionItem ii where "
						+ "ii.instruction = :instruction and "
						+ "ii.metadata.state = :metaState order by ii.emolumentCode.code asc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("instruction", instruction);
		query.setCacheable(true);//Enable Cache
		return query.list();
	}
	
	/**
	 * Picks active items that overlap the current calendar month, using today's date from the
	 * default time zone.
	 */
	@Override
	public List<FsInstructionItem> findMonthlyActiveItems(FsInstruction instruction) {
		LocalDate lastDayOfMonth = new LocalDate().dayOfMonth().withMaximumValue();
		Session session = sessionFactory.getCurrentSession();
		// An item qualifies if it starts strictly before the last day and either has no end date
		// or ends on or after the first day; an item starting on day 30 of a 30-day month is
		// therefore not returned.
		Query query = session
				.createQuery("select ii from FsInstructionItem ii where "
						+ "ii.instruction = :instruction and "
						+ "ii.fromDate < :lastDayOfMonth and " //Must exist
						+ "(ii.toDate is null or ii.toDate >= :firstDayOfMonth) and "
						+ " ii.metadata.state = :metaState " //Must be active
						+ "order by ii.emolumentCode.code asc");
		
		// setDate binds only the date part, so the comparisons ignore any time of day stored in
		// the bound values.
		query.setDate("lastDayOfMonth", lastDayOfMonth.toDate());
		query.setDate("firstDayOfMonth", lastDayOfMonth.dayOfMonth().withMinimumValue().toDate());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("instruction", instruction);
		query.setCacheable(true);//Enable Cache
		return query.list();
	}


	/**
	 * Paged form of findActiveItems; offset and limit are applied after sorting by code.
	 */
	@Override
	public List<FsInstructionItem> findActiveItems(FsInstruction instruction, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select ii from FsInstructionItem ii where "
						+ "ii.instruction = :instruction and "
						+ "ii.metadata.state = :metaState order by ii.emolumentCode.code asc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("instruction", instruction);
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);//Enable Cache
		return query.list();
	}
	
	/**
	 * Same query as findActiveItems with the INACTIVE ordinal, so it returns items that were
	 * removed or deactivated.
	 */
	@Override
	public List<FsInstructionItem> findInactiveItems(FsInstruction instruction) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select ii from FsInstructionItem ii where "
						+ "ii.instruction = :instruction and "
						+ "ii.metadata.state = :metaState order by ii.emolumentCode.code asc");
		query.setInteger("metaState", FsMetaStateType.INACTIVE.ordinal());
		query.setEntity("instruction", instruction);
		query.setCacheable(true);//Enable Cache
		return query.list();
	}

	/**
	 * Paged form of findInactiveItems, sorted by code string.
	 */
	@Override
	public List<FsInstructionItem> findInactiveItems(FsInstruction instruction, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select ii from FsInstructionItem ii where "
						+ "ii.instruction = :instruction and "
						+ "ii.metadata.state = :metaState order by ii.emolumentCode.code asc");
		query.setInteger("metaState", FsMetaStateType.INACTIVE.ordinal());
		query.setEntity("instruction", instruction);
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);//Enable Cache
		return query.list();
	}

	/**
	 * Active items across the staff member's instructions, with no date check; the instruction's
	 * own state is not filtered here.
	 */
	@Override
	public List<FsInstructionItem> findItems(FsStaff staff) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ii from FsInstructionItem ii where "
				+ "ii.instruction.staff = :staff and "
				+ "ii.metadata.state = :metaState "
				+ "order by ii.emolumentCode.code asc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("staff", staff);
		query.setCacheable(true);//Enable Cache
		return query.list();
	}

	/**
	 * Returns items in force on effectiveDate: fromDate on or before it and toDate on or after it
	 * or open-ended. Both the item and its instruction must be active.
	 */
	@Override
	public List<FsInstructionItem> findItems(FsStaff staff, Date effectiveDate) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ii from FsInstructionItem ii where " + "ii.instruction.staff = :staff and "
				+ "((ii.fromDate <= :effectiveDate) and (ii.toDate >= :effectiveDate or ii.toDate is null))"
				+ "and ii.instruction.metadata.state = :metaState " + "and ii.metadata.state = :metaState "
				+ "order by " + " ii.emolumentCode.code asc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("staff", staff);
		query.setDate("effectiveDate", effectiveDate);
		query.setCacheable(true);// Enable Cache
		return query.list();
	}

	/**
	 * Finds active items under active instructions, for all staff, whose end date is already
	 * before currentDate; items with a null toDate never match, because the comparison with null
	 * is not true.
	 */
	@Override
	public List<FsInstructionItem> findIneffectiveItems(Date currentDate) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ii from FsInstructionItem ii where ii.toDate < :currentDate "
				+ "and ii.instruction.metadata.state = :metaState " + "and ii.metadata.state = :metaState "
				+ "order by " + " ii.emolumentCode.code asc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setDate("currentDate", currentDate);
		query.setCacheable(true);// Enable Cache
		return query.list();
	}

	/**
	 * Sums a staff member's items in force on effectiveDate per emolument code and returns one
	 * holder per code.
	 */
	@Override
	public List<FsInstructionItemHolder> findEffectiveItems(FsStaff staff, Date effectiveDate) {
		List<FsInstructionItemHolder> items = new ArrayList<FsInstructionItemHolder>();
		
		// The date is rendered as day-month-year text so that the SQL below can parse it with the
		// matching 'DD-MM-YYYY' mask; both patterns must change together.
		SimpleDateFormat formater = new SimpleDateFormat("dd-MM-yyyy");
		String date = formater.format(effectiveDate);
		
		Session session = sessionFactory.getCurrentSession();
		// Native Oracle SQL: TRUNC strips the time from the item dates, rows are grouped by
		// emolument code id, the amounts are summed, and source numbers and descriptions are
		// joined with WM_CONCAT. The staff id and date are appended as text, not bound as
		// parameters. Both the item's and the instruction's M_ST column must equal 1.
		String sqlQuery = new StringBuilder()
				.append("SELECT /*+ INDEX(FS_INSTRUCTION_ITEM) */ ")
				.append(" EC.ID AS CODE_ID, ").append("SUM(II.AMOUNT) AS AMOUNT, ").append("SUM(II.PRINCIPAL_AMOUNT) AS PRINCIPAL_AMOUNT, ").append("SUM(II.INTEREST_AMOUNT) AS INTEREST_AMOUNT, ").append("WM_CONCAT(II.SOURCE_NO) AS SOURCE_NO, ").append("WM_CONCAT(II.DESCRIPTION) AS DESCRIPTION ")
				.append("FROM FS_INSTRUCTION_ITEM II ").append("LEFT JOIN FS_INSTRUCTION I ").append("ON I.ID = II.INSTRUCTION_ID ").append("LEFT JOIN FS_STAFF S ").append("ON S.ID = I.STAFF_ID ").append("LEFT JOIN FS_CONSUMER C ").append("ON C.ID = S.ID ").append("LEFT JOIN FS_EMOLUMENT_CODE EC ").append("ON EC.ID = II.CODE_ID ").append("WHERE C.ID = ").append(staff.getId())
				.append(" ").append("AND (TRUNC(II.FROM_DATE) <= TO_DATE('").append(date).append("','DD-MM-YYYY') AND\n").append("(TRUNC(II.TO_DATE) >= TO_DATE('").append(date).append("','DD-MM-YYYY') OR TRUNC(II.TO_DATE) IS NULL)) ")
				.append("AND II.M_ST = 1 ").append("AND I.M_ST = 1 ").append("GROUP BY EC.ID").toString();
		
		// Declaring each scalar fixes the Java type of each column, so the casts below to Long,
		// BigDecimal and String hold.
		SQLQuery query = session.createSQLQuery(sqlQuery);
		query.addScalar("CODE_ID", Hibernate.LONG);
		query.addScalar("AMOUNT", Hibernate.BIG_DECIMAL);
		query.addScalar("PRINCIPAL_AMOUNT", Hibernate.BIG_DECIMAL);
		query.addScalar("INTEREST_AMOUNT", Hibernate.BIG_DECIMAL);
		query.addScalar("SOURCE_NO", Hibernate.STRING);
		query.addScalar("DESCRIPTION", Hibernate.STRING);
		
		// Each row is an Object[] in the order the scalars were added: code id, amount, principal,
		// interest, source numbers, description.
		List results = query.list();
		for (Object result : results) {
			Object[] vals = (Object[]) result;
			// A null code id becomes 0 and is still passed to findEmolumentCodeById, so the holder
			// gets whatever session.get returns for id 0, possibly null.
			Long emoId = vals[0] == null ? 0L : ((Long) vals[0]).longValue();
			// A SUM over only null values is null, which is mapped to zero; for example, items
			// with interest null and null give an interest of 0.
			BigDecimal amount = vals[1] == null ? BigDecimal.ZERO : (BigDecimal) vals[1];
			BigDecimal principalAmount = vals[2] == null ? BigDecimal.ZERO : (BigDecimal) vals[2];
			BigDecimal interestAmount = vals[3] == null ? BigDecimal.ZERO : (BigDecimal) vals[3];
			String sourceNo = vals[4] == null ? "" : (String) vals[4];
			String description = vals[5] == null ? "" : (String) vals[5];
			
			FsInstructionItemHolder holder = new FsInstructionItemHolder();
			holder.setEmolumentCode(findEmolumentCodeById(emoId));
			holder.setAmount(amount);
			holder.setPrincipalAmount(principalAmount);
			holder.setInterestAmount(interestAmount);
			holder.setSourceNo(sourceNo);
			holder.setDescription(description);
			items.add(holder);
		}
		
		return items;
	}

	/**
	 * Like findItemByStaffAndCode but without ordering; uniqueResult throws if the staff member
	 * has two active items with the same code string.
	 */
	@Override
	public FsInstructionItem findItem(FsStaff staff, FsEmolumentCode code) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ii from FsInstructionItem ii where "
				+ "ii.emolumentCode.code = :code "
				+ "and ii.metadata.state = :metaState  "
				+ "and ii.instruction.staff = :staff  ");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setString("code", code.getCode());
		query.setEntity("staff", staff);
		query.setCacheable(true);//Enable Cache
		return (FsInstructionItem) query.uniqueResult();
	}
	
	/**
	 * Exact, case-sensitive match on sourceNo, unlike the LIKE searches above; more than one
	 * active match makes uniqueResult throw.
	 */
	@Override
	public FsInstructionItem findItem(FsStaff staff, String sourceNo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ii from FsInstructionItem ii where "
				+ "ii.sourceNo = :sourceNo "
				+ "and ii.metadata.state = :metaState  "
				+ "and ii.instruction.staff = :staff  ");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setString("sourceNo", sourceNo);
		query.setEntity("staff", staff);
		query.setCacheable(true);//Enable Cache
		return (FsInstructionItem) query.uniqueResult();
	}

	/**
	 * Active items for one staff member and code entity that are in force on affectedDate, with
	 * both ends inclusive and an open end allowed.
	 */
	@Override
	public List<FsInstructionItem> findItems(FsStaff staff, FsEmolumentCode code, Date affectedDate) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ii from FsInstructionItem ii where ii.instruction.staff = :staff "
				+ "and ii.emolumentCode = :code and ii.fromDate <= :affectedDate and (ii.toDate >= :affectedDate or ii.toDate is null) "
				+  "and ii.metadata.state = :metaState order by ii.id desc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("staff", staff);
		query.setEntity("code", code);
		query.setDate("affectedDate", affectedDate);
		query.setCacheable(true);//Enable Cache
		return query.list();
	}

	/**
	 * Returns items whose period covers the whole window: they start on or before
	 * effectiveStartDate and either run to effectiveEndDate or later or have no end. An item from
	 * day 1 to day 15 does not match a window from day 1 to day 31.
	 */
	@Override
	public List<FsInstructionItem> findItems(FsStaff staff, Date effectiveStartDate, Date effectiveEndDate) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ii from FsInstructionItem ii where ii.instruction.staff = :staff " + "and ((ii.fromDate <= :effectiveStartDate and ii.toDate >= :effectiveEndDate) "
				+ "or (ii.fromDate <= :effectiveStartDate and ii.toDate is null))" + "and ii.metadata.state = :metaState order by ii.id desc");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("staff", staff);
		query.setDate("effectiveStartDate", effectiveStartDate);
		query.setDate("effectiveEndDate", effectiveEndDate);
		query.setCacheable(true);//Enable Cache
		return query.list();
	}

	/**
	 * HQL count returns a Long, narrowed here to Integer; this count is not marked cacheable, so
	 * it always hits the database.
	 */
	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(i) from FsInstruction i where i.metadata.state = :metaState ");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Uses the same %filter% matching as the paged filtered find, so it can size that result.
	 */
	@Override
	public Integer count(final String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(i) from FsInstruction i where "
				+ " ( i.staff.identityNo like :filter "
				+ " or i.staff.name like :filter ) "
				+ " and i.metadata.state = :metaState ");
		query.setString("filter","%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Count number of all items associated with specified instruction, whatever their state.
	 */
	@Override
	public Integer countAllItem(FsInstruction instruction) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(ii) from FsInstructionItem ii "
						+ "where ii.instruction = :instruction");
		query.setEntity("instruction", instruction);
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts number of active items associated with specified instruction.
	 */
	@Override
	public Integer countActiveItem(FsInstruction instruction) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(ii) from FsInstructionItem ii "
						+ "where ii.metadata.state = :metaState "
						+ "and ii.instruction = :instruction");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("instruction", instruction);
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts number of inactive items associated with specified instruction.
	 */
	@Override
	public Integer countInactiveItem(FsInstruction instruction) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(ii) from FsInstructionItem ii "
						+ "where ii.metadata.state = :metaState "
						+ "and ii.instruction = :instruction");
		query.setInteger("metaState", FsMetaStateType.INACTIVE.ordinal());
		query.setEntity("instruction", instruction);
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Counts active items across all of the staff member's instructions, without any date check.
	 */
	@Override
	public Integer countItem(FsStaff staff) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(ii) from FsInstructionItem ii "
						+ "where ii.metadata.state = :metaState and "
						+ "ii.instruction.staff = :staff");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("staff", staff);
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Totals amount over the same items that findItems(staff, start, end) returns.
	 */
	@Override
	public BigDecimal sumInstructionAmount(FsStaff staff, Date effectiveStartDate, Date effectiveEndDate) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select sum(ii.amount) from FsInstructionItem ii where ii.instruction.staff = :staff " + "and ((ii.fromDate <= :effectiveStartDate and ii.toDate >= :effectiveEndDate) "
				+ "or (ii.fromDate <= :effectiveStartDate and ii.toDate is null))" + "and ii.metadata.state = :metaState");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("staff", staff);
		query.setDate("effectiveStartDate", effectiveStartDate);
		query.setDate("effectiveEndDate", effectiveEndDate);
		query.setCacheable(true);//Enable Cache
		Object result = query.uniqueResult();
		log.debug("result: " + result);
		// sum over no matching rows yields null, so an empty result is reported as zero.
		if (null == result) {
			return BigDecimal.ZERO;
		}
		return (BigDecimal) result;
	}
	
	/**
	 * Totals the amounts of every active item for the staff member, whatever its dates.
	 */
	@Override
	public BigDecimal sumActiveInstructionAmount(FsStaff staff) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select sum(ii.amount) from FsInstructionItem ii "
				+ "where ii.instruction.staff = :staff "
				+ "and ii.metadata.state = :metaState");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("staff", staff);
		query.setCacheable(true);//Enable Cache
		Object result = query.uniqueResult();
		log.debug("result: " + result);
		if (null == result) {
			return BigDecimal.ZERO;
		}
		return (BigDecimal) result;
	}

	/**
	 * Totals active items in force on the single date effectiveStartDate: those that started by
	 * then and end on or after it or never.
	 */
	@Override
	public BigDecimal sumSalaryAmount(FsStaff staff, Date effectiveStartDate) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select sum(ii.amount) from FsInstructionItem ii where ii.instruction.staff = :staff " + "and ((ii.fromDate <= :effectiveStartDate and ii.toDate >= :effectiveStartDate) "
				+ "or (ii.fromDate <= :effectiveStartDate and ii.toDate is null))" + "and ii.metadata.state = :metaState");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("staff", staff);
		query.setDate("effectiveStartDate", effectiveStartDate);
		query.setCacheable(true);//Enable Cache
		Object result = query.uniqueResult();
		log.debug("result: " + result);
		if (null == result) {
			return BigDecimal.ZERO;
		}
		return (BigDecimal) result;
	}

	/**
	 * Same date rule as sumSalaryAmount, restricted to items whose emolument code has
	 * epfDeductible set.
	 */
	@Override
	public BigDecimal sumGrossSalaryAmount(FsStaff staff, Date effectiveStartDate) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select sum(ii.amount) from FsInstructionItem ii where ii.instruction.staff = :staff " + "and ((ii.fromDate <= :effectiveStartDate and ii.toDate >= :effectiveStartDate) "
				+ "or (ii.fromDate <= :effectiveStartDate and ii.toDate is null))" + "and ii.metadata.state = :metaState and ii.emolumentCode.epfDeductible=true ");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("staff", staff);
		query.setDate("effectiveStartDate", effectiveStartDate);
		query.setCacheable(true);//Enable Cache
		Object result = query.uniqueResult();
		log.debug("result: " + result);
		if (null == result) {
			return BigDecimal.ZERO;
		}
		return (BigDecimal) result;
	}

	/**
	 * Same date rule as sumSalaryAmount, restricted to emolument codes flagged epfArrear.
	 */
	@Override
	public BigDecimal sumEpfArrearsAmount(FsStaff staff, Date effectiveStartDate) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select sum(ii.amount) from FsInstructionItem ii where ii.instruction.staff = :staff " + "and ((ii.fromDate <= :effectiveStartDate and ii.toDate >= :effectiveStartDate) "
				+ "or (ii.fromDate <= :effectiveStartDate and ii.toDate is null))" + "and ii.metadata.state = :metaState and ii.emolumentCode.epfArrear=true ");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setEntity("staff", staff);
		query.setDate("effectiveStartDate", effectiveStartDate);
		query.setCacheable(true);//Enable Cache
		Object result = query.uniqueResult();
		log.debug("result: " + result);
		if (null == result) {
			return BigDecimal.ZERO;
		}
		return (BigDecimal) result;
	}

	/**
	 * Attaches the item to the instruction and saves it with fresh metadata; any metadata already
	 * on the item is replaced.
	 */
	@Override
	public void addItem(final FsInstruction instruction, final FsInstructionItem item, final FsUser user) {
		// Validate.notNull throws IllegalArgumentException before anything is changed, so a null
		// user leaves the item untouched.
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		item.setInstruction(instruction);
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		// New items always start ACTIVE, which makes them visible to the active-state queries
		// above.
		metadata.setState(FsMetaStateType.ACTIVE);
		metadata.setCreatorId(user.getId());
		item.setMetadata(metadata);
		session.save(item);
	}

	/**
	 * Adds the items one by one through addItem, so each gets its own metadata and timestamp; a
	 * null user fails on the first item before any save.
	 */
	@Override
	public void addItems(final FsInstruction instruction, final List<FsInstructionItem> items, final FsUser user) {
		sessionFactory.getCurrentSession();
		for (FsInstructionItem item : items) {
			addItem(instruction, item, user);
		}
	}

	@Override
	public void updateItem(final FsInstruction instruction, final FsInstructionItem item, final FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		item.setInstruction(instruction);
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		item.setMetadata(metadata);
		// session.update reattaches the item; the change reaches the database when the session
		// flushes.
		session.update(item);
	}

	/**
	 * Updates each item in turn through updateItem with the same instruction and user.
	 */
	@Override
	public void updateItems(final FsInstruction instruction, final List<FsInstructionItem> items, final FsUser user) {
		for (FsInstructionItem item : items) {
			updateItem(instruction, item, user);
		}
	}

	/**
	 * Removes an instruction item by marking it inactive; the record itself is kept.
	 */
	@Override
	public void removeItem(final FsInstruction instruction, final FsInstructionItem item, final FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		item.setInstruction(instruction);
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		// Only the state changes, so the item still appears in findAllItems, countAllItem and
		// findInactiveItems.
		metadata.setState(FsMetaStateType.INACTIVE);//To denote that the record is inactive
		item.setMetadata(metadata);
		session.update(item);
	}

	/**
	 * Soft-removes each item through removeItem; items before a failing one remain marked in the
	 * session.
	 */
	@Override
	public void removeItems(final FsInstruction instruction, final List<FsInstructionItem> items, final FsUser user) {
		for (FsInstructionItem item : items) {
			removeItem(instruction, item, user);
		}
	}

	/**
	 * Unlike removeItem, this deletes the item's row through the session, so it vanishes from
	 * every query including the all-state ones.
	 */
	@Override
	public void deleteItem(final FsInstruction instruction, final FsInstructionItem item, final FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		session.delete(item);
	}

	/**
	 * Deletes each item in turn through deleteItem.
	 */
	@Override
	public void deleteItems(final FsInstruction instruction, final List<FsInstructionItem> items, final FsUser user) {
		for (FsInstructionItem item : items) {
			deleteItem(instruction, item, user);
		}
	}

	/**
	 * Sets the end date and marks the item INACTIVE in one step. The user is used without a
	 * Validate check, so a null user fails with a NullPointerException after toDate has already
	 * been set on the item.
	 */
	@Override
	public void deactivateItem(FsInstructionItem item, FsUser user, Date toDate) {
		Session session = sessionFactory.getCurrentSession();
		item.setToDate(toDate);//Set end date of the deduction
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		item.setMetadata(metadata);
		session.update(item);
	}

	/**
	 * True when the staff member has at least one active item for this code entity, regardless of
	 * its dates.
	 */
	@Override
	public boolean hasItem(final FsStaff staff, final FsEmolumentCode code) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(ii) from FsInstructionItem ii where "
						+ "ii.emolumentCode = :code and "
						+ "ii.instruction.staff = :staff "
						+ "and ii.metadata.state = :metaState");
		query.setEntity("code", code);
		query.setEntity("staff", staff);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return 0 < ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Unlike the date-range queries, this requires fromDate to equal effectedDate exactly, so it
	 * detects an item starting on that day, not one merely in force then.
	 */
	@Override
	public boolean hasItem(FsStaff staff, FsEmolumentCode code, Date effectedDate) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("SELECT count(ii) FROM FsInstructionItem ii WHERE "
				+ "ii.emolumentCode = :code and "
				+ "ii.instruction.staff = :staff "
				+ "and ii.metadata.state = :metaState "
				+ "and ii.fromDate = :effDate");
		query.setEntity("code", code);
		query.setEntity("staff", staff);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setDate("effDate", effectedDate);
		return 0 < ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * True when the staff member has at least one active instruction.
	 */
	@Override
	public boolean isExist(final FsStaff staff) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(*) from FsInstruction i where i.staff = :staff "
						+ "and i.metadata.state = :metaState");
		query.setEntity("staff", staff);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return 0 < ((Long) query.uniqueResult()).intValue();
	}
	
	/**
	 * Resolves a code id from the native query in findEffectiveItems; session.get returns null for
	 * an unknown id.
	 */
	private FsEmolumentCode findEmolumentCodeById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsEmolumentCode) session.get(FsEmolumentCodeImpl.class, id);
	}
}
