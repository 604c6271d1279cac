/*
 * Adjustment line on a payment, holding an amount with its sodo code and budget, plus a
 * back-reference to the owning FsPayment.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsSodoCode;

public interface FsPaymentAdjustment extends FsObject {
    public BigDecimal getAmount();

    public void setAmount(BigDecimal amount);

    public FsSodoCode getSodo();

    public void setSodo(FsSodoCode sodo);

    public FsBudget getBudget();

    public void setBudget(FsBudget budget);

    /**
     * Back-reference to the payment whose getAdjustments list holds this line; set both sides
     * together so they agree.
     */
    public FsPayment getPayment();

    public void setPayment(FsPayment payment);

}
