/*
 * Calendar entry that classifies one business date as weekday, weekend or holiday, with a
 * description.
 */
package my.utm.fs.core.das.model;

import java.util.Date;

public interface FsBusinessCalendar extends FsObject {
    Date getBusinessDate();

    FsCalendarType getCalendarType();

    String getDescription();
}
