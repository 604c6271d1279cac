/*
 * Declares a payroll amount charged to a budget under a SODO code, linked to its payroll.
 */
package my.utm.fs.core.mgj.model;

import java.math.BigDecimal;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.FsVoteObject;

public interface FsPayrollTransaction extends FsVoteObject {

    public BigDecimal getAmount();

    public void setAmount(BigDecimal amount);

    public FsBudget getBudget();

    public void setBudget(FsBudget budget);

    public FsSodoCode getSodo();

    public void setSodo(FsSodoCode sodo);

    /**
     * The same FsPayroll type that emoluments link to.
     */
    public FsPayroll getPayroll();

    public void setPayroll(FsPayroll payroll);

    /**
     * Transient, so the active state is computed, not persisted.
     */
    @Transient
    public boolean isActive();
}
