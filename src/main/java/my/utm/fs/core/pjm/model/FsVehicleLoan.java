/*
 * Adds vehicle specifics to the general loan contract: enum-typed attributes, engine size, key
 * dates, identifying numbers and a list of insurance policies. Each of those policies also links
 * back to a loan through FsInsurancePolicy.getLoan, so the list and those links should point at
 * the same loan.
 */
package my.utm.fs.core.pjm.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface FsVehicleLoan extends FsLoan {

	/**
	 * Each of these four attributes takes a fixed enum, so only the declared constants can be
	 * stored; there is no free text.
	 */
	public FsVehicleType getVehicleType();

	public void setVehicleType(FsVehicleType vehicleType);

	public FsFuelType getFuelType();

	public void setFuelType(FsFuelType fuelType);

	public FsColorType getColorType();

	public void setColorType(FsColorType colorType);

	public FsTransmissionType getTransmissionType();

	public void setTransmissionType(FsTransmissionType transmissionType);

	/**
	 * Engine size is a BigDecimal, so it can take a fractional value or be null.
	 */
	public BigDecimal getCylinderSize();

	public void setCylinderSize(BigDecimal cylinderSize);

	/**
	 * The insurance, grant and inspection dates sit here beside the base loan's received dates for
	 * those same documents, and the two sets are set separately.
	 */
	public Date getInsuranceDate();

	public void setInsuranceDate(Date insuranceDate);

	public Date getGrantDate();
	
	public void setGrantDate(Date grantDate);
	
	public Date getInspectionDate();
	
	public void setInspectionDate(Date inspectionDate);
	
	/**
	 * Registration, chassis and engine numbers are plain strings; no format is enforced here.
	 */
	public String getRegistrationNo();
	
	public void setRegistrationNo(String registrationNo);
	
	public String getChassisNo();
	
	public void setChassisNo(String chassisNo);
	
	public String getEngineNo();
	
	public void setEngineNo(String engineNo);
	
	/**
	 * The whole policy list can be swapped at once with the setter.
	 */
	public List<FsInsurancePolicy> getInsurancePolicies();

	public void setInsurancePolicies(List<FsInsurancePolicy> insurancePolicies);

}
