package my.utm.fs.core.das.model;

// Entity Organization
@Deprecated
public interface FsOrganization extends FsConsumer {
	/**
	 * Gets ROS number
	 * @return
	 */
	String getRosNo();
	
	
	/**
	 * Gets Tax number
	 * @return
	 */
	String getTaxNo();
	
	/**
	 * Gets primary Contact Person
	 * @return
	 */
	String getContactPerson();
}
