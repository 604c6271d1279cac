/*
 * Reads and writes shift data through the current Hibernate session. Shift masters hold a code and
 * a start and end time, and shift details tie a staff number to a date range. Most detail queries
 * keep only rows whose metadata state equals the ACTIVE ordinal. Several of them share one overlap
 * test: a row matches when its start falls in the range, its end falls in the range, or it covers
 * the whole range. Counts come back as Long and are narrowed to int. Writes stamp metadata from
 * the given user, and removal changes state instead of deleting, so a removed detail drops out of
 * the active-only queries.
 */
package my.utm.fs.core.das.dao.impl;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.dao.FsShiftDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsShiftDetail;
import my.utm.fs.core.das.model.FsShiftMaster;
import my.utm.fs.core.das.model.impl.FsShiftDetailImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsShiftMasterImpl;
import my.utm.fs.core.das.model.security.FsUser;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.classic.Session;
import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Repository;

/**
 * Registered as the Spring bean "shiftDao"; every method works in the session bound to the
 * caller's current context, so it must run inside one.
 */
@Repository ("shiftDao")
public class FsShiftDaoImpl extends AbstractDao<Long, FsShiftMaster, FsShiftMasterImpl> implements FsShiftDao {

	private static final Logger log = Logger.getLogger(FsShiftDaoImpl.class);
	

	@Override
	public FsShiftMaster findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// session.get returns null when no master has this id.
		return (FsShiftMaster) session.get(FsShiftMasterImpl.class, id);
	}

	@Override
	public FsShiftDetail findScheduleById(Long id) {
		org.hibernate.Session session = sessionFactory.getCurrentSession();
		return (FsShiftDetail) session.get(FsShiftDetailImpl.class, id);
	}

	@Override
	public FsShiftMaster findByCode(String code) {
		Session currentSession = sessionFactory.getCurrentSession();
		//hibernate hql : select from package_class_name instead of table name
		Query query = currentSession.createQuery("SELECT sc FROM FsShiftMaster sc WHERE sc.code = :code");
		query.setString("code", code);
		query.setCacheable(true);
		
		// The query cache keeps the result per code; a missing code yields null and duplicate
		// codes make uniqueResult throw.
		return (FsShiftMaster) query.uniqueResult();
	}
	
	@Override
	public Boolean isInShift(Date st, Date en) {
		Session session = sessionFactory.getCurrentSession();		
		// setTimestamp keeps the time of day, as the shift windows hold. The result is true only
		// when exactly one master matches; none or several both give false.
		Query query = session.createQuery("SELECT COUNT (sc) FROM FsShiftMaster sc WHERE sc.startShift <= :sTime AND sc.endShift >= :eTime");
		query.setTimestamp("sTime", st);
		query.setTimestamp("eTime", en);
		return 1 == ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public FsShiftMaster isValidShiftInterval(String code, Date st, Date et){
		Session session = sessionFactory.getCurrentSession();		
		// A master with this code is accepted only when its window lies inside st..et or contains
		// it; a partial overlap gives null. With a 08:00–17:00 shift, 09:00–12:00 and 07:00–18:00
		// both match, while 07:00–12:00 does not.
		Query query = session.createQuery("SELECT sc FROM FsShiftMaster sc WHERE " +
				"((sc.startShift >= :st AND sc.endShift <= :et) OR " +
				"(sc.startShift <= :st AND sc.endShift >= :et)) AND " +
				"sc.code = :code");
		query.setString("code", code);
		query.setTimestamp("st", st);
		query.setTimestamp("et", et);
		return (FsShiftMaster) query.uniqueResult();
	}
	
	@Override
	public Boolean isCodeExist(FsShiftMaster code) {
		Session session = sessionFactory.getCurrentSession();		
		Query query = session.createQuery("SELECT COUNT (sc) FROM FsShiftMaster sc WHERE sc.code = :code");
		query.setString("code", code.getCode());
		// True only when exactly one master has the argument's code, so a duplicated code reports
		// false just like an absent one; a null argument throws before the query runs.
		return 1 == ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public List<FsShiftDetail> findStaffInShift(Date sDate, Date eDate){
		org.hibernate.Session session = sessionFactory.getCurrentSession();
		// Any of the three overlap clauses admits a detail: for 5 to 7 Jan, details 1–5 Jan, 7–9
		// Jan and 1–31 Jan all match, since bounds are inclusive, while 8–9 Jan does not. Results
		// are ordered by staff number.
		Query query = session.createQuery("SELECT ss FROM FsShiftDetail ss WHERE " 
	    + "((ss.startDate >= :start AND ss.startDate <= :end) " 
	    + "OR(ss.endDate >= :start AND ss.endDate <= :end) " 
	    + "OR (ss.startDate <= :start AND ss.endDate >= :end)) AND ss.metadata.state = :state " 
	    + "order by ss.staffNo asc ");
	    
		query.setDate("start", sDate);
		query.setDate("end", eDate);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
	      
	    return query.list();
	}

	@Override
	public List<FsShiftDetail> findShifts(String staffno, Date stDate, Date enDate) {
		org.hibernate.Session session = sessionFactory.getCurrentSession();
		// Same overlap test as findStaffInShift, narrowed to one staff number, unordered and
		// cached; every overlapping active detail is returned.
		Query query = session.createQuery("SELECT ss FROM FsShiftDetail ss WHERE " 
		    + "((ss.startDate >= :starts AND ss.startDate <= :end) " 
		    + "OR(ss.endDate >= :starts AND ss.endDate <= :end) " 
		    + "OR (ss.startDate <= :starts AND ss.endDate >= :end)) " 
		    + "AND ss.staffNo = :staffno AND ss.metadata.state = :state");
		    
		query.setDate("starts", stDate);
		query.setDate("end", enDate);
		query.setString("staffno", staffno);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}
	
	
	@Override
	public FsShiftDetail findDetail(String staffno, Date date) {
		org.hibernate.Session session = sessionFactory.getCurrentSession();
		// Picks the active detail whose range contains the date, both ends included; null when
		// none, and uniqueResult throws if two active details for the staff cover that day.
		Query query = session.createQuery("SELECT ss FROM FsShiftDetail ss WHERE  " 
		    + "ss.endDate >= :date and ss.startDate <= :date and "  
		    + "ss.staffNo = :staffno AND ss.metadata.state = :state");
		    
		query.setDate("date", date);
		query.setString("staffno", staffno);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return (FsShiftDetail) query.uniqueResult();
	}
	
	@Override
	public FsShiftDetail findShift(String staffno, Date stDate, Date enDate) {
		org.hibernate.Session session = sessionFactory.getCurrentSession();
		// Same filter as findShifts but expects a single row, so a range touching two active
		// details of the staff throws instead of returning one.
		Query query = session.createQuery("SELECT ss FROM FsShiftDetail ss WHERE " 
		    + "((ss.startDate >= :start AND ss.startDate <= :end) " 
		    + "OR(ss.endDate >= :start AND ss.endDate <= :end) " 
		    + "OR (ss.startDate <= :start AND ss.endDate >= :end)) " 
		    + "AND ss.staffNo = :staffno AND ss.metadata.state = :state");
		    
		query.setDate("start", stDate);
		query.setDate("end", enDate);
		query.setString("staffno", staffno);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return (FsShiftDetail) query.uniqueResult();
	}
	
	@Override
	public Integer count(String staffno) {
		org.hibernate.Session session = sessionFactory.getCurrentSession();
		// Counts every active detail of the staff, whatever its dates.
		Query query = session.createQuery("SELECT COUNT (ss) FROM FsShiftDetail ss WHERE "  
		    + "ss.staffNo = :staffno AND ss.metadata.state = :state");		    
		query.setString("staffno", staffno);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer count(String staffno, Integer year) {
		org.hibernate.Session session = sessionFactory.getCurrentSession();
		// Only the year of the start date is tested, so a detail starting in December and ending
		// in January counts for the year it starts in and not the next.
		Query query = session.createQuery("SELECT COUNT (ss) FROM FsShiftDetail ss WHERE " 
		    + "ss.staffNo = :staffno AND "
		    + "extract(year FROM ss.startDate) = :year AND ss.metadata.state = :state");
		    
		query.setString("staffno", staffno);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setInteger("year", year);
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String staffno, Date sDate, Date eDate) {
		org.hibernate.Session session = sessionFactory.getCurrentSession();
		// Same filter as findShifts, so for equal arguments this equals the size of that list.
		Query query = session.createQuery("SELECT COUNT (*) FROM FsShiftDetail ss WHERE " 
		    + "((ss.startDate >= :start AND ss.startDate <= :end) " 
		    + "OR(ss.endDate >= :start AND ss.endDate <= :end) " 
		    + "OR (ss.startDate <= :start AND ss.endDate >= :end)) " 
		    + "AND ss.staffNo = :staffno AND ss.metadata.state = :state");
		    
		query.setDate("start", sDate);
		query.setDate("end", eDate);
		query.setString("staffno", staffno);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public boolean isInShift(String staffno, Date stDate, Date enDate) {
		org.hibernate.Session session = sessionFactory.getCurrentSession();
		// True when at least one active detail overlaps; unlike isInShift(Date, Date), several
		// matches still give true.
		Query query = session.createQuery("SELECT COUNT (ss) FROM FsShiftDetail ss WHERE " 
		    + "((ss.startDate >= :start AND ss.startDate <= :end) " 
		    + "OR(ss.endDate >= :start AND ss.endDate <= :end) " 
		    + "OR (ss.startDate <= :start AND ss.endDate >= :end)) " 
		    + "AND ss.staffNo = :staffno AND ss.metadata.state = :state");
		    
		query.setDate("start", stDate);
		query.setDate("end", enDate);
		query.setString("staffno", staffno);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return (0 < ((Long) query.uniqueResult()).intValue())? true: false;
	}
	
	@Override
	public boolean isInNormalShift(String staffno, Date stDate, Date enDate) {
		// Works on time of day alone with no database access. Dates are dropped, and the start and
		// end times are tested against an 08:00 to 17:00 window with the same three overlap
		// clauses. For 07:30 to 09:00 the end lies in the window, so true. For 18:00 to 20:00 no
		// clause holds, so false. A 22:00 to 06:00 span also gives false, because neither time
		// lies in the window and the start is after 08:00.
		LocalDateTime startDt = new LocalDateTime(stDate);	
		// Only hour, minute and second are reset, so the milliseconds of stDate carry into the
		// 08:00 mark; the 17:00 mark below takes those of enDate.
		LocalDateTime normalStart = startDt.withHourOfDay(8).withMinuteOfHour(0).withSecondOfMinute(0);
		int stMillis = startDt.getMillisOfDay();
		int normalStMillis = normalStart.getMillisOfDay();
		
		LocalDateTime endDt = new LocalDateTime(enDate);	
		LocalDateTime normalEnd = endDt.withHourOfDay(17).withMinuteOfHour(0).withSecondOfMinute(0);
		int enMillis = endDt.getMillisOfDay();
		int normalEnMillis = normalEnd.getMillisOfDay();
		
		if((stMillis >= normalStMillis && stMillis <= normalEnMillis) ||
		   (enMillis >= normalStMillis && enMillis <= normalEnMillis) ||
		   (stMillis <= normalStMillis && enMillis >= normalEnMillis )) {
			return true;			
		}
		
		return false;
	}
	
	@Override
	public boolean hasShift(String staffno, Date workingDate) {
		org.hibernate.Session session = sessionFactory.getCurrentSession();
		// Native Oracle SQL, using add_months and connect by. Only details that span the month of
		// the working date and have end >= start are used. Each one is expanded into one
		// row per month it spans; 1 Jan to 1 Mar gives months_between 2, so 3 rows: Jan, Feb and
		// Mar.
		SQLQuery query = session.createSQLQuery("with t as ( " 
		    + "    select d.start_date init, d.end_date final from fs_shift_detail d "
		    + "        where d.staff_no = :staffno "
		    + "     and d.end_date >= d.start_date "
		    + "    and trunc(d.start_date,'mm') <= trunc(:workingDate,'mm') "
		    + "    and d.end_date >= trunc(:workingDate,'mm') "
		    + ") select count(1) cnt from t  "
		    + "where to_char(add_months(trunc(init,'mm'),level-1),'YYYYMM') = to_char(:workingDate,'YYYYMM') "
		    + "connect by level <= months_between(final, init)+1 ");
		    
		query.setParameter("staffno", staffno);
		query.setParameter("workingDate", workingDate);
		// addScalar types cnt as Long, which the cast below relies on; without it the native count
		// comes back in the driver's own numeric type.
		query.addScalar("cnt", Hibernate.LONG);
		query.setCacheable(true);
		return ((Long) query.uniqueResult()).intValue() > 0;
	}
	
	@Override
	public FsShiftDetail addSchedule(FsShiftDetail shiftCalendar, FsUser user) {
		// A null user throws IllegalArgumentException before the detail is touched or saved.
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		// Metadata is prepared before save so the inserted row carries it; the same instance is
		// returned after save.
		prepareMetadata(shiftCalendar, user);
		session.save(shiftCalendar);
		return shiftCalendar;
	}
	
	@Override
	public FsShiftDetail updateSchedule(FsShiftDetail shiftCalendar, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		// Only the modified stamp and modifier change, and the rest of the metadata is kept as it
		// is; a detail without metadata throws here.
		FsMetadata metadata = shiftCalendar.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		session.update(shiftCalendar);
		return shiftCalendar;
	}
	
	@Override
	public void removeSchedule(FsShiftDetail shiftCalendar, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		// A soft delete: the row stays, marked INACTIVE.
		FsMetadata metadata = shiftCalendar.getMetadata();
		// The deleted date and deleter are recorded together with the state change, and
		// session.update then writes the whole detail.
		metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setDeleterId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		session.update(shiftCalendar);
	}
	
}
