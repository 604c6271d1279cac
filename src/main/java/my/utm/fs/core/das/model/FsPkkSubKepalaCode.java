package my.utm.fs.core.das.model;

/**
 * Entity PKK Sub Director Code
 *
 */
public interface FsPkkSubKepalaCode extends FsObject {
	/**
	 * Child side: getKepalaCode() returns the parent code whose getSubKepala() list holds this
	 * one.
	 */
	@Override public Long getId();
	
	/**
	 * Gets code
	 * @return
	 */
	String getCode();
	
	/**
	 * Gets description
	 * @return
	 */
	String getDescription();
	
	/**
	 * Gets summary
	 * @return
	 */
	String getSummary();

	/**
	 * Gets Kepala Code
	 * @return
	 */
	FsPkkKepalaCode getKepalaCode();
}
