/*
 * Declares district code lookups by code, id, name, or name within a state, and lists filtered by
 * state and keyword with paging. It also declares writes that take an FsUser; unlike its
 * neighbours it has no count method.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsDistrictCode;
import my.utm.fs.core.das.model.FsStateCode;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsDistrictCodeDao {

	public FsDistrictCode findByCode(String districtCode);
	public FsDistrictCode findById(Long districtCodeId);
	public FsDistrictCode findByName(String districtName);
	/**
	 * Narrows the name lookup to one FsStateCode, while findByName takes the name alone.
	 */
	public FsDistrictCode findByNameAndState(String districtName, FsStateCode stateCode);
	public List<FsDistrictCode> find();
	public List<FsDistrictCode> find(Integer firstRow, Integer height);
	public List<FsDistrictCode> find(String keyword, Integer firstRow, Integer height);
	public List<FsDistrictCode> find(FsStateCode stateCode, Integer firstRow, Integer height);
	/**
	 * The most specific list: it filters by state and keyword, then pages by firstRow and height.
	 */
	public List<FsDistrictCode> find(FsStateCode stateCode, String keyword, Integer firstRow, Integer height);
	public FsDistrictCode save(FsDistrictCode being, FsUser session);
	public FsDistrictCode update(FsDistrictCode being, FsUser session);
	public FsDistrictCode deactivate(FsDistrictCode being, FsUser session);
	public void remove(FsDistrictCode been, FsUser session);
}
