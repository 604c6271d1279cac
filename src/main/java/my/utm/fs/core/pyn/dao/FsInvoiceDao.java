/*
 * Declares data access for invoices and what attaches to one: items, payment transactions,
 * recipients, queries and adjustments, plus the link records tying invoices to orders. By
 * extending FsPaymentDao, it also carries the payment-wide searches, counts and single lookups, so
 * a holder of this interface can reach payments too. Most invoice listings are scoped by an
 * FsInvoiceType, with budget, cost center, flow state or keyword filters layered on top and
 * optional offset and max paging. Every child collection has add, update and remove in single and
 * list forms, each taking the parent invoice and the acting FsUser.
 */
package my.utm.fs.core.pyn.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.poh.model.FsOrder;
import my.utm.fs.core.pyn.model.FsInvoice;
import my.utm.fs.core.pyn.model.FsInvoiceItem;
import my.utm.fs.core.pyn.model.FsInvoiceType;
import my.utm.fs.core.pyn.model.FsOrderInvoice;
import my.utm.fs.core.pyn.model.FsPaymentAdjustment;
import my.utm.fs.core.pyn.model.FsPaymentQuery;
import my.utm.fs.core.pyn.model.FsPaymentRecipient;
import my.utm.fs.core.pyn.model.FsPaymentTransaction;

public interface FsInvoiceDao extends FsPaymentDao{

    /**
     * Unlike newInstance in the commitment, misc advance and payment note DAOs, this one takes an
     * FsInvoiceType, so the type is fixed when the blank invoice is created.
     */
    public FsInvoice newInstance(FsInvoiceType invoiceType);

    public FsInvoiceItem newItemInstance();

    /**
     * A blank FsPaymentRecipient comes from here, ready to pass to addRecipient or addRecipients.
     */
    public FsPaymentRecipient newRecipientInstance();

    public FsInvoice refresh(FsInvoice invoice);

    public FsInvoice findById(Long id);

    public FsInvoiceItem findItemById(Long id);

    /**
     * These are id lookups for single child records; adjustments and queries are looked up by id
     * through the inherited FsPaymentDao methods instead.
     */
    public FsPaymentTransaction findTransactionById(Long id);

    public FsPaymentRecipient findRecipientById(Long id);

    public FsInvoice findByReferenceNo(String referenceNo);

    public List<FsInvoice> find(FsInvoiceType invoiceType);

    /**
     * This overload filters by a String rather than an FsInvoiceType; countByRequester(String,
     * FsCostCenter) takes the same kinds of arguments and can size its results.
     */
    public List<FsInvoice> findByRequester(String protocol, FsCostCenter requester);

    public List<FsInvoice> findByRequester(FsInvoiceType invoiceType, FsCostCenter requester);

    public List<FsInvoice> findByRequester(FsInvoiceType invoiceType, FsCostCenter requester, Integer offset, Integer max);

    public List<FsInvoice> findByRequester(FsInvoiceType invoiceType, FsBudget budget, FsCostCenter requester);

    public List<FsInvoice> findByRequester(FsInvoiceType invoiceType, FsBudget budget, FsCostCenter requester, Integer offset, Integer max);

    /**
     * findByBudget comes in pairs keyed either by a cost center or by a budget, and countByBudget
     * has the same two keys, so each paged variant has a count to page against.
     */
    public List<FsInvoice> findByBudget(FsInvoiceType invoiceType, FsCostCenter requester);

    public List<FsInvoice> findByBudget(FsInvoiceType invoiceType, FsCostCenter requester, Integer offset, Integer max);

    public List<FsInvoice> findByBudget(FsInvoiceType invoiceType, FsBudget budget);

    public List<FsInvoice> findByBudget(FsInvoiceType invoiceType, FsBudget budget, Integer offset, Integer max);

    public List<FsInvoice> find(FsInvoiceType invoiceType, Integer offset, Integer max);

    public List<FsInvoice> find(FsInvoiceType invoiceType, FsFlowStateType flowState, Integer offset, Integer max);

    public List<FsInvoice> find(FsInvoiceType invoiceType, String keyword, Integer offset, Integer max);

    /**
     * Returns FsOrderInvoice link records rather than invoices themselves, which is how an FsOrder
     * is connected to its invoices here.
     */
    public List<FsOrderInvoice> findByOrder(FsOrder order);

    public List<FsInvoiceItem> findItems(FsInvoice invoice);

    public List<FsInvoiceItem> findItems(FsInvoice invoice, Integer offset, Integer max);

    /**
     * Transactions, recipients, queries and adjustments each have an unpaged and a paged listing;
     * among child records, only items, transactions and queries have a count method.
     */
    public List<FsPaymentTransaction> findTransactions(FsInvoice invoice);

    public List<FsPaymentTransaction> findTransactions(FsInvoice invoice, Integer offset, Integer max);

    public List<FsPaymentRecipient> findRecipients(FsInvoice invoice);

    public List<FsPaymentRecipient> findRecipients(FsInvoice invoice, Integer offset, Integer max);

    public List<FsPaymentQuery> findQueries(FsInvoice invoice);

    public List<FsPaymentQuery> findQueries(FsInvoice invoice, Integer offset, Integer max);

    public List<FsPaymentAdjustment> findAdjustments(FsInvoice invoice);

    public List<FsPaymentAdjustment> findAdjustments(FsInvoice invoice, Integer offset, Integer max);

    /**
     * count(type) and count(type, keyword) pair with find(type, offset, max) and find(type,
     * keyword, offset, max) for computing page totals.
     */
    public Integer count(FsInvoiceType invoiceType);

    public Integer count(FsInvoiceType invoiceType, String keyword);

    public Integer countByBudget(FsInvoiceType invoiceType, FsCostCenter costCenter);

    public Integer countByBudget(FsInvoiceType invoiceType, FsBudget budget);

    public Integer countByRequester(FsInvoiceType invoiceType, FsCostCenter costCenter);
    
    public Integer countByRequester(String requester, FsCostCenter costCenter);
    
    public Integer countByRequester(FsInvoiceType invoiceType, FsBudget budget, FsCostCenter costCenter);

    public Integer countItem(FsInvoice invoice);

    public Integer countTransaction(FsInvoice invoice);
    
    public Integer countQuery(FsInvoice invoice);

    /**
     * save, update and deactivate hand back an FsInvoice, while remove returns void.
     */
    public FsInvoice save(FsInvoice invoice, FsUser user);

    public FsInvoice update(FsInvoice invoice, FsUser user);

    public FsInvoice deactivate(FsInvoice invoice, FsUser user);

    public void remove(FsInvoice invoice, FsUser user);

    public void addItem(FsInvoice invoice, FsInvoiceItem item, FsUser user);

    public void addItems(FsInvoice invoice, List<FsInvoiceItem> invoiceItems, FsUser user);

    public void updateItem(FsInvoice invoice, FsInvoiceItem item, FsUser user);

    public void updateItems(FsInvoice invoice, List<FsInvoiceItem> invoiceItems, FsUser user);

    public void removeItem(FsInvoice invoice, FsInvoiceItem item, FsUser user);

    public void removeItems(FsInvoice invoice, List<FsInvoiceItem> invoiceItems, FsUser user);

    /**
     * Each child write pairs a single-element form with a list form taking the same invoice and
     * user, so a batch can be passed in one call.
     */
    public void addTransaction(FsInvoice invoice, FsPaymentTransaction transaction, FsUser user);

    public void addTransactions(FsInvoice invoice, List<FsPaymentTransaction> invoiceTransactions, FsUser user);

    public void updateTransaction(FsInvoice invoice, FsPaymentTransaction transaction, FsUser user);

    public void updateTransactions(FsInvoice invoice, List<FsPaymentTransaction> transactions, FsUser user);

    public void removeTransaction(FsInvoice invoice, FsPaymentTransaction transaction, FsUser user);

    public void removeTransactions(FsInvoice invoice, List<FsPaymentTransaction> transactions, FsUser user);

    public void addRecipient(FsInvoice invoice, FsPaymentRecipient recipient, FsUser user);

    public void addRecipients(FsInvoice invoice, List<FsPaymentRecipient> recipients, FsUser user);

    public void updateRecipient(FsInvoice invoice, FsPaymentRecipient recipient, FsUser user);

    public void updateRecipients(FsInvoice invoice, List<FsPaymentRecipient> recipients, FsUser user);

    public void removeRecipient(FsInvoice invoice, FsPaymentRecipient recipient, FsUser user);

    public void removeRecipients(FsInvoice invoice, List<FsPaymentRecipient> recipients, FsUser user);

    public void addAdjustment(FsInvoice invoice, FsPaymentAdjustment adjustment, FsUser user);

    public void addAdjustments(FsInvoice invoice, List<FsPaymentAdjustment> adjustments, FsUser user);

    public void updateAdjustment(FsInvoice invoice, FsPaymentAdjustment adjustment, FsUser user);

    public void updateAdjustments(FsInvoice invoice, List<FsPaymentAdjustment> adjustments, FsUser user);

    public void removeAdjustment(FsInvoice invoice, FsPaymentAdjustment adjustment, FsUser user);

    public void removeAdjustments(FsInvoice invoice, List<FsPaymentAdjustment> adjustments, FsUser user);

    public void addQuery(FsInvoice invoice, FsPaymentQuery adjustment, FsUser user);

    public void addQueries(FsInvoice invoice, List<FsPaymentQuery> queries, FsUser user);

    public void updateQuery(FsInvoice invoice, FsPaymentQuery adjustment, FsUser user);

    public void updateQueries(FsInvoice invoice, List<FsPaymentQuery> adjustments, FsUser user);

    public void removeQuery(FsInvoice invoice, FsPaymentQuery adjustment, FsUser user);

    public void removeQueries(FsInvoice invoice, List<FsPaymentQuery> adjustments, FsUser user);
    
    
}
