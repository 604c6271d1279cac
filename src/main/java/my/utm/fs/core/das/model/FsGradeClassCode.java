package my.utm.fs.core.das.model;

// Entity GradeClassCode
public interface FsGradeClassCode extends FsObject {
	@Override public Long getId();

	/**
	 * Gets GradeClass name
	 * @return
	 */
	String getName();
	
	/**
	 * Gets GradeClass class
	 * @return
	 */
	String getClazz();
	
	/**
	 * Gets GradeClass gradeFrom
	 * @return
	 */
	Integer getGradeFrom();

	/**
	 * Gets GradeClass gradeTo
	 * @return
	 */
	Integer getGradeTo();
	
}
