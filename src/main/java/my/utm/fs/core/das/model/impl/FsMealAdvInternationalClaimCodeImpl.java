/*
 * Maps FS_MEAL_ADV_INT_CLAIM_CODE as a claim item code entity built on FsClaimItemCodeImpl and
 * pinned to the MEAL claim type. It adds a country category number, a trip-type category and a
 * start and end grade range taken from FsGradeClassCodeImpl rows. The constructor and both
 * claim-type accessors keep the type at MEAL no matter what a caller passes.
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
import my.utm.fs.core.das.model.FsMealAdvInternationalClaimCode;
import my.utm.fs.core.das.model.FsTripType;
import my.utm.fs.core.pyn.model.FsClaimItemType;

@Entity(name = "FsMealAdvInternationalClaimCode")
@Table(name = "FS_MEAL_ADV_INT_CLAIM_CODE")
public class FsMealAdvInternationalClaimCodeImpl extends FsClaimItemCodeImpl implements FsMealAdvInternationalClaimCode, Serializable {

    /**
     * Optional number; null is allowed in both field and column.
     */
    @Column(name = "COUNTRY_CATEGORY", nullable = true)
    private Integer countryCategory;

    /**
     * Package-private, so classes in this package can read it without the getter; stored as the
     * FsTripType constant name in CATEGORY_TYPE.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "CATEGORY_TYPE")
    FsTripType domesticCategory;


    /**
     * CascadeType.ALL carries persist, merge and remove through to the referenced grade row; the
     * start grade loads eagerly with this entity.
     */
    @OneToOne(targetEntity = FsGradeClassCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "START_GRADE_ID", nullable = true)
    private FsGradeClassCode startGrade;

    /**
     * The end grade is fetched lazily, so it may be an uninitialised proxy and reading it after
     * the persistence context closes can fail.
     */
    @OneToOne(targetEntity = FsGradeClassCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "END_GRADE_ID", nullable = true)
    private FsGradeClassCode endGrade;

    /**
     * Calls the overridden setClaimType, which stores MEAL through the superclass setter during
     * construction.
     */
    public FsMealAdvInternationalClaimCodeImpl(){
        setClaimType(FsClaimItemType.MEAL);
    }

    /**
     * Ignores the argument: setClaimType of any value, including null, stores MEAL.
     */
    @Override
    public void setClaimType(FsClaimItemType claimType) {
        //To block setting claim type other than Meal
        super.setClaimType(FsClaimItemType.MEAL);
    }

    /**
     * Returns the constant rather than the stored field, so the result is MEAL even if the
     * inherited field were changed by other means.
     */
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
