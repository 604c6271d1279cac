/*
 * Pairs a budget with a sodo code and carries an amount charged against that pair. The amount
 * starts at zero unless the three-argument constructor sets it.
 */
package my.utm.fs.core.das.vo;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsSodoCode;

public class FsChargelineHolder {
    public FsBudget budget;
    public FsSodoCode sodo;
    public BigDecimal amount = BigDecimal.ZERO;

    public FsChargelineHolder(FsBudget budget, FsSodoCode sodo) {
        this.budget = budget;
        this.sodo = sodo;
    }

    public FsChargelineHolder(FsBudget budget, FsSodoCode sodo, BigDecimal amount) {
        this.budget = budget;
        this.sodo = sodo;
        this.amount = amount;
    }

    /**
     * Equality and hashCode use only budget and sodo, never amount, so two holders for the same
     * pair collapse to one key in a HashSet or HashMap. Both fields must be non-null or these
     * methods throw NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FsChargelineHolder that = (FsChargelineHolder) o;

        if (!budget.equals(that.budget)) return false;
        if (!sodo.equals(that.sodo)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = budget.hashCode();
        result = 31 * result + sodo.hashCode();
        return result;
    }
}
