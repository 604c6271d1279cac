package my.utm.fs.core.das.model;

import java.util.List;

/**
 * Entity PKK Director Code
 *
 */
public interface FsPkkKepalaCode extends FsObject {

	/**
	 * Parent side: getSubKepala() lists the child codes, and each child returns its parent via
	 * getKepalaCode().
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
	 * Gets type
	 * @return
	 */
	FsPkkKelasType getType();
	
	/**
	 * Gets sub kepala codes
	 * @return
	 */
	List<FsPkkSubKepalaCode> getSubKepala();
}
