/*
 * Data-access contract for asset actions and their items. Actions are created for an action type
 * and found by id, reference number or source number. They are listed by type and flow state, or
 * by asset, with paged forms that take offset and limit. Items belong to an action and are added,
 * updated or removed through it, one at a time or in lists, and every write takes the acting user.
 */
package my.utm.fs.core.htp.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.htp.model.FsAsset;
import my.utm.fs.core.htp.model.FsAssetAction;
import my.utm.fs.core.htp.model.FsAssetActionItem;
import my.utm.fs.core.htp.model.FsAssetActionQuery;
import my.utm.fs.core.htp.model.FsAssetActionType;
import my.utm.fs.core.htp.model.FsBatchAssetAction;

public interface FsAssetActionDao {
	
	FsAssetAction newInstance(FsAssetActionType type);
	
	FsAssetAction findById(Long id);
	
	FsAssetAction findByReferenceNo(String referenceNo);
	
	FsAssetAction findBySourceNo(String sourceNo);
	
	FsAssetActionItem findItemById(Long id);
	
	/**
	 * Looks up the item by the pair of action and asset rather than by an id of its own.
	 */
	FsAssetActionItem findItem(FsAssetAction action, FsAsset asset);
	
	List<FsAssetAction> find(FsAssetActionType type, FsFlowStateType flowState);
	
	List<FsAssetAction> find(FsAsset asset, FsAssetActionType type);
	
	List<FsAssetAction> find(FsAsset asset, FsAssetActionType type, Integer offset, Integer limit);
	
	/**
	 * count(String, FsAsset, FsAssetActionType) takes the same three filters without offset and
	 * limit.
	 */
	List<FsAssetAction> find(String referenceNo, FsAsset asset, FsAssetActionType type, Integer offset, Integer limit);
	
	List<FsAssetActionItem> findItems(FsAssetAction action);
	
	List<FsAssetActionItem> findItems(FsAssetAction action, Integer offset, Integer limit);
	
	/**
	 * This method takes a batch action, not a single action, and returns locations instead of
	 * actions or items.
	 */
	List<FsLocation> findDistinctLocations(FsBatchAssetAction batchAction);
	
	Integer count(FsAsset asset);
	
	Integer count(FsAsset asset, FsAssetActionType type);
	
	Integer count(String referenceNo, FsAsset asset, FsAssetActionType type);
	
	Integer countItem(FsAssetAction action);

	FsAssetAction save(FsAssetAction action, FsUser user);

	FsAssetAction update(FsAssetAction action, FsUser user);

	FsAssetAction deactivate(FsAssetAction action, FsUser user);

	void remove(FsAssetAction action, FsUser user);
	
	void addItem(FsAssetAction action, FsAssetActionItem item, FsUser user);

	void updateItem(FsAssetAction action, FsAssetActionItem item, FsUser user);

	void removeItem(FsAssetAction action, FsAssetActionItem item, FsUser user);

	/**
	 * The bulk item methods accept lists of any FsAssetActionItem subtype, so a list typed to a
	 * concrete item class can be passed as it is.
	 */
	void addItems(FsAssetAction action, List<? extends FsAssetActionItem> items, FsUser user);
	
	void updateItems(FsAssetAction action, List<? extends FsAssetActionItem> items, FsUser user);

	void removeItems(FsAssetAction action, List<? extends FsAssetActionItem> items, FsUser user);
	
	/**
	 * Queries can be attached to an action one at a time or as a list, but this interface has no
	 * method to update or remove them.
	 */
	void addQuery(FsAssetAction action, FsAssetActionQuery query, FsUser user);
	
	void addQueries(FsAssetAction action, List<FsAssetActionQuery> queries, FsUser user);
	
}
