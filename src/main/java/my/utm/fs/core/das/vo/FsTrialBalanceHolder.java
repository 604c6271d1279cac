/*
 * Holds one trial balance row made of a cost center, a sodo code, a signed amount and a
 * transaction count. It splits the amount into debit and credit sides for display, and offers each
 * side as a grouped two-decimal string too.
 */
package my.utm.fs.core.das.vo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsSodoCode;

public class FsTrialBalanceHolder {
    private FsCostCenter costCenter;
    private FsSodoCode sodo;
    private BigDecimal amount;
    private Integer trxCount;

    /**
     * The pattern groups thousands and always shows two decimals, so 1234567.5 prints as
     * 1,234,567.50 and 0 prints as 0.00.
     */
    private NumberFormat formatter = new DecimalFormat("###,###,###,##0.00");

    public FsTrialBalanceHolder(FsCostCenter costCenter, FsSodoCode sodo, BigDecimal amount, Integer trxCount) {
        this.costCenter = costCenter;
        this.sodo = sodo;
        this.amount = amount;
        this.trxCount = trxCount;
    }

    /**
     * Leaves amount null, so setAmount must be called before any debit or credit getter, because
     * those getters read amount directly.
     */
    public FsTrialBalanceHolder() {
    }

    public FsCostCenter getCostCenter() {
        return costCenter;
    }

    public void setCostCenter(FsCostCenter costCenter) {
        this.costCenter = costCenter;
    }

    public FsSodoCode getSodo() {
        return sodo;
    }

    public void setSodo(FsSodoCode sodo) {
        this.sodo = sodo;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Integer getTrxCount() {
        return trxCount;
    }

    public void setTrxCount(Integer trxCount) {
        this.trxCount = trxCount;
    }

    /**
     * A positive amount is the debit and the credit reads zero. For 150.25 the debit is 150.25;
     * for -40 or 0 the debit is 0.
     */
    public BigDecimal getDebit() {
        if (amount.doubleValue() > 0) {
            return amount;
        } else {
            return new BigDecimal(0.0);
        }
    }

    /**
     * A negative amount is returned as the credit with its sign kept, so -40 formats as -40.00.
     * Zero and positive amounts give 0.
     */
    public BigDecimal getCredit() {
        if (amount.doubleValue() < 0) {
            return amount;
        } else {
            return new BigDecimal(0.0);
        }
    }

    public String getFormatedDebit() {
        return formatter.format(getDebit());
    }

    public String getFormatedCredit() {
        return formatter.format(getCredit());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("FsTrialBalance{");
        sb.append("costCenter=").append(costCenter);
        sb.append(", sodo=").append(sodo);
        sb.append(", amount=").append(amount);
        sb.append(", trxCount=").append(trxCount);
        sb.append('}');
        return sb.toString();
    }
}
