/*
 * Declares faculty lookups by id or code, full and paged listing with counts, an existence check
 * by code, and writes that take an FsUser.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsFaculty;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsFacultyDao {

	public FsFaculty findById(Long facultyId);
	/**
	 * The parameter is named costCenterCode, but this is the faculty's single-code lookup.
	 */
	public FsFaculty findByCode(String costCenterCode);
	public List<FsFaculty> find();
	public List<FsFaculty> find(Integer firstRow, Integer height);
	public List<FsFaculty> find(String keyword, Integer firstRow, Integer height);
	public Integer count();
	public Integer count(String keyword);
	/**
	 * Primitive boolean result; callers need no null check.
	 */
	public boolean isExist(String code);
	public FsFaculty save(FsFaculty being, FsUser session);
	public FsFaculty update(FsFaculty being, FsUser session);
	public FsFaculty deactivate(FsFaculty being, FsUser session);
	public void remove(FsFaculty been, FsUser session);
}
