/*
 * A vehicle loan scheme: a description and an amount, tied to a vehicle type and a span of grades.
 */
package my.utm.fs.core.pjm.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsObject;

public interface FsVehicleLoanScheme extends FsObject {

	public String getDescription();

	public void setDescription(String description);

	/**
	 * No setter is declared for the vehicle type, unlike FsVehicleLoan, where it can be set.
	 */
	public FsVehicleType getVehicleType();
	
	public Integer getFromGrade();

	public void setFromGrade(Integer fromGrade);

	public Integer getToGrade();

	public void setToGrade(Integer toGrade);

	public BigDecimal getAmount();

	public void setAmount(BigDecimal amount);

}
