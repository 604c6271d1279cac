package my.utm.fs.core.das.model;

import java.math.BigDecimal;

// Entity MileageClaimCode
public interface FsMileageClaimCode extends FsClaimItemCode {
	/**
	 * A rate for the mileage band from getStartMileage() to getEndMileage() under one
	 * FsMileageRate grade.
	 */
	@Override public Long getId();
	
	/**
	 * Gets ClaimCode's grade rate
	 * @return
	 */
	FsMileageRate getGrade();
	
	/**
	 * Gets startMileage
	 * @return
	 */
	Integer getStartMileage();
	
	/**
	 * Gets endMileage
	 * @return
	 */
	Integer getEndMileage();
	
	/**
	 * Gets rate
	 * @return
	 */
	@Override
	BigDecimal getRate();
}
