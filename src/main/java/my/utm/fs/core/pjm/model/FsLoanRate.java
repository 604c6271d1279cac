/*
 * A rate amount keyed by year and month, both boxed Integers that may be null.
 */
package my.utm.fs.core.pjm.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsObject;

public interface FsLoanRate extends FsObject {

	public Integer getYear();

	public void setYear(Integer year);

	public Integer getMonth();

	public void setMonth(Integer month);

	public BigDecimal getAmount();

	public void setAmount(BigDecimal amount);

}
