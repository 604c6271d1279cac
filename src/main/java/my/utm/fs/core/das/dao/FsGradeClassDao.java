/*
 * Declares read-only lookups of grade class codes by class string, grade string or number, or id,
 * plus a full list.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsGradeClassCode;

public interface FsGradeClassDao {

	public FsGradeClassCode findByClass(String grade_classStr);
	public FsGradeClassCode findByGrade(String gradeStr);
	/**
	 * A bare null argument is ambiguous between the String and Integer overloads and needs a cast.
	 */
	public FsGradeClassCode findByGrade(Integer gradeNum);
	public FsGradeClassCode findById(Long grade_classId);
	/**
	 * The only list method; it takes a boolean flag instead of a keyword string.
	 */
	public List<FsGradeClassCode> findAll(final boolean keywordExists);
}
