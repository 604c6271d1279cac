package my.utm.fs.core.das.vo;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.mgj.model.FsEmolumentCode;

/**
 * A payroll charge line: the summed amount of one emolument code charged to a budget and sodo
 * code, with the item code where the caller gives one.
 */
public class FsEmolumentChargelineHolder extends FsChargelineHolder {
    public FsEmolumentCode emolumentCode;
    public FsItemCode itemCode;

    public FsEmolumentChargelineHolder(FsEmolumentCode emolumentCode, FsSodoCode sodo, FsBudget budget, BigDecimal amount) {
        super(budget, sodo, amount);
        this.emolumentCode = emolumentCode;
    }

    public FsEmolumentChargelineHolder(FsEmolumentCode emolumentCode, FsSodoCode sodo, FsItemCode itemCode, FsBudget budget, BigDecimal amount) {
        this(emolumentCode, sodo, budget, amount);
        this.itemCode = itemCode;
    }
}
