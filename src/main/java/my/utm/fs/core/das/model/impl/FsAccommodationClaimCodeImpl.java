/*
 * Maps one FS_ACCOMMODATION_CLAIM_CODE row to a claim item code locked to ACCOMMODATION. The code
 * is described by a location area, a trip category, an accommodation type, and an optional start
 * and end grade. The constructor routes through the overridden setter, and both claim type
 * accessors ignore other values, so the type cannot change. Rate and description are inherited and
 * are read only by toString.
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

import my.utm.fs.core.das.model.FsAccommodationClaimCode;
import my.utm.fs.core.das.model.FsDomesticArea;
import my.utm.fs.core.das.model.FsGradeClassCode;
import my.utm.fs.core.das.model.FsTripType;
import my.utm.fs.core.pyn.model.FsAccommodationType;
import my.utm.fs.core.pyn.model.FsClaimItemType;

/**
 * FS_ACCOMMODATION_CLAIM_CODE
 *
 *
 */
@Entity(name = "FsAccomodationClaimCode")
@Table(name = "FS_ACCOMMODATION_CLAIM_CODE")
public class FsAccommodationClaimCodeImpl extends FsClaimItemCodeImpl implements FsAccommodationClaimCode, Serializable {

    /**
     * Package-private, as are the next two fields, so code in this package can change them without
     * going through the setters.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "LOCATION_TYPE")
    FsDomesticArea domesticArea;
    /**
     * Stored as the constant's name, so renaming a FsTripType constant leaves existing
     * CATEGORY_TYPE values unmatched.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "CATEGORY_TYPE")
    FsTripType domesticCategory;
    @Enumerated(EnumType.STRING)
    @Column(name = "ACCOMMODATION_TYPE")
    FsAccommodationType accommodationType;
    
    
    /**
     * Cascading all operations means persisting or removing this code does the same to its start
     * grade row.
     */
    @OneToOne(targetEntity = FsGradeClassCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "START_GRADE_ID", nullable = true)
    private FsGradeClassCode startGrade;

    @OneToOne(targetEntity = FsGradeClassCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "END_GRADE_ID", nullable = true)
    private FsGradeClassCode endGrade;

    /**
     * Goes through the overridden setter, so every new instance starts with ACCOMMODATION in the
     * superclass.
     */
    public FsAccommodationClaimCodeImpl() {
        setClaimType(FsClaimItemType.ACCOMMODATION);
    }

    /**
     * No exception signals the discarded value; callers passing another type silently get
     * ACCOMMODATION.
     */
    @Override
    public void setClaimType(FsClaimItemType claimType) {
        //locked. other types are not allowed
        super.setClaimType(FsClaimItemType.ACCOMMODATION);
    }

    /**
     * Constant result, not the superclass field.
     */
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
    public FsDomesticArea getDomesticArea() {
        return domesticArea;
    }

    public void setDomesticArea(FsDomesticArea domesticArea) {
        this.domesticArea = domesticArea;
    }

    @Override
    public FsTripType getDomesticCategory() {
        return domesticCategory;
    }

    public void setDomesticCategory(FsTripType domesticCategory) {
        this.domesticCategory = domesticCategory;
    }

    /**
     * Area, category and grades are omitted from the text.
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
