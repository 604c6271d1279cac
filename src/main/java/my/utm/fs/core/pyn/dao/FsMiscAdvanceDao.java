/*
 * Declares data access for miscellaneous advances with their items, payment recipients, queries,
 * adjustments and transactions. It does not extend FsPaymentDao, so payment-wide lookups come from
 * that interface separately. Listings filter by cost center, budget with cost center, flow state
 * or keyword, with optional offset and max paging, and findAvailableMiscAdvance relates advances
 * to an FsRefundClaim. Header writes and every child write take the acting FsUser, and child
 * writes also take the owning advance.
 */
package my.utm.fs.core.pyn.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pyn.model.FsMiscAdvance;
import my.utm.fs.core.pyn.model.FsMiscAdvanceItem;
import my.utm.fs.core.pyn.model.FsPaymentAdjustment;
import my.utm.fs.core.pyn.model.FsPaymentQuery;
import my.utm.fs.core.pyn.model.FsPaymentRecipient;
import my.utm.fs.core.pyn.model.FsPaymentTransaction;
import my.utm.fs.core.pyn.model.FsRefundClaim;

public interface FsMiscAdvanceDao {

    public FsMiscAdvance newInstance();

    public FsMiscAdvanceItem newItemInstance();

    /**
     * Recipients use the same FsPaymentRecipient type as the invoice DAO, so recipient objects are
     * not typed to advances.
     */
    public FsPaymentRecipient newRecipientInstance();

    public FsMiscAdvance refresh(FsMiscAdvance miscAdvance);

    public FsMiscAdvance findById(Long id);

    public FsMiscAdvanceItem findItemById(Long id);

    public FsPaymentRecipient findRecipientById(Long id);

    public FsMiscAdvance findByReferenceNo(String referenceNo);

    public List<FsMiscAdvance> find();

    public List<FsMiscAdvance> find(FsCostCenter costCenter);

    public List<FsMiscAdvance> find(FsCostCenter costCenter, Integer offset, Integer limit);

    /**
     * Budget filtering here always comes paired with a cost center, and count(budget, costCenter)
     * matches it, so the two arguments together scope both the list and its total.
     */
    public List<FsMiscAdvance> find(FsBudget budget, FsCostCenter costCenter);

    public List<FsMiscAdvance> find(FsBudget budget, FsCostCenter costCenter, Integer offset, Integer limit);

    public List<FsMiscAdvance> find(Integer offset, Integer max);

    public List<FsMiscAdvance> find(FsFlowStateType flowState, Integer offset, Integer max);

    public List<FsMiscAdvance> find(String keyword, Integer offset, Integer max);

    public List<FsMiscAdvanceItem> findItems(FsMiscAdvance miscAdvance);

    public List<FsMiscAdvanceItem> findItems(FsMiscAdvance miscAdvance, Integer offset, Integer max);

    public List<FsPaymentRecipient> findRecipients(FsMiscAdvance miscAdvance);

    public List<FsPaymentRecipient> findRecipients(FsMiscAdvance miscAdvance, Integer offset, Integer max);

    /**
     * Queries, like items and recipients, have unpaged and paged listings; transactions have only
     * an unpaged one, and countItem is the only count for a child collection.
     */
    public List<FsPaymentQuery> findQueries(FsMiscAdvance refundClaim);

    public List<FsPaymentQuery> findQueries(FsMiscAdvance refundClaim, Integer offset, Integer max);

    public List<FsPaymentTransaction> findTransactions(FsMiscAdvance miscAdvance);

    /**
     * Takes a refund claim and a search keyword and returns FsMiscAdvance records, which makes
     * this DAO the meeting point between refund claims and advances.
     */
    public List<FsMiscAdvance> findAvailableMiscAdvance(FsRefundClaim refundClaim, String keyword);

    /**
     * The four count overloads mirror the find filters so a caller can compute pages; for example,
     * 7 matches with max 5 need offsets 0 and 5.
     */
    public Integer count();

    public Integer count(String keyword);

    public Integer count(FsCostCenter costCenter);

    public Integer count(FsBudget budget, FsCostCenter costCenter);

    public Integer countItem(FsMiscAdvance miscAdvance);

    public FsMiscAdvance save(FsMiscAdvance miscAdvance, FsUser user);

    public FsMiscAdvance update(FsMiscAdvance miscAdvance, FsUser user);

    /**
     * deactivate returns the advance, whereas remove returns nothing.
     */
    public FsMiscAdvance deactivate(FsMiscAdvance miscAdvance, FsUser user);

    public void remove(FsMiscAdvance miscAdvance, FsUser user);

    public void addItem(FsMiscAdvance miscAdvance, FsMiscAdvanceItem item, FsUser user);

    public void addItems(FsMiscAdvance miscAdvance, List<FsMiscAdvanceItem> miscItems, FsUser user);

    public void updateItem(FsMiscAdvance miscAdvance, FsMiscAdvanceItem item, FsUser user);

    public void updateItems(FsMiscAdvance miscAdvance, List<FsMiscAdvanceItem> items, FsUser user);

    public void removeItem(FsMiscAdvance miscAdvance, FsMiscAdvanceItem item, FsUser user);

    public void removeItems(FsMiscAdvance miscAdvance, List<FsMiscAdvanceItem> items, FsUser user);

    public void addRecipient(FsMiscAdvance upMiscAdvance, FsPaymentRecipient recipient, FsUser user);

    public void addRecipients(FsMiscAdvance upMiscAdvance, List<FsPaymentRecipient> recipients, FsUser user);

    public void updateRecipient(FsMiscAdvance upMiscAdvance, FsPaymentRecipient recipient, FsUser user);

    public void updateRecipients(FsMiscAdvance upMiscAdvance, List<FsPaymentRecipient> recipients, FsUser user);

    public void removeRecipient(FsMiscAdvance upMiscAdvance, FsPaymentRecipient recipient, FsUser user);

    public void removeRecipients(FsMiscAdvance upMiscAdvance, List<FsPaymentRecipient> recipients, FsUser user);

    public void addQuery(FsMiscAdvance miscAdvance, FsPaymentQuery query, FsUser user);

    public void addQueries(FsMiscAdvance miscAdvance, List<FsPaymentQuery> queries, FsUser user);

    public void updateQuery(FsMiscAdvance miscAdvance, FsPaymentQuery query, FsUser user);

    public void updateQueries(FsMiscAdvance miscAdvance, List<FsPaymentQuery> queries, FsUser user);

    public void removeQuery(FsMiscAdvance miscAdvance, FsPaymentQuery query, FsUser user);

    public void removeQueries(FsMiscAdvance miscAdvance, List<FsPaymentQuery> queries, FsUser user);

    /**
     * Adjustments can be written through this interface but are not listed by it; a single one can
     * be looked up with FsPaymentDao.findAdjustmentById.
     */
    public void addAdjustment(FsMiscAdvance miscAdvance, FsPaymentAdjustment adjustment, FsUser user);

    public void addAdjustments(FsMiscAdvance miscAdvance, List<FsPaymentAdjustment> adjustments, FsUser user);

    public void updateAdjustment(FsMiscAdvance miscAdvance, FsPaymentAdjustment adjustment, FsUser user);

    public void updateAdjustments(FsMiscAdvance miscAdvance, List<FsPaymentAdjustment> adjustments, FsUser user);

    public void removeAdjustment(FsMiscAdvance miscAdvance, FsPaymentAdjustment adjustment, FsUser user);

    public void removeAdjustments(FsMiscAdvance miscAdvance, List<FsPaymentAdjustment> adjustments, FsUser user);

    /**
     * Transaction writes follow the same single and list pattern as the other children, with the
     * parent advance first and the user last.
     */
    public void addTransaction(FsMiscAdvance miscAdvance, FsPaymentTransaction transaction, FsUser user);

    public void addTransactions(FsMiscAdvance miscAdvance, List<FsPaymentTransaction> transactions, FsUser user);

    public void updateTransaction(FsMiscAdvance miscAdvance, FsPaymentTransaction transaction, FsUser user);

    public void updateTransactions(FsMiscAdvance miscAdvance, List<FsPaymentTransaction> transactions, FsUser user);

    public void removeTransaction(FsMiscAdvance miscAdvance, FsPaymentTransaction transaction, FsUser user);

    public void removeTransactions(FsMiscAdvance miscAdvance, List<FsPaymentTransaction> transactions, FsUser user);

}
