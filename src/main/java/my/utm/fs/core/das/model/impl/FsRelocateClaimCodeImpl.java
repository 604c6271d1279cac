/*
 * Persists a relocation claim code in FS_RELOCATE_CLAIM_CODE. It adds a marital status and a grade
 * range to the fields inherited from FsClaimItemCodeImpl.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsMaritalStatus;

/**
 * Fs Relocation claim Code implementation
 */
@Entity(name = "FsRelocateClaimCode")
@Table(name = "FS_RELOCATE_CLAIM_CODE")
public class FsRelocateClaimCodeImpl extends FsClaimItemCodeImpl implements FsRelocateClaimCode, Serializable {

	/**
	 * Stored by ordinal, so inserting or reordering FsMaritalStatus constants shifts the meaning
	 * of existing MARIAGE_TYPE values.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "MARIAGE_TYPE")
	private FsMaritalStatus maritalStatus;

	/**
	 * These are Integer rather than int, so a missing bound stays null instead of becoming 0.
	 */
	@Column(name = "GRADE_FROM")
	private Integer gradeFrom;

	@Column(name = "GRADE_TO")
	private Integer gradeTo;

	@Override
	public FsMaritalStatus getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(FsMaritalStatus marriageType) {
		this.maritalStatus = marriageType;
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
