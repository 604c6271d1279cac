/*
 * Declares the data access operations for receipts and for the records that hang off them:
 * payments, transactions, budgets and queries, plus items, which belong to a payment rather than
 * to the receipt. Lookups go by id, reference number, source number or receipt number. Listing
 * goes by receipt type, with an optional cost center or text filter, or by collection transfer.
 * Every write method takes the acting FsUser, and each child kind has add, update and remove in
 * both a single and a List form.
 */
package my.utm.fs.core.pnm.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pnm.model.FsCollectionTransfer;
import my.utm.fs.core.pnm.model.FsReceipt;
import my.utm.fs.core.pnm.model.FsReceiptBudget;
import my.utm.fs.core.pnm.model.FsReceiptItem;
import my.utm.fs.core.pnm.model.FsReceiptPayment;
import my.utm.fs.core.pnm.model.FsReceiptQuery;
import my.utm.fs.core.pnm.model.FsReceiptTransaction;
import my.utm.fs.core.pnm.model.FsReceiptType;

/**
 * Data access of FsReceipt, implemented by FsReceiptDaoImpl.
 */
public interface FsReceiptDao {

    /**
     * Creates a receipt of the given type; with newItemInstance, these are the only factories
     * here, so the interface offers none for payments, transactions, budgets or queries.
     */
    public FsReceipt newInstance(FsReceiptType type);

    public FsReceiptItem newItemInstance();

    /**
     * Each find*ById method takes a database id and returns one entity: a receipt here, then an
     * item, payment, budget or transaction.
     */
    public FsReceipt findById(Long id);

    public FsReceiptItem findItemById(Long id);

    public FsReceiptPayment findPaymentById(Long id);

    public FsReceiptBudget findBudgetById(Long id);

    public FsReceiptTransaction findTransactionById(Long id);

    public FsReceipt findByReferenceNo(String referenceNo);

    public FsReceipt findBySourceNo(String sourceNo);

    /**
     * Uses the same key as findBySourceNo, but returns a List instead of a single receipt.
     */
    public List<FsReceipt> findManyBySourceNo(String sourceNo);

    public FsReceipt findByReceiptNo(String receiptNo);

    /**
     * Each listing by type has a count with the same filter arguments: find(type, offset, limit)
     * goes with count(type), the cost-center finds with count(type, costCenter), and the filter
     * find with count(type, filter).
     */
    public List<FsReceipt> find(FsReceiptType type, Integer offset, Integer limit);

    public List<FsReceipt> find(FsReceiptType type, FsCostCenter costCenter);

    public List<FsReceipt> find(FsReceiptType type, FsCostCenter costCenter, Integer offset, Integer limit);

    /**
     * This is the only listing that takes a free-text filter, and it comes only in the paged form.
     */
    public List<FsReceipt> find(FsReceiptType type, String filter, Integer offset, Integer limit);

    /**
     * Lists the receipts of one collection transfer; it has no paged form and no matching count.
     */
    public List<FsReceipt> find(FsCollectionTransfer transfer);

    /**
     * Items are found and counted by payment, not by receipt, so reaching a receipt's items
     * through this interface takes a findPayments call first.
     */
    public List<FsReceiptItem> findItems(FsReceiptPayment payment);

    public List<FsReceiptItem> findItems(FsReceiptPayment payment, Integer offset, Integer limit);

    public List<FsReceiptPayment> findPayments(FsReceipt receipt);

    public List<FsReceiptPayment> findPayments(FsReceipt receipt, Integer offset, Integer limit);

    public List<FsReceiptTransaction> findTransactions(FsReceipt receipt);

    public List<FsReceiptTransaction> findTransactions(FsReceipt receipt, Integer offset, Integer limit);

    public List<FsReceiptBudget> findBudgets(FsReceipt receipt);

    public List<FsReceiptBudget> findBudgets(FsReceipt receipt, Integer offset, Integer limit);

    public List<FsReceiptQuery> findQueries(FsReceipt receipt);

    public List<FsReceiptQuery> findQueries(FsReceipt receipt, Integer offset, Integer limit);

    public Integer count(FsReceiptType type);

    public Integer count(FsReceiptType type, FsCostCenter costCenter);

    public Integer count(FsReceiptType type, String filter);

    /**
     * Child counts pair with the child finds that take the same argument: countPayment,
     * countTransaction, countBudget and countQuery by receipt, and countItem by payment.
     */
    public Integer countPayment(FsReceipt receipt);

    public Integer countTransaction(FsReceipt receipt);

    public Integer countBudget(FsReceipt receipt);

    public Integer countItem(FsReceiptPayment payment);

    public Integer countQuery(FsReceipt receipt);

    /**
     * Each child write takes the parent, the child and the acting user; the List forms apply one
     * parent to every element.
     */
    public void addTransaction(FsReceipt receipt, FsReceiptTransaction transaction, FsUser user);

    public void updateTransaction(FsReceipt receipt, FsReceiptTransaction transaction, FsUser user);

    public void removeTransaction(FsReceipt receipt, FsReceiptTransaction transaction, FsUser user);

    public void addTransactions(FsReceipt receipt, List<FsReceiptTransaction> transactions, FsUser user);

    public void updateTransactions(FsReceipt receipt, List<FsReceiptTransaction> transactions, FsUser user);

    public void removeTransactions(FsReceipt receipt, List<FsReceiptTransaction> transactions, FsUser user);

    public void addBudget(FsReceipt receipt, FsReceiptBudget budget, FsUser user);

    public void updateBudget(FsReceipt receipt, FsReceiptBudget budget, FsUser user);

    public void removeBudget(FsReceipt receipt, FsReceiptBudget budget, FsUser user);

    public void addBudgets(FsReceipt receipt, List<FsReceiptBudget> budgets, FsUser user);

    public void updateBudgets(FsReceipt receipt, List<FsReceiptBudget> budgets, FsUser user);

    public void removeBudgets(FsReceipt receipt, List<FsReceiptBudget> budgets, FsUser user);

    public void addPayment(FsReceipt receipt, FsReceiptPayment payment, FsUser user);

    public void updatePayment(FsReceipt receipt, FsReceiptPayment payment, FsUser user);

    public void removePayment(FsReceipt receipt, FsReceiptPayment payment, FsUser user);

    public void addPayments(FsReceipt receipt, List<FsReceiptPayment> payments, FsUser user);

    public void updatePayments(FsReceipt receipt, List<FsReceiptPayment> payments, FsUser user);

    public void removePayments(FsReceipt receipt, List<FsReceiptPayment> payments, FsUser user);

    /**
     * Item writes take the owning FsReceiptPayment as the parent instead of the receipt.
     */
    public void addItem(FsReceiptPayment payment, FsReceiptItem item, FsUser user);

    public void updateItem(FsReceiptPayment payment, FsReceiptItem item, FsUser user);

    public void removeItem(FsReceiptPayment payment, FsReceiptItem item, FsUser user);

    public void addItems(FsReceiptPayment payment, List<FsReceiptItem> items, FsUser user);

    public void updateItems(FsReceiptPayment payment, List<FsReceiptItem> items, FsUser user);

    public void removeItems(FsReceiptPayment payment, List<FsReceiptItem> items, FsUser user);

    public void addQuery(FsReceipt receipt, FsReceiptQuery query, FsUser user);

    public void updateQuery(FsReceipt receipt, FsReceiptQuery query, FsUser user);

    public void removeQuery(FsReceipt receipt, FsReceiptQuery query, FsUser user);

    public void addQueries(FsReceipt receipt, List<FsReceiptQuery> queries, FsUser user);

    public void updateQueries(FsReceipt receipt, List<FsReceiptQuery> queries, FsUser user);

    public void removeQueries(FsReceipt receipt, List<FsReceiptQuery> queries, FsUser user);

    /**
     * save, update and deactivate each return an FsReceipt, unlike remove, which returns nothing.
     */
    public FsReceipt save(FsReceipt receipt, FsUser user);

    public FsReceipt update(FsReceipt receipt, FsUser user);

    public FsReceipt deactivate(FsReceipt receipt, FsUser user);

    public void remove(FsReceipt receipt, FsUser user);

}
