package my.utm.fs.core.das.model;

import java.math.BigDecimal;

// Entity CPB Detail
public interface FsPcbDetail extends FsObject {
	/**
	 * Gets pcbAmount
	 * @return
	 */
	public BigDecimal getAmount();

	/**
	 * Sets pcbAmount
	 * @return
	 */
	public void setAmount(BigDecimal amount);

	/**
	 * Gets maxSalary
	 * @return
	 */
	public BigDecimal getMaxSalary();

	/**
	 * Sets maxSalary
	 * @return
	 */
	public void setMaxSalary(BigDecimal maxSalary);

	/**
	 * Gets minSalary
	 * @return
	 */
	public BigDecimal getMinSalary();

	/**
	 * Sets minSalary
	 * @return
	 */
	public void setMinSalary(BigDecimal minSalary);

	/**
	 * Gets pcbMaster
	 * @return
	 */
	public FsPcbMaster getMaster();

	/**
	 * Sets pcbMaster
	 * @return
	 */
	public void setMaster(FsPcbMaster pcbMaster);
}
