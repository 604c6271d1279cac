/*
 * Maps one FS_ACCOMM_ADV_INT_CLAIM_CODE row to a claim item code locked to the ACCOMMODATION claim
 * type. It adds a trip category, an optional integer country category, an accommodation type, and
 * an optional start and end grade. The constructor and both overridden claim type accessors keep
 * the type fixed. Rate and description are inherited and are read only by toString.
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

import my.utm.fs.core.das.model.FsAccommodationAdvInternationalClaimCode;
import my.utm.fs.core.das.model.FsGradeClassCode;
import my.utm.fs.core.das.model.FsTripType;
import my.utm.fs.core.pyn.model.FsAccommodationType;
import my.utm.fs.core.pyn.model.FsClaimItemType;

@Entity(name = "FsAccomodationAdvInternationalClaimCode")
@Table(name = "FS_ACCOMM_ADV_INT_CLAIM_CODE")
public class FsAccommodationAdvInternationalClaimCodeImpl extends FsClaimItemCodeImpl implements FsAccommodationAdvInternationalClaimCode, Serializable {

    @Enumerated(EnumType.STRING)
    @Column(name = "CATEGORY_TYPE")
    private FsTripType domesticCategory;
    
    /**
     * Boxed so that a null COUNTRY_CATEGORY reads back as null, not zero; unboxing it without a
     * check throws NullPointerException.
     */
    @Column(name = "COUNTRY_CATEGORY", nullable = true)
    private Integer countryCategory;
    
    @Enumerated(EnumType.STRING)
    @Column(name = "ACCOMMODATION_TYPE")
    private FsAccommodationType accommodationType;

    /**
     * Eager and cascading every operation, so removing this code also removes the linked grade
     * row; both grade join columns accept null.
     */
    @OneToOne(targetEntity = FsGradeClassCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "START_GRADE_ID", nullable = true)
    private FsGradeClassCode startGrade;

    /**
     * Lazy, unlike startGrade, so the grade may only be loaded on first access inside an open
     * persistence context.
     */
    @OneToOne(targetEntity = FsGradeClassCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "END_GRADE_ID", nullable = true)
    private FsGradeClassCode endGrade;

    public FsAccommodationAdvInternationalClaimCodeImpl() {
        setClaimType(FsClaimItemType.ACCOMMODATION);
    }

    /**
     * Ignores the argument: setClaimType with any other type still stores ACCOMMODATION, which
     * keeps the superclass value in line with getClaimType.
     */
    @Override
    public void setClaimType(FsClaimItemType claimType) {
        super.setClaimType(FsClaimItemType.ACCOMMODATION);
    }

    @Override
    public FsClaimItemType getClaimType() {
        return FsClaimItemType.ACCOMMODATION;
    }

    @Override
    public FsAccommodationType getAccommodationType() {
        return accommodationType;
    }

    public void setAccommodationType(FsAccommodationType accommodationType) {
        this.accommodationType = accommodationType;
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


	/**
	 * Leaves out both categories and the grades, so codes that differ only in those fields print
	 * alike.
	 */
	@Override
	public String toString() {
        return "FsAccommodationClaimCodeImpl{"
                + "accommodationType=" + accommodationType
                + ", rate=" + getRate()
                + ", description=" + getDescription()
                + '}';
    }
}
