/*
 * Declares department lookups by id or code, full and paged listing with counts, an existence
 * check by code, and writes that take an FsUser.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsDepartment;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsDepartmentDao {

	public FsDepartment findById(Long departmentId);
	/**
	 * The parameter is named costCenterCode, but the method is the department's single-code
	 * lookup.
	 */
	public FsDepartment findByCode(String costCenterCode);
	public List<FsDepartment> find();
	public List<FsDepartment> find(Integer firstRow, Integer height);
	public List<FsDepartment> find(String keyword, Integer firstRow, Integer height);
	public Integer count();
	public Integer count(String keyword);
	/**
	 * Returns a primitive boolean, so callers can test it directly without a null check.
	 */
	public boolean isExist(String code);
	public FsDepartment save(FsDepartment being, FsUser session);
	public FsDepartment update(FsDepartment being, FsUser session);
	public FsDepartment deactivate(FsDepartment being, FsUser session);
	public void remove(FsDepartment been, FsUser session);
}
