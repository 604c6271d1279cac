package my.utm.fs.core.das.model;

import java.math.BigDecimal;

// Entity MiliageRate
public interface FsMileageRate extends FsObject {
	/**
	 * Gets RangeCode
	 * @return
	 */
	String getGrade();
	
	/**
	 * Gets fromSalary
	 * @return
	 */
	BigDecimal getFromSalary();
	
	/**
	 * Gets toSalary
	 * @return
	 */
	BigDecimal getToSalary();

	/**
	 * Gets vehicleCubicCapacity
	 * @return
	 */
	String getVehicleCubicCapacity();
}
