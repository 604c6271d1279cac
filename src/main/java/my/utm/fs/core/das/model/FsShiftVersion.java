/*
 * Shift version with a description, a nullable Boolean active flag and a @Transient summary.
 */
package my.utm.fs.core.das.model;

import javax.persistence.Transient;

public interface FsShiftVersion extends FsObject {

    String getDescription();

    Boolean isActive();

    @Transient
    String getSummary();
}
