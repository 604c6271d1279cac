/*
 * Payee of a payment, with code, identity number, name, amount and payment and address details,
 * linked back to the FsPayment that lists it in getRecipients.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.impl.FsAddressInfo;
import my.utm.fs.core.das.model.impl.FsPaymentInfo;

public interface FsPaymentRecipient extends FsObject {
    public String getCode();

    public void setCode(String code);

    public String getIdentityNo();

    public void setIdentityNo(String identityNo);

    /**
     * BigDecimal share paid to this recipient; compare amounts with compareTo, since equals also
     * checks scale.
     */
    public BigDecimal getAmount();

    public void setAmount(BigDecimal amount);

    public String getName();

    public void setName(String name);

    public FsPaymentInfo getPaymentInfo();

    public void setPaymentInfo(FsPaymentInfo paymentInfo);

    public FsAddressInfo getAddressInfo();

    public void setAddressInfo(FsAddressInfo addressInfo);

    /**
     * Back-reference to the owning payment; keep it in step with that payment's recipient list.
     */
    public FsPayment getPayment();

    public void setPayment(FsPayment payment);
}
