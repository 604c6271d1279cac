/*
 * Revision with FsSingleRevisionItem items and one FsStaff, shaped like the single-employee
 * revision.
 */
package my.utm.fs.core.mgj.model;

import my.utm.fs.core.das.model.FsStaff;

public interface FsSingleEmployerRevision extends FsRevision<FsSingleRevisionItem> {

    FsStaff getStaff();

    void setStaff(FsStaff staff);

}
