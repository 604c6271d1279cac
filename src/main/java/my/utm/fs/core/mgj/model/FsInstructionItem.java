/*
 * One instruction line. It carries the same source number, description, amount and
 * principal/interest fields as FsEmolumentItem. It adds a from/to date range and an emolument
 * code.
 */
package my.utm.fs.core.mgj.model;

import java.math.BigDecimal;
import java.util.Date;

import my.utm.fs.core.das.model.FsObject;

public interface FsInstructionItem extends FsObject {
    public String getSourceNo();

    public void setSourceNo(String sourceNo);

    public String getDescription();

    public void setDescription(String description);

    public BigDecimal getAmount();

    public void setAmount(BigDecimal amount);

    public BigDecimal getPrincipalAmount();

    public void setPrincipalAmount(BigDecimal principalAmount);

    public BigDecimal getInterestAmount();

    public void setInterestAmount(BigDecimal interestAmount);

    /**
     * Together with getToDate this bounds the period of the item. The interface does not require
     * the from date to come before the to date.
     */
    public Date getFromDate();

    public void setFromDate(Date fromDate);

    public Date getToDate();

    public void setToDate(Date toDate);

    public FsInstruction getInstruction();

    public void setInstruction(FsInstruction instruction);

    /**
     * The code is an FsEmolumentCode, the same type that emolument items use.
     */
    public FsEmolumentCode getEmolumentCode();

    public void setEmolumentCode(FsEmolumentCode code);

}
