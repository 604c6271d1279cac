/*
 * Data-access contract for assets and the records attached to them: attributes, invoices,
 * inspections and actions. Assets are created for a category and found by id, reference number,
 * source number or barcode. Many find overloads combine a query string, type, location or list of
 * locations, cost center, staff, and active, new and assigned flags, often with offset and limit,
 * and count overloads cover many of the same filters. Attributes and invoices are written through
 * their asset one at a time or in lists, with the acting user. Inspections are only looked up by
 * id, and actions are only read.
 */
package my.utm.fs.core.htp.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.htp.model.FsAsset;
import my.utm.fs.core.htp.model.FsAssetAction;
import my.utm.fs.core.htp.model.FsAssetActionType;
import my.utm.fs.core.htp.model.FsAssetAttribute;
import my.utm.fs.core.htp.model.FsAssetCategory;
import my.utm.fs.core.htp.model.FsAssetInspection;
import my.utm.fs.core.htp.model.FsAssetInvoice;
import my.utm.fs.core.htp.model.FsAssetType;

public interface FsAssetDao {
	
	FsAsset newInstance(FsAssetCategory category);

	FsAsset findById(Long id);

	FsAssetAttribute findAttributeById(Long id);

	FsAssetInvoice findInvoiceById(Long id);

	FsAssetInspection findInspectionById(Long id);

	FsAssetAction findActionById(Long id);

	FsAsset findByReferenceNo(String referenceNo);
	
	FsAsset findBySourceNo(String sourceNo);

	FsAsset findByBarCode(String barCode);

	/**
	 * Returns every asset, with no filter or paging; the overload after it adds offset and limit.
	 */
	List<FsAsset> find();

	List<FsAsset> find(Integer offset, Integer limit);

	List<FsAsset> find(FsAssetType type);

	List<FsAsset> find(FsAssetType type, FsLocation location);

	List<FsAsset> find(FsAssetType type, Integer offset, Integer limit);

	List<FsAsset> find(FsAssetType type, FsLocation location, Integer offset, Integer limit);

	List<FsAsset> find(String query, Integer offset, Integer limit);

	List<FsAsset> find(String query, List<FsLocation> locations, Integer offset, Integer limit);

	List<FsAsset> find(String query, FsAssetType type, Integer offset, Integer limit);

	List<FsAsset> find(FsCostCenter costCenter);

	List<FsAsset> find(FsCostCenter costCenter, boolean isActive);

	List<FsAsset> find(FsLocation location);

	List<FsAsset> find(List<FsLocation> locations);

	List<FsAsset> find(FsCostCenter costCenter, FsStaff staff);

	List<FsAsset> find(FsLocation location, FsStaff staff);

	List<FsAsset> find(FsLocation location, Integer offset, Integer limit);

	List<FsAsset> find(String query, FsLocation location, Integer offset, Integer limit);

	List<FsAsset> find(boolean isAssigned);

	/**
	 * The flag overloads take active, new and assigned as primitive booleans, so a caller must
	 * supply all three. Each has a count overload with the same filters, except the one that takes
	 * a type together with a location list.
	 */
	List<FsAsset> find(String query, boolean isActive, boolean isNew, boolean isAssigned, Integer offset, Integer limit);

	List<FsAsset> find(String query, FsAssetType type, boolean isActive, boolean isNew, boolean isAssigned, Integer offset, Integer limit);

	List<FsAsset> find(String query, boolean isActive, boolean isNew, boolean isAssigned, List<FsLocation> locations, Integer offset, Integer limit);

	List<FsAsset> find(String query, FsAssetType type, boolean isActive, boolean isNew, boolean isAssigned, List<FsLocation> locations, Integer offset, Integer limit);

	List<FsAsset> findComponents(FsAsset asset);

	List<FsAsset> findBundles(FsAsset asset);

	List<FsAssetAttribute> findAttributes(FsAsset asset);

	List<FsAssetAttribute> findAttributes(FsAsset asset, Integer offset, Integer limit);

	List<FsAssetInvoice> findInvoices(FsAsset asset);
	
	List<FsAssetInvoice> findInvoices(FsAsset asset, Integer offset, Integer limit);

	/**
	 * Actions are read for one asset and one action type; this interface declares no write for
	 * actions.
	 */
	List<FsAssetAction> findActions(FsAsset asset, FsAssetActionType type);

	List<FsAssetAction> findActions(FsAsset asset, FsAssetActionType type, Integer offset, Integer limit);

	/**
	 * count(String) takes the filter of find(String, Integer, Integer) without the paging.
	 */
	Integer count(String query);

	Integer count(FsAssetType assetType);

	Integer count(FsAssetType assetType, FsLocation location);

	Integer count(String query, FsAssetType assetType);

	Integer count(FsLocation location);

	Integer count(String query, FsLocation location);

	/**
	 * This count pairs with find(String, List, Integer, Integer).
	 */
	Integer count(String query, List<FsLocation> locations);

	Integer count(String query, boolean isActive, boolean isNew, boolean isAssigned);

	Integer count(String query, FsAssetType assetType, boolean isActive, boolean isNew, boolean isAssigned);

	Integer count(String query, boolean isActive, boolean isNew, boolean isAssigned, List<FsLocation> locations);

	Integer countAttribute(FsAsset asset);

	Integer countInvoice(FsAsset asset);

	Integer countAction(FsAsset asset, FsAssetActionType actionType);

	FsAsset save(FsAsset asset, FsUser user);

	FsAsset update(FsAsset asset, FsUser user);

	FsAsset deactivate(FsAsset asset, FsUser user);

	/**
	 * remove is declared alongside deactivate, and both take the acting user.
	 */
	void remove(FsAsset asset, FsUser user);

	/**
	 * Attribute writes come in single and list forms; the lists are typed exactly, so a list
	 * declared with a subtype of FsAssetAttribute will not be accepted.
	 */
	void addAttribute(FsAsset asset, FsAssetAttribute attribute, FsUser user);

	void addAttributes(FsAsset asset, List<FsAssetAttribute> attributes, FsUser user);

	void updateAttribute(FsAsset asset, FsAssetAttribute attribute, FsUser user);

	void updateAttributes(FsAsset asset, List<FsAssetAttribute> attributes, FsUser user);

	void removeAttribute(FsAsset asset, FsAssetAttribute attribute, FsUser user);

	void removeAttributes(FsAsset asset, List<FsAssetAttribute> attributes, FsUser user);

	/**
	 * Invoice writes follow the same single-and-list pattern as the attribute writes, with the
	 * same exactly typed lists.
	 */
	void addInvoice(FsAsset asset, FsAssetInvoice invoice, FsUser user);

	void addInvoices(FsAsset asset, List<FsAssetInvoice> invoices, FsUser user);

	void updateInvoice(FsAsset asset, FsAssetInvoice invoice, FsUser user);

	void updateInvoices(FsAsset asset, List<FsAssetInvoice> invoices, FsUser user);

	void removeInvoice(FsAsset asset, FsAssetInvoice invoice, FsUser user);

	void removeInvoices(FsAsset asset, List<FsAssetInvoice> invoices, FsUser user);

}
