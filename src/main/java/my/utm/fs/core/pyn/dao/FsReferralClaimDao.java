/*
 * Declares the data-access contract for referral claims: a claim, its recipients, their items, and
 * the payment queries and transactions tied to the claim. Reads are lookups by Long id or
 * reference number, list queries filtered by cost center, budget, flow state type or a text
 * argument, and count methods whose parameters mirror most of those filters. Every write method
 * takes the acting FsUser as its last argument. Item writes take a recipient rather than the
 * claim, so a caller holding only a claim reaches items through a recipient from findRecipients or
 * findRecipientById.
 */
package my.utm.fs.core.pyn.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pyn.model.FsPaymentQuery;
import my.utm.fs.core.pyn.model.FsPaymentTransaction;
import my.utm.fs.core.pyn.model.FsReferralClaim;
import my.utm.fs.core.pyn.model.FsReferralClaimItem;
import my.utm.fs.core.pyn.model.FsReferralClaimRecipient;

public interface FsReferralClaimDao {

    /* CREATE */
    public FsReferralClaim newInstance();
    /**
     * None of the three factory methods takes a user, unlike every write method. Creating an
     * object here and the user-stamped save, addRecipient or addItem calls are therefore separate
     * steps.
     */
    public FsReferralClaimItem newItemInstance();

    public FsReferralClaimRecipient newRecipientInstance();

    /* READ */
    public FsReferralClaim refresh(FsReferralClaim claim);

    public FsReferralClaim findById(Long claimId);
    public FsReferralClaimItem findItemById(Long claimItemId);

    public FsReferralClaimRecipient findRecipientById(Long claimRecipientId);

    /**
     * Returns a single FsReferralClaim rather than a list, unlike the find overloads below.
     */
    public FsReferralClaim findByReferenceNo(String referenceNo);


    public List<FsReferralClaim> find();

    public List<FsReferralClaim> find(FsCostCenter costCenter);

    /**
     * Paged form of find(FsCostCenter). Each paged overload in this interface ends with the boxed
     * Integer pair startRow and pageSize. count(FsCostCenter) takes the same filter argument.
     */
    public List<FsReferralClaim> find(FsCostCenter costCenter, Integer startRow, Integer pageSize);

    /**
     * A budget filter always comes paired with a cost center here, in find and in count; no
     * overload takes a budget alone.
     */
    public List<FsReferralClaim> find(FsBudget budget, FsCostCenter costCenter);

    public List<FsReferralClaim> find(FsBudget budget, FsCostCenter costCenter, Integer startRow, Integer pageSize);

    public List<FsReferralClaim> find(Integer startRow, Integer pageSize);

    /**
     * Filters by FsFlowStateType, and only in paged form; no count overload takes a flow state
     * type.
     */
    public List<FsReferralClaim> find(FsFlowStateType paymentFlowStateType, Integer startRow, Integer pageSize);

    /**
     * The String argument is plain text, separate from the FsPaymentQuery objects handled by
     * addQuery and its siblings; count(String) takes the same text.
     */
    public List<FsReferralClaim> find(String query, Integer startRow, Integer pageSize);

    // Child Methods
    public List<FsReferralClaimItem> findItems(FsReferralClaim claim);
    /**
     * Items can be listed for a whole claim or for one recipient, which matches the writes below
     * that attach items to a recipient.
     */
    public List<FsReferralClaimItem> findItems(FsReferralClaimRecipient claimRecipient);

    public List<FsReferralClaimItem> findItems(FsReferralClaim claim, Integer startRow, Integer pageSize);

    public List<FsReferralClaimRecipient> findRecipients(FsReferralClaim claim);

    public List<FsReferralClaimRecipient> findRecipients(FsReferralClaim claim, Integer startRow, Integer pageSize);

    public List<FsPaymentTransaction> findTransactions(FsReferralClaim claim);
    /**
     * Transactions can be read per claim or per recipient, but every transaction write takes the
     * claim.
     */
    public List<FsPaymentTransaction> findTransactions(FsReferralClaimRecipient claimRecipient);



    // Count Methods
    public Integer count();
    public Integer count(String query);

    public Integer count(FsCostCenter costCenter);

    public Integer count(FsBudget budget, FsCostCenter costCenter);

    /**
     * Like every count method here, this returns a boxed Integer rather than an int.
     */
    public Integer countItem(FsReferralClaim claim); // Count claim item
    public Integer countRecipient(FsReferralClaim claim); // Count claim recipient


    /* CREATE, UPDATE, DELETE */
    public FsReferralClaim save(FsReferralClaim claim, FsUser user);
    /**
     * save, update and deactivate each return an FsReferralClaim, while remove returns void.
     */
    public FsReferralClaim update(FsReferralClaim claim, FsUser user);
    public FsReferralClaim deactivate(FsReferralClaim claim, FsUser user);

    public void remove(FsReferralClaim claim, FsUser user);

    // Child Methods
    public void addRecipient(FsReferralClaim claim, FsReferralClaimRecipient recipient, FsUser user);
    /**
     * Each child write comes in a single-object form and a List form. Both put the parent first
     * and the user last, so one parent applies to every entry in the list.
     */
    public void addRecipients(FsReferralClaim claim, List<FsReferralClaimRecipient> recipients, FsUser user);

    public void updateRecipient(FsReferralClaim claim, FsReferralClaimRecipient recipient, FsUser user);
    public void updateRecipients(FsReferralClaim claim, List<FsReferralClaimRecipient> recipients, FsUser user);

    public void removeRecipient(FsReferralClaim claim, FsReferralClaimRecipient recipient, FsUser user);
    public void removeRecipients(FsReferralClaim claim, List<FsReferralClaimRecipient> recipients, FsUser user);

    /**
     * Items are added under a recipient, not under the claim, so the recipient object must be at
     * hand before this call.
     */
    public void addItem(FsReferralClaimRecipient recipient, FsReferralClaimItem item, FsUser user);
    public void addItems(FsReferralClaimRecipient recipient, List<FsReferralClaimItem> items, FsUser user);

    public void updateItem(FsReferralClaimRecipient recipient, FsReferralClaimItem item, FsUser user);
    /**
     * The only child write without a parent argument: it takes just the item and the user.
     */
    public void updateItem(FsReferralClaimItem item, FsUser user);
    public void updateItems(FsReferralClaimRecipient recipient, List<FsReferralClaimItem> items, FsUser user);

    public void removeItem(FsReferralClaimRecipient recipient, FsReferralClaimItem item, FsUser user);
    public void removeItems(FsReferralClaimRecipient recipient, List<FsReferralClaimItem> items, FsUser user);

    /**
     * FsPaymentQuery objects attach to the claim itself, and none of the read methods here returns
     * them.
     */
    public void addQuery(FsReferralClaim claim, FsPaymentQuery query, FsUser user);
    public void addQueries(FsReferralClaim claim, List<FsPaymentQuery> queries, FsUser user);

    public void updateQuery(FsReferralClaim claim, FsPaymentQuery query, FsUser user);
    public void updateQueries(FsReferralClaim claim, List<FsPaymentQuery> queries, FsUser user);

    public void removeQuery(FsReferralClaim claim, FsPaymentQuery query, FsUser user);
    public void removeQueries(FsReferralClaim claim, List<FsPaymentQuery> queries, FsUser user);

    public void addTransaction(FsReferralClaim claim, FsPaymentTransaction transaction, FsUser user);
    public void addTransactions(FsReferralClaim claim, List<FsPaymentTransaction> transactions, FsUser user);

    public void updateTransaction(FsReferralClaim claim, FsPaymentTransaction transaction, FsUser user);
    public void updateTransactions(FsReferralClaim claim, List<FsPaymentTransaction> transactions, FsUser user);

    public void removeTransaction(FsReferralClaim claim, FsPaymentTransaction transaction, FsUser user);
    public void removeTransactions(FsReferralClaim claim, List<FsPaymentTransaction> transactions, FsUser user);
}
