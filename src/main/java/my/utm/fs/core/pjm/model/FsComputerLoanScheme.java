/*
 * A computer loan scheme: a description and an amount, tied to a span of grades given by a lower
 * and an upper bound.
 */
package my.utm.fs.core.pjm.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsObject;

public interface FsComputerLoanScheme extends FsObject {

	public String getDescription();

	public void setDescription(String description);

	/**
	 * The bounds are boxed Integers, so either may be null.
	 */
	public Integer getFromGrade();

	public void setFromGrade(Integer fromGrade);

	public Integer getToGrade();

	public void setToGrade(Integer toGrade);

	public BigDecimal getAmount();

	public void setAmount(BigDecimal amount);

}
