/*
 * A message from a named sender attached to one FsMemo; FsMemo holds no list of these queries.
 */
package my.utm.fs.core.btt.model;

import my.utm.fs.core.das.model.FsObject;

public interface FsMemoQuery extends FsObject {

    public void setSender(String sender);

    public String getSender();

    public String getMessage();

    public void setMessage(String message);

    public FsMemo getMemo();

    public void setMemo(FsMemo memo);

}
