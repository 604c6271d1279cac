/*
 * Persists and queries valuations, their items and their transactions through Hibernate HQL on the
 * session from sessionFactory.getCurrentSession(), so every call must run where a current session
 * is bound. Valuation and transaction reads match only rows whose metadata state equals the ACTIVE
 * ordinal, while findItems, countItem and flushValuationItems do not filter on metadata state.
 * Items also carry a process state: two counts split them into INITIALIZED and COMPLETED, and
 * resetValuationItemStatus puts active items back to INITIALIZED. Items are written one at a time
 * with audit metadata taken from the given user, and removal marks them INACTIVE instead of
 * deleting the row.
 */
package my.utm.fs.core.htp.dao.impl;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsProcessStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.htp.dao.FsValuationDao;
import my.utm.fs.core.htp.model.FsAsset;
import my.utm.fs.core.htp.model.FsValuation;
import my.utm.fs.core.htp.model.FsValuationItem;
import my.utm.fs.core.htp.model.FsValuationTransaction;
import my.utm.fs.core.htp.model.impl.FsValuationImpl;
import my.utm.fs.core.htp.model.impl.FsValuationItemImpl;
import my.utm.fs.core.htp.model.impl.FsValuationTransactionImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean under the name "valuationDao", the name by which other beans can
 * inject it.
 */
@Component(value = "valuationDao")
public class FsValuationDaoImpl extends AbstractDao<Long, FsValuation, FsValuationImpl> implements FsValuationDao {
    private static final Logger log = Logger.getLogger(FsValuationDaoImpl.class);

    /**
     * session.get returns null when no row has this id, and it loads the valuation whatever its
     * metadata state, INACTIVE included.
     */
    @Override
    public FsValuation findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsValuation) session.get(FsValuationImpl.class, id);
    }


    /**
     * Returns the one ACTIVE valuation with this reference number, or null if there is none;
     * uniqueResult throws NonUniqueResultException if two active rows share it.
     */
    @Override
    public FsValuation findByReferenceNo(String referenceNo) {
        final Session session = sessionFactory.getCurrentSession();
        final Query query = session.createQuery("select v from FsValuation v" + " where v.referenceNo = :referenceNo"
                + " and v.metadata.state = :metaState");
        query.setString("referenceNo", referenceNo);
        // The state column is compared with the enum's ordinal, so reordering the FsMetaStateType
        // constants would change which stored rows count as active.
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return (FsValuation) query.uniqueResult();
    }

    /**
     * Same single-result rule keyed on year: null when no active valuation has it, an exception
     * when two do; isExists(Integer) checks the same condition without loading the entity.
     */
    @Override
    public FsValuation findByYear(Integer year) {
        final Session session = sessionFactory.getCurrentSession();
        final Query query = session.createQuery("select v from FsValuation v" + " where v.year = :year" + " and v.metadata.state = :metaState");
        query.setInteger("year", year);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return (FsValuation) query.uniqueResult();
    }

    /**
     * Loads by id without any metadata state check, so an inactive transaction is still returned.
     */
    @Override
    public FsValuationTransaction findTransactionById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsValuationTransaction) session.get(FsValuationTransactionImpl.class, id);
    }

    @Override
    public FsValuationItem findItemById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsValuationItem) session.get(FsValuationItemImpl.class, id);
    }

    /**
     * All active valuations in one unpaged list; use find(offset, limit) for large tables.
     */
    @Override
    public List<FsValuation> find() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select v from FsValuation v" + " where v.metadata.state = :metaState");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsValuation> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select v from FsValuation v" + " where v.metadata.state = :metaState");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // offset is zero-based, so offset 20 with limit 10 returns the 21st to 30th matching rows;
        // the query has no order by, so page contents follow the database's row order, and a null
        // offset or limit throws NullPointerException when unboxed.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsValuationItem> findItems(FsValuation valuation) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select av from FsValuationItem av" + " where av.valuation = :valuation");
        query.setEntity("valuation", valuation);
        return query.list();
    }

    @Override
    public List<FsValuationItem> findItems(FsValuation valuation, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select av from FsValuationItem av" + " where av.valuation = :valuation");
        query.setEntity("valuation", valuation);
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Active transactions of the valuation, largest amount first, paged with the same zero-based
     * offset rule as find(offset, limit).
     */
    @Override
    public List<FsValuationTransaction> findTransactions(FsValuation valuation, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsValuationTransaction e" + " where e.valuation = :valuation"
                + " and e.metadata.state = :metaState" + " order by e.amount desc");
        query.setEntity("valuation", valuation);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        // Results are stored only when Hibernate's query cache is enabled in the configuration.
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsValuationTransaction> findTransactions(FsValuation valuation) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsValuationTransaction e" + " where e.valuation = :valuation"
                + " and e.metadata.state = :metaState" + " order by e.amount desc");
        query.setEntity("valuation", valuation);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * An HQL count comes back as a Long; intValue narrows it to the Integer the interface returns.
     */
    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(v) from FsValuation v" + " where v.metadata.state = :metaState");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countTransaction(FsValuation valuation) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(e) from FsValuationTransaction e" + " where e.valuation = :valuation"
                + " and e.metadata.state = :metaState");
        query.setEntity("valuation", valuation);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Counts every item of the valuation regardless of metadata or process state, so it can exceed
     * countInitializedItem plus countCompletedItem.
     */
    @Override
    public Integer countItem(FsValuation valuation) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(av) from FsValuationItem av" + " where av.valuation = :valuation");
        query.setEntity("valuation", valuation);
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Matches on the process state ordinal only, so inactive items in that state are counted too;
     * countCompletedItem below follows the same rule for COMPLETED.
     */
    @Override
    public Integer countInitializedItem(FsValuation valuation) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(av) from FsValuationItem av" + " where av.valuation = :valuation"
                + " and av.processdata.state = :processState");
        query.setEntity("valuation", valuation);
        query.setInteger("processState", FsProcessStateType.INITIALIZED.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countCompletedItem(FsValuation valuation) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(av) from FsValuationItem av" + " where av.valuation = :valuation"
                + " and av.processdata.state = :processState");
        query.setEntity("valuation", valuation);
        query.setInteger("processState", FsProcessStateType.COMPLETED.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Bulk HQL update that touches only ACTIVE items; it runs straight against the database, so
     * FsValuationItem objects already loaded in this session keep their old process state until
     * refreshed.
     */
    @Override
    public void resetValuationItemStatus(FsValuation valuation) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("update FsValuationItem e" + " set e.processdata.state = :processState"
                + " where e.valuation = :valuation" + " and e.metadata.state = :metaState");
        query.setEntity("valuation", valuation);
        query.setInteger("processState", FsProcessStateType.INITIALIZED.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        query.executeUpdate();
    }

    /**
     * Hard bulk delete of every item of the valuation, active or inactive, as opposed to
     * removeItem, which only marks an item INACTIVE.
     */
    @Override
    public void flushValuationItems(FsValuation valuation) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("delete FsValuationItem ei where ei.valuation = :valuation ");
        query.setEntity("valuation", valuation);
        query.setCacheable(true);
        query.executeUpdate();
    }

    /**
     * True when the count is above zero, that is, when at least one active item of this valuation
     * already refers to the asset.
     */
    @Override
    public boolean isExists(FsValuation valuation, FsAsset asset) {
        final Session session = sessionFactory.getCurrentSession();
        final Query query = session.createQuery("select count(e.id) from FsValuationItem e"
                + " where e.valuation = :valuation"
                + " and e.asset = :asset"
                + " and e.metadata.state = :metaState");
        query.setEntity("asset", asset);
        query.setEntity("valuation", valuation);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(Boolean.TRUE);
        return 0 < ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public boolean isExists(Integer year) {
        final Session session = sessionFactory.getCurrentSession();
        final Query query = session.createQuery("select count(e.id) from FsValuation e"
                + " where e.year = :year"
                + " and e.metadata.state = :metaState");
        query.setInteger("year", year);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(Boolean.TRUE);
        return 0 < ((Long) query.uniqueResult()).intValue();
    }

    /**
     * SQL sum over no rows yields null, which is mapped to BigDecimal.ZERO; for example active
     * items worth 100.00 and 50.50 give 150.50, and a valuation with no active items gives 0.
     */
    @Override
    public BigDecimal sumDepreciatedValue(FsValuation valuation) {
        final Session session = sessionFactory.getCurrentSession();
        final Query query = session.createQuery("select sum(vi.depreciatedValue) from FsValuationItem vi"
                + " where vi.valuation = :valuation"
                + " and vi.metadata.state = :metaState ");
        query.setEntity("valuation", valuation);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        Object result = query.uniqueResult();
        if (null == result) {
            return BigDecimal.ZERO;
        }
        return (BigDecimal) result;
    }

    /**
     * Validate.notNull throws IllegalArgumentException before anything changes; the item then gets
     * fresh metadata stamped with the current time, the user's id as creator and ACTIVE state,
     * replacing any metadata it already had, and save schedules the insert.
     */
    @Override
    public void addItem(FsValuation valuation, FsValuationItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        final Session session = sessionFactory.getCurrentSession();
        // Linking the valuation before save lets the insert write the reference in the same
        // statement.
        item.setValuation(valuation);
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        item.setMetadata(metadata);
        session.save(item);
    }

    /**
     * Delegates per item, so the user check runs once per item: an empty list returns without
     * checking the user, and a null user fails on the first item before any item is saved.
     */
    @Override
    public void addItems(FsValuation valuation, List<FsValuationItem> items, FsUser user) {
        for (FsValuationItem item : items) {
            addItem(valuation, item, user);
        }
    }

    /**
     * The item must already carry metadata, such as the object addItem attaches; a null metadata
     * throws NullPointerException at setModifiedDate. Creator fields and state are kept, only the
     * modification stamp changes, and update reattaches the item to the session.
     */
    @Override
    public void updateItem(FsValuation valuation, FsValuationItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        final Session session = sessionFactory.getCurrentSession();
        item.setValuation(valuation);
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        item.setMetadata(metadata);
        session.update(item);
    }

    /**
     * Same per-item delegation as addItems; items before a failing one are already reattached to
     * the session.
     */
    @Override
    public void updateItems(FsValuation valuation, List<FsValuationItem> items, FsUser user) {
        for (FsValuationItem item : items) {
            updateItem(valuation, item, user);
        }
    }

    /**
     * Soft delete: the row stays, stamped with the modifier, and its metadata state becomes
     * INACTIVE; the same non-null metadata precondition as updateItem applies.
     */
    @Override
    public void removeItem(FsValuation valuation, FsValuationItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        final Session session = sessionFactory.getCurrentSession();
        item.setValuation(valuation);
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        // INACTIVE hides the item from isExists and sumDepreciatedValue, yet findItems and
        // countItem still return it.
        metadata.setState(FsMetaStateType.INACTIVE);
        item.setMetadata(metadata);
        session.update(item);
    }

    /**
     * Loops over removeItem, so each listed item is soft-deleted and stamped in turn.
     */
    @Override
    public void removeItems(FsValuation valuation, List<FsValuationItem> items, FsUser user) {
        for (FsValuationItem item : items) {
            removeItem(valuation, item, user);
        }
    }

}
