/*
 * JPA entity for the FS_BATCH_EMPLOYEE_REVISION table: a revision whose items are
 * FsBatchRevisionItem rows. The constructor sets the revision type, so every new instance starts
 * tagged BATCH_EMPLOYEE without the caller doing it.
 */
package my.utm.fs.core.mgj.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.mgj.model.FsBatchEmployeeRevision;
import my.utm.fs.core.mgj.model.FsBatchRevisionItem;
import my.utm.fs.core.mgj.model.FsRevisionType;

@Entity(name = "FsBatchEmployeeRevision")
@Table(name = "FS_BATCH_EMPLOYEE_REVISION")
public class FsBatchEmployeeRevisionImpl extends FsRevisionImpl<FsBatchRevisionItem>
    implements FsBatchEmployeeRevision,
        Serializable {

  public FsBatchEmployeeRevisionImpl() {
    setRevisionType(FsRevisionType.BATCH_EMPLOYEE);
  }
}
