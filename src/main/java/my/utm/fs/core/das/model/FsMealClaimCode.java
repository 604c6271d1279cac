package my.utm.fs.core.das.model;

import java.math.BigDecimal;

// Entity MealClaimCode
public interface FsMealClaimCode extends FsClaimItemCode {
	/**
	 * Like the international meal codes, but keyed by domestic area type instead of country
	 * category.
	 */
	@Override public Long getId();
	
	/**
	 * Gets ClaimCode's domestic area type
	 * @return
	 */
	FsDomesticArea getDomesticAreaType();
	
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
