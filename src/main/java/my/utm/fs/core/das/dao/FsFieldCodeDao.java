/*
 * Declares access to field codes arranged as a tree. Lookups cover the parent, the roots, level
 * filters and a children check, alongside paged and keyword listing with counts and writes that
 * take an FsUser.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsFieldCode;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsFieldCodeDao {

	public FsFieldCode findById(Long fieldCodeId);
	public FsFieldCode findByCode(String fieldCode);
	/**
	 * Takes the parent FsFieldCode, here named consumerCode, and lists its direct entries;
	 * hasChildren answers the same question as a boolean.
	 */
	public List<FsFieldCode> findByParent(FsFieldCode consumerCode);
	public List<FsFieldCode> findRoots();
	/**
	 * Fixed level-range lists, separate from the Integer level filter in find.
	 */
	public List<FsFieldCode> findLevel12();
	public List<FsFieldCode> findLevel23();
	public List<FsFieldCode> find(Integer firstRow, Integer height);
	public List<FsFieldCode> find(FsFieldCode consumerCode, Integer firstRow, Integer height);
	public List<FsFieldCode> find(String keyword, Integer firstRow, Integer height);
	/**
	 * Level comes first and paging last. With three Integers in find(level, firstRow, height), a
	 * swapped argument still compiles.
	 */
	public List<FsFieldCode> find(Integer level, String keyword, Integer firstRow, Integer height);
	/**
	 * A bare null first argument is ambiguous among the FsFieldCode, String and Integer
	 * three-argument overloads and needs a cast.
	 */
	public List<FsFieldCode> find(Integer level, Integer firstRow, Integer height);
	public Integer count();
	public Integer count(FsFieldCode consumerCode);
	public Integer count(String keyword);
	public Integer count(Integer level, String keyword);
	public boolean hasChildren(FsFieldCode consumerCode);
	public FsFieldCode save(FsFieldCode being, FsUser session);
	public FsFieldCode update(FsFieldCode being, FsUser session);
	public FsFieldCode deactivate(FsFieldCode being, FsUser session);
	public void remove(FsFieldCode been, FsUser session);
}
