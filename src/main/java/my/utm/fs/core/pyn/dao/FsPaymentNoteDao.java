/*
 * Declares data access for payment notes, their items and attached payment queries. It provides
 * lookups by id and reference, filtered and paged listings with counts, and writes that take the
 * acting FsUser. Header writes are save, update and remove, while item and query writes come in
 * single and list forms, each taking the owning note.
 */
package my.utm.fs.core.pyn.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pyn.model.FsPaymentNote;
import my.utm.fs.core.pyn.model.FsPaymentNoteItem;
import my.utm.fs.core.pyn.model.FsPaymentQuery;

public interface FsPaymentNoteDao {

    public FsPaymentNote newInstance();

    public FsPaymentNoteItem newItemInstance();

    public FsPaymentNote refresh(FsPaymentNote note);

    public FsPaymentNote findById(Long id);

    public FsPaymentNoteItem findItemById(Long id);

    public FsPaymentNote findByReferenceNo(String reference);

    public List<FsPaymentNote> find();

    public List<FsPaymentNote> find(FsCostCenter costCenter);

    public List<FsPaymentNote> find(FsCostCenter costCenter, Integer offset, Integer max);

    /**
     * The budget-only listing has no paging; its paged counterpart also requires a cost center,
     * while count(budget) counts by budget alone.
     */
    public List<FsPaymentNote> find(FsBudget costCenter);

    public List<FsPaymentNote> find(FsBudget budget, FsCostCenter costCenter, Integer offSet, Integer max);

    public List<FsPaymentNote> find(Integer offSet, Integer max);

    public List<FsPaymentNote> find(FsFlowStateType flowStateType, Integer offSet, Integer max);

    public List<FsPaymentNote> find(String keyword, Integer offSet, Integer max);

    /**
     * Item listings and countItem are the only child reads; queries are written here but looked up
     * singly through FsPaymentDao.findQueryById.
     */
    public List<FsPaymentNoteItem> findItems(FsPaymentNote note);

    public List<FsPaymentNoteItem> findItems(FsPaymentNote note, Integer offSet, Integer max);

    public Integer count();

    public Integer count(String keyword);

    public Integer count(FsCostCenter costCenter);

    public Integer count(FsBudget budget);

    public Integer countItem(FsPaymentNote note);

    public FsPaymentNote save(FsPaymentNote note, FsUser user);

    public FsPaymentNote update(FsPaymentNote note, FsUser user);

    public void remove(FsPaymentNote note, FsUser user);

    /**
     * addItem and addItems declare throws Exception, so callers must catch or declare it; no other
     * write in this interface declares a checked exception.
     */
    public void addItem(FsPaymentNote note, FsPaymentNoteItem item, FsUser user) throws Exception;

    public void addItems(FsPaymentNote note, List<FsPaymentNoteItem> items, FsUser user) throws Exception;

    public void updateItem(FsPaymentNote note, FsPaymentNoteItem item, FsUser user);

    public void updateItems(FsPaymentNote note, List<FsPaymentNoteItem> items, FsUser user);

    public void removeItem(FsPaymentNote note, FsPaymentNoteItem item, FsUser user);

    public void removeItems(FsPaymentNote note, List<FsPaymentNoteItem> items, FsUser user);

    public void addQuery(FsPaymentNote note, FsPaymentQuery query, FsUser user);

    public void addQueries(FsPaymentNote note, List<FsPaymentQuery> queries, FsUser user);

    public void updateQuery(FsPaymentNote note, FsPaymentQuery query, FsUser user);

    public void updateQueries(FsPaymentNote note, List<FsPaymentQuery> queries, FsUser user);

    public void removeQuery(FsPaymentNote note, FsPaymentQuery query, FsUser user);

    public void removeQueries(FsPaymentNote note, List<FsPaymentQuery> queries, FsUser user);
}
