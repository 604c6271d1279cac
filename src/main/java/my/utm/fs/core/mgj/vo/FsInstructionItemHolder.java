/*
 * A plain value object, not mapped to any table, that carries one emolument code with totals and
 * joined text built from several instruction items.
 */
package my.utm.fs.core.mgj.vo;

import java.math.BigDecimal;

import my.utm.fs.core.mgj.model.FsEmolumentCode;

/**
 * The effective instruction items of one emolument code, summed: amounts added up, source numbers
 * and descriptions joined.
 */
public class FsInstructionItemHolder {

    private FsEmolumentCode emolumentCode;
    /**
     * Unlike the entity's amounts, these start as null, so code that adds into them must set a
     * starting value first; calling add on a null BigDecimal throws NullPointerException.
     */
    private BigDecimal amount;
    private BigDecimal principalAmount;
    private BigDecimal interestAmount;
    private String sourceNo;
    private String description;

    public FsEmolumentCode getEmolumentCode() {
        return emolumentCode;
    }

    public void setEmolumentCode(FsEmolumentCode emolumentCode) {
        this.emolumentCode = emolumentCode;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getPrincipalAmount() {
        return principalAmount;
    }

    public void setPrincipalAmount(BigDecimal principalAmount) {
        this.principalAmount = principalAmount;
    }

    public BigDecimal getInterestAmount() {
        return interestAmount;
    }

    public void setInterestAmount(BigDecimal interestAmount) {
        this.interestAmount = interestAmount;
    }

    public String getSourceNo() {
        return sourceNo;
    }

    public void setSourceNo(String sourceNo) {
        this.sourceNo = sourceNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
