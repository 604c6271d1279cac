/*
 * Provides Hibernate-backed storage for journals and their child items, budgets and queries, using
 * the current session from the inherited session factory for every call. Read methods build HQL
 * that keeps only rows whose metadata state equals the ACTIVE ordinal, and list results come back
 * newest id first, except the unpaged item list. Write methods attach the child to the given
 * journal, stamp its metadata with the acting user and a current timestamp, then save or update
 * it. Removal is soft: the row stays and its state becomes INACTIVE, so the finders and counters
 * stop returning it. Paged finders pair with the matching count methods, which share their filter
 * conditions.
 */
package my.utm.fs.core.jrl.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.jrl.dao.FsJournalDao;
import my.utm.fs.core.jrl.model.FsJournal;
import my.utm.fs.core.jrl.model.FsJournalBudget;
import my.utm.fs.core.jrl.model.FsJournalItem;
import my.utm.fs.core.jrl.model.FsJournalQuery;
import my.utm.fs.core.jrl.model.FsJournalType;
import my.utm.fs.core.jrl.model.impl.FsAutoJournalImpl;
import my.utm.fs.core.jrl.model.impl.FsJournalBudgetImpl;
import my.utm.fs.core.jrl.model.impl.FsJournalImpl;
import my.utm.fs.core.jrl.model.impl.FsJournalItemImpl;
import my.utm.fs.core.jrl.model.impl.FsJournalQueryImpl;
import my.utm.fs.core.jrl.model.impl.FsManualJournalImpl;
import my.utm.fs.core.jrl.model.impl.FsProjectJournalImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered as the Spring bean "journalDao"; the generic arguments give the key type Long, the
 * FsJournal interface and the FsJournalImpl entity class.
 */
@Repository("journalDao")
public class FsJournalDaoImpl extends AbstractDao<Long, FsJournal, FsJournalImpl>
        implements FsJournalDao {

    private static final Logger log = Logger.getLogger(FsJournalDaoImpl.class);

    /**
     * Creates an unsaved journal of the concrete class for the type; the result is not passed to
     * the session here.
     */
    @Override
    public FsJournal newInstance(final FsJournalType type) {

        FsJournal journal = null;

        // Switching on a null enum throws NullPointerException before any case is tried.
        switch (type) {
            case AUTO :
                journal = new FsAutoJournalImpl();
                break;
            case MANUAL :
                journal = new FsManualJournalImpl();
                break;
            case PROJECT :
                journal = new FsProjectJournalImpl();
                break;
        }

        // Stays null if the type matches none of the three cases.
        return journal;

    }

    @Override
    public FsJournalItem newItemInstance() {
        return new FsJournalItemImpl();
    }

    /**
     * Loads by primary key through the FsJournalImpl entity class; Session.get returns null when
     * no row has that id. getCurrentSession needs a session bound to the current context, such as
     * an open transaction.
     */
    @Override
    public FsJournal findById(final Long id) {

        final Session session = sessionFactory.getCurrentSession();

        return (FsJournal) session.get(FsJournalImpl.class, id);

    }

    /**
     * Same pattern for single items; returns null for an unknown id.
     */
    @Override
    public FsJournalItem findItemById(final Long id) {

        final Session session = sessionFactory.getCurrentSession();

        return (FsJournalItem) session.get(FsJournalItemImpl.class, id);
    }
    
    /**
     * Same pattern for budgets; returns null for an unknown id.
     */
    @Override
    public FsJournalBudget findBudgetById(final Long id) {

        final Session session = sessionFactory.getCurrentSession();

        return (FsJournalBudget) session.get(FsJournalBudgetImpl.class, id);
    }

    /**
     * Same pattern for journal queries; returns null for an unknown id.
     */
    @Override
    public FsJournalQuery findQueryById(final Long id) {
        
        final Session session = sessionFactory.getCurrentSession();
        
        return (FsJournalQuery) session.get(FsJournalQueryImpl.class, id);
        
    }

    /**
     * Looks up one journal by reference number without a state filter, so an INACTIVE journal can
     * still be found. Hibernate's uniqueResult returns null for no match and throws
     * NonUniqueResultException if two journals share the number.
     */
    @Override
    public FsJournal findByReferenceNo(final String referenceNo) {

        final Session session = sessionFactory.getCurrentSession();

        final Query query = session
                .createQuery("select j from FsJournal j where j.referenceNo = :referenceNo");
        query.setString("referenceNo", referenceNo);
        // Results go to the Hibernate query cache only when that cache is enabled in the session
        // factory configuration.
        query.setCacheable(true);

        return (FsJournal) query.uniqueResult();

    }

    /**
     * Exact journal-number match, no state filter and no query cache; same null and duplicate
     * behaviour as findByReferenceNo.
     */
    @Override
    public FsJournal findByJournalNo(final String journalNo) {

        final Session session = sessionFactory.getCurrentSession();

        final Query query = session.createQuery("select j from FsJournal j where j.journalNo = :journal");
        query.setString("journal", journalNo);

        return (FsJournal) query.uniqueResult();

    }

    /**
     * Exact source-number match with no state filter; if several journals share a source number,
     * uniqueResult throws, so findManyBySourceNo is the variant that tolerates duplicates.
     */
    @Override
    public FsJournal findBySourceNo(final String sourceNo) {

        final Session session = sessionFactory.getCurrentSession();

        final Query query = session.createQuery("select j from FsJournal j where j.sourceNo = :journal");
        query.setString("journal", sourceNo);

        return (FsJournal) query.uniqueResult();

    }

    /**
     * Returns every ACTIVE journal with this source number, highest id first; an empty list when
     * none match.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<FsJournal> findManyBySourceNo(final String sourceNo) {

        final Session session = sessionFactory.getCurrentSession();

        final Query query =
                session.createQuery("select j from FsJournal j where j.sourceNo = :sourceNo "
                        + "and j.metadata.state = :metaState order by j.id desc");
        query.setString("sourceNo", sourceNo);
        // State is compared as the enum ordinal, so the stored value depends on the declaration
        // order of FsMetaStateType constants.
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);

        return query.list();

    }

    /**
     * One page of ACTIVE journals of a type, newest id first; count(type) gives the total for the
     * same conditions.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<FsJournal> find(final FsJournalType type, final Integer offset, final Integer limit) {

        final Session session = sessionFactory.getCurrentSession();

        final Query query =
                session.createQuery("select j from FsJournal j where j.journalType = :journalType "
                        + "and j.metadata.state = :metaState order by j.id desc");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("journalType", type.ordinal());
        // For example offset 20 and limit 10 return the 21st to 30th rows of the id-descending
        // order. Both Integers are unboxed here, so a null throws NullPointerException.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);

        return query.list();

    }

    /**
     * Case-insensitive substring search over reference number, journal number and description,
     * restricted to one type and ACTIVE state, paged and newest first.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<FsJournal> find(final FsJournalType type, final String filter, final Integer offset,
            final Integer limit) {

        final Session session = sessionFactory.getCurrentSession();

        final Query query =
                session.createQuery("select j from FsJournal j "
                        + "where (upper(j.referenceNo) like upper(:filter) or upper(j.journalNo) like upper(:filter) "
                        + "or upper(j.description) like upper(:filter)) "
                        + "and j.journalType = :journalType and j.metadata.state = :metaState order by j.id desc");
        // A filter "ab" becomes "%ab%", matching "XABY" after both sides are upper-cased; a null
        // filter concatenates to "%null%", and any % or _ inside the filter acts as a LIKE
        // wildcard.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("journalType", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);

        return query.list();
    }

    /**
     * Unpaged list of ACTIVE journals of a type whose requester is the given cost center, newest
     * first.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<FsJournal> find(final FsJournalType type, final FsCostCenter costCenter) {

        final Session session = sessionFactory.getCurrentSession();

        final Query query =
                session.createQuery("select j from FsJournal j where j.journalType = :journalType "
                        + "and j.metadata.state = :metaState and j.requester = :costCenter order by j.id desc");
        query.setInteger("journalType", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("costCenter", costCenter);
        query.setCacheable(true);

        return query.list();

    }

    /**
     * Paged form of the cost-center finder; unlike the unpaged form it does not mark the query
     * cacheable.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<FsJournal> find(final FsJournalType type, final FsCostCenter costCenter, final Integer offset,
            final Integer limit) {
        final Session session = sessionFactory.getCurrentSession();

        final Query query =
                session.createQuery("select j from FsJournal j where j.journalType = :journalType "
                        + "and j.metadata.state = :metaState and j.requester = :costCenter order by j.id desc");
        query.setInteger("journalType", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("costCenter", costCenter);
        query.setFirstResult(offset);
        query.setMaxResults(limit);

        return query.list();
    }

    /**
     * All ACTIVE items of a journal in ascending id order, that is, in insertion order when ids
     * are increasing.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<FsJournalItem> findItems(final FsJournal journal) {

        final Session session = sessionFactory.getCurrentSession();

        final Query query =
                session.createQuery("select ji from FsJournalItem ji where ji.journal = :journal "
                        + "and ji.metadata.state = :metaState order by ji.id asc");
        query.setEntity("journal", journal);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);

        return query.list();

    }

    /**
     * Paged items are ordered by descending id, the reverse of the unpaged findItems, so page
     * contents do not follow the full list's order.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<FsJournalItem> findItems(final FsJournal journal, final Integer offset,
            final Integer limit) {

        final Session session = sessionFactory.getCurrentSession();

        final Query query =
                session.createQuery("select ji from FsJournalItem ji where ji.journal = :journal "
                        + "and ji.metadata.state = :metaState order by ji.id desc");
        query.setEntity("journal", journal);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);

        return query.list();

    }
    
    /**
     * All ACTIVE budgets of a journal, newest id first, without paging.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<FsJournalBudget> findBudgets(final FsJournal journal) {
        final Session session = sessionFactory.getCurrentSession();

        final Query query =
                session.createQuery("select ri from FsJournalBudget ri where ri.journal.id = :journal "
                        + "and ri.metadata.state = :state order by ri.id desc");
        query.setEntity("journal", journal);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);

        return query.list();
    }

    /**
     * One page of the journal's ACTIVE budgets, newest first; countBudget gives the matching
     * total.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<FsJournalBudget> findBudgets(final FsJournal journal, final Integer offset, final Integer limit) {
        final Session session = sessionFactory.getCurrentSession();

        final Query query =
                session.createQuery("select ri from FsJournalBudget ri where ri.journal = :journal "
                        + "and ri.metadata.state = :state order by ri.id desc");
        query.setEntity("journal", journal);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);

        return query.list();
    }
    
    /**
     * All ACTIVE journal queries of a journal, newest id first, without paging.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<FsJournalQuery> findQueries(final FsJournal journal) {
        final Session session = sessionFactory.getCurrentSession();

        final Query query =
                session.createQuery("select ri from FsJournalQuery ri where ri.journal.id = :journal "
                        + "and ri.metadata.state = :state order by ri.id desc");
        query.setEntity("journal", journal);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);

        return query.list();
    }

    /**
     * One page of the journal's ACTIVE queries, newest first; countQuery gives the matching total.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<FsJournalQuery> findQueries(final FsJournal journal, final Integer offset, final Integer limit) {
        final Session session = sessionFactory.getCurrentSession();

        final Query query =
                session.createQuery("select ri from FsJournalQuery ri where ri.journal = :journal "
                        + "and ri.metadata.state = :state order by ri.id desc");
        query.setEntity("journal", journal);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);

        return query.list();
    }

    /**
     * Counts ACTIVE journals of a type with the same conditions as the paged type finder.
     */
    @Override
    public Integer count(final FsJournalType type) {

        final Session session = sessionFactory.getCurrentSession();

        final Query query =
                session.createQuery("select count(j) from FsJournal j where j.journalType = :journalType "
                        + "and j.metadata.state = :metaState ");
        query.setInteger("journalType", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        // HQL count returns a Long; intValue wraps for totals above Integer.MAX_VALUE.
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Total for the cost-center finders: same type, state and requester conditions.
     */
    @Override
    public Integer count(final FsJournalType type, final FsCostCenter costCenter) {

        final Session session = sessionFactory.getCurrentSession();

        final Query query =
                session.createQuery("select count(j) from FsJournal j where j.journalType = :journalType "
                        + "and j.metadata.state = :metaState and j.requester = :costCenter");
        query.setInteger("journalType", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("costCenter", costCenter);

        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Total for the text-search finder; the filter is wrapped and upper-cased the same way, so
     * both agree on which rows match.
     */
    @Override
    public Integer count(final FsJournalType type, final String filter) {
        final Session session = sessionFactory.getCurrentSession();

        final Query query =
                session.createQuery("select count(j) from FsJournal j "
                        + "where (upper(j.referenceNo) like upper(:filter) or upper(j.journalNo) like upper(:filter) "
                        + "or upper(j.description) like upper(:filter)) "
                        + "and j.journalType = :journalType and j.metadata.state = :metaState ");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("journalType", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Number of ACTIVE items, so soft-removed items are not counted.
     */
    @Override
    public Integer countItem(final FsJournal journal) {

        final Session session = sessionFactory.getCurrentSession();

        final Query query = session.createQuery("select count(ji) from FsJournalItem ji where ji.journal = :journal "
                + "and ji.metadata.state = :metaState");
        query.setEntity("journal", journal);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return ((Long) query.uniqueResult()).intValue();
    }
    
    /**
     * Number of ACTIVE budgets of the journal.
     */
    @Override
    public Integer countBudget(final FsJournal journal) {

        final Session session = sessionFactory.getCurrentSession();

        final Query query = session.createQuery("select count(ji) from FsJournalBudget ji where ji.journal = :journal "
                + "and ji.metadata.state = :metaState");
        query.setEntity("journal", journal);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Number of ACTIVE journal queries of the journal.
     */
    @Override
    public Integer countQuery(final FsJournal journal) {
        
        final Session session = sessionFactory.getCurrentSession();
        
        final Query query = session.createQuery("select count(jq) from FsJournalQuery jq where jq.journal = :journal "
                + "and jq.metadata.state = :metaState");
        query.setEntity("journal", journal);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return ((Long) query.uniqueResult()).intValue();
    }
    
    /**
     * Persists a new item under the journal; only the user is checked, and a null user throws
     * IllegalArgumentException from Validate before anything is changed.
     */
    @Override
    public void addItem(final FsJournal journal, final FsJournalItem item, final FsUser user) {

        Validate.notNull(user, "User cannot be null");

        final Session session = sessionFactory.getCurrentSession();

        // The link to the journal is set before saving so the stored row references it.
        item.setJournal(journal);

        // A fresh metadata object replaces any the item already carries, so creation data always
        // reflects this call and the state starts as ACTIVE.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        item.setMetadata(metadata);

        // save makes the item persistent in the current session; the insert may be deferred until
        // the session flushes.
        session.save(item);
    }

    /**
     * Re-links the item to the journal and records the modifier and time on its existing metadata;
     * creation fields and state are kept.
     */
    @Override
    public void updateItem(final FsJournal journal, final FsJournalItem item, final FsUser user) {
        Validate.notNull(user, "User cannot be null");

        final Session session = sessionFactory.getCurrentSession();

        item.setJournal(journal);

        // Relies on the item already having metadata, as addItem gives it; a null here throws
        // NullPointerException on the next line.
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        item.setMetadata(metadata);

        session.update(item);
    }

    /**
     * Soft delete: the item is updated, not deleted, so it stays in the database with its history.
     */
    @Override
    public void removeItem(final FsJournal journal, final FsJournalItem item, final FsUser user) {
        Validate.notNull(user, "User cannot be null");
        
        final Session session = sessionFactory.getCurrentSession();
        
        item.setJournal(journal);
        
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        // INACTIVE rows no longer match the state filter of findItems and countItem.
        metadata.setState(FsMetaStateType.INACTIVE);
        item.setMetadata(metadata);
        
        session.update(item);
    }

    /**
     * Adds each item in list order through addItem; an empty list does nothing, and if one item
     * fails, the earlier ones have already been given to the session.
     */
    @Override
    public void addItems(final FsJournal journal, final List<FsJournalItem> items, final FsUser user) {

        for (FsJournalItem item : items) {

            addItem(journal, item, user);

        }

    }

    /**
     * Applies updateItem to each item in order; same partial-progress behaviour on failure as
     * addItems.
     */
    @Override
    public void updateItems(final FsJournal journal, final List<FsJournalItem> items, final FsUser user) {

        for (FsJournalItem item : items) {

            updateItem(journal, item, user);

        }

    }

    /**
     * Soft-removes each item in order through removeItem.
     */
    @Override
    public void removeItems(final FsJournal journal, final List<FsJournalItem> items, final FsUser user) {

        for (FsJournalItem item : items) {

            removeItem(journal, item, user);

        }

    }
    
    /**
     * Persists a new budget line under the journal with fresh ACTIVE metadata, following the same
     * steps as addItem.
     */
    @Override
    public void addBudget(final FsJournal journal, final FsJournalBudget budget, final FsUser user) {
        Validate.notNull(user, "User cannot be null");

        final Session session = sessionFactory.getCurrentSession();

        budget.setJournal(journal);

        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        budget.setMetadata(metadata);

        session.save(budget);
    }

    /**
     * Records modifier and time on the budget's existing metadata and updates it; metadata must
     * already be present.
     */
    @Override
    public void updateBudget(final FsJournal journal, final FsJournalBudget budget, final FsUser user) {
        Validate.notNull(user, "User cannot be null");

        final Session session = sessionFactory.getCurrentSession();

        budget.setJournal(journal);

        FsMetadata metadata = budget.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        budget.setMetadata(metadata);

        session.update(budget);

    }

    /**
     * Soft-removes a budget by setting its state to INACTIVE, so findBudgets and countBudget skip
     * it.
     */
    @Override
    public void removeBudget(final FsJournal journal, final FsJournalBudget budget, final FsUser user) {
        Validate.notNull(user, "User cannot be null");

        final Session session = sessionFactory.getCurrentSession();

        budget.setJournal(journal);

        FsMetadata metadata = budget.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);
        budget.setMetadata(metadata);

        session.update(budget);

    }

    /**
     * Adds each budget in list order through addBudget; an empty list does nothing.
     */
    @Override
    public void addBudgets(final FsJournal journal, final List<FsJournalBudget> budgets, final FsUser user) {
        for (FsJournalBudget budget : budgets) {

            addBudget(journal, budget, user);

        }

    }

    /**
     * Applies updateBudget to each budget in order.
     */
    @Override
    public void updateBudgets(final FsJournal journal, final List<FsJournalBudget> budgets, final FsUser user) {
        for (FsJournalBudget budget : budgets) {

            updateBudget(journal, budget, user);

        }
    }

    /**
     * Soft-removes each budget in order through removeBudget.
     */
    @Override
    public void removeBudgets(final FsJournal journal, final List<FsJournalBudget> budgets, final FsUser user) {
        for (FsJournalBudget budget : budgets) {

            removeBudget(journal, budget, user);

        }
    } 
    
    
    /**
     * Persists a new journal query; the journal is set through FsJournalQueryImpl, so any other
     * FsJournalQuery implementation throws ClassCastException at that cast.
     */
    @Override
    public void addQuery(final FsJournal journal, final FsJournalQuery query, final FsUser user) {
        Validate.notNull(user, "User cannot be null");

        final Session session = sessionFactory.getCurrentSession();

        ((FsJournalQueryImpl) query).setJournal(journal);

        // New ACTIVE metadata replaces whatever the query held, as in addItem.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        query.setMetadata(metadata);

        session.save(query);
    }

    /**
     * Updates an existing journal query with modifier and time stamped on its current metadata;
     * the argument must be an FsJournalQueryImpl for the cast to succeed.
     */
    @Override
    public void updateQuery(final FsJournal journal, final FsJournalQuery query, final FsUser user) {
        Validate.notNull(user, "User cannot be null");

        final Session session = sessionFactory.getCurrentSession();

        ((FsJournalQueryImpl) query).setJournal(journal);

        FsMetadata metadata = query.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        query.setMetadata(metadata);

        session.update(query);

    }

    /**
     * Soft-removes a journal query by marking it INACTIVE; it stays stored but drops out of
     * findQueries and countQuery.
     */
    @Override
    public void removeQuery(final FsJournal journal, final FsJournalQuery query, final FsUser user) {
        Validate.notNull(user, "User cannot be null");

        final Session session = sessionFactory.getCurrentSession();

        ((FsJournalQueryImpl) query).setJournal(journal);

        FsMetadata metadata = query.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);
        query.setMetadata(metadata);

        session.update(query);

    }

    /**
     * Adds each query in list order through addQuery; an empty list does nothing.
     */
    @Override
    public void addQueries(final FsJournal journal, final List<FsJournalQuery> queries, final FsUser user) {
        for (FsJournalQuery query : queries) {

            addQuery(journal, query, user);

        }
    }

    /**
     * Applies updateQuery to each query in order.
     */
    @Override
    public void updateQueries(final FsJournal journal, final List<FsJournalQuery> queries, final FsUser user) {
        for (FsJournalQuery query : queries) {

            updateQuery(journal, query, user);

        }
    }

    /**
     * Soft-removes each query in order through removeQuery.
     */
    @Override
    public void removeQueries(final FsJournal journal, final List<FsJournalQuery> queries, final FsUser user) {
        for (FsJournalQuery query : queries) {

            removeQuery(journal, query, user);

        }
    }



}
