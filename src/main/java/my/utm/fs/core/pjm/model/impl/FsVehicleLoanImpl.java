/*
 * Maps a vehicle loan as a subclass of the general loan entity FsLoanImpl. It adds vehicle
 * identity numbers, engine size, insurance, grant and inspection dates, four enum descriptors, and
 * the insurance policies tied to the loan. The constructor marks each new instance as a vehicle
 * loan and gives it default colour, transmission and fuel values. Everything else is set through
 * the setters.
 */
package my.utm.fs.core.pjm.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import my.utm.fs.core.pjm.model.FsColorType;
import my.utm.fs.core.pjm.model.FsFuelType;
import my.utm.fs.core.pjm.model.FsInsurancePolicy;
import my.utm.fs.core.pjm.model.FsLoanType;
import my.utm.fs.core.pjm.model.FsTransmissionType;
import my.utm.fs.core.pjm.model.FsVehicleLoan;
import my.utm.fs.core.pjm.model.FsVehicleType;

@Entity(name = "FsVehicleLoan")
@Table(name = "FS_VEHICLE_LOAN")
public class FsVehicleLoanImpl
                        extends FsLoanImpl
                                      implements FsVehicleLoan ,
                                                 Serializable {

    private static final long serialVersionUID = 1L;

    @Column(name = "REGISTRATION_NO")
    private String registrationNo;

    @Column(name = "CHASSIS_NO")
    private String chassisNo;

    @Column(name = "ENGINE_NO")
    private String engineNo;
    
    /**
     * Kept as a BigDecimal so fractional sizes keep their exact value; this class fixes no unit.
     */
    @Column(name = "CYLINDER_SIZE")
    private BigDecimal cylinderSize;
    
    /**
     * All three dates here are stored as calendar dates only, so any time of day is dropped.
     */
    @Column(name = "INSURANCE_DATE")
    @Temporal(TemporalType.DATE)
    private Date insuranceDate;
    
    @Column(name = "GRANT_DATE")
    @Temporal(TemporalType.DATE)
    private Date grantDate;
    
    @Column(name = "INSPECTION_DATE")
    @Temporal(TemporalType.DATE)
    private Date inspectionDate;
    
    /**
     * The four enum fields below are stored by ordinal, so the declared order of FsVehicleType,
     * FsFuelType, FsColorType and FsTransmissionType must stay stable. vehicleType has no default
     * and stays null until set.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "VEHICLE_TYPE")
    private FsVehicleType vehicleType;

    @Enumerated(EnumType.ORDINAL)
    @Column(name = "FUEL_TYPE")
    private FsFuelType fuelType;
    
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "COLOR_TYPE")
    private FsColorType colorType;

    @Enumerated(EnumType.ORDINAL)
    @Column(name = "TRANSMISSION_TYPE")
    private FsTransmissionType transmissionType;
    
    /**
     * mappedBy "loan" means the loan field of each FsInsurancePolicyImpl owns the foreign key.
     * This list loads lazily on first access, and editing it alone stores nothing.
     */
    @OneToMany(targetEntity = FsInsurancePolicyImpl.class, mappedBy = "loan", fetch = FetchType.LAZY)
    private List<FsInsurancePolicy> insurancePolicies;
   

    /**
     * Runs the loan constructor first, then tags the instance with FsLoanType.VEHICLE through the
     * inherited setter and fills in colour, transmission and fuel defaults. A fresh vehicle loan
     * therefore has these four values non-null, while vehicleType and the identity numbers stay
     * null. When a saved row is loaded, its stored values are applied after this constructor runs.
     */
    public FsVehicleLoanImpl() {
        super();
        this.setLoanType(FsLoanType.VEHICLE);
    	this.setColorType(FsColorType.PUT);
    	this.setTransmissionType(FsTransmissionType.MANUAL);
    	this.setFuelType(FsFuelType.PETROL);
    }

    public FsVehicleType getVehicleType() {
        return this.vehicleType;
    }

    public void setVehicleType(FsVehicleType type) {
        this.vehicleType = type;
    }
    
    public FsFuelType getFuelType() {
        return this.fuelType;
    }
    
    public void setFuelType(FsFuelType fuelType) {
        this.fuelType = fuelType;
    }
    
    public FsColorType getColorType() {
        return this.colorType;
    }

    public void setColorType(FsColorType colorType) {
        this.colorType = colorType;
    }
    
    public FsTransmissionType getTransmissionType() {
        return this.transmissionType;
    }
    
    public void setTransmissionType(FsTransmissionType transmissionType) {
        this.transmissionType = transmissionType;
    }

	public BigDecimal getCylinderSize() {
		return cylinderSize;
	}

	public void setCylinderSize(BigDecimal cylinderSize) {
		this.cylinderSize = cylinderSize;
	}

	public Date getInsuranceDate() {
		return insuranceDate;
	}

	public void setInsuranceDate(Date insuranceDate) {
		this.insuranceDate = insuranceDate;
	}

	public Date getGrantDate() {
		return grantDate;
	}

	public void setGrantDate(Date grantDate) {
		this.grantDate = grantDate;
	}

	public Date getInspectionDate() {
		return inspectionDate;
	}

	public void setInspectionDate(Date inspectDate) {
		this.inspectionDate = inspectDate;
	}

    public String getRegistrationNo() {
        return this.registrationNo;
    }

    public void setRegistrationNo(String vehicleRegistrationNo) {
        this.registrationNo = vehicleRegistrationNo;
    }

    public String getChassisNo() {
        return this.chassisNo;
    }

    public void setChassisNo(String chassisNo) {
        this.chassisNo = chassisNo;
    }

    public String getEngineNo() {
        return this.engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public List<FsInsurancePolicy> getInsurancePolicies() {
        return this.insurancePolicies;
    }

    /**
     * Replacing the list does not change which policies point at this loan in the database; each
     * policy's own loan link decides that.
     */
    public void setInsurancePolicies(List<FsInsurancePolicy> policies) {
        this.insurancePolicies = policies;
    }    

}
