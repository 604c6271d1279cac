/*
 * Invoice tied to an FsOrder from the poh model package, which can be read and replaced through
 * getOrder and setOrder.
 */
package my.utm.fs.core.pyn.model;

import my.utm.fs.core.poh.model.FsOrder;

public interface FsOrderInvoice extends FsInvoice {
    public FsOrder getOrder();

    public void setOrder(FsOrder order);
}
