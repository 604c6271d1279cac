/*
 * Declares the data-access contract for referrals in the same shape as the claim DAO: factory
 * methods, lookups by Long id or reference number, filtered and paged list queries with matching
 * counts, and user-stamped writes for the referral and each child kind. Recipients, queries and
 * transactions are written against the referral, while items are written against a recipient. A
 * budget filter has a budget-only form in both find and count, and a budget plus cost center form
 * only as a paged find. Transactions are listed whole or paged and counted, always per referral.
 */
package my.utm.fs.core.pyn.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pyn.model.FsPaymentQuery;
import my.utm.fs.core.pyn.model.FsPaymentTransaction;
import my.utm.fs.core.pyn.model.FsReferral;
import my.utm.fs.core.pyn.model.FsReferralItem;
import my.utm.fs.core.pyn.model.FsReferralRecipient;

/**
 * A referral holds a list of recipients, each with its own items,
 * along with the queries and transactions associated with the referral.
 */
public interface FsReferralDao {


    /* CREATE */
    public FsReferral newInstance();
    /**
     * The factory methods take no user, while every write method below takes the acting FsUser
     * last. Creating an object and saving or adding it are therefore separate calls.
     */
    public FsReferralItem newItemInstance();

    public FsReferralRecipient newRecipientInstance();

    /* READ */
    public FsReferral refresh(FsReferral referral);

    /**
     * Id lookups take boxed Long values for a referral, an item or a recipient.
     */
    public FsReferral findById(Long referralId);
    public FsReferralItem findItemById(Long referralItemId);

    public FsReferralRecipient findRecipientById(Long referralRecipientId);

    public FsReferral findByReferenceNo(String referenceNo);


    public List<FsReferral> find();

    public List<FsReferral> find(FsCostCenter costCenter);

    public List<FsReferral> find(FsCostCenter costCenter, Integer startRow, Integer pageSize);

    /**
     * Budget-only filter with no paged form; count(FsBudget) takes the same argument.
     */
    public List<FsReferral> find(FsBudget budget);

    /**
     * The only overload that combines a budget and a cost center, and it is paged. No count method
     * takes both.
     */
    public List<FsReferral> find(FsBudget budget, FsCostCenter costCenter, Integer startRow, Integer pageSize);

    public List<FsReferral> find(Integer startRow, Integer pageSize);

    /**
     * Filters by FsFlowStateType, and only in paged form; no count overload takes a flow state
     * type.
     */
    public List<FsReferral> find(FsFlowStateType paymentFlowStateType, Integer startRow, Integer pageSize);

    /**
     * The String argument is plain text, not an FsPaymentQuery object; count(String) takes the
     * same text.
     */
    public List<FsReferral> find(String query, Integer startRow, Integer pageSize);

    // Child Methods
    public List<FsReferralItem> findItems(FsReferral referral);
    /**
     * Items can be listed for a whole referral or for one recipient, matching the item writes,
     * which take a recipient.
     */
    public List<FsReferralItem> findItems(FsReferralRecipient recipient);

    public List<FsReferralItem> findItems(FsReferral referral, Integer startRow, Integer pageSize);

    // Get recipients related to a referral
    public List<FsReferralRecipient> findRecipients(FsReferral referral);

    public List<FsReferralRecipient> findRecipients(FsReferral referral, Integer startRow, Integer pageSize);

    public List<FsPaymentTransaction> findTransactions(FsReferral referral);

    /**
     * Paged form of findTransactions. countTransaction takes the same referral.
     */
    public List<FsPaymentTransaction> findTransactions(FsReferral referral, Integer startRow, Integer pageSize);

    // Count Methods
    public Integer count();
    public Integer count(String query);

    public Integer count(FsCostCenter costCenter);

    public Integer count(FsBudget budget);

    public Integer countItem(FsReferral referral); // Count referral item
    /**
     * countRecipient and countTransaction take the same referral argument as findRecipients and
     * findTransactions.
     */
    public Integer countRecipient(FsReferral referral);
    public Integer countTransaction(FsReferral referral);


    /* CREATE, UPDATE, DELETE */
    public FsReferral save(FsReferral referral, FsUser user);
    /**
     * save, update and deactivate each return an FsReferral, while remove returns void.
     */
    public FsReferral update(FsReferral referral, FsUser user);
    public FsReferral deactivate(FsReferral referral, FsUser user);

    public void remove(FsReferral referral, FsUser user);

    // Child Methods
    public void addRecipient(FsReferral referral, FsReferralRecipient recipient, FsUser user);
    /**
     * Each child write has a single-object form and a List form. Both take the parent first and
     * the user last, so one parent applies to every entry in the list.
     */
    public void addRecipients(FsReferral referral, List<FsReferralRecipient> recipients, FsUser user);

    public void updateRecipient(FsReferral referral, FsReferralRecipient recipient, FsUser user);
    public void updateRecipients(FsReferral referral, List<FsReferralRecipient> recipients, FsUser user);

    public void removeRecipient(FsReferral referral, FsReferralRecipient recipient, FsUser user);
    public void removeRecipients(FsReferral referral, List<FsReferralRecipient> recipients, FsUser user);

    /**
     * Items are written under a recipient, never under the referral. Every item write here also
     * needs the recipient, including updateItem.
     */
    public void addItem(FsReferralRecipient recipient, FsReferralItem item, FsUser user);
    public void addItems(FsReferralRecipient recipient, List<FsReferralItem> items, FsUser user);

    public void updateItem(FsReferralRecipient recipient, FsReferralItem item, FsUser user);
    public void updateItems(FsReferralRecipient recipient, List<FsReferralItem> items, FsUser user);

    public void removeItem(FsReferralRecipient recipient, FsReferralItem item, FsUser user);
    public void removeItems(FsReferralRecipient recipient, List<FsReferralItem> items, FsUser user);

    /**
     * FsPaymentQuery objects attach to the referral itself, and none of the read methods here
     * returns them.
     */
    public void addQuery(FsReferral referral, FsPaymentQuery query, FsUser user);
    public void addQueries(FsReferral referral, List<FsPaymentQuery> queries, FsUser user);

    public void updateQuery(FsReferral referral, FsPaymentQuery query, FsUser user);
    public void updateQueries(FsReferral referral, List<FsPaymentQuery> queries, FsUser user);

    public void removeQuery(FsReferral referral, FsPaymentQuery query, FsUser user);
    public void removeQueries(FsReferral referral, List<FsPaymentQuery> queries, FsUser user);

    /**
     * Transactions attach to the referral. Unlike the claim DAO, no method here reads transactions
     * per recipient.
     */
    public void addTransaction(FsReferral referral, FsPaymentTransaction transaction, FsUser user);
    public void addTransactions(FsReferral referral, List<FsPaymentTransaction> transactions, FsUser user);

    public void updateTransaction(FsReferral referral, FsPaymentTransaction transaction, FsUser user);
    public void updateTransactions(FsReferral referral, List<FsPaymentTransaction> transactions, FsUser user);

    public void removeTransaction(FsReferral referral, FsPaymentTransaction transaction, FsUser user);
    public void removeTransactions(FsReferral referral, List<FsPaymentTransaction> transactions, FsUser user);
}
