/*
 * Revision whose items are FsSingleRevisionItem, tied to one FsStaff record.
 */
package my.utm.fs.core.mgj.model;

import my.utm.fs.core.das.model.FsStaff;

public interface FsSingleEmployeeRevision extends FsRevision<FsSingleRevisionItem> {

    FsStaff getStaff();

    void setStaff(FsStaff staff);

}
