/*
 * Read-only payable holding a reference number, a description, a BigDecimal total and the cost
 * center it is charged to.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsObject;

public interface FsAccountPayable extends FsObject
{
    public String getReferenceNo();
    public String getDescription();
    public BigDecimal getTotalAmount();
    public FsCostCenter getCostCenter();
}
