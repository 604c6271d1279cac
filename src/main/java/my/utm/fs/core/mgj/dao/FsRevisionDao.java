/*
 * Declares the persistence contract for FsRevision records, their FsRevisionItem children and
 * their FsRevisionLog entries. newInstance, find and count are all keyed by FsRevisionType, so
 * each type is created, listed and counted separately. Items and logs are managed through their
 * parent revision, with each operation in both single and List form, and every write takes the
 * acting FsUser.
 */
package my.utm.fs.core.mgj.dao;

import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.mgj.model.FsRevision;
import my.utm.fs.core.mgj.model.FsRevisionItem;
import my.utm.fs.core.mgj.model.FsRevisionLog;
import my.utm.fs.core.mgj.model.FsRevisionType;

public interface FsRevisionDao {

    /**
     * Unlike the payroll contract's newInstance, this one needs the revision type up front.
     */
    FsRevision newInstance(FsRevisionType type);

    FsRevision findById(Long id);

    FsRevision findByReferenceNo(String referenceNo);

    FsRevision findBySourceNo(String sourceNo);

    FsRevisionItem findItemById(Long id);

    /**
     * The staff member is given as a staff-number String rather than an entity; the second
     * overload also bounds the search with start and end java.util.Date values.
     */
    List<FsRevision> findRevisionByStaffNo(FsRevisionType type, String staffNo);

    List<FsRevision> findRevisionByStaffNo(FsRevisionType type, String staffNo,
            Date startDate, Date endDate);

    List<FsRevision> find(FsRevisionType type, Integer firstResult,
            Integer maxResults);

    List<FsRevision> find(FsRevisionType type, String filter,
            Integer firstResult, Integer maxResults);

    /**
     * Items come unpaged or paged, and countItem gives the total for paging; logs have only an
     * unpaged list and no count.
     */
    List<FsRevisionItem> findItems(FsRevision revision);

    List<FsRevisionItem> findItems(FsRevision revision, Integer firstResult,
            Integer maxResults);

    List<FsRevisionLog> findLogs(FsRevision revision);

    void addLog(FsRevision revision, FsRevisionLog log, FsUser user);

    void addLogs(FsRevision revision, List<FsRevisionLog> logs, FsUser user);

    void deleteLog(FsRevision revision, FsRevisionLog log, FsUser user);

    void deleteLogs(FsRevision revision, List<FsRevisionLog> logs, FsUser user);

    Integer count(FsRevisionType type);

    Integer count(FsRevisionType type, String filter);

    Integer countItem(FsRevision revision);

    FsRevision save(FsRevision revision, FsUser user);

    FsRevision update(FsRevision revision, FsUser user);

    FsRevision deactivate(FsRevision revision, FsUser user);

    void remove(FsRevision revision, FsUser user);

    void addItem(FsRevision revision, FsRevisionItem revisionItem, FsUser user);

    void addItems(FsRevision revision, List<FsRevisionItem> revisionItems,
            FsUser user);

    void updateItem(FsRevision revision, FsRevisionItem revisionItem,
            FsUser user);

    void updateItems(FsRevision revision, List<FsRevisionItem> revisionItems,
            FsUser user);

    /**
     * Items have both removeItem and deleteItem families with identical signatures, and the
     * signatures alone do not show how the two differ.
     */
    void removeItem(FsRevision revision, FsRevisionItem item, FsUser user);

    void removeItems(FsRevision revision, List<FsRevisionItem> items,
            FsUser user);

    void deleteItem(FsRevision revision, FsRevisionItem item, FsUser user);

    void deleteItems(FsRevision revision, List<FsRevisionItem> items,
            FsUser user);
}
