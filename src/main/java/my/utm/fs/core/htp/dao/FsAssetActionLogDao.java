/*
 * Data-access contract for log entries on asset actions. An entry is found by id, or by reference
 * number within an action. Entries are listed by action, by reference number within an action, or
 * by reference number within a location, each optionally narrowed by log level and each with a
 * count overload. Writes take the acting user.
 */
package my.utm.fs.core.htp.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsLogLevel;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.htp.model.FsAssetAction;
import my.utm.fs.core.htp.model.FsAssetActionLog;

public interface FsAssetActionLogDao {
	
	FsAssetActionLog findById(Long id);
	
	/**
	 * Returns a single entry, not a list, for a reference number within an action.
	 */
	FsAssetActionLog find(String referenceNo, FsAssetAction action);
	
	List<FsAssetActionLog> find(FsAssetAction action);
	
	List<FsAssetActionLog> find(FsAssetAction action, Integer offset, Integer limit);
	
	List<FsAssetActionLog> find(String referenceNo, FsAssetAction action, Integer offset, Integer limit);
	
	List<FsAssetActionLog> find(FsAssetAction action, FsLogLevel level);
	
	List<FsAssetActionLog> find(FsAssetAction action, FsLogLevel level, Integer offset, Integer limit);
	
	List<FsAssetActionLog> find(String referenceNo, FsAssetAction action, FsLogLevel level, Integer offset, Integer limit);
	
	/**
	 * These two searches are scoped by location instead of by action.
	 */
	List<FsAssetActionLog> find(String referenceNo, FsLocation location, Integer offset, Integer limit);
	
	List<FsAssetActionLog> find(String referenceNo, FsLocation location, FsLogLevel level, Integer offset, Integer limit);
	
	Integer count(FsAssetAction action);
	
	Integer count(String referenceNo, FsAssetAction action);
	
	Integer count(FsAssetAction action, FsLogLevel level);
	
	Integer count(String referenceNo, FsAssetAction action, FsLogLevel level);
	
	Integer count(String referenceNo, FsLocation location);
	
	Integer count(String referenceNo, FsLocation location, FsLogLevel level);

	FsAssetActionLog save(FsAssetActionLog log, FsUser user);

	FsAssetActionLog update(FsAssetActionLog log, FsUser user);

	FsAssetActionLog deactivate(FsAssetActionLog log, FsUser user);

	void remove(FsAssetActionLog log, FsUser user);
	
	/**
	 * Unlike remove, delete takes no user, so no acting user is passed with this removal.
	 */
	void delete(FsAssetActionLog log);
	
}
