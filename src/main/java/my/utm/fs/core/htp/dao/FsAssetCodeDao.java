/*
 * Data-access contract for asset codes arranged as a tree. Codes are reached by parent, as roots
 * overall or per category, and through paged lists filtered by any mix of code, level and
 * category, each with a count overload for the same filters. Codes are also looked up by id or by
 * code, and are saved, updated and deactivated with the acting user. No remove method is declared.
 */
package my.utm.fs.core.htp.dao;

import java.util.List;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.htp.model.FsAssetCategory;
import my.utm.fs.core.htp.model.FsAssetCode;

public interface FsAssetCodeDao {
	
	List<FsAssetCode> findByParent(FsAssetCode parent);
	
	List<FsAssetCode> findRoots();
	
	List<FsAssetCode> findRoots(FsAssetCategory category);
	
	List<FsAssetCode> find(Integer offset, Integer limit);
	
	List<FsAssetCode> find(Integer level, Integer offset, Integer limit);
	
	List<FsAssetCode> find(String code, Integer level, Integer offset, Integer limit);
	
	List<FsAssetCode> find(FsAssetCategory category, Integer offset, Integer limit);
	
	List<FsAssetCode> find(String code, FsAssetCategory category, Integer offset, Integer limit);
	
	List<FsAssetCode> find(Integer level, FsAssetCategory category, Integer offset, Integer limit);
	
	List<FsAssetCode> find(String code, Integer level, FsAssetCategory category, Integer offset, Integer limit);
	
	Integer count();
	
	Integer count(FsAssetCategory category);
	
	Integer count(FsAssetCode parent);
	
	Integer count(Integer level);
	
	Integer count(String code, Integer level);
	
	Integer count(String code, FsAssetCategory category);
	
	Integer count(Integer level, FsAssetCategory category);
	
	Integer count(String code, Integer level, FsAssetCategory category);
	
	/**
	 * Answers whether the code has children as a boolean, next to count(parent), which returns a
	 * number.
	 */
	boolean hasChildren(FsAssetCode parent);

	FsAssetCode findById(Long id);

	FsAssetCode findByCode(String code);

	FsAssetCode save(FsAssetCode assetCode, FsUser user);

	FsAssetCode update(FsAssetCode assetCode, FsUser user);

	FsAssetCode deactivate(FsAssetCode assetCode, FsUser user);
}
