/*
 * Declares data access for business calendar entries, keyed by date, campus and calendar type.
 * Besides lookups, paged listing and writes that take the acting user, it answers day questions:
 * counts of weekdays, weekend days and holidays between two dates for a campus, and single-date
 * checks.
 */
package my.utm.fs.core.das.dao;

import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsBusinessCalendar;
import my.utm.fs.core.das.model.FsCalendarType;
import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsBusinessCalendarDao {
    public FsBusinessCalendar findById(Long id);

    /**
     * Looks up a single entry by campus and a start date, unlike findByDate, which returns a list.
     */
    public FsBusinessCalendar findByCampus(FsCampus campus, Date startDate);

    public List<FsBusinessCalendar> findByDate(Date date);

    /**
     * Takes a date and a campus and returns one entry rather than a list.
     */
    public FsBusinessCalendar find(Date date,
                                   FsCampus campus);
    
    public List<FsBusinessCalendar> find();
    
    public List<FsBusinessCalendar> findByType(FsCalendarType calendarType);

    public List<FsBusinessCalendar> find(Integer firstResult,
                                         Integer maxResults);

    public Integer count();
    
    /**
     * Takes a start date, an end date and a campus, the same arguments as countWeekend and
     * countHoliday.
     */
    public Integer countWeekday(Date startDate,
                                Date endDate, 
                                FsCampus campus);

    public Integer countWeekend(Date startDate,
                                Date endDate,
                                FsCampus campus);
    
    public Integer countHoliday(Date startDate,
                                Date endDate,
                                FsCampus campus);

    public FsBusinessCalendar save(FsBusinessCalendar businessCalendar, FsUser user);

    public FsBusinessCalendar update(FsBusinessCalendar businessCalendar, FsUser user);

    public FsBusinessCalendar deactivate(FsBusinessCalendar businessCalendar, FsUser user);

    public void remove(FsBusinessCalendar businessCalendar, FsUser user);

    /**
     * Takes only a date, unlike isHoliday, which also needs a campus.
     */
    public boolean isWeekday(Date date);
    
    public boolean isWeekend(Date date);

    public boolean isHoliday(Date date, FsCampus campus);
}
