/*
 * Reads process-calendar rows through HQL on the current Hibernate session, matching them by
 * month, year, effective dates, overtime dates or close dates. Nearly every query restricts rows
 * to those whose metadata state equals the ordinal of ACTIVE. Most queries are marked cacheable,
 * so repeated lookups can be served from Hibernate's query cache. Lookups for a single calendar
 * use uniqueResult, and the two boolean checks count matching rows and succeed only when exactly
 * one matches.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.dao.FsProcessCalendarDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsMonth;
import my.utm.fs.core.das.model.FsProcessCalendar;
import my.utm.fs.core.das.model.impl.FsProcessCalendarImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("processCalendarDao")
public class FsProcessCalendarDaoImpl extends
		AbstractDao<Long, FsProcessCalendar, FsProcessCalendarImpl> implements
		FsProcessCalendarDao {

	private final static Logger log = Logger
			.getLogger(FsProcessCalendarDaoImpl.class);
	/**
	 * Holds the query text built by isBeforeRoc. It is an instance field, so the text stays set on
	 * this repository between calls.
	 */
	private String hql;

	@Override
	public FsProcessCalendar findById(Long id) {
		Session session = this.sessionFactory.getCurrentSession();
		return (FsProcessCalendar) session
				.get(FsProcessCalendarImpl.class, id);
	}

	public FsProcessCalendar findByMonthAndYear(FsMonth month, Integer year) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select pc from FsProcessCalendar pc where pc.month = :month and pc.year = :year and pc.metadata.state = :state");
		// Stored months are one-based while enum ordinals start at zero. The first FsMonth
		// constant (ordinal 0) therefore matches month 1, and the fourth (ordinal 3) matches month
		// 4.
		query.setInteger("month", month.ordinal() + 1);
		query.setInteger("year", year);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return (FsProcessCalendar) query.uniqueResult();
	}

	/**
	 * There is no order by clause, so the rows that fall into a given offset and limit page depend
	 * on the database's ordering.
	 */
	public List<FsProcessCalendar> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select pc from FsProcessCalendar pc where pc.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	public List<FsProcessCalendar> findByYear(Integer year) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select pc from FsProcessCalendar pc where  pc.year = :year and pc.metadata.state = :state ");
		query.setInteger("year", year);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}

	public List<FsProcessCalendar> findByYear(Integer year, Integer offset,
			Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select pc from FsProcessCalendar pc where  pc.year = :year and pc.metadata.state = :state ");
		query.setInteger("year", year);
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}

	/**
	 * The month is bound exactly as given, so callers must pass the same one-based number that
	 * findByMonthAndYear derives from the enum: 1 for the first month, not 0.
	 */
	public List<FsProcessCalendar> findByMonth(Integer month) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select pc from FsProcessCalendar pc where  pc.month = :month and pc.metadata.state = :state ");
		query.setInteger("month", month);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}

	public List<FsProcessCalendar> findByMonth(Integer month, Integer offset,
			Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select pc from FsProcessCalendar pc where  pc.month = :month and pc.metadata.state = :state ");
		query.setInteger("month", month);
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}

	public FsProcessCalendar findByEffectiveDate(Date st, Date en) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("SELECT pc FROM FsProcessCalendar pc WHERE  pc.effStartDate = :start AND pc.effEndDate = :end AND pc.metadata.state = :state");
		// setDate binds both parameters as SQL DATE values, and the query needs an exact match on
		// both the start and end columns. A calendar whose range only overlaps the given dates is
		// not found.
		query.setDate("start", st);
		query.setDate("end", en);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return (FsProcessCalendar) query.uniqueResult();
	}

	@Override
	public FsProcessCalendar findByOtDate(Date start, Date end) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("SELECT pc FROM FsProcessCalendar pc WHERE  pc.otStartDate = :start AND pc.otEndDate = :end AND pc.metadata.state = :state ");
		query.setDate("start", start);
		query.setDate("end", end);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return (FsProcessCalendar) query.uniqueResult();
	}

	/**
	 * Counts the active rows. HQL count returns a Long, which is narrowed to int here.
	 */
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(s) from FsProcessCalendar s where s.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public boolean isBeforeRoc(Date givendate, Date closedate) {

		Session session = sessionFactory.getCurrentSession();
		// Both conditions test revision: it must equal givendate and also be earlier than
		// closedate. A givendate on or after closedate therefore counts zero rows and returns
		// false.
		hql = "SELECT COUNT(pc) FROM FsProcessCalendar pc WHERE pc.revision = :givendate AND pc.revision < :closedate AND pc.metadata.state = :state";
		Query query = session.createQuery(hql);
		query.setDate("closedate", closedate);
		query.setDate("givendate", givendate);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// Only a count of exactly one gives true. Zero matches, or two active calendars with the
		// same revision, both give false.
		return 1 == ((Long) query.uniqueResult()).intValue();
	}

	public boolean isCloseOT(Date otDate) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("SELECT COUNT(pc) FROM FsProcessCalendar pc WHERE  :otDate <= pc.otCloseDate AND pc.metadata.state = :state");
		query.setDate("otDate", otDate);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return 1 == ((Long) query.uniqueResult()).intValue();
	}

}
