/*
 * Stores, looks up and counts miscellaneous advances, their items and their payment transactions
 * through the current Hibernate session. Each finder and counter filters on the metadata state,
 * bound as the ordinal of ACTIVE, so rows set to INACTIVE by the remove methods drop out of every
 * list and total while staying in the table. Each paged finder has a matching count with the same
 * predicate, so a caller can page with offset and limit and show a total. The add, update and
 * remove methods stamp the creator or modifier and a timestamp on the entity's metadata before
 * save or update. findAvailableMiscAdvance combines an advance query with a per-advance claim map
 * lookup to decide which advances a refund claim may still use.
 */
package my.utm.fs.core.pyn.dao.impl;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pyn.dao.FsMiscAdvanceDao;
import my.utm.fs.core.pyn.model.FsClaimMap;
import my.utm.fs.core.pyn.model.FsMiscAdvance;
import my.utm.fs.core.pyn.model.FsMiscAdvanceItem;
import my.utm.fs.core.pyn.model.FsPaymentAdjustment;
import my.utm.fs.core.pyn.model.FsPaymentQuery;
import my.utm.fs.core.pyn.model.FsPaymentRecipient;
import my.utm.fs.core.pyn.model.FsPaymentTransaction;
import my.utm.fs.core.pyn.model.FsRefundClaim;
import my.utm.fs.core.pyn.model.impl.FsMiscAdvanceImpl;
import my.utm.fs.core.pyn.model.impl.FsMiscAdvanceItemImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentAdjustmentImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentQueryImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentRecipientImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentTransactionImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * {@link FsMiscAdvance} data access object implementation.
 */
@Repository("miscAdvanceDao")
public class FsMiscAdvanceDaoImpl
    extends AbstractPaymentDao<Long, FsMiscAdvance, FsMiscAdvanceImpl>
    implements FsMiscAdvanceDao {

    private static final Logger log = Logger.getLogger(FsMiscAdvanceDaoImpl.class);

    /**
     * Gives the service layer a blank entity of the mapped implementation class without it naming
     * the Impl types; nothing is written until one of the save paths below runs.
     */
    @Override
    public FsMiscAdvance newInstance() {
        return new FsMiscAdvanceImpl();
    }

    @Override
    public FsMiscAdvanceItem newItemInstance() {
        return new FsMiscAdvanceItemImpl();
    }

    @Override
    public FsPaymentRecipient newRecipientInstance() {
        return new FsPaymentRecipientImpl();
    }

    /**
     * Each of the four id lookups here uses session.get, which returns null when no row has that
     * id and takes the entity from the session's first-level cache when it is already loaded;
     * unlike the finders, it ignores metadata state, so INACTIVE rows are returned too.
     */
    @Override
    public FsPaymentAdjustment findAdjustmentById(Long id) {
        // getCurrentSession works only where a current session is bound, for example inside a
        // transaction, so these methods must run within one.
        Session session = sessionFactory.getCurrentSession();
        return (FsPaymentAdjustment) session.get(FsPaymentAdjustmentImpl.class, id);
    }

    @Override
    public FsPaymentQuery findQueryById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsPaymentQuery) session.get(FsPaymentQueryImpl.class, id);
    }

    @Override
    public FsMiscAdvanceItem findItemById(Long id) {
        Session session = sessionFactory.getCurrentSession();
       return (FsMiscAdvanceItem) session.get(FsMiscAdvanceItemImpl.class, id);
    }

    @Override
    public FsPaymentRecipient findRecipientById(Long id)
    {
        Session session = sessionFactory.getCurrentSession();
        return (FsPaymentRecipient) session.get(FsPaymentRecipientImpl.class, id);
    }

    /**
     * No state filter here, so an INACTIVE advance is still found by its reference number;
     * uniqueResult gives null when nothing matches and throws when more than one row shares the
     * number.
     */
    @Override
    public FsMiscAdvance findByReferenceNo(String referenceNo)
    {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select i from FsMiscAdvance i where i.referenceNo = :referenceNo");
        query.setString("referenceNo", referenceNo);
        // The query cache only takes effect when Hibernate's query cache is enabled in the
        // configuration; otherwise this flag does nothing.
        query.setCacheable(true);
                return (FsMiscAdvance) query.uniqueResult();
    }

    /**
     * Returns every ACTIVE advance, newest id first, with no paging.
     */
    @Override
    public List<FsMiscAdvance> find()
    {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery(
                "select i from FsMiscAdvance i where i.metadata.state = :state order by i.id desc");
        // State is compared as the enum ordinal, so the stored integers depend on the declaration
        // order of FsMetaStateType; reordering its constants would change which rows match.
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsMiscAdvance> find(
      Integer offset,
      Integer limit)
    {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery(
                "select i from FsMiscAdvance i where i.metadata.state = :state order by i.id desc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // offset and limit are unboxed to int, so a null for either throws NullPointerException;
        // offset 20 with limit 10 returns the 21st to 30th rows in id-descending order.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsMiscAdvance> find(
      FsFlowStateType flowstate,
      Integer offset,
      Integer limit)
    {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery(
                "select i from FsMiscAdvance i where i.flowdata.state = :flowstate and i.metadata.state = :state order by i.id desc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // A null flowstate throws NullPointerException here; the flow state is matched by ordinal,
        // like the metadata state.
        query.setInteger("flowstate", flowstate.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsMiscAdvance> find(
      String filter,
      Integer offset,
      Integer limit)
    {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery(
                "select i from FsMiscAdvance i  where " +
                " (upper(i.referenceNo) like upper(:filter) or " +
                " upper(i.description)  like upper(:filter)) and " +
                " i.metadata.state = :state " +
                "order by i.id desc");
        // The filter is wrapped as a substring pattern, so "abc" becomes "%abc%" and, with upper
        // on both sides, matches "xABCy" in either the reference number or the description; a % or
        // _ inside the filter is not escaped and acts as a wildcard, and an empty filter matches
        // any row where either field is non-null.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state",  FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Returns the ACTIVE items of one advance, newest first; unlike the advance finders, this
     * query is not marked cacheable.
     */
    @Override
    public List<FsMiscAdvanceItem> findItems(FsMiscAdvance advance)
    {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ci from FsMiscAdvanceItem ci where " +
               " ci.advance = :advance and " +
               " ci.metadata.state = :state " +
               "order by ci.id desc");
        query.setEntity("advance", advance);
        query.setInteger("state",  FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsMiscAdvanceItem> findItems(FsMiscAdvance advance, Integer offset, Integer limit)
    {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ci from FsMiscAdvanceItem ci where " +
               " ci.advance = :advance and " +
               " ci.metadata.state = :state " +
               "order by ci.id desc");
        query.setEntity("advance", advance);
        query.setInteger("state",  FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * The cost center is matched against the advance's requester, not against a budget.
     */
    @Override
    public List<FsMiscAdvance> find(
      FsCostCenter costCenter)
    {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select i from FsMiscAdvance i " +
                "where i.requester = :costCenter and " +
                "i.metadata.state = :state " +
                "order by i.id desc");
        query.setEntity("costCenter", costCenter);
        query.setInteger("state",  FsMetaStateType.ACTIVE.ordinal());
        return query.list();

    }

    @Override
    public List<FsMiscAdvance> find(
           FsCostCenter costCenter,
           Integer offset,
           Integer limit)
    {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select i from FsMiscAdvance i " +
                "where i.requester = :costCenter and " +
                "i.metadata.state = :state " +
                "order by i.id desc");
        query.setEntity("costCenter", costCenter);
        query.setInteger("state",  FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Both the requester and the budget must match, along with ACTIVE state.
     */
    @Override
    public List<FsMiscAdvance> find(FsBudget budget, FsCostCenter costCenter)
    {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select i from FsMiscAdvance i " +
                "where i.requester = :costCenter and " +
                "i.budget = :budget and " +
                "i.metadata.state = :state " +
                "order by i.id desc");
        query.setEntity("costCenter", costCenter);
        query.setEntity("budget", budget);
        query.setInteger("state",  FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsMiscAdvance> find(FsBudget budget, FsCostCenter costCenter, Integer offset, Integer limit)
    {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select i from FsMiscAdvance i " +
                "where i.requester = :costCenter and " +
                "i.budget = :budget and " +
                "i.metadata.state = :state " +
                "order by i.id desc");
        query.setEntity("costCenter", costCenter);
        query.setEntity("budget", budget);
        query.setInteger("state",  FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Counts the same rows that find() lists, so it can serve as the total for the paged
     * find(offset, limit).
     */
    @Override
    public Integer count()
    {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(i) from FsMiscAdvance i where " +
                "i.metadata.state = :state"
                );
        query.setInteger("state",  FsMetaStateType.ACTIVE.ordinal());
        // HQL count returns a Long, which is cast and narrowed to int for the Integer return type.
        return ((Long)query.uniqueResult()).intValue();
    }

    /**
     * Uses the same filter predicate and pattern wrapping as find(filter, offset, limit), so the
     * total agrees with the pages that method returns.
     */
    @Override
    public Integer count(String filter)
    {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery(
                "select count(i) from FsMiscAdvance i  where " +
                " (upper(i.referenceNo) like upper(:filter) or " +
                " upper(i.description)  like upper(:filter)) and " +
                " i.metadata.state = :state "
                );
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state",  FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(FsBudget budget, FsCostCenter costCenter)
    {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(i) from FsMiscAdvance i " +
                "where i.requester = :costCenter and " +
                "i.budget = :budget and " +
                "i.metadata.state = :state"
                );
        query.setEntity("costCenter", costCenter);
        query.setEntity("budget", budget);
        query.setInteger("state",  FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(FsCostCenter costCenter)
    {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(i) from FsMiscAdvance i " +
                "where i.requester = :costCenter and " +
                "i.metadata.state = :state"
                );
        query.setEntity("costCenter", costCenter);
        query.setInteger("state",  FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    /**
     * Counts the ACTIVE items of an advance, matching the rows findItems returns for it.
     */
    @Override
    public Integer countItem(FsMiscAdvance advance)
    {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(ii) from FsMiscAdvanceItem ii where " +
               " ii.advance = :advance and " +
               " ii.metadata.state = :state");
        query.setEntity("advance", advance);
        query.setInteger("state",  FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    /**
     * Transactions link to the advance through their payment property, the same link
     * addTransaction sets; they are ordered by amount ascending rather than by id.
     */
    @Override
    public List<FsPaymentTransaction> findTransactions(FsMiscAdvance miscAdvance) {

        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery(
                "select ri from FsPaymentTransaction ri where " +
                "ri.payment = :miscAdvance " +
                "and ri.metadata.state = :metaState order by ri.amount asc");
        query.setEntity("miscAdvance", miscAdvance);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Returns the active, completed advances on the claim's budget that list a recipient with the
     * given code and are still open to this claim. An advance qualifies unless it has an active
     * map to another claim. For example, an advance mapped to claim 7 (active) and claim 9
     * (inactive) is returned for claim 7, not for claim 8.
     */
    @Override
    public List<FsMiscAdvance> findAvailableMiscAdvance(FsRefundClaim claim, String recipientCode) {
        Session session = sessionFactory.getCurrentSession();
        Set<FsMiscAdvance> returns = new HashSet<>();
        // Without a claim, a budget or a budget id nothing is queried and an empty list is
        // returned.
        if (null != claim && null != claim.getBudget() && null != claim.getBudget().getId()) {
            // The inner join on recipients keeps only advances that have a recipient with the
            // given code; an advance with several such recipients can appear once per matching
            // recipient.
            Query query = session.createQuery(
                    "select i from FsMiscAdvance i " +
                            "inner join i.recipients r " +
                            "where i.metadata.state = :state " +
                            "and i.flowdata.state = :flowState "+
                            "and i.budget.id = :budgetId "+
                            "and r.code = :recipientCode "+
                            "order by i.id desc");
            query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
            query.setLong("budgetId", claim.getBudget().getId());
            // Only ACTIVE advances whose flow has reached COMPLETED are candidates.
            query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
            query.setString("recipientCode", recipientCode);
            // Results go into a HashSet, and within one session Hibernate yields a single instance
            // per advance id, so advances repeated by the join or added twice below end up as one
            // entry.
            List<FsMiscAdvance> claimAdvances = query.list();
            for (FsMiscAdvance claimAdvance : claimAdvances) {
                // One extra query runs per candidate advance, and it reads claim maps of every
                // metadata state.
                query = session.createQuery("select m from FsClaimMap m " +
                        "where m.miscAdvance.id = :claimAdvanceId");
                query.setLong("claimAdvanceId", claimAdvance.getId());
                List<FsClaimMap> claimMaps = query.list();
                // An advance with no claim maps is added here; the loop below then finds nothing
                // active elsewhere and adds it again, which the set absorbs.
                if (claimMaps.size() == 0) {
                    returns.add(claimAdvance);
                }
                boolean activeElsewhere = false;
                for (FsClaimMap claimMap : claimMaps) {
                    // A map counts against the advance when it points to a different claim and its
                    // state is anything but INACTIVE; if claim.getId() is null, equals is false
                    // for every map, so any non-INACTIVE map excludes the advance.
                    if (!claimMap.getClaim().getId().equals(claim.getId())
                            && !claimMap.getMetadata().getState().equals(FsMetaStateType.INACTIVE)) {
                        activeElsewhere = true;
                    }
                }
                if (!activeElsewhere) {
                    returns.add(claimAdvance);
                }
            }
            // The list is built from the set, so its order follows the HashSet and not the query's
            // id-descending order.
            return new ArrayList<>(returns);
        }
        return new ArrayList<>(returns);
    }

    /**
     * Callers must pass the FsMiscAdvanceItemImpl class, because the cast to set the parent
     * advance fails with ClassCastException for any other implementation.
     */
    @Override
    public void addItem(FsMiscAdvance advance, FsMiscAdvanceItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        ((FsMiscAdvanceItemImpl)item).setAdvance(advance);
        // Any metadata the item already had is replaced, so the item always starts ACTIVE with
        // this user as creator and no modifier.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        item.setMetadata(metadata);
        session.save(item);
    }

    /**
     * Keeps the item's current state and creator fields and only stamps the modifier and time
     * before session.update.
     */
    @Override
    public void updateItem(FsMiscAdvance advance, FsMiscAdvanceItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        ((FsMiscAdvanceItemImpl)item).setAdvance(advance);
        // Relies on the item already carrying metadata, as it does after addItem; an item with
        // null metadata throws NullPointerException here.
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        item.setMetadata(metadata);
        session.update(item);
    }

    /**
     * Soft delete: the row stays but is marked INACTIVE, so findItems and countItem stop returning
     * it.
     */
    @Override
    public void removeItem(FsMiscAdvance advance, FsMiscAdvanceItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        ((FsMiscAdvanceItemImpl)item).setAdvance(advance);
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);
        item.setMetadata(metadata);
        session.update(item);
    }

    /**
     * Has no up-front user check, so a null user fails in the first addItem call and an empty list
     * returns without any check; items before a failing one have already been passed to
     * session.save.
     */
    @Override
    public void addItems(FsMiscAdvance advance, List<FsMiscAdvanceItem> items, FsUser user) {
        Session session = sessionFactory.getCurrentSession();
        for (FsMiscAdvanceItem item : items) {
            addItem(advance, item, user);
        }
    }

    /**
     * Same per-item pattern as addItems; with an empty list a null user is not rejected.
     */
    @Override
    public void updateItems(FsMiscAdvance advance, List<FsMiscAdvanceItem> items, FsUser user) {
        for (FsMiscAdvanceItem item : items) {
            updateItem(advance, item, user);
        }
    }

    /**
     * Marks each item INACTIVE through removeItem; with an empty list a null user is not rejected.
     */
    @Override
    public void removeItems(FsMiscAdvance advance, List<FsMiscAdvanceItem> items, FsUser user) {
        for (FsMiscAdvanceItem item : items) {
            removeItem(advance, item, user);
        }
    }

    /**
     * The transaction always gets fresh ACTIVE metadata, replacing any it carried.
     */
    @Override
    public void addTransaction(FsMiscAdvance claim, FsPaymentTransaction transaction, FsUser user)
    {
        // The cast below means only FsPaymentTransactionImpl is accepted; the advance becomes the
        // transaction's payment, which is what findTransactions queries on.
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        ((FsPaymentTransactionImpl)transaction).setPayment(claim);
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        transaction.setMetadata(metadata);
        session.save(transaction);
    }

    /**
     * Keeps the transaction's existing state and creator fields; it needs metadata already
     * present, as set by addTransaction, or it throws NullPointerException.
     */
    @Override
    public void updateTransaction(FsMiscAdvance claim, FsPaymentTransaction transaction, FsUser user)
    {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        ((FsPaymentTransactionImpl)transaction).setPayment(claim);
        FsMetadata metadata = transaction.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        transaction.setMetadata(metadata);
        session.update(transaction);
    }

    /**
     * Soft delete: marking the transaction INACTIVE removes it from findTransactions while leaving
     * the row in place.
     */
    @Override
    public void removeTransaction(FsMiscAdvance claim, FsPaymentTransaction transaction, FsUser user)
    {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        ((FsPaymentTransactionImpl)transaction).setPayment(claim);
        FsMetadata metadata = transaction.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());

        metadata.setState(FsMetaStateType.INACTIVE);
        transaction.setMetadata(metadata);
        session.update(transaction);
    }

    /**
     * Unlike addItems, the user is checked once before the loop, so a null user is rejected even
     * when the list is empty.
     */
    @Override
    public void addTransactions(
      FsMiscAdvance claim,
      List<FsPaymentTransaction> transactions,
      FsUser user)
    {
        Validate.notNull(user, "User cannot be null");
        for (FsPaymentTransaction transaction : transactions) {
            addTransaction(claim, transaction, user);
        }
    }

    /**
     * Checks the user before the loop, so a null user is rejected even for an empty list.
     */
    @Override
    public void updateTransactions(
      FsMiscAdvance claim,
      List<FsPaymentTransaction> transactions,
      FsUser user)
    {
        Validate.notNull(user, "User cannot be null");
        for (FsPaymentTransaction transaction : transactions) {
            updateTransaction(claim, transaction, user);
        }
    }

    /**
     * Checks the user before the loop, then marks each transaction INACTIVE through
     * removeTransaction.
     */
    @Override
    public void removeTransactions(
      FsMiscAdvance claim,
      List<FsPaymentTransaction> transactions,
      FsUser user)
    {
        Validate.notNull(user, "User cannot be null");
        for (FsPaymentTransaction transaction : transactions) {
            removeTransaction(claim, transaction, user);
        }
    }
}
