/*
 * Adds the identifying and specification details of the financed computer to the general loan
 * contract. Sizes are BigDecimal so they can take fractional values, and the other details are
 * plain strings.
 */
package my.utm.fs.core.pjm.model;

import java.math.BigDecimal;

public interface FsComputerLoan extends FsLoan {
	
	public String getSerialNo();
	
	public void setSerialNo(String serialNo);
	
	public String getProductId();

	public void setProductId(String productId);

	public String getOsName();

	public void setOsName(String osName);

	public String getProcessor();
	
	public void setProcessor(String processor);
	
	/**
	 * Neither size carries a unit in this contract, so callers must agree on one.
	 */
	public BigDecimal getRamSize();

	public void setRamSize(BigDecimal ramSize);
	
	public BigDecimal getMonitorSize();

	public void setMonitorSize(BigDecimal monitorSize);
	
	public String getMonitorType();

	public void setMonitorType(String monitorType);
}
