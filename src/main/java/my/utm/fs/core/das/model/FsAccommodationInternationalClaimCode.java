/*
 * Read-only rate entry for an international accommodation claim. It declares the same getters as
 * FsAccommodationAdvInternationalClaimCode, including a start-to-end grade range.
 */
package my.utm.fs.core.das.model;

import java.math.BigDecimal;

import my.utm.fs.core.pyn.model.FsAccommodationType;

public interface FsAccommodationInternationalClaimCode extends FsClaimItemCode {
    Long getId();

    FsAccommodationType getAccommodationType();

    Integer getCountryCategory();

    FsTripType getDomesticCategory();

    BigDecimal getRate();

    FsGradeClassCode getStartGrade();

    FsGradeClassCode getEndGrade();
}
