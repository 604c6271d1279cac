package my.utm.fs.core.das.model;

import javax.persistence.Transient;

// Entity CPB Version
public interface FsPcbVersion extends FsObject {
	/**
	 * Gets pcbDescription
	 * @return
	 */
	public String getDescription();

	/**
	 * Gets isActive
	 * @return
	 */
	public Boolean isActive();

	/**
	 * Gets summary
	 * @return
	 */
	
	@Transient
	public String getSummary();

}
