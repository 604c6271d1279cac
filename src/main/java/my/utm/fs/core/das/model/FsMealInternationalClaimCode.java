package my.utm.fs.core.das.model;

import java.math.BigDecimal;

// Entity MealInternationalClaimCode
public interface FsMealInternationalClaimCode extends FsClaimItemCode {
	/**
	 * Same fields as FsMealAdvInternationalClaimCode: a rate keyed by country category, trip type
	 * and grade range.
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
