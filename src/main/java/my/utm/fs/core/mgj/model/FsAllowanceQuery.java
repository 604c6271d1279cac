/*
 * A message on an allowance, together with its sender.
 */
package my.utm.fs.core.mgj.model;

import my.utm.fs.core.das.model.FsObject;

public interface FsAllowanceQuery extends FsObject {
    /**
     * The parameter keeps the name emel. The value is stored as a plain String.
     */
    public void setSender(String emel);

    public String getSender();

    public String getMessage();

    public void setMessage(String message);

    public FsAllowance getAllowance();

    public void setAllowance(FsAllowance allowance);
}
