/*
 * Maps one row of FS_MEAL_INT_CLAIM_CODE onto the shared claim item code mapping, adding a country
 * category, a trip type and a grade range bounded by two grade class rows. The claim type is
 * pinned to MEAL in three places: the constructor, the setter override and the getter override. As
 * a result, no caller can give this entity another claim type. The start grade is loaded with the
 * row while the end grade is loaded lazily, and both references cascade every persistence
 * operation.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsGradeClassCode;
import my.utm.fs.core.das.model.FsMealInternationalClaimCode;
import my.utm.fs.core.das.model.FsTripType;
import my.utm.fs.core.pyn.model.FsClaimItemType;

@Entity(name = "FsMealInternationalClaimCode")
@Table(name = "FS_MEAL_INT_CLAIM_CODE")
public class FsMealInternationalClaimCodeImpl extends FsClaimItemCodeImpl
		implements FsMealInternationalClaimCode, Serializable {

	@Column(name = "COUNTRY_CATEGORY", nullable = true)
	private Integer countryCategory;

	/**
	 * Stored as the enum constant's name, so reordering FsTripType constants leaves existing rows
	 * intact but renaming one does not.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "CATEGORY_TYPE")
	FsTripType domesticCategory;

	/**
	 * CascadeType.ALL means persisting, merging or removing this claim code does the same to the
	 * referenced grade row, so deleting a code also deletes its start grade.
	 */
	@OneToOne(targetEntity = FsGradeClassCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "START_GRADE_ID", nullable = true)
	private FsGradeClassCode startGrade;

	/**
	 * Unlike startGrade this reference is fetched lazily, so it is read from the database on first
	 * access rather than with the row.
	 */
	@OneToOne(targetEntity = FsGradeClassCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	@JoinColumn(name = "END_GRADE_ID", nullable = true)
	private FsGradeClassCode endGrade;

	public FsMealInternationalClaimCodeImpl() {
		super();
		setClaimType(FsClaimItemType.MEAL);
	}

	/**
	 * The argument is ignored and MEAL is always written, so the constructor call and any later
	 * call leave the inherited claim type as MEAL.
	 */
	@Override
	public void setClaimType(FsClaimItemType claimType) {
		super.setClaimType(FsClaimItemType.MEAL);
	}

	/**
	 * Returns the constant instead of the inherited value, so callers see MEAL even if the
	 * inherited field was set some other way.
	 */
	@Override
	public FsClaimItemType getClaimType() {
		return FsClaimItemType.MEAL;
	}

	@Override
	public FsGradeClassCode getEndGrade() {
		return endGrade;
	}

	public void setEndGrade(FsGradeClassCode endGrade) {
		this.endGrade = endGrade;
	}

	@Override
	public FsGradeClassCode getStartGrade() {
		return startGrade;
	}

	public void setStartGrade(FsGradeClassCode startGrade) {
		this.startGrade = startGrade;
	}

	@Override
	public FsTripType getDomesticCategory() {
		return domesticCategory;
	}

	public void setDomesticCategory(FsTripType domesticCategory) {
		this.domesticCategory = domesticCategory;
	}

	@Override
	public Integer getCountryCategory() {
		return countryCategory;
	}

	public void setCountryCategory(Integer countryCategory) {
		this.countryCategory = countryCategory;
	}

}
