/*
 * Declares access to FsProcessCalendar records, looked up by id, month and year, paged lists, or a
 * pair of dates. It also declares two boolean date checks, isBeforeRoc and isCloseOT. Save,
 * update, deactivate and remove each take the acting FsUser.
 */
package my.utm.fs.core.das.dao;

import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsMonth;
import my.utm.fs.core.das.model.FsProcessCalendar;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsProcessCalendarDao {
    FsProcessCalendar findById(final Long id);

    /**
     * The month is an FsMonth value here, but the findByMonth overloads take a plain Integer.
     */
    FsProcessCalendar findByMonthAndYear(final FsMonth month, final Integer year);

    List<FsProcessCalendar> find(final Integer start, final Integer limit);

    List<FsProcessCalendar> findByYear(final Integer year);

    List<FsProcessCalendar> findByYear(final Integer year, final Integer start, final Integer limit);

    List<FsProcessCalendar> findByMonth(final Integer month);

    List<FsProcessCalendar> findByMonth(final Integer month, final Integer start, final Integer limit);

    /**
     * Both date lookups take a date and a second date and return a single calendar entry, not a
     * list.
     */
    FsProcessCalendar findByEffectiveDate(final Date date, final Date nextDate);

    FsProcessCalendar findByOtDate(final Date date, final Date nextDate);

    Integer count();

    FsProcessCalendar save(final FsProcessCalendar processCalendar, final FsUser user);

    FsProcessCalendar update(final FsProcessCalendar processCalendar, final FsUser user);

    FsProcessCalendar deactivate(final FsProcessCalendar processCalendar, final FsUser user);

    void remove(final FsProcessCalendar processCalendar, final FsUser user);

    /**
     * Compares the first Date against the second, reference Date; isCloseOT takes a single date.
     */
    boolean isBeforeRoc(Date tarikh, Date tarikhRujukan);
    boolean isCloseOT(Date tarikh);
}
