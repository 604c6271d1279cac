/*
 * Read-only rate entry for a domestic accommodation claim. It has the same shape as the
 * international variants, but an FsDomesticArea replaces the Integer country category.
 */
package my.utm.fs.core.das.model;

import java.math.BigDecimal;

import my.utm.fs.core.pyn.model.FsAccommodationType;

public interface FsAccommodationClaimCode extends FsClaimItemCode {
    Long getId();

    FsAccommodationType getAccommodationType();

    FsDomesticArea getDomesticArea();

    FsTripType getDomesticCategory();

    BigDecimal getRate();

    FsGradeClassCode getStartGrade();

    FsGradeClassCode getEndGrade();
}
