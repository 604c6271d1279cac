package my.utm.fs.core.das.model;

// Entity MigrateTransportClaimCode
public interface FsMigrateTransportClaimCode extends FsClaimItemCode {
	/**
	 * Same shape as FsMigrateClaimCode, but the range is mileage instead of grade.
	 */
	@Override public Long getId();
	
	/**
	 * Gets mileageFrom
	 * @return
	 */
	Integer getMileageFrom();
	
	/**
	 * Gets mileageTo
	 * @return
	 */
	Integer getMileageTo();
	
	/**
	 * Gets maritalStatus
	 * @return
	 */
	FsMaritalStatus getMaritalStatus();
}
