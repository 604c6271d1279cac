/*
 * A relocation claim that records the employee's current and new address, marital status,
 * position, trip type, mileage, vehicle and transfer dates, together with the dependents who move
 * along. The constructor tags every instance as a MIGRATE claim. After that the fields are filled
 * through plain setters. Both addresses use the same embedded address type, so the attribute and
 * association overrides map each one to its own CURR_ or NEW_ column set in one row. Dependents
 * live in their own table and point back to this claim through their claim property. Saving or
 * removing the claim cascades to them.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.AssociationOverride;
import javax.persistence.AssociationOverrides;
import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsClaimType;
import my.utm.fs.core.das.model.FsMaritalStatus;
import my.utm.fs.core.das.model.FsMileageType;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.impl.FsAddressInfo;
import my.utm.fs.core.das.model.impl.FsPositionCodeImpl;
import my.utm.fs.core.pyn.model.FsMigrateClaim;
import my.utm.fs.core.pyn.model.FsMigrateDependent;

/**
 * Relocation claim holding the claimant's current and new address and the
 * dependents moving along.
 */
@SuppressWarnings({ "serial", "deprecation" })
@Entity(name = "FsMigrateClaim")
@Table(name = "FS_MIGRATE_CLAIM")
public class FsMigrateClaimImpl extends FsClaimImpl implements FsMigrateClaim, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Marital status of the employee in <code>FsMaritalStatus</code> format
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "MARITAL_STATUS")
    private FsMaritalStatus maritalStatus;

    /**
     * Trip type from existing address to new address in <code>FsMileageType</code>
     * format
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "TRIP_TYPE")
    private FsMileageType mileageType;

    /**
     * Position code of the employee in <code>FsPositionCode</code> format
     */
    @OneToOne(targetEntity = FsPositionCodeImpl.class, fetch = FetchType.EAGER)
    @JoinColumn(name = "POSITION_ID")
    private FsPositionCode positionCode;

    /**
     * Current address before migrate in <code>FsAddressInfo</code> format
     */
    @Embedded
	@AttributeOverrides({ @AttributeOverride(name = "address1", column = @Column(name = "CURR_ADDRESS1")),
		@AttributeOverride(name = "address2", column = @Column(name = "CURR_ADDRESS2")),
		@AttributeOverride(name = "address3", column = @Column(name = "CURR_ADDRESS3")),
		@AttributeOverride(name = "address4", column = @Column(name = "CURR_ADDRESS4")),
		@AttributeOverride(name = "postcode", column = @Column(name = "CURR_POSTCODE")) })
	@AssociationOverrides({ @AssociationOverride(name = "cityCode", joinColumns = @JoinColumn(name = "CURR_CITY_ID")),
			@AssociationOverride(name = "state", joinColumns = @JoinColumn(name = "CURR_STATE_ID")),
			@AssociationOverride(name = "district", joinColumns = @JoinColumn(name = "CURR_DISTRICT_ID")),
			@AssociationOverride(name = "country", joinColumns = @JoinColumn(name = "CURR_COUNTRY_ID")) })
    private FsAddressInfo currentAddress;

    /**
     * Address after migrate in <code>FsAddressInfo</code> format
     */
    @Embedded
	@AttributeOverrides({ @AttributeOverride(name = "address1", column = @Column(name = "NEW_ADDRESS1")),
		@AttributeOverride(name = "address2", column = @Column(name = "NEW_ADDRESS2")),
		@AttributeOverride(name = "address3", column = @Column(name = "NEW_ADDRESS3")),
		@AttributeOverride(name = "address4", column = @Column(name = "NEW_ADDRESS4")),
		@AttributeOverride(name = "postcode", column = @Column(name = "NEW_POSTCODE")) })
	@AssociationOverrides({ @AssociationOverride(name = "cityCode", joinColumns = @JoinColumn(name = "NEW_CITY_ID")),
			@AssociationOverride(name = "state", joinColumns = @JoinColumn(name = "NEW_STATE_ID")),
			@AssociationOverride(name = "district", joinColumns = @JoinColumn(name = "NEW_DISTRICT_ID")),
			@AssociationOverride(name = "country", joinColumns = @JoinColumn(name = "NEW_COUNTRY_ID")) })
    private FsAddressInfo newAddress;

    /**
     * Dependents migrating together with the employee in {@code List<FsMigrateDependent>} format
     */
    @OneToMany(targetEntity = FsMigrateDependentImpl.class, cascade = CascadeType.ALL, mappedBy = "claim")
    private List<FsMigrateDependent> dependents;

    /**
     * Total mileage from the previous address to the new address
     */
    @Column(name = "MILEAGE")
    private Integer mileage;

    /**
     * Vehicle registration number
     */
    @Column(name = "VEHICLE_REG")
    private String vehicleRegNo;

    /**
     * Official date of transfer in {@code Date} format
     */
    @Column(name = "EFFECTIVE_DATE")
    private Date effectiveDate;

    /**
     * Date of migration in {@code Date} format
     */
    @Column(name = "MIGRATE_DATE")
    private Date migrateDate;

    // Fixes the claim type at construction, so code that branches on the inherited type always
    // sees MIGRATE for this class unless setType is called again later.
    public FsMigrateClaimImpl() {
	super();
	setType(FsClaimType.MIGRATE);
    }

    @Override
    public FsMaritalStatus getMaritalStatus() {
	return maritalStatus;
    }

    // The status is stored by ordinal, so the position of each constant in FsMaritalStatus is what
    // the MARITAL_STATUS column holds. Reordering or inserting constants changes the meaning of
    // rows already saved.
    @Override
    public void setMaritalStatus(FsMaritalStatus maritalStatus) {
	this.maritalStatus = maritalStatus;
    }

    @Override
    public FsAddressInfo getCurrentAddress() {
	return currentAddress;
    }

    // The address object is embedded, so its values are written into the CURR_ columns of this
    // claim's row instead of a row of its own.
    @Override
    public void setCurrentAddress(FsAddressInfo currentAddress) {
	this.currentAddress = currentAddress;
    }

    @Override
    public FsAddressInfo getNewAddress() {
	return newAddress;
    }

    // Goes to the NEW_ column set. The current and new address may hold the same city, state,
    // district and country, because each one joins through its own foreign-key columns.
    @Override
    public void setNewAddress(FsAddressInfo newAddress) {
	this.newAddress = newAddress;
    }

    @Override
    public Integer getMileage() {
	return mileage;
    }

    @Override
    public void setMileage(Integer mileage) {
	this.mileage = mileage;
    }

    @Override
    public Date getEffectiveDate() {
	return effectiveDate;
    }

    @Override
    public void setEffectiveDate(Date effectiveDate) {
	this.effectiveDate = effectiveDate;
    }

    @Override
    public Date getMigrateDate() {
	return migrateDate;
    }

    @Override
    public void setMigrateDate(Date migrateDate) {
	this.migrateDate = migrateDate;
    }

    // The interface calls this the trip type, but it is kept in the mileageType field and the
    // TRIP_TYPE column. Like marital status, it is stored by ordinal.
    @Override
    public FsMileageType getTripType() {
	return mileageType;
    }

    @Override
    public void setTripType(FsMileageType tripType) {
	this.mileageType = tripType;
    }

    @Override
    public String getVehicleRegNo() {
	return vehicleRegNo;
    }

    @Override
    public void setVehicleRegNo(String vehicleRegNo) {
	this.vehicleRegNo = vehicleRegNo;
    }

    // Fetched eagerly, so loading a claim also loads its position code. The position code stays
    // available after the persistence context is closed.
    @Override
    public FsPositionCode getPositionCode() {
	return positionCode;
    }

    @Override
    public void setPositionCode(FsPositionCode positionCode) {
	this.positionCode = positionCode;
    }

    // Returns null until setDependents or addDependent has been called on a new instance. Callers
    // that iterate should be ready for null.
    @Override
    public List<FsMigrateDependent> getDependents() {
	return dependents;
    }

    // The list is stored as given, and later changes to it change this claim's dependents. With
    // cascade ALL, each element is persisted or removed together with the claim.
    @Override
    public void setDependents(List<FsMigrateDependent> dependents) {
	this.dependents = dependents;
    }

    // Creates the list on first use, so adding works on a fresh claim. For example, two calls on a
    // new claim leave a list of size 2. The relation is mapped by the dependent's claim property,
    // so the dependent must also point to this claim for the link to be written to the database.
    @Override
    public void addDependent(FsMigrateDependent migrateDependent) {
	if (null == dependents) {
	    dependents = new ArrayList<FsMigrateDependent>();
	}
	dependents.add(migrateDependent);
    }

}
