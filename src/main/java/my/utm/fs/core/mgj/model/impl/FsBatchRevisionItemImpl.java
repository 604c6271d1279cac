/*
 * JPA entity for the FS_BATCH_REVISION_ITEM table: a revision item that adds a many-to-one link to
 * a staff record to whatever its superclass maps.
 */
package my.utm.fs.core.mgj.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.mgj.model.FsBatchRevisionItem;

@Entity(name = "FsBatchRevisionItem")
@Table(name = "FS_BATCH_REVISION_ITEM")
public class FsBatchRevisionItemImpl extends FsRevisionItemImpl
    implements FsBatchRevisionItem,
        Serializable {

  /**
   * targetEntity names the concrete FsStaffImpl because the field is declared as the FsStaff
   * interface. A null staff leaves the STAFF_ID column null.
   */
  @ManyToOne(targetEntity = FsStaffImpl.class)
  @JoinColumn(name = "STAFF_ID")
  private FsStaff staff;

  @Override
  public FsStaff getStaff() {
    return staff;
  }

  @Override
  public void setStaff(FsStaff staff) {
    this.staff = staff;
  }
}
