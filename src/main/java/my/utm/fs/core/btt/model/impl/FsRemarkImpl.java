/*
 * Maps a memo of type REMARK to FS_REMARK; it adds no fields, and its constructor only fixes the
 * memo type after the parent constructor runs.
 */
package my.utm.fs.core.btt.model.impl;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.btt.model.FsMemoType;
import my.utm.fs.core.btt.model.FsRemark;

@Entity(name="FsRemark")
@Table(name="FS_REMARK")
public class FsRemarkImpl extends FsMemoImpl implements FsRemark {
    private static final long serialVersionUID = 1L;

    public FsRemarkImpl() {
        super();

        setMemoType(FsMemoType.REMARK);
    }
}
