/*
 * One coded line of an emolument. It holds an amount, a principal/interest split and a source
 * number.
 */
package my.utm.fs.core.mgj.model;

import java.math.BigDecimal;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsObject;

public interface FsEmolumentItem extends FsObject {

	public String getSourceNo();

	public void setSourceNo(String sourceNo);

	public String getDescription();

	public void setDescription(String description);

	public BigDecimal getAmount();

	public void setAmount(BigDecimal amount);

	/**
	 * Principal and interest are stored apart from amount. The interface does not require them to
	 * sum to it.
	 */
	public BigDecimal getPrincipalAmount();

	public void setPrincipalAmount(BigDecimal principalAmount);

	public BigDecimal getInterestAmount();

	public void setInterestAmount(BigDecimal interestAmount);

	public FsEmolument getEmolument();

	/**
	 * Sets the owning emolument. The parameter name payroll is kept as it stands.
	 */
	public void setEmolument(FsEmolument payroll);

	public FsEmolumentCode getCode();

	public void setCode(FsEmolumentCode code);

	/**
	 * Transient, so the active state is computed rather than read from a column.
	 */
	@Transient
	public boolean isActive();
}
