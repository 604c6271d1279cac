package my.utm.fs.core.das.model;

import java.math.BigDecimal;

// Entity MealAdvInternationalClaimCode
public interface FsMealAdvInternationalClaimCode extends FsClaimItemCode {
	/**
	 * Each row pairs a rate with a numeric country category, a trip type and a start-to-end grade
	 * range.
	 */
	@Override public Long getId();
	
	/**
	 * Gets CountryCategory
	 * @return
	 */
	Integer getCountryCategory();
	
	/**
	 * Gets ClaimCode's domestic category
	 * @return
	 */
	FsTripType getDomesticCategory();
	
	/**
	 * Gets rate
	 * @return
	 */
	@Override
	BigDecimal getRate();
	
	/**
	 * Gets grade start
	 * @return
	 */
	FsGradeClassCode getStartGrade();

	/**
	 * Gets grade end
	 * @return
	 */
	FsGradeClassCode getEndGrade();
}
