package my.utm.fs.core.das.model;

import my.utm.fs.core.das.model.security.FsRole;

/**
 * Join entity linking one FsPrincipal to one FsRole. Both sides have setters, so a row can be
 * reassigned.
 */
public interface FsPrincipalRole extends FsObject{
	/**
	 * Gets the bean related to this abstract model
	 * 
	 * @return
	 */
	public FsPrincipal getPrincipal();
	
	/**
	 * Gets the bean related to this abstract model
	 * 
	 * @return
	 */
	public FsRole getRole();
	
	/**
	 * Sets the bean related to this abstract model
	 * 
	 * @param principal
	 */
	public void setPrincipal(FsPrincipal principal);
	
	/**
	 * Sets the bean related to this abstract model
	 * 
	 * @param role
	 */
	public void setRole(FsRole role);	
}
