/*
 * Data-access contract for asset applications and the components and attributes attached to them.
 * Applications are created for an asset type and found by id, reference number, barcode or source
 * number. They are listed by type, by reference number or by both, with paging and count
 * overloads. Components and attributes are read, counted, added, updated and removed through their
 * application, one at a time or in lists. Queries can only be added, and every write takes the
 * acting user.
 */
package my.utm.fs.core.htp.dao;

import java.util.List;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.htp.model.FsAssetApplication;
import my.utm.fs.core.htp.model.FsAssetApplicationAttribute;
import my.utm.fs.core.htp.model.FsAssetApplicationComponent;
import my.utm.fs.core.htp.model.FsAssetApplicationQuery;
import my.utm.fs.core.htp.model.FsAssetType;

public interface FsAssetApplicationDao {
	
	FsAssetApplication newInstance(FsAssetType type);

	FsAssetApplication findById(Long id);
	
	FsAssetApplication findByReferenceNo(String referenceNo);
	
	FsAssetApplication findByBarcode(String barcode);
	
	FsAssetApplication findBySourceNo(String sourceNo);
	
	/**
	 * Looks up a component by id, and returns the same type that findComponents lists.
	 */
	FsAssetApplicationComponent findItemById(Long id);
	
	FsAssetApplicationAttribute findAttributeById(Long id);
	
	List<FsAssetApplication> find(FsAssetType type);
	
	List<FsAssetApplication> find(FsAssetType type, Integer offset, Integer limit);
	
	/**
	 * Searches by reference number across all types; the next overload also narrows by type.
	 */
	List<FsAssetApplication> find(String referenceNo, Integer offset, Integer limit);
	
	List<FsAssetApplication> find(String referenceNo, FsAssetType type, Integer offset, Integer limit);
	
	List<FsAssetApplicationComponent> findComponents(FsAssetApplication application);
	
	List<FsAssetApplicationAttribute> findAttributes(FsAssetApplication application);
	
	/**
	 * The count overloads take no filter, the type, the reference number, or both, and leave out
	 * paging.
	 */
	Integer count();
	
	Integer count(FsAssetType assetType);
	
	Integer count(String referenceNo);
	
	Integer count(String referenceNo, FsAssetType assetType);
	
	Integer countComponent(FsAssetApplication application);
	
	Integer countAttribute(FsAssetApplication application);

	FsAssetApplication save(FsAssetApplication application, FsUser user);

	FsAssetApplication update(FsAssetApplication application, FsUser user);

	FsAssetApplication deactivate(FsAssetApplication application, FsUser user);

	void remove(FsAssetApplication application, FsUser user);
	
	/**
	 * Queries can be added one at a time or as a list; this interface has no method to update or
	 * remove them.
	 */
	void addQuery(FsAssetApplication application, FsAssetApplicationQuery query, FsUser user);
	
	void addQueries(FsAssetApplication application, List<FsAssetApplicationQuery> queries, FsUser user);
	
	/**
	 * Component and attribute lists are typed exactly, so unlike FsAssetActionDao these methods
	 * will not accept a list declared with a narrower subtype.
	 */
	void addComponent(FsAssetApplication application, FsAssetApplicationComponent component, FsUser user);
	
	void addComponents(FsAssetApplication application, List<FsAssetApplicationComponent> components, FsUser user);
	
	void updateComponent(FsAssetApplication application, FsAssetApplicationComponent component, FsUser user);
	
	void updateComponents(FsAssetApplication application, List<FsAssetApplicationComponent> components, FsUser user);
	
	void removeComponent(FsAssetApplication application, FsAssetApplicationComponent component, FsUser user);
	
	void removeComponents(FsAssetApplication application, List<FsAssetApplicationComponent> components, FsUser user);
	
	void addAttribute(FsAssetApplication application, FsAssetApplicationAttribute attribute, FsUser user);
	
	void addAttributes(FsAssetApplication application, List<FsAssetApplicationAttribute> attributes, FsUser user);
	
	void updateAttribute(FsAssetApplication application, FsAssetApplicationAttribute attribute, FsUser user);
	
	void updateAttributes(FsAssetApplication application, List<FsAssetApplicationAttribute> attributes, FsUser user);
	
	void removeAttribute(FsAssetApplication application, FsAssetApplicationAttribute attribute, FsUser user);
	
	void removeAttributes(FsAssetApplication application, List<FsAssetApplicationAttribute> attributes, FsUser user);
	
}
