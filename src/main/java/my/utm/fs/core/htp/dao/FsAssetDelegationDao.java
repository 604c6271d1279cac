/*
 * Declares the persistence contract for asset delegations and their items: lookup by id or
 * reference number, full or paged listing, counts, and create, update, deactivate and remove
 * operations. Item writes take the owning delegation, and every write takes the acting FsUser.
 */
package my.utm.fs.core.htp.dao;

import java.util.List;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.htp.model.FsAssetDelegation;
import my.utm.fs.core.htp.model.FsAssetDelegationItem;

public interface FsAssetDelegationDao {

	FsAssetDelegation findById(Long id);
	FsAssetDelegation findByReferenceNo(String referenceNo);

	FsAssetDelegationItem findItemById(Long id);

	List<FsAssetDelegation> find();
	List<FsAssetDelegation> find(Integer start, Integer size);
	List<FsAssetDelegation> find(String keyword, Integer start, Integer size);
	List<FsAssetDelegationItem> findItem(FsAssetDelegation assetDelegation);
	List<FsAssetDelegationItem> findItem(FsAssetDelegation assetDelegation, Integer start, Integer size);
	/**
	 * Unlike the other findItem overloads, this one takes no delegation and filters items by
	 * keyword alone; no count method takes a keyword to page it.
	 */
	List<FsAssetDelegationItem> findItem(String keyword, Integer start, Integer size);

	/**
	 * Count pairs with find(start, size) for paging; no count matches find(keyword, start, size).
	 */
	Integer count();
	Integer countItem(FsAssetDelegation assetDelegation);

	FsAssetDelegation save(FsAssetDelegation assetDelegation, FsUser user);
	FsAssetDelegation update(FsAssetDelegation assetDelegation, FsUser user);
	FsAssetDelegation deactivate(FsAssetDelegation assetDelegation, FsUser user);
	void remove(FsAssetDelegation assetDelegation, FsUser user);

	void addItem(FsAssetDelegation assetDelegation, FsAssetDelegationItem item, FsUser user);
	void addItems(FsAssetDelegation assetDelegation, List<FsAssetDelegationItem> items, FsUser user);
	void updateItem(FsAssetDelegation assetDelegation, FsAssetDelegationItem item, FsUser user);
	void updateItems(FsAssetDelegation assetDelegation, List<FsAssetDelegationItem> items, FsUser user);
	void removeItem(FsAssetDelegation assetDelegation, FsAssetDelegationItem item, FsUser user);
	void removeItems(FsAssetDelegation assetDelegation, List<FsAssetDelegationItem> items, FsUser user);

}
