/*
 * Join record linking one FsMemoNotification to one FsMemo; the @Transient isActive flag is not
 * persisted.
 */
package my.utm.fs.core.btt.model;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsObject;

public interface FsMemoNotificationItem extends FsObject {

    public FsMemoNotification getNotification();

    public void setNotification(FsMemoNotification notification);

    public FsMemo getMemo();

    public void setMemo(FsMemo memo);
    
    @Transient
    public boolean isActive();

}
