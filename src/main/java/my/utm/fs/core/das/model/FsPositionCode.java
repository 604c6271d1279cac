package my.utm.fs.core.das.model;

// Entity PositionCode
public interface FsPositionCode extends FsObject {
	/**
	 * Gets positionCode code
	 * @return
	 */
	String getCode();
	
	/**
	 * Gets positionCode description
	 * @return
	 */
	String getDescription();

	/**
	 * Gets positionCode GradeClass
	 * @return
	 */
	FsGradeClassCode getGradeClass();

	/**
	 * Gets positionCode Grade
	 * @return
	 */
	Integer getGrade();
	
	/**
	 * Gets positionCode academic staff status
	 * @return
	 */
	Boolean isAcademicStaff();
	
	/**
	 * Gets positionCode summary
	 * @return
	 */
	String getSummary();
}
