/*
 * A budget and FsSodoCode line carrying an amount within an FsMemo's transactions list. The memo
 * link is read-only here: the contract has getMemo but no setMemo.
 */
package my.utm.fs.core.btt.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsSodoCode;

public interface FsMemoTransaction extends FsObject {

    public FsBudget getBudget();

    public void setBudget(FsBudget budget);

    public FsSodoCode getSodoCode();

    public void setSodoCode(FsSodoCode sodoCode);

    public BigDecimal getAmount();

    public void setAmount(BigDecimal amount);

    public FsMemo getMemo();
    
    public boolean isActive();

}
