/*
 * Maps FS_MEAL_CLAIM_CODE as a claim item code entity built on FsClaimItemCodeImpl and fixed to
 * the MEAL claim type. It adds a domestic area type, a trip-type category, and a start and end
 * grade range linked to FsGradeClassCodeImpl rows. Its constructor and claim-type accessors keep
 * the type at MEAL regardless of input, the same as the international meal code in this package
 * but with an area instead of a country category.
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

import my.utm.fs.core.das.model.FsDomesticArea;
import my.utm.fs.core.das.model.FsGradeClassCode;
import my.utm.fs.core.das.model.FsMealClaimCode;
import my.utm.fs.core.das.model.FsTripType;
import my.utm.fs.core.pyn.model.FsClaimItemType;

@Entity(name = "FsMealClaimCode")
@Table(name = "FS_MEAL_CLAIM_CODE")
public class FsMealClaimCodeImpl  extends FsClaimItemCodeImpl implements FsMealClaimCode,  Serializable{
    /**
     * Package-private; stored as the FsDomesticArea constant name in LOCATION_TYPE, so renaming a
     * constant breaks existing rows.
     */
    @Enumerated(EnumType.STRING)
    @Column(name="LOCATION_TYPE")
    FsDomesticArea domesticAreaType;

    /**
     * Stored as the FsTripType constant name in CATEGORY_TYPE, the same column name the
     * international meal code uses in its own table.
     */
    @Enumerated(EnumType.STRING)
    @Column(name="CATEGORY_TYPE")
    FsTripType domesticCategory;


    /**
     * Loaded eagerly; CascadeType.ALL means persisting, merging or removing this code does the
     * same to the linked grade row.
     */
    @OneToOne(targetEntity = FsGradeClassCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "START_GRADE_ID", nullable = true)
    private FsGradeClassCode startGrade;

    /**
     * Lazily fetched, so it may be a proxy that needs an open persistence context when first read.
     */
    @OneToOne(targetEntity = FsGradeClassCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "END_GRADE_ID", nullable = true)
    private FsGradeClassCode endGrade;

    /**
     * Sets the type through the overridden setter, so a new instance already holds MEAL before any
     * field is set.
     */
    public FsMealClaimCodeImpl() {
        setClaimType(FsClaimItemType.MEAL);
    }

    /**
     * Discards the argument and always stores MEAL in the superclass.
     */
    @Override
    public void setClaimType(FsClaimItemType claimType) {
        //To block setting claim type other than Meal
        super.setClaimType(FsClaimItemType.MEAL);
    }

    /**
     * Answers MEAL without reading the inherited field.
     */
    @Override
    public FsClaimItemType getClaimType() {
        return FsClaimItemType.MEAL;
    }

    public FsGradeClassCode getEndGrade() {
        return endGrade;
    }

    public void setEndGrade(FsGradeClassCode endGrade) {
        this.endGrade = endGrade;
    }

    public FsGradeClassCode getStartGrade() {
        return startGrade;
    }

    public void setStartGrade(FsGradeClassCode startGrade) {
        this.startGrade = startGrade;
    }

    public FsDomesticArea getDomesticAreaType() {
        return domesticAreaType;
    }

    public void setDomesticAreaType(FsDomesticArea domesticAreaType) {
        this.domesticAreaType = domesticAreaType;
    }

    public FsTripType getDomesticCategory() {
        return domesticCategory;
    }

    public void setDomesticCategory(FsTripType domesticCategory) {
        this.domesticCategory = domesticCategory;
    }
}
