/*
 * Editable payee of a referral, with code, identity number, name, amount, payment and address
 * details, a back-reference to its FsReferral and its own FsReferralItem lines. Unlike
 * FsReferralClaimRecipient, every property here has a setter.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.impl.FsAddressInfo;
import my.utm.fs.core.das.model.impl.FsPaymentInfo;

public interface FsReferralRecipient extends FsObject {
    public String getCode();

    public void setCode(String code);

    public String getIdentityNo();

    public void setIdentityNo(String identityNo);

    /**
     * BigDecimal amount for this payee; compare with compareTo, since equals also checks scale.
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
     * Back-reference; the referral lists this recipient through getReferralRecipients, so update
     * both sides together.
     */
    public FsReferral getReferral();

    public void setReferral(FsReferral referral);

    public List<FsReferralItem> getItems();

    public void setItems(List<FsReferralItem> items);
}
