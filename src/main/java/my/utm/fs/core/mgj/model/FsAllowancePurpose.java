/*
 * A purpose text attached to an allowance item.
 */
package my.utm.fs.core.mgj.model;

import my.utm.fs.core.das.model.FsObject;

public interface FsAllowancePurpose extends FsObject {
    /**
     * Read-only here; no setter for the owning item is declared.
     */
    public FsAllowanceItem getAllowanceItem();

    public String getPurpose();

    public void setPurpose(String purpose);
}
