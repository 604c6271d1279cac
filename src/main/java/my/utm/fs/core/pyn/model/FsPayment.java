/*
 * Base payment document extended in this package by payment notes, referrals and referral claims.
 * It carries source number, three descriptions, a total amount, an internal flag, a requester cost
 * center, budget and voucher, plus child lists of recipients, queries and adjustments that each
 * point back to the payment. FsPaymentType tells which kind of payment an instance is.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsDocument;

public interface FsPayment extends FsDocument {
    /**
     * Threshold of 20000 used by hasExceededLowerLimit; interface fields are implicitly static
     * final. Compare against it with compareTo, because new BigDecimal("20000.00").equals(this) is
     * false as the scale differs, while compareTo returns 0.
     */
    public final static BigDecimal LOWER_LEVEL_LIMIT = new BigDecimal(20000);

    public String getSourceNo();

    public void setSourceNo(String sourceNo);

    public String getDescription();

    public void setDescription(String description);

    public String getVoucherDescription();

    public void setVoucherDescription(String voucherDescription);

    public String getPaymentDescription();

    public void setPaymentDescription(String paymentDescription);

    public BigDecimal getTotalAmount();

    public void setTotalAmount(BigDecimal totalAmount);

    public boolean isInternal();

    public void setInternal(boolean internal);

    public FsPaymentType getPaymentType();

    public void setPaymentType(FsPaymentType paymentType);

    public FsCostCenter getRequester();

    public void setRequester(FsCostCenter costCenter);

    public FsBudget getBudget();

    public void setBudget(FsBudget budget);

    public FsVoucher getVoucher();

    public void setVoucher(FsVoucher voucher);

    public List<FsPaymentRecipient> getRecipients();

    public void setRecipients(List<FsPaymentRecipient> recipients);

    public List<FsPaymentQuery> getQueries();

    public void setQueries(List<FsPaymentQuery> queries);

    public List<FsPaymentAdjustment> getAdjustments();

    public void setAdjustments(List<FsPaymentAdjustment> adjustments);

    /**
     * Marked Transient so JPA does not map it as a stored attribute; it is a derived flag rather
     * than a column.
     */
    @Transient
    public boolean hasExceededLowerLimit();
}
