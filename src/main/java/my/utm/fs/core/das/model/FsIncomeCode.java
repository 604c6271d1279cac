package my.utm.fs.core.das.model;

// Entity IncomeCode
public interface FsIncomeCode extends FsObject {
	/**
	 * Gets IncomeCode's code
	 * @return
	 */
	String getCode();
	
	/**
	 * Gets IncomeCode's description
	 * @return
	 */
	String getDescription();
	
	/**
	 * Gets IncomeCode's summary in 'code - description' format
	 * @return
	 */
	String getSummary();
	
	/**
	 * Gets IncomeCode's type
	 * @return
	 */
	FsIncomeCodeType getType();
}
