/*
 * Declares the persistence operations for budget controls, their items and their ledger links.
 * Controls are found by id, reference number or source number, or listed by source and sink
 * budget, control type and description, with start and count selecting a page. Each list query has
 * a matching count for working out totals. Items and ledger links are read through their owning
 * control, and items also through their parent item. Every write takes the acting FsUser along
 * with the entity.
 */
package my.utm.fs.core.bjw.dao;

import java.util.List;

import my.utm.fs.core.bjw.model.FsControl;
import my.utm.fs.core.bjw.model.FsControlItem;
import my.utm.fs.core.bjw.model.FsControlLedger;
import my.utm.fs.core.bjw.model.FsControlType;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsControlDao {

	FsControl newInstance(FsControlType controlType);

	FsControl findById(Long id);

	FsControlItem findItemById(Long id);

	/**
	 * Looks up the code only among the items of the given parent control.
	 */
	FsControlItem findItemByCode(String code, FsControl parent);

	FsControl findByReferenceNo(String referenceNo);

	/**
	 * Returns one control; findManyBySourceNo below returns every control carrying that source
	 * number as a list.
	 */
	FsControl findBySourceNo(String sourceNo);

	List<FsControl> findManyBySourceNo(String sourceNo);

	List<FsControl> find(FsBudget source, FsBudget sink, FsControlType controlType);

	List<FsControl> find(FsBudget source, FsBudget sink);

	/**
	 * Pages over all controls by start and count; count() gives the matching total.
	 */
	List<FsControl> find(Integer start, Integer count);

	List<FsControl> find(FsBudget source, FsBudget sink, FsControlType controlType, Integer start, Integer count);

	List<FsControl> find(FsBudget source, FsBudget sink, FsControlType controlType, String description, Integer start, Integer count);

	List<FsControlItem> findItems(FsControl parent);

	List<FsControlItem> findItems(FsControl parent, Integer start);

	List<FsControlItem> findItems(FsControl parent, Integer start, Integer count);

	/**
	 * Takes the item type as an Integer, not as an FsControlItemType value.
	 */
	List<FsControlItem> findItems(FsControl parent, Integer controlItemType, Integer start, Integer count);

	/**
	 * Walks the item tree through the parent item link, not through the owning control.
	 */
	List<FsControlItem> findItemChildren(FsControlItem parent);

	List<FsControlItem> findItemChildren(FsControlItem parent, Integer start, Integer count);

	List<FsControlLedger> findLedgers(FsControl control);

	List<FsControlLedger> findLedgers(FsControl control, Integer start);

	List<FsControlLedger> findLedgers(FsControl control, Integer start, Integer count);

	List<FsControlLedger> findLedgers(FsControl control, Integer controlType, Integer start, Integer count);

	Integer count();

	Integer count(FsBudget source, FsBudget sink, FsControlType controlType);

	Integer count(FsBudget source, FsBudget sink, FsControlType controlType, String description);

	Integer countItem(FsControl parent);

	Integer countLedger(FsControl control);

	Integer countChildren(FsControlItem parent);

	/**
	 * The three isExists checks test by budget, by source control, or by source control together
	 * with a meta state.
	 */
	boolean isExists(FsBudget parent, FsControlType controlType);

	boolean isExists(FsControl source, FsControlType controlType);

	boolean isExists(FsControl source, FsControlType controlType, FsMetaStateType metaState);

	FsControl save(FsControl control, FsUser user);

	FsControl update(FsControl control, FsUser user);

	FsControl deactivate(FsControl control, FsUser user);

	void remove(FsControl control, FsUser user);

	/**
	 * Item and ledger writes take the owning control, and the add forms also take the parent
	 * budget; each plural form takes a list of entities in one call.
	 */
	void addItem(FsBudget parent, FsControl control, FsControlItem item, FsUser user);

	void addItems(FsBudget parent, FsControl control, List<FsControlItem> items, FsUser user);

	void updateItem(FsControl control, FsControlItem item, FsUser user);

	void updateItems(FsControl control, List<FsControlItem> items, FsUser user);

	void removeItem(FsControl parent, FsControlItem item, FsUser user);

	void removeItems(FsControl parent, List<FsControlItem> items, FsUser user);

	void addLedger(FsBudget parent, FsControl controlType, FsControlLedger ledger, FsUser user);

	void addLedgers(FsBudget parent, FsControl controlType, List<FsControlLedger> ledgers, FsUser user);

	void updateLedger(FsControl controlType, FsControlLedger ledger, FsUser user);

	void updateLedgers(FsControl controlType, List<FsControlLedger> ledgers, FsUser user);

	void removeLedger(FsControl controlType, FsControlLedger ledger, FsUser user);

	void removeLedgers(FsControl controlType, List<FsControlLedger> ledgers, FsUser user);
}
