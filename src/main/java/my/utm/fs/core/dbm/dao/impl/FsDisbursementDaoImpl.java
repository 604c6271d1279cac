/*
 * Reads and writes disbursements and their items through Hibernate, taking the current session
 * from the inherited session factory on each call. Every list and count filters on metadata state
 * equal to the ACTIVE ordinal, so records marked INACTIVE drop out while remaining in the table.
 * Most lists run newest first by id and are cacheable, and the paged finders pair with count
 * methods built on the same criteria. Item writes stamp the metadata with the acting user and
 * current time, removal is a soft delete, and the list writers loop over the single-item ones.
 */
package my.utm.fs.core.dbm.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.dbm.dao.FsDisbursementDao;
import my.utm.fs.core.dbm.model.FsDisbursement;
import my.utm.fs.core.dbm.model.FsDisbursementItem;
import my.utm.fs.core.dbm.model.FsDisbursementMethod;
import my.utm.fs.core.dbm.model.impl.FsDisbursementImpl;
import my.utm.fs.core.dbm.model.impl.FsDisbursementItemImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered as the Spring bean disbursementDao. Entities are exposed as FsDisbursement but
 * created and loaded as FsDisbursementImpl.
 */
@Repository("disbursementDao")
public class FsDisbursementDaoImpl extends AbstractDao<Long, FsDisbursement, FsDisbursementImpl> implements FsDisbursementDao {

    private static final Logger log = Logger.getLogger(FsDisbursementDaoImpl.class);

    /**
     * Returns a new unsaved instance; nothing is persisted until it is saved through a session.
     */
    @Override
    public FsDisbursement newInstance() {
        FsDisbursementImpl disburse = new FsDisbursementImpl();
        return disburse;
    }

    @Override
    public FsDisbursementItem newItemInstance() {
        return new FsDisbursementItemImpl();
    }

    /**
     * session.get returns null when no row has this id. It does not check state, so an inactive
     * disbursement is still returned here.
     */
    @Override
    public FsDisbursement findById(Long id) {
        Session session = this.sessionFactory.getCurrentSession();
        return (FsDisbursement) session.get(FsDisbursementImpl.class, id);
    }

    @Override
    public FsDisbursementItem findItemById(Long id) {
        Session session = this.sessionFactory.getCurrentSession();
        return (FsDisbursementItem) session.get(FsDisbursementItemImpl.class, id);
    }

    /**
     * Returns null when no active disbursement has this reference number; uniqueResult throws
     * NonUniqueResultException if more than one does.
     */
    @Override
    public FsDisbursement findByReferenceNo(String referenceNo) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery("select d from FsDisbursement d where d.referenceNo = :referenceNo and d.metadata.state = :state");
        query.setString("referenceNo", referenceNo);
        // States are compared as enum ordinals, so reordering the FsMetaStateType constants would
        // change which rows every query here matches.
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return (FsDisbursement) query.uniqueResult();
    }

    @Override
    public List<FsDisbursement> find() {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery("select d from FsDisbursement d where d.metadata.state = :state order by d.id desc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return (List<FsDisbursement>) query.list();
    }

    /**
     * offset is zero-based and both arguments are unboxed, so they must be non-null. Offset 20
     * with limit 10 returns the 21st to 30th newest active disbursements.
     */
    @Override
    public List<FsDisbursement> find(Integer offset, Integer limit) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery("select d from FsDisbursement d where d.metadata.state = :state order by d.id desc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return (List<FsDisbursement>) query.list();
    }

    @Override
    public List<FsDisbursement> find(FsDisbursementMethod method, FsCostCenter costCenter) {
        Session session = this.sessionFactory.getCurrentSession();
        // The subquery keeps a disbursement when at least one of its items has a voucher requested
        // by the given cost center. It does not check the items' own state.
        Query query = session.createQuery("select d from FsDisbursement d where d.metadata.state = :state and d.method = :method"
                + " and d in (select i.disbursement from FsDisbursementItem i where i.voucher.requester = :costCenter) order by d.id desc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // method must be non-null, because its ordinal is bound as the stored value.
        query.setInteger("method", method.ordinal());
        query.setEntity("costCenter", costCenter);
        query.setCacheable(true);
        return (List<FsDisbursement>) query.list();
    }

    @Override
    public List<FsDisbursement> find(FsDisbursementMethod method, FsCostCenter costCenter, Integer offset, Integer limit) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery("select d from FsDisbursement d where d.metadata.state = :state and d.method = :method"
                + " and d in (select i.disbursement from FsDisbursementItem i where i.voucher.requester = :costCenter) order by d.id desc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("method", method.ordinal());
        query.setEntity("costCenter", costCenter);
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return (List<FsDisbursement>) query.list();
    }

    @Override
    public List<FsDisbursement> find(FsDisbursementMethod method, Integer offset, Integer limit) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery("select d from FsDisbursement d where d.metadata.state = :state and d.method = :method order by d.id desc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("method", method.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return (List<FsDisbursement>) query.list();
    }

    /**
     * A null filter falls back to a query by method alone. Otherwise the filter is matched
     * case-insensitively against the disbursement reference and several item and voucher fields.
     */
    @Override
    public List<FsDisbursement> find(String filter, FsDisbursementMethod method, Integer offset, Integer limit) {
        List<FsDisbursement> list = null;
        Session session = this.sessionFactory.getCurrentSession();
        if (filter != null) {
            // The inner join drops disbursements that have no items. With no distinct, a
            // disbursement appears once per matching item, so offset and limit count those joined
            // rows.
            Query query = session.createQuery("select d from FsDisbursement d join d.items i where" +
                    " (upper(d.referenceNo) like upper(:filter) or" +
                    " upper(i.referenceNo) like upper(:filter) or upper(i.name) like upper(:filter) or" +
                    " upper(i.voucher.referenceNo) like upper(:filter) or upper(i.description) like upper(:filter)) and" +
                    " d.metadata.state = :state and d.method = :method order by d.id desc");
            // The filter is wrapped as a substring pattern, so abc becomes %abc%, and any % or _
            // inside it acts as a wildcard.
            query.setString("filter", "%" + filter + "%");
            query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
            query.setInteger("method", method.ordinal());
            query.setFirstResult(offset);
            query.setMaxResults(limit);
            query.setCacheable(true);
            list = query.list();
        } else {
            Query query = session.createQuery("select d from FsDisbursement d where d.metadata.state = :state and d.method = :method order by d.id desc");
            query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
            query.setInteger("method", method.ordinal());
            query.setFirstResult(offset);
            query.setMaxResults(limit);
            query.setCacheable(true);
            list = query.list();
        }
        return list;
    }

    /**
     * Same kind of search with the arguments in another order, but it also matches the voucher
     * source number and skips item reference and description. A null filter is not special-cased
     * and becomes the pattern %null%.
     */
    @Override
    public List<FsDisbursement> find(FsDisbursementMethod method, String filter, Integer offset, Integer limit) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery("select d from FsDisbursement d inner join d.items di where" +
                " (upper(d.referenceNo) like upper(:filter) or upper(di.voucher.referenceNo) like upper(:filter) or upper(di.voucher.sourceNo) like upper(:filter) or" +
                " upper(di.name) like upper(:filter)) and d.metadata.state = :state and d.method = :method order by d.id desc");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("method", method.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return (List<FsDisbursement>) query.list();
    }

    /**
     * Orders ascending by item reference number, whereas the paged overload orders descending, so
     * its pages are not slices of this list.
     */
    @Override
    public List<FsDisbursementItem> findItems(FsDisbursement disbursement) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery("select di from FsDisbursementItem di where di.metadata.state = :state and " +
                "di.disbursement = :disbursement order by di.referenceNo asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("disbursement", disbursement);
        query.setCacheable(true);
        return (List<FsDisbursementItem>) query.list();
    }

    @Override
    public List<FsDisbursementItem> findItems(FsDisbursement disbursement, Integer offset, Integer limit) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery("select di from FsDisbursementItem di where di.metadata.state = :state and " +
                "di.disbursement = :disbursement order by di.referenceNo desc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("disbursement", disbursement);
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return (List<FsDisbursementItem>) query.list();
    }

    /**
     * The HQL count yields a Long that is narrowed with intValue, so a count above
     * Integer.MAX_VALUE would wrap.
     */
    @Override
    public Integer count() {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(d) from FsDisbursement d where d.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(FsDisbursementMethod method) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(d) from FsDisbursement d where d.method = :method and d.metadata.state = :state");
        query.setInteger("method", method.ordinal());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Uses the same join and conditions as find(method, filter, offset, limit), so it counts the
     * same joined rows and can size that method's pages. A disbursement with two matching items
     * counts twice.
     */
    @Override
    public Integer count(FsDisbursementMethod method, String filter) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(d) from FsDisbursement d inner join d.items di where" +
                " (upper(d.referenceNo) like upper(:filter) or upper(di.voucher.referenceNo) like upper(:filter) or upper(di.voucher.sourceNo) like upper(:filter) or" +
                " upper(di.name) like upper(:filter)) and d.metadata.state = :state and d.method = :method");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("method", method.ordinal());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Counts only active items, so items soft-deleted by removeItem are excluded.
     */
    @Override
    public Integer countItem(FsDisbursement disbursement) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(di) from FsDisbursementItem di where di.disbursement = :disbursement and di.metadata.state = :state");
        query.setEntity("disbursement", disbursement);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public void addItem(FsDisbursement disbursement, FsDisbursementItem item, FsUser user) {
        // A null user throws IllegalArgumentException before the session is touched. The item must
        // be an FsDisbursementItemImpl, such as one from newItemInstance, or the cast below throws
        // ClassCastException.
        Validate.notNull(user, "User cannot be null");
        Session session = this.sessionFactory.getCurrentSession();
        ((FsDisbursementItemImpl) item).setDisbursement(disbursement);
        // Fresh metadata replaces any the item carried, marking it created now by this user and
        // ACTIVE so the active-only queries see it.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        item.setMetadata(metadata);
        // save assigns the identifier; the insert itself may wait until the session flushes.
        session.save(item);
    }

    @Override
    public void updateItem(FsDisbursement disbursement, FsDisbursementItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = this.sessionFactory.getCurrentSession();
        ((FsDisbursementItemImpl) item).setDisbursement(disbursement);
        // Reuses the item's existing metadata, which must be non-null, as on an item saved by
        // addItem or loaded here. Creator, created date and state stay as they were.
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        item.setMetadata(metadata);
        session.update(item);
    }

    /**
     * Soft delete: the row stays but its state becomes INACTIVE. Lists and counts here then skip
     * it, while findItemById still loads it.
     */
    @Override
    public void removeItem(FsDisbursement disbursement, FsDisbursementItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = this.sessionFactory.getCurrentSession();
        ((FsDisbursementItemImpl) item).setDisbursement(disbursement);
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);
        item.setMetadata(metadata);
        session.update(item);
    }

    /**
     * Calls addItem for each item in list order, and an empty list does nothing. If one item
     * fails, the ones before it stay in the session unless the surrounding transaction rolls back.
     */
    @Override
    public void addItems(FsDisbursement disbursement, List<FsDisbursementItem> items, FsUser user) {
        for (FsDisbursementItem item : items) {
            addItem(disbursement, item, user);
        }
    }

    /**
     * Applies updateItem to each item in order, so every item needs existing metadata.
     */
    @Override
    public void updateItems(FsDisbursement disbursement, List<FsDisbursementItem> items, FsUser user) {
        for (FsDisbursementItem item : items) {
            updateItem(disbursement, item, user);
        }
    }

    /**
     * Soft-deletes each item in order through removeItem, stamping every one with the same user.
     */
    @Override
    public void removeItems(FsDisbursement disbursement, List<FsDisbursementItem> items, FsUser user) {
        for (FsDisbursementItem item : items) {
            removeItem(disbursement, item, user);
        }
    }
}
