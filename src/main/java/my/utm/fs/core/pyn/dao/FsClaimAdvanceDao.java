package my.utm.fs.core.pyn.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pyn.model.FsClaim;
import my.utm.fs.core.pyn.model.FsClaimAdvance;
import my.utm.fs.core.pyn.model.FsClaimAdvanceItem;
import my.utm.fs.core.pyn.model.FsPaymentQuery;
import my.utm.fs.core.pyn.model.FsPaymentRecipient;
import my.utm.fs.core.pyn.model.FsPaymentTransaction;
import my.utm.fs.core.pyn.model.FsTripCategory;

/**
 * Overloads are picked at compile time from the declared argument types. A bare null is therefore
 * ambiguous in several places. find(null) matches both the cost center and the budget form.
 * find(null, pageNo, pageSize) matches the cost center, budget, flow state and String forms.
 * count(null) matches the String and cost center forms. Cast the null to the intended type.
 */
public interface FsClaimAdvanceDao {

    /**
     * Create new <code>FsClaimAdvance</code> object. It does not persist the
     * object.
     *
     * @return <code>FsClaimAdvance</code>
     */
    public FsClaimAdvance newInstance();

    /**
     * Create new <code>FsClaimAdvanceItem</code> object, which for hotel type. It
     * does not persist the object.
     *
     * @return <code>FsClaimAdvanceItem</code>
     */
    public FsClaimAdvanceItem newHotelItemInstance();
    
    /**
     * Create new <code>FsClaimAdvanceItem</code> object, which for loging type. It
     * does not persist the object.
     *
     * @return <code>FsClaimAdvanceItem</code>
     */
    public FsClaimAdvanceItem newLogingItemInstance();

    /**
     * Create new <code>FsClaimAdvanceItem</code> object, which for meal type. It
     * does not persist the object.
     *
     * @return <code>FsClaimAdvanceItem</code>
     */
    public FsClaimAdvanceItem newMealItemInstance();

    /**
     * Create new <code>FsPaymentRecipient</code> object. It does not persist the
     * object.
     *
     * @return <code>FsPaymentRecipient</code>
     */
    public FsPaymentRecipient newRecipientInstance();

    /**
     * Refresh entity, so all lazy-loaded collections are ready for access.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @return <code>FsClaimAdvance</code>
     */
    public FsClaimAdvance refresh(FsClaimAdvance claimAdvance);

    /**
     * Find claim advance based on the primary key of the claim advance table.
     *
     * @param claimAdvanceId
     *            <code>FsClaimAdvance</code>'s identification from the persistence
     *            storage
     * @return <code>FsClaimAdvance</code>
     */
    public FsClaimAdvance findById(Long claimAdvanceId);

    /**
     * Find claim advance item based on claim advance item id.
     *
     * @param id
     *            Claim advance item's identification from the persistence storage
     * @return <code>FsClaimAdvanceItem</code>
     */
    public FsClaimAdvanceItem findItemById(Long id);

    /**
     * Find payment recipient based on payment recipient id.
     *
     * @param id
     *            Payment recipient's identification from the persistence storage
     * @return <code>FsPaymentRecipient</code>
     */
    public FsPaymentRecipient findRecipientById(Long id);

    /**
     * Find claim advance based on the unique reference number of the claim
     * advance table.
     *
     * @param referenceNo
     *            <code>FsClaimAdvance</code>'s reference number from the
     *            persistence storage
     * @return <code>FsClaimAdvance</code>
     */
    public FsClaimAdvance findByReferenceNo(String referenceNo);

    /**
     * Find list of all claim advance available in the system.
     *
     * @return list of <code>FsClaimAdvance</code>'s
     */
    public List<FsClaimAdvance> find();

    /**
     * Find all claim advances for a particular cost center.
     *
     * @param costCenter
     *            <code>FsCostCenter</code>
     * @return
     */
    public List<FsClaimAdvance> find(FsCostCenter costCenter);

    /**
     * Find all claim advances for a particular cost center.
     *
     * @param costCenter
     *            <code>FsCostCenter</code>
     * @return
     */
    public List<FsClaimAdvance> find(FsCostCenter costCenter, Integer pageNo,
            Integer pageSize);

    /**
     * Find all claim advances for a particular budget.
     *
     * @param budget
     *            <code>FsBudget</code>
     * @return
     */
    public List<FsClaimAdvance> find(FsBudget budget);

    /**
     * Find all claim advances for a particular budget.
     *
     * @param budget
     *            <code>FsBudget</code>
     * @return <code>FsClaimAdvance</code>'s
     */
    public List<FsClaimAdvance> find(FsBudget budget, Integer pageNo,
            Integer pageSize);

    /**
     * Find all avaliable claim advances for a staff.
     *
     * @param pageNo
     * @param pageSize
     * @return <code>FsClaimAdvance</code>'s
     */
    public List<FsClaimAdvance> find(Integer pageNo, Integer pageSize);

    /**
     * Find list of claim advances in the specified states.
     *
     * @param state
     *            <code>FsFlowStateType</code>
     * @param pageNo
     *            the first result index to retrieve
     * @param pageSize
     *            the maximum number of results to retrieve
     * @return <code>FsClaimAdvance</code>'s
     */
    public List<FsClaimAdvance> find(FsFlowStateType state, Integer pageNo,
            Integer pageSize);

    /**
     * Find list of all claim advance available in the system which based on budget allocation
     * code or category.
     *
     * @param budgetCode <code>FsBudget</code> allocation code or budget category
     * @return list of <code>FsClaimAdvance</code>'s
     */
    public List<FsClaimAdvance> find(String budgetCode, FsTripCategory category, Boolean isLocal);

    /**
     * Find list of all claim advance available in the system which based on name
     * code or empCode.
     *
     * @param nameOrEmpCode
     *            <code>FsStaff</code> name or empCode
     * @param pageNo
     *            the first result index to retrieve
     * @param pageSize
     *            the maximum number of results to retrieve
     * @return list of <code>FsClaimAdvance</code>'s
     */
    public List<FsClaimAdvance> find(String nameOrEmpCode, Integer pageNo,
            Integer pageSize);

    /**
     * Find list of available claim advances availalbe for particular claim.
     *
     * @param claim
     *            <code>FsClaim</code>
     * @param referenceNo
     *            based on advance's <code>FsClaimAdvance</code> reference number
     * @return list of <code>FsClaimAdvance</code>'s
     */
    public List<FsClaimAdvance> findAvailableClaimAdvance(FsClaim claim,
            String referenceNo, FsTripCategory category);

    /**
     * Find all items allocated to particular claim advance.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @return List of <code>FsClaimAdvanceItem</code>'s
     */
    public List<FsClaimAdvanceItem> findItems(FsClaimAdvance claimAdvance);

    /**
     * Find items of a particular claim advance.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param pageNo
     *            the first result index to retrieve
     * @param pageSize
     *            the maximum number of results to retrieve
     * @return
     */
    public List<FsClaimAdvanceItem> findItems(FsClaimAdvance claimAdvance,
            Integer pageNo, Integer pageSize);

    /**
     * Find recipient to particular claim advance transaction.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @return List of <code>FsPaymentRecipient</code>
     */
    public List<FsPaymentRecipient> findRecipients(FsClaimAdvance claimAdvance);

    /**
     * Find recipient to particular claim advance transaction.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param pageNo
     *            the first result index to retrieve
     * @param pageSize
     *            the maximum number of results to retrieve
     * @return
     */
    public List<FsPaymentRecipient> findRecipients(
            FsClaimAdvance claimAdvance, Integer pageNo, Integer pageSize);

    /**
     * Find queries raised in relation to particular claim advance transaction.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @return List of <code>FsPaymentQuery</code>
     */
    public List<FsPaymentQuery> findQueries(FsClaimAdvance claimAdvance);

    /**
     * Find queries raised in relation to particular claim advance transaction.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param pageNo
     *            the first result index to retrieve
     * @param pageSize
     *            the maximum number of results to retrieve
     * @return List of <code>FsPaymentQuery</code>
     */
    public List<FsPaymentQuery> findQueries(FsClaimAdvance claimAdvance,
            Integer pageNo, Integer pageSize);

    /**
     * Get total number of claim advance.
     *
     * @return
     */
    public Integer count();

    /**
     * Find total number of claim advances for a staff.
     *
     * @param excludeIfAllocated
     *            exclude from allocated or not
     * @return
     */
    public Integer count(String excludeIfAllocated);

    /**
     * Find total number of claim advances for a particular cost center.
     *
     * @param costCenter
     *            <code>FsCostCenter</code>
     * @return
     */
    public Integer count(FsCostCenter costCenter);

    /**
     * Find total number of claim advances for a particular budget and cost
     * center.
     *
     * @param budget
     *            <code>FsBudget</code>
     * @param costCenter
     *            <code>FsCostCenter</code>
     * @return
     */
    public Integer count(FsBudget budget, FsCostCenter costCenter);

    /**
     * Get total number of claims advance item.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @return total claim advance item
     */
    public Integer countItem(FsClaimAdvance claimAdvance);

    /**
     * Find funding transactions created for this claim advance.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @return List of <code>FsPaymentTransaction</code>
     */
    public List<FsPaymentTransaction> findTransactions(
            FsClaimAdvance claimAdvance);

    /**
     * Save new claim advance and its associated items.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param user
     * @return <code>FsClaimAdvance</code>
     */
    public FsClaimAdvance save(FsClaimAdvance claimAdvance, FsUser user);

    /**
     * Update an existing claim advance. Only deletes and modification on
     * existing collections will be backup, other operation on associated
     * collections will be restored (housekeeping methods need to be integrated
     * as necessary).
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param user
     * @return <code>FsClaimAdvance</code>
     */
    public FsClaimAdvance update(FsClaimAdvance claimAdvance, FsUser user);

    /**
     * Deactivate an existing claim advance.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param user
     * @return <code>FsClaimAdvance</code>
     */
    public FsClaimAdvance deactivate(FsClaimAdvance claimAdvance, FsUser user);

    /**
     * Remove existing claim advance.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param user
     */
    public void remove(FsClaimAdvance claimAdvance, FsUser user);

    /**
     * Add new advance expense item to existing claim advance item list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param item
     *            <code>FsClaimAdvanceItem</code>
     * @param user
     */
    public void addItem(FsClaimAdvance claimAdvance, FsClaimAdvanceItem item,
            FsUser user);

    /**
     * Add list of new advance expense item to existing claim advance item list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param items
     *            List of <code>FsClaimAdvanceItem</code>
     * @param user
     */
    public void addItems(FsClaimAdvance claimAdvance,
            List<FsClaimAdvanceItem> items, FsUser user);

    /**
     * Update advance expense item to existing claim advance item list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param item
     *            <code>FsClaimAdvanceItem</code>
     * @param user
     */
    public void updateItem(FsClaimAdvance claimAdvance,
            FsClaimAdvanceItem item, FsUser user);

    /**
     * Update list of advance expense item to existing claim advance item list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param items
     *            List of <code>FsClaimAdvanceItem</code>
     * @param user
     */
    public void updateItems(FsClaimAdvance claimAdvance,
            List<FsClaimAdvanceItem> items, FsUser user);

    /**
     * Remove a particular advance expense item from existing claim advance item
     * list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param item
     *            <code>FsClaimAdvanceItem</code>
     * @param user
     */
    public void removeItem(FsClaimAdvance claimAdvance,
            FsClaimAdvanceItem item, FsUser user);

    /**
     * Remove list of advance expense items from existing claim advance item
     * list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param items
     *            List of <code>FsClaimAdvanceItem</code>
     * @param user
     */
    public void removeItems(FsClaimAdvance claimAdvance,
            List<FsClaimAdvanceItem> items, FsUser user);

    /**
     * Add new payment recipient to existing claim advance recipient list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param recipient
     *            <code>FsPaymentRecipient</code>
     * @param user
     */
    public void addRecipient(FsClaimAdvance claimAdvance,
            FsPaymentRecipient recipient, FsUser user);

    /**
     * Add list of new payment recipients to existing claim advance recipient
     * list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param recipients
     *            List of <code>FsPaymentRecipient</code>
     * @param user
     */
    public void addRecipients(FsClaimAdvance claimAdvance,
            List<FsPaymentRecipient> recipients, FsUser user);

    /**
     * Update particular payment recipient to existing claim advance recipient
     * list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param recipient
     *            <code>FsPaymentRecipient</code>
     * @param user
     */
    public void updateRecipient(FsClaimAdvance claimAdvance,
            FsPaymentRecipient recipient, FsUser user);

    /**
     * Update list of payment recipients to existing claim advance recipient
     * list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param recipients
     *            List of <code>FsPaymentRecipient</code>
     * @param user
     */
    public void updateRecipients(FsClaimAdvance claimAdvance,
            List<FsPaymentRecipient> recipients, FsUser user);

    /**
     * Remove particular payment recipient from existing claim advance recipient
     * list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param recipient
     *            <code>FsPaymentRecipient</code>
     * @param user
     */
    public void removeRecipient(FsClaimAdvance claimAdvance,
            FsPaymentRecipient recipient, FsUser user);

    /**
     * Remove list of payment recipients from existing claim advance recipient
     * list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param recipients
     *            List of <code>FsPaymentRecipient</code>
     * @param user
     */
    public void removeRecipients(FsClaimAdvance claimAdvance,
            List<FsPaymentRecipient> recipients, FsUser user);

    /**
     * Add new payment query to existing claim query list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param query
     *            <code>FsPaymentQuery</code>
     * @param user
     */
    public void addQuery(FsClaimAdvance claimAdvance, FsPaymentQuery query,
            FsUser user);

    /**
     * Add list of new payment queries to existing claim advance query list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param queries
     *            List of <code>FsPaymentQuery</code>
     * @param user
     */
    public void addQueries(FsClaimAdvance claimAdvance,
            List<FsPaymentQuery> queries, FsUser user);

    /**
     * Update particular payment query from existing claim query list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param query
     *            <code>FsPaymentQuery</code>
     * @param user
     */
    public void updateQuery(FsClaimAdvance claimAdvance, FsPaymentQuery query,
            FsUser user);

    /**
     * Update list of payment queries from existing claim advance query list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param queries
     *            List of <code>FsPaymentQuery</code>
     * @param user
     */
    public void updateQueries(FsClaimAdvance claimAdvance,
            List<FsPaymentQuery> queries, FsUser user);

    /**
     * Remove particular payment query from existing claim advance query list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param query
     *            <code>FsPaymentQuery</code>
     * @param user
     */
    public void removeQuery(FsClaimAdvance claimAdvance, FsPaymentQuery query,
            FsUser user);

    /**
     * Remove list of payment queries from existing claim advance query list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param queries
     *            List of <code>FsPaymentQuery</code>
     * @param user
     */
    public void removeQueries(FsClaimAdvance claimAdvance,
            List<FsPaymentQuery> queries, FsUser user);

    /**
     * Add new payment transaction to existing claim advance payment transaction
     * list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param transaction
     *            <code>FsPaymentTransaction</code>
     * @param user
     */
    public void addTransaction(FsClaimAdvance claimAdvance,
            FsPaymentTransaction transaction, FsUser user);

    /**
     * Add list of new payment transactions to existing claim advance payment
     * transaction list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param transactions
     *            List of <code>FsPaymentTransaction</code>
     * @param user
     */
    public void addTransactions(FsClaimAdvance claimAdvance,
            List<FsPaymentTransaction> transactions, FsUser user);

    /**
     * Update particular payment transaction to existing claim advance payment
     * transaction list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param transaction
     *            <code>FsPaymentTransaction</code>
     * @param user
     */
    public void updateTransaction(FsClaimAdvance claimAdvance,
            FsPaymentTransaction transaction, FsUser user);

    /**
     * Update list of payment transactions to existing claim advance payment
     * transaction list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param transactions
     *            list of <code>FsPaymentTransaction</code>
     * @param user
     */
    public void updateTransactions(FsClaimAdvance claimAdvance,
            List<FsPaymentTransaction> transactions, FsUser user);

    /**
     * Remove particular payment transaction from existing claim advance payment
     * transaction list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param transaction
     *            <code>FsPaymentTransaction</code>
     * @param user
     */
    public void removeTransaction(FsClaimAdvance claimAdvance,
            FsPaymentTransaction transaction, FsUser user);

    /**
     * Remove list of payment transactions from existing claim advance payment
     * transaction list.
     *
     * @param claimAdvance
     *            <code>FsClaimAdvance</code>
     * @param transactions
     *            list of <code>FsPaymentTransaction</code>
     * @param user
     */
    public void removeTransactions(FsClaimAdvance claimAdvance,
            List<FsPaymentTransaction> transactions, FsUser user);
}
