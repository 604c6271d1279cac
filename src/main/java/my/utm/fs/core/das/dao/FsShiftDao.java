/*
 * Declares access to shift masters, FsShiftMaster, and per-staff schedules, FsShiftDetail. Masters
 * are checked by code and time interval and then saved, updated or removed. Details are found by
 * staff number and date range, counted and changed through the schedule methods. Each change takes
 * the acting FsUser.
 */
package my.utm.fs.core.das.dao;

import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsShiftDetail;
import my.utm.fs.core.das.model.FsShiftMaster;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsShiftDao {
    FsShiftMaster findByCode(final String search);
    FsShiftMaster findById (final Long id);
    FsShiftDetail findScheduleById(final Long scheduleId);
    /**
     * Returns an FsShiftMaster rather than a boolean and takes a code to leave out of the check
     * along with the start and end dates.
     */
    FsShiftMaster isValidShiftInterval(final String codeExclude, final Date start, final Date end);
    /**
     * Returns a Boolean object, while the overload that takes staffNo returns a primitive boolean.
     */
    Boolean isInShift(final Date start, final Date end);
    Boolean isCodeExist(final FsShiftMaster entity);
    FsShiftMaster save(final FsShiftMaster entity, final FsUser actor);
    FsShiftMaster update(final FsShiftMaster entity, final FsUser actor);
    void remove(final FsShiftMaster entity, final FsUser actor);

    List<FsShiftDetail> findStaffInShift(final Date start, final Date end);
    List<FsShiftDetail> findShifts(final String search, final Date start, final Date end);
    /**
     * findDetail takes one date, while findShift takes a start and end.
     */
    FsShiftDetail findDetail(final String staffNo, final Date date);
    FsShiftDetail findShift(final String staffNo, final Date start, final Date end);
    Integer count(final String search);
    /**
     * The three count overloads narrow the search by an Integer status or by a date range.
     */
    Integer count(final String search, final Integer status);
    Integer count(final String search, final Date start, final Date end);
    boolean isInShift(final String staffNo, final Date start, final Date end);
    boolean isInNormalShift(final String staffNo, final Date start, final Date end);
    boolean hasShift(String staffNo, Date tarikh);
    /**
     * Schedule changes work on FsShiftDetail, separate from save, update and remove for
     * FsShiftMaster.
     */
    FsShiftDetail addSchedule(final FsShiftDetail entity, final FsUser actor);
    FsShiftDetail updateSchedule(final FsShiftDetail entity, final FsUser actor);
    void removeSchedule(final FsShiftDetail entity, final FsUser actor);
}
