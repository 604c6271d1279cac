/*
 * Day classification returned by FsBusinessCalendar.getCalendarType.
 */
package my.utm.fs.core.das.model;

public enum FsCalendarType {
    WEEKDAY, WEEKEND, HOLIDAY;
}
