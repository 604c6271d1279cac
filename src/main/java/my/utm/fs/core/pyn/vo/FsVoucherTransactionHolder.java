/*
 * Carries a sodo code, a budget and an amount as a plain, unmapped value object, with no id or
 * recipient. The constructor fills all three fields and the setters may replace them later. No
 * field is checked for null.
 */
package my.utm.fs.core.pyn.vo;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsSodoCode;

/**
 * Holds the sodo code, budget and amount of a voucher transaction.
 */
public class FsVoucherTransactionHolder {

	private FsSodoCode sodo;
	private FsBudget budget;
	private BigDecimal amount;

	public FsVoucherTransactionHolder(FsSodoCode sodo, FsBudget budget,
			BigDecimal amount) {
		this.sodo = sodo;
		this.budget = budget;
		this.amount = amount;
	}

	public FsSodoCode getSodo() {
		return sodo;
	}

	public void setSodo(FsSodoCode sodo) {
		this.sodo = sodo;
	}

	public FsBudget getBudget() {
		return budget;
	}

	public void setBudget(FsBudget budget) {
		this.budget = budget;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

}
