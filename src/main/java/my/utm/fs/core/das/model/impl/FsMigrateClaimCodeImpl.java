/*
 * Maps one row of FS_MIGRATE_CLAIM_CODE, adding a marital status and a required integer grade
 * range to the shared claim item code mapping. The constructor and the setClaimType override force
 * the claim type to MIGRATE. Unlike the meal and mileage codes, getClaimType is not overridden
 * here, so reads go through the inherited getter.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsMaritalStatus;
import my.utm.fs.core.das.model.FsMigrateClaimCode;
import my.utm.fs.core.pyn.model.FsClaimItemType;

@Entity(name = "FsMigrateClaimCodeCode")
@Table(name = "FS_MIGRATE_CLAIM_CODE")
public class FsMigrateClaimCodeImpl extends FsClaimItemCodeImpl
		implements FsMigrateClaimCode, Serializable {
	/**
	 * ORDINAL stores the enum position, so inserting or reordering FsMaritalStatus constants
	 * silently changes the meaning of stored rows.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "MARITAL_STATUS")
	FsMaritalStatus maritalStatus;

	/**
	 * Both grade bounds are declared NOT NULL, so each must be set before the row is flushed;
	 * nothing here checks that gradeFrom does not exceed gradeTo.
	 */
	@Column(name = "GRADE_FROM", nullable = false)
	private Integer gradeFrom;

	@Column(name = "GRADE_TO", nullable = false)
	private Integer gradeTo;

	public FsMigrateClaimCodeImpl() {
		super();
		setClaimType(FsClaimItemType.MIGRATE);
	}

	/**
	 * Ignores the argument and always writes MIGRATE.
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
	public Integer getGradeFrom() {
		return gradeFrom;
	}

	public void setGradeFrom(Integer gradeFrom) {
		this.gradeFrom = gradeFrom;
	}

	@Override
	public Integer getGradeTo() {
		return gradeTo;
	}

	public void setGradeTo(Integer gradeTo) {
		this.gradeTo = gradeTo;
	}

}
