/*
 * One income line holding twelve monthly BigDecimal amounts, with an income code and an
 * FsIncomeItemType classification.
 */
package my.utm.fs.core.mgj.model;

import java.math.BigDecimal;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsIncomeCode;
import my.utm.fs.core.das.model.FsObject;

public interface FsIncomeItem extends FsObject {

	public String getDescription();

	public void setDescription(String description);

	/**
	 * Each calendar month has its own getter and setter pair. No total is declared, so summing the
	 * months falls to the caller.
	 */
	public BigDecimal getJanuary();

	public void setJanuary(BigDecimal amount);

	public BigDecimal getFebruary();

	public void setFebruary(BigDecimal amount);

	public BigDecimal getMarch();

	public void setMarch(BigDecimal amount);

	public BigDecimal getApril();

	public void setApril(BigDecimal amount);

	public BigDecimal getMay();

	public void setMay(BigDecimal amount);

	public BigDecimal getJune();

	public void setJune(BigDecimal amount);

	public BigDecimal getJuly();

	public void setJuly(BigDecimal amount);

	public BigDecimal getAugust();

	public void setAugust(BigDecimal amount);

	public BigDecimal getSeptember();

	public void setSeptember(BigDecimal amount);

	public BigDecimal getOctober();

	public void setOctober(BigDecimal amount);

	public BigDecimal getNovember();

	public void setNovember(BigDecimal amount);

	public BigDecimal getDecember();

	public void setDecember(BigDecimal amount);

	public FsIncome getIncome();

	public void setIncome(FsIncome income);

	public FsIncomeCode getCode();

	public void setCode(FsIncomeCode code);

	/**
	 * Uses FsIncomeItemType, the same classification FsIncomeType assigns to its constants.
	 */
	public FsIncomeItemType getIncomeItemType();

	public void setIncomeItemType(FsIncomeItemType incomeItemType);

	/**
	 * Transient, so the active state is computed rather than stored.
	 */
	@Transient
	public boolean isActive();
}
