/*
 * Contract for a vote entry tied to a valuation. It extends FsVoteObject with a BigDecimal amount,
 * a budget, an FsSodoCode and the owning FsValuation, plus a transient active flag.
 */
package my.utm.fs.core.htp.model;

import java.math.BigDecimal;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.FsVoteObject;

public interface FsValuationTransaction extends FsVoteObject {
    BigDecimal getAmount();

    void setAmount(BigDecimal amount);

    FsBudget getBudget();

    void setBudget(FsBudget budget);

    FsSodoCode getSodo();

    void setSodo(FsSodoCode sodo);

    FsValuation getValuation();

    void setValuation(FsValuation valuation);

    @Transient
    boolean isActive();
}
