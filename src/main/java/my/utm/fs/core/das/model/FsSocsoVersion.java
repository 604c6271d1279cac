/*
 * Same shape as FsShiftVersion: a description, a nullable active flag and a @Transient summary.
 */
package my.utm.fs.core.das.model;

import javax.persistence.Transient;

public interface FsSocsoVersion extends FsObject {

    String getDescription();

    Boolean isActive();

    @Transient
    String getSummary();
}
