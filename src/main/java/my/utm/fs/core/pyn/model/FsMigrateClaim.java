/*
 * Claim with a current and a new address, a marital status, a mileage type, a mileage figure,
 * migrate and effective dates, a vehicle registration number, a position code and a list of
 * FsMigrateDependent entries. Every field has a setter, so the claim can be built up step by step.
 */
package my.utm.fs.core.pyn.model;

import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsMaritalStatus;
import my.utm.fs.core.das.model.FsMileageType;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.impl.FsAddressInfo;

public interface FsMigrateClaim extends FsClaim
{
	public FsMaritalStatus getMaritalStatus();
	public void setMaritalStatus(FsMaritalStatus maritalStatus);
	
	public FsMileageType getTripType();
	public void setTripType(FsMileageType tripType);
	
	public FsAddressInfo getCurrentAddress();
	public void setCurrentAddress(FsAddressInfo currentAddress);
	
	public FsAddressInfo getNewAddress();
	public void setNewAddress(FsAddressInfo newAddress);
	
	public Integer getMileage();
	public void setMileage(Integer mileage);	
	
	public Date getMigrateDate();
	public void setMigrateDate(Date migrateDate);
	
	public Date getEffectiveDate();
	public void setEffectiveDate(Date effectiveDate);

	public String getVehicleRegNo();
	public void setVehicleRegNo(String vehicleRegNo);
	
	public List<FsMigrateDependent> getDependents();
	public void setDependents(List<FsMigrateDependent> dependents);
	/**
	 * Adds one dependent on top of setDependents; FsMigrateDependent has its own setClaim, and
	 * this contract does not state whether adding a dependent here also sets that back reference.
	 */
	public void addDependent(FsMigrateDependent dependent);
	
	public FsPositionCode getPositionCode();
	public void setPositionCode(FsPositionCode positionCode);
}
