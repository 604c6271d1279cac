/*
 * Maps one row of FS_MIGRATE_TRANS_CLAIM_CODE, pairing a marital status with an optional mileage
 * range. The claim type is forced to MIGRATE by the constructor and the setter override, as in the
 * migrate claim code. The two entity types therefore share MIGRATE and are told apart only by
 * entity and table.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsMaritalStatus;
import my.utm.fs.core.das.model.FsMigrateTransportClaimCode;
import my.utm.fs.core.pyn.model.FsClaimItemType;

@Entity(name = "FsMigrateTransportClaimCode")
@Table(name = "FS_MIGRATE_TRANS_CLAIM_CODE")
public class FsMigrateTransportClaimCodeImpl extends FsClaimItemCodeImpl
		implements FsMigrateTransportClaimCode, Serializable {
	/**
	 * Ordinal mapping: the stored number is the constant's position in FsMaritalStatus, so that
	 * enum's order must not change.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "MARITAL_STATUS")
	FsMaritalStatus maritalStatus;

	/**
	 * Either mileage bound may be null, unlike the NOT NULL grade bounds of the migrate claim
	 * code.
	 */
	@Column(name = "MILEAGE_FROM", nullable = true)
	private Integer mileageFrom;

	@Column(name = "MILEAGE_TO", nullable = true)
	private Integer mileageTo;

	public FsMigrateTransportClaimCodeImpl() {
		super();
		setClaimType(FsClaimItemType.MIGRATE);
	}

	/**
	 * The argument is discarded; the stored claim type is always MIGRATE.
	 */
	@Override
	public void setClaimType(FsClaimItemType claimType) {
		super.setClaimType(FsClaimItemType.MIGRATE);
	}

	@Override
	public FsMaritalStatus getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(FsMaritalStatus maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	@Override
	public Integer getMileageFrom() {
		return mileageFrom;
	}

	public void setMileageFrom(Integer mileageFrom) {
		this.mileageFrom = mileageFrom;
	}

	@Override
	public Integer getMileageTo() {
		return mileageTo;
	}

	public void setMileageTo(Integer mileageTo) {
		this.mileageTo = mileageTo;
	}

}
