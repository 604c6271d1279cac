/*
 * Declares persistence for stock actions, which own two child lists, items and queries, while each
 * item owns its own deliveries, giving an action to item to delivery chain. Each child kind has
 * single and list forms of add, update and remove, keyed by its direct parent, and every write
 * takes the acting user. List finders come with and without firstResult/maxResults, and count
 * methods mirror them for paging.
 */
package my.utm.fs.core.pst.dao;

import java.util.List;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pst.model.FsStockAction;
import my.utm.fs.core.pst.model.FsStockActionDelivery;
import my.utm.fs.core.pst.model.FsStockActionItem;
import my.utm.fs.core.pst.model.FsStockActionQuery;
import my.utm.fs.core.pst.model.FsStockActionType;

public interface FsStockActionDao {
    /**
     * The action type is fixed at creation, unlike the other DAOs here, whose newInstance takes no
     * argument.
     */
    FsStockAction newInstance(FsStockActionType actionType);

    FsStockAction findById(Long id);
    FsStockActionItem findItemById(Long id);
    FsStockActionDelivery findDeliveryById(Long id);
    FsStockActionQuery findQueryById(Long id);
    FsStockAction findByReferenceNo(String referenceNo);
    FsStockAction findBySourceNo(String sourceNo);
    List<FsStockAction> find(Integer firstResult, Integer maxResults);
    List<FsStockAction> find(String keyword, Integer firstResult, Integer maxResults);
    List<FsStockActionItem> findItems(FsStockAction action);
    List<FsStockActionItem> findItems(FsStockAction action, Integer firstResult, Integer maxResults);
    /**
     * Deliveries hang off an item, not the action, so reaching every delivery of an action means
     * calling findItems first and then this method per item; countDelivery takes the item
     * likewise.
     */
    List<FsStockActionDelivery> findDeliveries(FsStockActionItem item);
    List<FsStockActionDelivery> findDeliveries(FsStockActionItem item, Integer firstResult, Integer maxResults);
    List<FsStockActionQuery> findQueries(FsStockAction action);
    List<FsStockActionQuery> findQueries(FsStockAction action, Integer firstResult, Integer maxResults);

    Integer count();
    Integer count(String keyword);
    Integer countItem(FsStockAction action);
    Integer countDelivery(FsStockActionItem item);
    Integer countQuery(FsStockAction action);

    FsStockAction save(FsStockAction action, FsUser user);
    FsStockAction update(FsStockAction action, FsUser user);
    FsStockAction deactivate(FsStockAction action, FsUser user);

    /**
     * Item writes name the parent action alongside the item; the list forms apply the same
     * operation to a batch.
     */
    void addItem(FsStockAction action, FsStockActionItem item, FsUser user);
    void addItems(FsStockAction action, List<FsStockActionItem> items, FsUser user);
    void updateItem(FsStockAction action, FsStockActionItem item, FsUser user);
    void updateItems(FsStockAction action, List<FsStockActionItem> items, FsUser user);
    void removeItem(FsStockAction action, FsStockActionItem item, FsUser user);
    void removeItems(FsStockAction action, List<FsStockActionItem> items, FsUser user);

    void addDelivery(FsStockActionItem item, FsStockActionDelivery delivery, FsUser user);
    void addDeliveries(FsStockActionItem item, List<FsStockActionDelivery> deliveries, FsUser user);
    void updateDelivery(FsStockActionItem item, FsStockActionDelivery delivery, FsUser user);
    void updateDeliveries(FsStockActionItem item, List<FsStockActionDelivery> deliveries, FsUser user);
    void removeDelivery(FsStockActionItem item, FsStockActionDelivery delivery, FsUser user);
    void removeDeliveries(FsStockActionItem item, List<FsStockActionDelivery> deliveries, FsUser user);

    /**
     * Queries attach to the action directly, at the same level as items, and are counted with
     * countQuery(action).
     */
    void addQuery(FsStockAction action, FsStockActionQuery query, FsUser user);
    void addQueries(FsStockAction action, List<FsStockActionQuery> queries, FsUser user);
    void updateQuery(FsStockAction action, FsStockActionQuery query, FsUser user);
    void updateQueries(FsStockAction action, List<FsStockActionQuery> queries, FsUser user);
    void removeQuery(FsStockAction action, FsStockActionQuery query, FsUser user);
    void removeQueries(FsStockAction action, List<FsStockActionQuery> queries, FsUser user);
}
