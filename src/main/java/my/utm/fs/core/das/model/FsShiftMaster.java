/*
 * Read-only shift definition: a code, start and end Date values, a day string, and an
 * FsShiftVersion.
 */
package my.utm.fs.core.das.model;

import java.util.Date;

public interface FsShiftMaster extends FsObject {

    String getCode();

    Date getStartShift();

    Date getEndShift();

    String getDayShift();

    FsShiftVersion getVersion();

}
