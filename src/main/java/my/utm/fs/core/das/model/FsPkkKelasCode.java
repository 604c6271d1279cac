package my.utm.fs.core.das.model;

/**
 * Entity PKK Code
 *
 */
public interface FsPkkKelasCode extends FsObject {
	/**
	 * getType() places the code under CONTRACTOR or ELECTRIC, the only FsPkkKelasType values.
	 */
	@Override public Long getId();
	
	/**
	 * Gets pkkClass code
	 * @return
	 */
	String getCode();
	
	/**
	 * Gets pkkClass description
	 * @return
	 */
	String getDescription();

	/**
	 * Gets pkkClass summary
	 * @return
	 */
	String getSummary();

	/**
	 * Gets pkkClass type
	 * @return
	 */
	FsPkkKelasType getType();
}
