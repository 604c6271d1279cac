/*
 * Message raised against a payment, linked back to the FsPayment that keeps it in getQueries.
 */
package my.utm.fs.core.pyn.model;

import my.utm.fs.core.das.model.FsObject;

public interface FsPaymentQuery extends FsObject {
    public String getMessage();

    public void setMessage(String message);

    public FsPayment getPayment();

    public void setPayment(FsPayment payment);

}
