/*
 * Looks up, lists and counts business calendar rows through the current Hibernate session. The
 * three count methods and the three is methods are thin wrappers: each fixes a calendar type and
 * hands off to the private count or isType helper, which holds the query text for those cases. The
 * weekday and weekend checks pass no campus, so they look across every campus, while the holiday
 * check and all three counts are tied to one campus. Both the calendar type and the state are
 * matched by enum ordinal.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.dao.FsBusinessCalendarDao;
import my.utm.fs.core.das.model.FsBusinessCalendar;
import my.utm.fs.core.das.model.FsCalendarType;
import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsBusinessCalendarImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Hibernate DAO for the business calendar: each active row tags one date of a campus as a
 * weekday, a weekend day or a holiday, and the counts and checks read those tags. Lists see only
 * active rows, in date order.
 */
@Repository("businessCalendarDao")
public class FsBusinessCalendarDaoImpl extends AbstractDao<Long, FsBusinessCalendar, FsBusinessCalendarImpl> implements FsBusinessCalendarDao {

    @Override
    public FsBusinessCalendar findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // session.get returns null for an unknown id and does not check the state, so an inactive
        // row is still returned.
        return (FsBusinessCalendar) session.get(FsBusinessCalendarImpl.class, id);
    }

    @Override
    public FsBusinessCalendar findByCampus(FsCampus campus, Date startDate) {
        // Delegates with the arguments swapped into find(date, campus), so the match is on that
        // single date only, not a range.
        return find(startDate, campus);
    }

    @Override
    public List<FsBusinessCalendar> findByDate(Date date) {
        Session session = sessionFactory.getCurrentSession();
        // This query does not narrow by campus, so it returns the active rows of every campus for
        // the date.
        Query query = session.createQuery("select c from FsBusinessCalendar c where c.businessDate = :date and c.metadata.state = :state order by c.businessDate asc");
        // setDate binds the value as a date without time of day.
        query.setDate("date", date);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public FsBusinessCalendar find(Date date, FsCampus campus) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsBusinessCalendar c where c.businessDate = :date and c.campus = :campus and c.metadata.state = :state");
        query.setDate("date", date);
        query.setEntity("campus", campus);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // uniqueResult gives null when the campus has no active tag for the date, and throws if
        // two active rows share that date and campus.
        return (FsBusinessCalendar) query.uniqueResult();
    }

    @Override
    public List<FsBusinessCalendar> find() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsBusinessCalendar c where c.metadata.state = :state order by c.businessDate asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsBusinessCalendar> findByType(FsCalendarType calendarType) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsBusinessCalendar c where c.calendarType = :calendarType and c.metadata.state = :state order by c.businessDate asc");
        // The calendar type is bound by its ordinal, so reordering FsCalendarType constants would
        // change which rows match.
        query.setInteger("calendarType", calendarType.ordinal());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsBusinessCalendar> find(Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsBusinessCalendar c where c.metadata.state = :state order by c.businessDate asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Both paging values are unboxed, so neither may be null. firstResult 0 with maxResults 31
        // returns the first 31 rows by date.
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(c) from FsBusinessCalendar c where c.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Counts active rows of every type and every campus together.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countWeekday(Date startDate, Date endDate, FsCampus campus) {
        // Only tagged days are counted, so a date with no active row is not counted as any type.
        // For example, a range of seven days in which the campus has five weekday rows gives 5.
        return count(FsCalendarType.WEEKDAY, startDate, endDate, campus);
    }

    @Override
    public Integer countWeekend(Date startDate, Date endDate, FsCampus campus) {
        return count(FsCalendarType.WEEKEND, startDate, endDate, campus);
    }

    @Override
    public Integer countHoliday(Date startDate, Date endDate, FsCampus campus) {
        return count(FsCalendarType.HOLIDAY, startDate, endDate, campus);
    }

    @Override
    public boolean isWeekday(Date date) {
        // Passes no campus, so this is true when any campus tags the date as a weekday.
        return isType(FsCalendarType.WEEKDAY, date, null);
    }

    @Override
    public boolean isWeekend(Date date) {
        return isType(FsCalendarType.WEEKEND, date, null);
    }

    @Override
    public boolean isHoliday(Date date, FsCampus campus) {
        // A null campus here also widens the check to every campus, because isType then leaves out
        // the campus clause.
        return isType(FsCalendarType.HOLIDAY, date, campus);
    }

    /**
     * The active rows of one type of the campus from startDate to endDate, both included.
     */
    private Integer count(FsCalendarType calendarType, Date startDate, Date endDate, FsCampus campus) {
        Session session = sessionFactory.getCurrentSession();
        // between includes both ends, so a startDate equal to endDate counts that one day, and a
        // startDate after endDate gives 0.
        Query query = session.createQuery("select count(c) from FsBusinessCalendar c where c.calendarType = :calendarType and c.businessDate between :startDate and :endDate and c.campus = :campus and c.metadata.state = :state");
        query.setInteger("calendarType", calendarType.ordinal());
        query.setDate("startDate", startDate);
        query.setDate("endDate", endDate);
        query.setEntity("campus", campus);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Whether an active row tags the date with the type, for the campus or, without one, for any
     * campus.
     */
    private boolean isType(FsCalendarType calendarType, Date date, FsCampus campus) {
        Session session = sessionFactory.getCurrentSession();
        // The campus clause is added only when a campus is given. The binding below must follow
        // the same condition, since setEntity on a name absent from the query fails.
        Query query = session.createQuery("select count(c) from FsBusinessCalendar c where c.calendarType = :calendarType and c.businessDate = :date"
                + (null == campus ? "" : " and c.campus = :campus") + " and c.metadata.state = :state");
        query.setInteger("calendarType", calendarType.ordinal());
        query.setDate("date", date);
        if (null != campus) {
            query.setEntity("campus", campus);
        }
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // The count is compared to 0 rather than to 1, so two matching rows from different
        // campuses still give true.
        return ((Long) query.uniqueResult()) > 0;
    }
}
