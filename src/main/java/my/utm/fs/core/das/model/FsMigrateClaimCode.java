package my.utm.fs.core.das.model;

// Entity MigrateClaimCode
public interface FsMigrateClaimCode extends FsClaimItemCode {
	/**
	 * Each row covers a grade range from getGradeFrom() to getGradeTo() per marital status.
	 */
	@Override public Long getId();
	
	/**
	 * Gets gradeFrom
	 * @return
	 */
	Integer getGradeFrom();
	
	/**
	 * Gets gradeTo
	 * @return
	 */
	Integer getGradeTo();
	
	/**
	 * Gets maritalStatus
	 * @return
	 */
	FsMaritalStatus getMaritalStatus();
}
