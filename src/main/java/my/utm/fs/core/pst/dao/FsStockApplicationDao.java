/*
 * Declares persistence for stock applications and their two child lists, items and queries, both
 * attached directly to the application. Lookups run by id, reference number, source number or
 * keyword, with paged and unpaged list forms and matching counts. Every write takes the acting
 * user, and each child kind has single and list forms of add, update and remove.
 */
package my.utm.fs.core.pst.dao;

import java.util.List;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pst.model.FsStockApplication;
import my.utm.fs.core.pst.model.FsStockApplicationItem;
import my.utm.fs.core.pst.model.FsStockApplicationQuery;

public interface FsStockApplicationDao {
    FsStockApplication newInstance();

    FsStockApplication findById(Long id);
    FsStockApplicationItem findItemById(Long id);
    FsStockApplicationQuery findQueryById(Long id);
    /**
     * Reference number and source number are separate lookups, each returning a single application
     * rather than a list.
     */
    FsStockApplication findByReferenceNo(String referenceNo);
    FsStockApplication findBySourceNo(String sourceNo);
    List<FsStockApplication> find(Integer firstResult, Integer maxResults);
    /**
     * The keyword form pairs with count(String), so a page of matches can be shown with its total.
     */
    List<FsStockApplication> find(String keyword, Integer firstResult, Integer maxResults);
    List<FsStockApplicationItem> findItems(FsStockApplication application);
    List<FsStockApplicationItem> findItems(FsStockApplication application, Integer firstResult, Integer maxResults);
    List<FsStockApplicationQuery> findQueries(FsStockApplication application);
    List<FsStockApplicationQuery> findQueries(FsStockApplication application, Integer firstResult, Integer maxResults);

    Integer count();
    Integer count(String keyword);
    Integer countItem(FsStockApplication application);
    Integer countQuery(FsStockApplication application);

    FsStockApplication save(FsStockApplication application, FsUser user);
    FsStockApplication update(FsStockApplication application, FsUser user);
    FsStockApplication deactivate(FsStockApplication application, FsUser user);

    /**
     * Each single-item write has a list counterpart taking the same application and user;
     * removeItems, for instance, takes the whole batch in one call.
     */
    void addItem(FsStockApplication application, FsStockApplicationItem applicationItem, FsUser user);
    void addItems(FsStockApplication application, List<FsStockApplicationItem> applicationItems, FsUser user);
    void updateItem(FsStockApplication application, FsStockApplicationItem applicationItem, FsUser user);
    void updateItems(FsStockApplication application, List<FsStockApplicationItem> applicationItems, FsUser user);
    void removeItem(FsStockApplication application, FsStockApplicationItem applicationItem, FsUser user);
    void removeItems(FsStockApplication application, List<FsStockApplicationItem> applicationItems, FsUser user);

    /**
     * Queries follow the same add, update and remove pattern as items, with
     * countQuery(application) giving their number.
     */
    void addQuery(FsStockApplication application, FsStockApplicationQuery applicationQuery, FsUser user);
    void addQueries(FsStockApplication application, List<FsStockApplicationQuery> applicationQueries, FsUser user);
    void updateQuery(FsStockApplication application, FsStockApplicationQuery applicationQuery, FsUser user);
    void updateQueries(FsStockApplication application, List<FsStockApplicationQuery> applicationQueries, FsUser user);
    void removeQuery(FsStockApplication application, FsStockApplicationQuery applicationQuery, FsUser user);
    void removeQueries(FsStockApplication application, List<FsStockApplicationQuery> applicationQueries, FsUser user);
}
