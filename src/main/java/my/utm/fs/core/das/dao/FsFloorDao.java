/*
 * Declares floor lookups by id or code, lists that can be filtered by FsBlock or keyword with
 * paging, counts to match, and writes that take an FsUser.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsBlock;
import my.utm.fs.core.das.model.FsFloor;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsFloorDao {

	public FsFloor findById(Long floorId);
	public FsFloor findByCode(String floorCode);
	public List<FsFloor> find();
	public List<FsFloor> find(Integer firstRow, Integer height);
	/**
	 * Lists floors of one block, page by page; count(FsBlock) gives the total for the same filter.
	 */
	public List<FsFloor> find(FsBlock blockCode, Integer firstRow, Integer height);
	public List<FsFloor> find(String keyword, Integer firstRow, Integer height);
	public Integer count();
	public Integer count(String keyword);
	/**
	 * A bare null argument is ambiguous between count(String) and count(FsBlock) and needs a cast.
	 */
	public Integer count(FsBlock blockCode);
	public FsFloor save(FsFloor being, FsUser session);
	public FsFloor update(FsFloor being, FsUser session);
	public FsFloor deactivate(FsFloor being, FsUser session);
	public void remove(FsFloor been, FsUser session);
}
