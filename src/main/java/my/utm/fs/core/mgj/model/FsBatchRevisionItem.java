/*
 * A revision item that also names the staff member it applies to.
 */
package my.utm.fs.core.mgj.model;

import my.utm.fs.core.das.model.FsStaff;

public interface FsBatchRevisionItem extends FsRevisionItem {

    public FsStaff getStaff();

    public void setStaff(FsStaff staff);

}
