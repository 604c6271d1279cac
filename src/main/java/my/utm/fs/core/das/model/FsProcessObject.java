package my.utm.fs.core.das.model;

import my.utm.fs.core.das.model.impl.FsProcessdata;

/**
 * Entities that carry an FsProcessdata bean in addition to the FsMetadata every FsObject has.
 */
public interface FsProcessObject extends FsObject {

	/**
	 * Gets the bean related to this abstract model
	 * 
	 * @return
	 */
	public FsProcessdata getProcessdata();
	
	/**
	 * Sets the bean related to this abstract model
	 * 
	 * @param bean
	 */
	public void setProcessdata(FsProcessdata bean);
	
}
