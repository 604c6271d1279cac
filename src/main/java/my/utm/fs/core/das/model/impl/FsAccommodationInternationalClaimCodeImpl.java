/*
 * Maps one FS_ACCOMM_INT_CLAIM_CODE row to a claim item code whose claim type is always
 * ACCOMMODATION. It holds a trip category, an optional integer country category, an accommodation
 * type, and an optional start and end grade. Its fields, column mappings and accessors match
 * FsAccommodationAdvInternationalClaimCodeImpl; only the entity name and table differ. The
 * constructor and the two overridden claim type accessors pin the type.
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

import my.utm.fs.core.das.model.FsAccommodationInternationalClaimCode;
import my.utm.fs.core.das.model.FsGradeClassCode;
import my.utm.fs.core.das.model.FsTripType;
import my.utm.fs.core.pyn.model.FsAccommodationType;
import my.utm.fs.core.pyn.model.FsClaimItemType;

@Entity(name = "FsAccomodationInternationalClaimCode")
@Table(name = "FS_ACCOMM_INT_CLAIM_CODE")
public class FsAccommodationInternationalClaimCodeImpl extends FsClaimItemCodeImpl implements FsAccommodationInternationalClaimCode, Serializable {
    /**
     * Names, not ordinals, go into CATEGORY_TYPE, so reordering FsTripType constants leaves stored
     * rows valid.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "CATEGORY_TYPE")
    private FsTripType domesticCategory;
    
    /**
     * A null column stays null here; unboxing it to int would throw.
     */
    @Column(name = "COUNTRY_CATEGORY", nullable = true)
    private Integer countryCategory;
    
    @Enumerated(EnumType.STRING)
    @Column(name = "ACCOMMODATION_TYPE")
    private FsAccommodationType accommodationType;

    /**
     * Loaded with the code and cascaded for every operation, so removing the code removes the
     * start grade row too.
     */
    @OneToOne(targetEntity = FsGradeClassCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "START_GRADE_ID", nullable = true)
    private FsGradeClassCode startGrade;

    /**
     * Lazily fetched, so this may be a proxy until first touched; null is allowed.
     */
    @OneToOne(targetEntity = FsGradeClassCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "END_GRADE_ID", nullable = true)
    private FsGradeClassCode endGrade;

    public FsAccommodationInternationalClaimCodeImpl() {
        setClaimType(FsClaimItemType.ACCOMMODATION);
    }

    /**
     * Drops the given value and stores ACCOMMODATION, keeping the superclass field and
     * getClaimType in agreement.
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
	 * Shows only accommodation type, rate and description.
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
