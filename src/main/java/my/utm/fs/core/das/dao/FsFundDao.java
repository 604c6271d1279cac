/*
 * Declares fund lookups by id or code, paged listing, counts and writes that take an FsUser.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsFund;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsFundDao {
	public FsFund findById(Long fundId);
	public FsFund findByCode(String fundCode);
	public List<FsFund> find(Integer firstRow, Integer height);
	/**
	 * Filters by keyword and an array of fund types, while count(keyword) takes no fund types, so
	 * totals may not match this filtered list.
	 */
	public List<FsFund> find(String keyword, String[] fundType, Integer firstRow, Integer height);
	public Integer count();
	public Integer count(String keyword);
	public FsFund save(FsFund being, FsUser session);
	public FsFund update(FsFund being, FsUser session);
	public FsFund deactivate(FsFund being, FsUser session);
	public void remove(FsFund been, FsUser session);
}
