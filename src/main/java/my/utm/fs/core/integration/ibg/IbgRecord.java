/*
 * Holds one IBG payment line as a mutable bean: the bank's IBG code, account number, beneficiary
 * name and ID, a reference number and the payment amount. It has no validation, and any field a
 * caller does not set stays null.
 */
package my.utm.fs.core.integration.ibg;

import java.math.BigDecimal;

/**
 * One payment of an IBG file: the beneficiary's bank (IBG code) and account, and the amount.
 */
public class IbgRecord {

    private String ibgCode;

    private String accountNo;

    private String beneficiaryName;

    private String beneficiaryId;

    private String referenceNo;

    /**
     * BigDecimal keeps the amount exact with the scale it was given; no rounding is applied here.
     */
    private BigDecimal paymentAmount;

    public String getIbgCode() {
        return ibgCode;
    }

    public void setIbgCode(String ibgCode) {
        this.ibgCode = ibgCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public BigDecimal getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(BigDecimal paymentAmount) {
        this.paymentAmount = paymentAmount;
    }
}
