/*
 * Declares the persistence contract for asset declarations, their items and their queries, with
 * lookups by id, reference number, source number or order number. Listing methods take a start
 * offset and a page size, and each count method takes the same filters as a find method so callers
 * can page results. Every write takes the acting FsUser alongside the entity, and item and query
 * writes also take the owning declaration.
 */
package my.utm.fs.core.htp.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.htp.model.FsAssetDeclaration;
import my.utm.fs.core.htp.model.FsAssetDeclarationItem;
import my.utm.fs.core.htp.model.FsAssetDeclarationQuery;
import my.utm.fs.core.htp.model.FsAssetType;
import my.utm.fs.core.poh.model.FsOrder;

public interface FsAssetDeclarationDao {

	FsAssetDeclaration findById(Long id);
	FsAssetDeclaration findByReferenceNo(String referenceNo);
	FsAssetDeclaration findBySourceNo(String sourceNo);
	List<FsAssetDeclaration> find(Integer start, Integer size);
	List<FsAssetDeclaration> find(String keyword, Integer start, Integer size);
	FsAssetDeclaration findByOrderNo(String orderNo);

	FsAssetDeclarationItem findItemById(Long id);
	List<FsAssetDeclarationItem> findItems(FsAssetDeclaration assetDeclaration);
	List<FsAssetDeclarationItem> findItems(FsAssetDeclaration assetDeclaration, Integer start, Integer size);
	/**
	 * Narrows a declaration's items to one asset type; unlike the other item lookups, it has no
	 * paged or counted variant.
	 */
	List<FsAssetDeclarationItem> findItems(FsAssetDeclaration assetDeclaration, FsAssetType assetType);

	/**
	 * Returns FsOrder records rather than declarations, filtered by keyword, an item-completed
	 * flag and a budget; countUnselectedOrder takes the same three filters so the two can be paged
	 * together.
	 */
	List<FsOrder> findUnselectedOrders(String keyword, boolean itemCompleted, FsBudget budget, Integer start, Integer size);

	Integer count();
	Integer count(String keyword);
	Integer countUnselectedOrder(String keyword, boolean itemCompleted, FsBudget budget);
	Integer countItem(FsAssetDeclaration assetDeclaration);

	FsAssetDeclaration save(FsAssetDeclaration assetDeclaration, FsUser user);
	FsAssetDeclaration update(FsAssetDeclaration assetDeclaration, FsUser user);
	/**
	 * Deactivate returns the resulting declaration while remove returns nothing, so callers that
	 * need the updated record must use deactivate.
	 */
	FsAssetDeclaration deactivate(FsAssetDeclaration assetDeclaration, FsUser user);
	void remove(FsAssetDeclaration assetDeclaration, FsUser user);

	void addItem(FsAssetDeclaration assetDeclaration, FsAssetDeclarationItem item, FsUser user);
	void addItems(FsAssetDeclaration assetDeclaration, List<FsAssetDeclarationItem> items, FsUser user);
	void updateItem(FsAssetDeclaration assetDeclaration, FsAssetDeclarationItem item, FsUser user);
	void updateItems(FsAssetDeclaration assetDeclaration, List<FsAssetDeclarationItem> items, FsUser user);
	void removeItem(FsAssetDeclaration assetDeclaration, FsAssetDeclarationItem item, FsUser user);
	void removeItems(FsAssetDeclaration assetDeclaration, List<FsAssetDeclarationItem> items, FsUser user);

	void addQuery(FsAssetDeclaration assetDeclaration, FsAssetDeclarationQuery query, FsUser user);
	void addQueries(FsAssetDeclaration assetDeclaration, List<FsAssetDeclarationQuery> queries, FsUser user);

}
