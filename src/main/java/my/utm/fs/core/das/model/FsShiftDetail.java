/*
 * Read-only record linking a staff number, campus, faculty and department to an FsShiftMaster
 * between two dates.
 */
package my.utm.fs.core.das.model;

import java.util.Date;

public interface FsShiftDetail extends FsObject {

    String getStaffNo();

    String getCampus();

    String getFaculty();

    String getDepartment();

    Date getStartDate();

    Date getEndDate();

    FsShiftMaster getMaster();
}
