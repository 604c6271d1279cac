/*
 * JPA entity for a relocation claim, stored in FS_RELOCATE_CLAIM and extending the base claim
 * mapping with relocation data. It records marital status, two addresses (current and new), a
 * position, mileage and two dates. Both address fields embed the same FsAddressInfo type, so each
 * field renames every column and foreign key of that type under its own CURR_ or NEW_ prefix. The
 * constructor makes new instances start with non-null addresses and the RELOCATE claim type. All
 * other members are plain accessors.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.AssociationOverride;
import javax.persistence.AssociationOverrides;
import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import my.utm.fs.core.das.model.FsClaimType;
import my.utm.fs.core.das.model.FsMaritalStatus;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.impl.FsAddressInfo;
import my.utm.fs.core.das.model.impl.FsPositionCodeImpl;
import my.utm.fs.core.pyn.model.FsRelocateClaim;

@Entity(name = "FsRelocateClaim")
@Table(name = "FS_RELOCATE_CLAIM")
public class FsRelocateClaimImpl extends FsClaimImpl implements FsRelocateClaim, Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * ORDINAL stores the constant's position rather than its name, so reordering or inserting
	 * constants in FsMaritalStatus would change what existing rows mean.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "MARITAL_STATUS")
	private FsMaritalStatus maritalStatus;

	/**
	 * Without these overrides, both embedded FsAddressInfo fields would map to the same default
	 * column names in one table, and their columns would clash.
	 */
	@Embedded
	@AttributeOverrides({
			@AttributeOverride(name = "address1",
					column = @Column(name = "CURR_ADDRESS1")),
			@AttributeOverride(name = "address2",
					column = @Column(name = "CURR_ADDRESS2")),
			@AttributeOverride(name = "address3",
					column = @Column(name = "CURR_ADDRESS3")),
			@AttributeOverride(name = "address4",
					column = @Column(name = "CURR_ADDRESS4")),
			@AttributeOverride(name = "postcode",
					column = @Column(name = "CURR_POSTCODE")) })
	@AssociationOverrides({
			// Association overrides rename the foreign-key columns of the embeddable's cityCode,
			// state, district and country references in the same way as the plain columns above.
			@AssociationOverride(name = "cityCode",
					joinColumns = @JoinColumn(name = "CURR_CITY_ID")),
			@AssociationOverride(name = "state",
					joinColumns = @JoinColumn(name = "CURR_STATE_ID")),
			@AssociationOverride(name = "district",
					joinColumns = @JoinColumn(name = "CURR_DISTRICT_ID")),
			@AssociationOverride(name = "country",
					joinColumns = @JoinColumn(name = "CURR_COUNTRY_ID")) })
	private FsAddressInfo currentAddress;

	@Embedded
	@AttributeOverrides({
			@AttributeOverride(name = "address1",
					column = @Column(name = "NEW_ADDRESS1")),
			@AttributeOverride(name = "address2",
					column = @Column(name = "NEW_ADDRESS2")),
			@AttributeOverride(name = "address3",
					column = @Column(name = "NEW_ADDRESS3")),
			@AttributeOverride(name = "address4",
					column = @Column(name = "NEW_ADDRESS4")),
			@AttributeOverride(name = "postcode",
					column = @Column(name = "NEW_POSTCODE")) })
	@AssociationOverrides({
			@AssociationOverride(name = "cityCode",
					joinColumns = @JoinColumn(name = "NEW_CITY_ID")),
			@AssociationOverride(name = "state",
					joinColumns = @JoinColumn(name = "NEW_STATE_ID")),
			@AssociationOverride(name = "district",
					joinColumns = @JoinColumn(name = "NEW_DISTRICT_ID")),
			@AssociationOverride(name = "country",
					joinColumns = @JoinColumn(name = "NEW_COUNTRY_ID")) })
	private FsAddressInfo newAddress;

	/**
	 * The field is typed by the interface, so targetEntity names the concrete class to join. EAGER
	 * loads the position together with the claim through POSITION_ID.
	 */
	@OneToOne(targetEntity = FsPositionCodeImpl.class, fetch = FetchType.EAGER)
	@JoinColumn(name = "POSITION_ID")
	private FsPositionCode positionCode;

	@Column(name = "MILEAGE")
	private Integer mileage;

	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day set on these values is not
	 * stored.
	 */
	@Column(name = "EFFECTIVE_DATE")
	@Temporal(TemporalType.DATE)
	private Date effectiveDate;

	@Column(name = "RELOCATE_DATE")
	@Temporal(TemporalType.DATE)
	private Date relocateDate;

	/**
	 * Both addresses start as empty objects, so callers can fill in fields through
	 * getCurrentAddress() or getNewAddress() without a null check. The inherited claim type is
	 * fixed to RELOCATE here rather than by callers.
	 */
	public FsRelocateClaimImpl()
	{
		super();
		this.currentAddress = new FsAddressInfo();
		this.newAddress = new FsAddressInfo();
		this.setType(FsClaimType.RELOCATE);
	}

	@Override
	public FsMaritalStatus getMaritalStatus()
	{
		return maritalStatus;
	}

	@Override
	public void setMaritalStatus(FsMaritalStatus maritalStatus)
	{
		this.maritalStatus = maritalStatus;
	}

	@Override
	public FsAddressInfo getCurrentAddress()
	{
		return currentAddress;
	}

	@Override
	public void setCurrentAddress(FsAddressInfo currentAddress)
	{
		this.currentAddress = currentAddress;
	}

	@Override
	public FsAddressInfo getNewAddress()
	{
		return newAddress;
	}

	@Override
	public void setNewAddress(FsAddressInfo newAddress)
	{
		this.newAddress = newAddress;
	}

	@Override
	public Integer getMileage()
	{
		return mileage;
	}

	@Override
	public void setMileage(Integer mileage)
	{
		this.mileage = mileage;
	}

	@Override
	public Date getEffectiveDate()
	{
		return effectiveDate;
	}

	@Override
	public void setEffectiveDate(Date effectiveDate)
	{
		this.effectiveDate = effectiveDate;
	}

	@Override
	public Date getRelocateDate()
	{
		return relocateDate;
	}

	@Override
	public void setRelocateDate(Date relocateDate)
	{
		this.relocateDate = relocateDate;
	}

	@Override
	public FsPositionCode getPositionCode()
	{
		return positionCode;
	}

	@Override
	public void setPositionCode(FsPositionCode positionCode)
	{
		this.positionCode = positionCode;
	}
}
