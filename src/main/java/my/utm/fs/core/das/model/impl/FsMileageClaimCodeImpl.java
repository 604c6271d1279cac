/*
 * Maps one row of FS_MILEAGE_CLAIM_CODE, linking a mileage band from startMileage to endMileage to
 * one mileage rate row. The claim type is fixed to MILEAGE by the constructor, the setter override
 * and the getter override together. The rate row is loaded with the claim code and shares its
 * persistence lifecycle through cascading.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsMileageClaimCode;
import my.utm.fs.core.das.model.FsMileageRate;
import my.utm.fs.core.pyn.model.FsClaimItemType;

@Entity(name = "FsMileageClaimCode")
@Table(name = "FS_MILEAGE_CLAIM_CODE")
public class FsMileageClaimCodeImpl extends FsClaimItemCodeImpl implements FsMileageClaimCode, Serializable {

	/**
	 * Despite its name this holds a FsMileageRate row; with CascadeType.ALL, saving or deleting
	 * the claim code saves or deletes that rate row as well.
	 */
	@OneToOne(targetEntity = FsMileageRateImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "MILEAGE_RATE_ID", nullable = true)
	private FsMileageRate grade;

	/**
	 * No nullable flag is given, so both mileage bounds default to nullable columns.
	 */
	@Column(name = "START_MILEAGE")
	private Integer startMileage;

	@Column(name = "END_MILEAGE")
	private Integer endMileage;

	public FsMileageClaimCodeImpl() {
		super();
		setClaimType(FsClaimItemType.MILEAGE);
	}

	/**
	 * The argument is ignored so the claim type cannot leave MILEAGE.
	 */
	@Override
	public void setClaimType(FsClaimItemType claimType) {
		super.setClaimType(FsClaimItemType.MILEAGE);
	}

	/**
	 * Returns the constant rather than the inherited value.
	 */
	@Override
	public FsClaimItemType getClaimType() {
		return FsClaimItemType.MILEAGE;
	}

	@Override
	public FsMileageRate getGrade() {
		return grade;
	}

	public void setGrade(FsMileageRate grade) {
		this.grade = grade;
	}

	@Override
	public Integer getStartMileage() {
		return startMileage;
	}

	public void setStartMileage(Integer startMileage) {
		this.startMileage = startMileage;
	}

	@Override
	public Integer getEndMileage() {
		return endMileage;
	}

	public void setEndMileage(Integer endMileage) {
		this.endMileage = endMileage;
	}

}
