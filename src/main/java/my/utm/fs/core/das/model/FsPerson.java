package my.utm.fs.core.das.model;

import java.math.BigDecimal;

// Entity Person
public interface FsPerson extends FsConsumer {
	/**
	 * Gets NRIC number
	 * @return
	 */
	String getNricNo();
		
	/**
	 * Gets primary posisition code
	 * @return
	 */
	FsPositionCode getPositionCode();
	
	/**
	 * Gets salary
	 * @return
	 */
	BigDecimal getSalary();

	/**
	 * Gets syarikat Foreign Key
	 * @return
	 */
	Long getSyarikatFk();
}
