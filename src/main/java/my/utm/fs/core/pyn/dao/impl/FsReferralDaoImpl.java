/*
 * Hibernate-backed data access for referrals and the records hanging off them: recipients under a
 * referral, items under a recipient, and payment queries and transactions tied to a referral. Read
 * methods run HQL on the current session and, apart from the id and reference-number lookups, keep
 * only rows whose metadata state is ACTIVE, usually newest id first, with offset/limit paging.
 * Write methods link a child to its parent through the concrete class, stamp audit metadata with
 * the acting user's id and the current time, then save or update. Removal never deletes a row; it
 * marks it INACTIVE, which hides it from the filtered reads and counts. Batch methods loop over
 * the single-element versions.
 */
package my.utm.fs.core.pyn.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pyn.dao.FsReferralDao;
import my.utm.fs.core.pyn.model.FsPaymentQuery;
import my.utm.fs.core.pyn.model.FsPaymentTransaction;
import my.utm.fs.core.pyn.model.FsReferral;
import my.utm.fs.core.pyn.model.FsReferralItem;
import my.utm.fs.core.pyn.model.FsReferralRecipient;
import my.utm.fs.core.pyn.model.impl.FsPaymentQueryImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentTransactionImpl;
import my.utm.fs.core.pyn.model.impl.FsReferralImpl;
import my.utm.fs.core.pyn.model.impl.FsReferralItemImpl;
import my.utm.fs.core.pyn.model.impl.FsReferralRecipientImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered with Spring as the bean "referralDao". The generic arguments give the AbstractDao
 * base the Long id type, the FsReferral interface and its FsReferralImpl class, and it supplies
 * the sessionFactory used by every method.
 */
@Repository(value = "referralDao")
public class FsReferralDaoImpl extends AbstractDao<Long, FsReferral, FsReferralImpl> implements FsReferralDao {
    private static final Logger log = Logger.getLogger(FsReferralDaoImpl.class);

    public FsReferralDaoImpl() {

    }
    
    /**
     * Returns a fresh, unsaved referral with nothing filled in, so callers can build one through
     * the interface without naming the implementation class.
     */
    @Override
    public FsReferral newInstance() {
        return new FsReferralImpl();
    }

    @Override
    public FsReferralItem newItemInstance() {
        // Unsaved item; its recipient link and metadata are set later by addItem.
        return new FsReferralItemImpl();
    }

    @Override
    public FsReferralRecipient newRecipientInstance() {
        // Unsaved recipient; its referral link and metadata are set later by addRecipient.
        return new FsReferralRecipientImpl();
    }

    @Override
    public FsReferralItem findItemById(Long id) {
        // getCurrentSession binds to the contextual session, so every method here needs an open
        // session context such as a running transaction.
        Session session = sessionFactory.getCurrentSession();
        // session.get returns null when no row has this id, and it does not check the metadata
        // state, so removed items are still returned.
        return (FsReferralItem) session.get(FsReferralItemImpl.class, id);
    }

    @Override
    public FsReferralRecipient findRecipientById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // Same as findItemById: null when absent, and INACTIVE recipients are still found.
        return (FsReferralRecipient) session.get(FsReferralRecipientImpl.class, id);
    }

    @Override
    public FsReferral findByReferenceNo(String referenceNo) {
        Session session = sessionFactory.getCurrentSession();
        // No state filter here, so a referral that was soft-removed can still be found by its
        // reference number.
        Query query = session.createQuery("select r from FsReferral r where r.referenceNo = :referenceNo");
        query.setString("referenceNo", referenceNo);
        query.setCacheable(true);
        // uniqueResult gives null when nothing matches and throws if the reference number matches
        // more than one row.
        return (FsReferral) query.uniqueResult();
    }

    @Override
    public List<FsReferral> find() {
        Session session = sessionFactory.getCurrentSession();
        // Metadata state is compared as an integer, so the enum's ordinal is bound; reordering
        // FsMetaStateType constants would change which stored rows count as ACTIVE.
        Query query = session.createQuery("select r from FsReferral r where r.metadata.state = :metaState order by r.id desc");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // Marks the query for Hibernate's query cache, which reuses results only when that cache
        // is enabled.
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsReferral> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsReferral r where r.metadata.state = :metaState order by r.id desc");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // offset and limit are unboxed to int, so null for either throws NullPointerException.
        // Example: offset 20, limit 10 returns the 21st to 30th referrals in descending id order,
        // the third page of ten.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsReferral> find(FsFlowStateType flowstate, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select r from FsReferral r where r.flowdata.state = :flowState and r.metadata.state = :metaState order by r.id desc");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // Flow state is also bound by ordinal, so a null flowstate fails here with
        // NullPointerException.
        query.setInteger("flowState", flowstate.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsReferral> find(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select r from FsReferral r  where (upper(r.referenceNo) like upper(:filter) or  upper(r.description)  like upper(:filter)) and r.metadata.state = :metaState order by r.id desc");
        // The filter is wrapped in wildcards: "abc" becomes "%abc%" and matches a reference number
        // such as "X-ABC-01".
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        // This list and the cost-center and budget lists below skip setCacheable, unlike the other
        // paged lists, so they always hit the database.
        return query.list();
    }

    @Override
    public List<FsReferralItem> findItems(FsReferral referral) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select ii from FsReferralItem ii where ii.recipient.referral = :referral and ii.metadata.state = :state order by ii.id desc");
        query.setEntity("referral", referral);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }
    @Override
    public List<FsReferralItem> findItems(FsReferralRecipient referralRecipient) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select ii from FsReferralItem ii where ii.recipient = :referralRecipientId and ii.metadata.state = :state order by ii.id desc");
        query.setEntity("referralRecipientId", referralRecipient);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsReferralItem> findItems(FsReferral referral, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select ii from FsReferralItem ii where ii.recipient.referral = :referral and ii.metadata.state = :metaState order by ii.id desc");
        // Same selection as findItems(referral); pair it with countItem for the page total.
        query.setEntity("referral", referral);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsReferralRecipient> findRecipients(FsReferral referral) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select ri from FsReferralRecipient ri where ri.referral = :referral and ri.metadata.state = :state order by ri.id desc");
        query.setEntity("referral", referral);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsReferralRecipient> findRecipients(FsReferral referral, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select ri from FsReferralRecipient ri where ri.referral = :referral and ri.metadata.state = :metaState order by ri.id desc");
        query.setEntity("referral", referral);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsPaymentTransaction> findTransactions(FsReferral referral) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select ri from FsPaymentTransaction ri where ri.payment = :referral and ri.metadata.state = :metaState order by ri.amount desc");
        query.setEntity("referral", referral);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsPaymentTransaction> findTransactions(FsReferral referral, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select ri from FsPaymentTransaction ri where ri.payment = :referral and ri.metadata.state = :metaState order by ri.id asc");
        query.setEntity("referral", referral);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsReferral> find(FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        // The cost center is matched against the referral's requester.
        Query query = session.createQuery("select r from FsReferral r where r.requester = :costCenter and r.metadata.state = :metaState order by r.id desc");
        query.setEntity("costCenter", costCenter);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // Returns every match at once: no paging and no query cache.
        return query.list();
    }

    @Override
    public List<FsReferral> find(FsCostCenter costCenter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                        .createQuery("select r from FsReferral r where r.requester = :costCenter and r.metadata.state = :metaState order by r.id desc");
        query.setEntity("costCenter", costCenter);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsReferral> find(FsBudget budget) {
        Session session = sessionFactory.getCurrentSession();
        // Selects every ACTIVE referral charged to the given budget, newest first.
        Query query = session.createQuery("select r from FsReferral r where r.budget = :budget and r.metadata.state = :metaState order by r.id desc");
        query.setEntity("budget", budget);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsReferral> find(FsBudget budget, FsCostCenter costCenter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select r from FsReferral r where r.requester = :costCenter and r.budget = :budget and r.metadata.state = :metaState order by r.id desc");
        query.setEntity("costCenter", costCenter);
        query.setEntity("budget", budget);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(r) from FsReferral r where r.metadata.state = :metaState");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // HQL count returns a Long; intValue keeps only the low 32 bits, so totals above
        // Integer.MAX_VALUE would come out wrong. A total of 45 with limit 10 means five pages for
        // find(offset, limit).
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String filter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select count(r) from FsReferral r  where (upper(r.referenceNo) like upper(:filter) or  upper(r.description)  like upper(:filter)) and r.metadata.state = :metaState");
        // Builds the pattern the same way as find(String, ...), so this total matches that list's
        // rows.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        // Counts the rows that find(FsCostCenter, offset, limit) pages through.
        Query query = session.createQuery("select count(r) from FsReferral r where r.requester = :costCenter and r.metadata.state = :metaState");
        query.setEntity("costCenter", costCenter);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(FsBudget budget) {
        Session session = sessionFactory.getCurrentSession();
        // Counts the same rows that find(FsBudget) returns.
        Query query = session.createQuery("select count(r) from FsReferral r where r.budget = :budget and r.metadata.state = :metaState");
        query.setEntity("budget", budget);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countItem(FsReferral referral) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select count(ii) from FsReferralItem ii where ii.recipient.referral = :referral and ii.metadata.state = :metaState");
        query.setEntity("referral", referral);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countRecipient(FsReferral referral) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select count(ii) from FsReferralRecipient ii where ii.referral = :referral and ii.metadata.state = :metaState");
        query.setEntity("referral", referral);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countTransaction(FsReferral referral) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select count(ri) from FsPaymentTransaction ri where ri.payment = :referral and ri.metadata.state = :metaState");
        query.setEntity("referral", referral);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public void addRecipient(FsReferral referral, FsReferralRecipient recipient, FsUser user) {
        // Validate.notNull throws IllegalArgumentException with this message before the recipient
        // is touched, since every metadata helper reads the user's id.
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        ((FsReferralRecipientImpl) recipient).setReferral(referral);
        // Replaces any metadata the recipient already carried with fresh creation data in state
        // ACTIVE.
        recipient.setMetadata(prepareAddMetadata(recipient, user));
        // save inserts the row with the referral link set just above, since the setter runs before
        // this call.
        session.save(recipient);
    }

    @Override
    public void updateRecipient(FsReferral referral, FsReferralRecipient recipient, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        ((FsReferralRecipientImpl) recipient).setReferral(referral);
        // Unlike add, this mutates the recipient's existing metadata object, so a recipient
        // without metadata fails with NullPointerException.
        recipient.setMetadata(prepareUpdateMetadata(recipient, user));
        // update reattaches the recipient to the session; the new referral link and modification
        // stamp are written when the session flushes.
        session.update(recipient);
    }

    @Override
    public void removeRecipient(FsReferral referral, FsReferralRecipient recipient, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        ((FsReferralRecipientImpl) recipient).setReferral(referral);
        // Soft removal: the row stays, but INACTIVE hides it from findRecipients, countRecipient
        // and the item queries that filter on it.
        recipient.setMetadata(prepareRemoveMetadata(recipient, user));
        session.update(recipient);
    }

    @Override
    public void addRecipients(FsReferral referral, List<FsReferralRecipient> recipients, FsUser user) {
        // No user check of its own: an empty list with a null user returns quietly, and if one
        // element fails, the ones before it have already been handed to the session.
        for (FsReferralRecipient recipient : recipients) {
            addRecipient(referral, recipient, user);
        }
    }

    @Override
    public void updateRecipients(FsReferral referral, List<FsReferralRecipient> recipients, FsUser user) {
        // Each recipient goes through updateRecipient, so each one must already have metadata.
        for (FsReferralRecipient recipient : recipients) {
            updateRecipient(referral, recipient, user);
        }
    }

    @Override
    public void removeRecipients(FsReferral referral, List<FsReferralRecipient> recipients, FsUser user) {
        // Soft-removes each recipient in turn; their items keep their own state.
        for (FsReferralRecipient recipient : recipients) {
            removeRecipient(referral, recipient, user);
        }
    }

    @Override
    public void addItem(FsReferralRecipient recipient, FsReferralItem item, FsUser user) {
        // Fails fast on a null user, before the item's recipient link is changed.
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        ((FsReferralItemImpl) item).setRecipient(recipient);
        // Fresh metadata in state ACTIVE, discarding any the caller set on the item.
        item.setMetadata(prepareAddMetadata(item, user));
        session.save(item);
    }

    @Override
    public void updateItem(FsReferralRecipient recipient, FsReferralItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        ((FsReferralItemImpl) item).setRecipient(recipient);
        item.setMetadata(prepareUpdateMetadata(item, user));
        // The item must already have metadata; prepareUpdateMetadata edits that object in place.
        session.update(item);
    }

    @Override
    public void removeItem(FsReferralRecipient recipient, FsReferralItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        ((FsReferralItemImpl) item).setRecipient(recipient);
        // Marks the item INACTIVE and updates it, so findItems and countItem skip it from then on.
        item.setMetadata(prepareRemoveMetadata(item, user));
        session.update(item);
    }
    
    @Override
    public void addItems(FsReferralRecipient recipient, List<FsReferralItem> items, FsUser user) {
        // Same loop as addRecipients: no up-front user check, and a failure partway leaves earlier
        // items already saved.
        for (FsReferralItem item : items) {
            addItem(recipient, item, user);
        }
    }

    @Override
    public void updateItems(FsReferralRecipient recipient, List<FsReferralItem> items, FsUser user) {
        for (FsReferralItem item : items) {
            // Each item is updated in turn through updateItem.
            updateItem(recipient, item, user);
        }
    }

    @Override
    public void removeItems(FsReferralRecipient recipient, List<FsReferralItem> items, FsUser user) {
        for (FsReferralItem item : items) {
            // Each item is soft-removed in turn through removeItem.
            removeItem(recipient, item, user);
        }
    }

    @Override
    public void addQuery(FsReferral referral, FsPaymentQuery query, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        ((FsPaymentQueryImpl) query).setPayment(referral);
        // Metadata is built inline with the same fields as prepareAddMetadata, because those
        // helpers only accept items and recipients.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        query.setMetadata(metadata);
        session.save(query);
    }

    @Override
    public void updateQuery(FsReferral referral, FsPaymentQuery query, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        ((FsPaymentQueryImpl) query).setPayment(referral);
        // Reuses the query's existing metadata, so it must not be null; creation data stays as it
        // was.
        FsMetadata metadata = query.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        query.setMetadata(metadata);
        session.update(query);
    }

    @Override
    public void removeQuery(FsReferral referral, FsPaymentQuery query, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        ((FsPaymentQueryImpl) query).setPayment(referral);
        FsMetadata metadata = query.getMetadata();
        metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setDeleterId(user.getId());
        // Soft removal, like removeRecipient: deletion stamp plus INACTIVE, followed by update
        // rather than delete.
        metadata.setState(FsMetaStateType.INACTIVE);
        query.setMetadata(metadata);
        session.update(query);
    }

    @Override
    public void addQueries(FsReferral referral, List<FsPaymentQuery> querys, FsUser user) {
        // No up-front user check; each query is added through addQuery.
        for (FsPaymentQuery query : querys) {
            addQuery(referral, query, user);
        }
    }

    @Override
    public void updateQueries(FsReferral referral, List<FsPaymentQuery> querys, FsUser user) {
        for (FsPaymentQuery query : querys) {
            // Each query is updated in turn through updateQuery.
            updateQuery(referral, query, user);
        }
    }

    @Override
    public void removeQueries(FsReferral referral, List<FsPaymentQuery> querys, FsUser user) {
        for (FsPaymentQuery query : querys) {
            // Each query is soft-removed in turn through removeQuery.
            removeQuery(referral, query, user);
        }
    }

    @Override
    public void addTransaction(FsReferral referral, FsPaymentTransaction transaction, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        ((FsPaymentTransactionImpl) transaction).setPayment(referral);
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        // Fresh metadata replaces whatever the transaction carried, in state ACTIVE.
        transaction.setMetadata(metadata);
        // Like the other add methods this uses save, so the transaction object passed in
        // itself becomes the persistent instance and receives its id.
        session.save(transaction);
    }

    @Override
    public void updateTransaction(FsReferral referral, FsPaymentTransaction transaction, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        ((FsPaymentTransactionImpl) transaction).setPayment(referral);
        // Mutates the existing metadata, so a transaction without metadata fails with
        // NullPointerException.
        FsMetadata metadata = transaction.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        transaction.setMetadata(metadata);
        session.update(transaction);
    }

    @Override
    public void removeTransaction(FsReferral referral, FsPaymentTransaction transaction, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        ((FsPaymentTransactionImpl) transaction).setPayment(referral);
        FsMetadata metadata = transaction.getMetadata();
        metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setDeleterId(user.getId());
        // INACTIVE removes the transaction from both findTransactions lists and countTransaction
        // without deleting the row.
        metadata.setState(FsMetaStateType.INACTIVE);
        transaction.setMetadata(metadata);
        session.update(transaction);
    }

    @Override
    public void addTransactions(FsReferral referral, List<FsPaymentTransaction> transactions, FsUser user) {
        // Unlike the recipient, item and query batches, this checks the user before the loop, so a
        // null user fails even when the list is empty.
        Validate.notNull(user, "User cannot be null");
        for (FsPaymentTransaction transaction : transactions) {
            addTransaction(referral, transaction, user);
        }
    }

    @Override
    public void updateTransactions(FsReferral referral, List<FsPaymentTransaction> transactions, FsUser user) {
        // Same up-front check; each element is then checked again inside updateTransaction.
        Validate.notNull(user, "User cannot be null");
        for (FsPaymentTransaction transaction : transactions) {
            updateTransaction(referral, transaction, user);
        }
    }

    @Override
    public void removeTransactions(FsReferral referral, List<FsPaymentTransaction> transactions, FsUser user) {
        // Checked once here and again per element inside removeTransaction.
        Validate.notNull(user, "User cannot be null");
        for (FsPaymentTransaction transaction : transactions) {
            removeTransaction(referral, transaction, user);
        }
    }

    /**
     * Starts new metadata with the creation time, creator id and ACTIVE; the deletion and
     * modification fields are left unset.
     */
    private FsMetadata prepareAddMetadata(FsReferralItem item, FsUser user) {
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        return metadata;
    }

    /**
     * Returns the item's own metadata object after stamping it, so callers that set it back are
     * assigning the same instance.
     */
    private FsMetadata prepareUpdateMetadata(FsReferralItem item, FsUser user) {
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        return metadata;
    }

    /**
     * Keeps the creation and modification fields and adds the deletion stamp and INACTIVE, which
     * is what makes removal a soft delete.
     */
    private FsMetadata prepareRemoveMetadata(FsReferralItem item, FsUser user) {
        FsMetadata metadata = item.getMetadata();
        metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setDeleterId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);
        return metadata;
    }
    
    /**
     * The recipient overloads repeat the item ones; Java picks between them by the argument's
     * declared type.
     */
    private FsMetadata prepareAddMetadata(FsReferralRecipient recipient, FsUser user) {
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        return metadata;
    }

    private FsMetadata prepareUpdateMetadata(FsReferralRecipient recipient, FsUser user) {
        // Edits the recipient's current metadata in place; null metadata throws
        // NullPointerException here.
        FsMetadata metadata = recipient.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        return metadata;
    }

    private FsMetadata prepareRemoveMetadata(FsReferralRecipient recipient, FsUser user) {
        // Sets the deletion fields and INACTIVE on the recipient's current metadata and returns
        // that same object.
        FsMetadata metadata = recipient.getMetadata();
        metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setDeleterId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);
        return metadata;
    }

}
