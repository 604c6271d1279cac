/*
 * Read-only rate entry for an advance international accommodation claim. It is keyed by
 * accommodation type, an Integer country category, trip type and a grade range from getStartGrade
 * to getEndGrade.
 */
package my.utm.fs.core.das.model;

import java.math.BigDecimal;

import my.utm.fs.core.pyn.model.FsAccommodationType;

public interface FsAccommodationAdvInternationalClaimCode extends FsClaimItemCode {

    Long getId();

    FsAccommodationType getAccommodationType();

    Integer getCountryCategory();

    FsTripType getDomesticCategory();

    BigDecimal getRate();

    FsGradeClassCode getStartGrade();

    FsGradeClassCode getEndGrade();
}
