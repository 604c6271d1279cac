/*
 * Hibernate data access for collections, their payments and the items under each payment. Reads
 * are HQL queries on the current session. Most of them keep only rows whose metadata state is
 * ACTIVE, and the unassigned lookups also require the collection's flow state to be COMPLETED;
 * enum states are bound as ordinal integers. Writes add, update or soft-remove payments and items:
 * add links the child to its parent and builds fresh creation metadata before saving, update
 * stamps the existing metadata with the modifier and time, and remove also sets INACTIVE so that
 * ACTIVE-filtered reads skip the row. The list writers loop over the single-entity writers in the
 * same session.
 */
package my.utm.fs.core.pnm.dao.impl;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pnm.dao.FsCollectionDao;
import my.utm.fs.core.pnm.model.FsCollection;
import my.utm.fs.core.pnm.model.FsCollectionItem;
import my.utm.fs.core.pnm.model.FsCollectionPayment;
import my.utm.fs.core.pnm.model.FsCollectionTransfer;
import my.utm.fs.core.pnm.model.FsPaySubType;
import my.utm.fs.core.pnm.model.FsPayType;
import my.utm.fs.core.pnm.model.impl.FsCollectionImpl;
import my.utm.fs.core.pnm.model.impl.FsCollectionItemImpl;
import my.utm.fs.core.pnm.model.impl.FsCollectionPaymentImpl;

import org.apache.commons.lang.Validate;
import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered under the bean name "collectionDao"; sessionFactory comes from AbstractDao, and every
 * method calls getCurrentSession, so each call needs a session bound to the current context,
 * typically by a surrounding transaction.
 */
@Repository("collectionDao")
public class FsCollectionDaoImpl extends AbstractDao<Long, FsCollection, FsCollectionImpl> implements FsCollectionDao {

    private static final Logger log = Logger.getLogger(FsCollectionDaoImpl.class);

    /**
     * Returns a new transient collection that is not yet attached to any session; nothing is
     * stored until it is saved elsewhere.
     */
    @Override
    public FsCollection newInstance() {
        FsCollectionImpl collection = new FsCollectionImpl();
        return collection;
    }

    /**
     * Like newInstance, the item is transient until addItem saves it against a payment.
     */
    @Override
    public FsCollectionItem newItemInstance() {
        FsCollectionItemImpl collectionTx = new FsCollectionItemImpl();
        return collectionTx;
    }

    /**
     * session.get looks up the concrete item class by primary key and returns null when no row has
     * that id; unlike the list queries, it does not filter on metadata state.
     */
    @Override
    public FsCollectionItem findItemById(Long id) {
    	Session session = sessionFactory.getCurrentSession();
        return (FsCollectionItem) session.get(FsCollectionItemImpl.class, id);
    }

    /**
     * Same primary-key lookup as findItemById, so inactive payments are also returned and a
     * missing id yields null.
     */
    @Override
    public FsCollectionPayment findPaymentById(Long id) {
    	Session session = sessionFactory.getCurrentSession();
        return (FsCollectionPayment) session.get(FsCollectionPaymentImpl.class, id);
    }

    /**
     * uniqueResult returns null when no collection has this reference number and throws if more
     * than one matches, so reference numbers are expected to be unique; metadata state is not
     * checked.
     */
    @Override
    public FsCollection findByReferenceNo(String referenceNo) {
    	Session session = sessionFactory.getCurrentSession();
    	Query query = session.createQuery("select c from FsCollection c where c.referenceNo = :referenceNo");
        query.setString("referenceNo", referenceNo);
        return (FsCollection) query.uniqueResult();
    }

    /**
     * Collections of this cost center that are ACTIVE and COMPLETED but not yet linked to a
     * transfer, newest id first.
     */
    @Override
    public List<FsCollection> findUnassignedByReceiver(FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCollection c where c.requester = :costCenter and c.transfer is null and c.metadata.state = :metaState and c.flowdata.state = :flowState order by c.id desc");
        query.setEntity("costCenter", costCenter);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
        return query.list();
    }

    /**
     * The payment-level counterpart: the payment must be ACTIVE and have no receipt, while the
     * cost center and the COMPLETED flow state are read through the parent collection.
     */
    @Override
    public List<FsCollectionPayment> findUnassignedPaymentByReceiver(FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select cp from FsCollectionPayment cp where cp.collection.requester = :costCenter and cp.receipt is null and cp.metadata.state = :metaState and cp.collection.flowdata.state = :flowState order by cp.id desc");
        query.setEntity("costCenter", costCenter);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
        return query.list();
    }

    /**
     * Narrows findUnassignedByReceiver to collections whose metadata creator id equals the given
     * user's id; creator must be non-null, because its id is read directly.
     */
    @Override
    public List<FsCollection> findMyUnassignedByReceiver(FsUser creator, FsCostCenter costCenter) {
    	Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCollection c where c.requester = :costCenter and c.transfer is null and c.metadata.state = :metaState and c.flowdata.state = :flowState and c.metadata.creatorId = :userId order by c.id desc");
        query.setEntity("costCenter", costCenter);
        query.setLong("userId", creator.getId());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
        return query.list();
    }

    /**
     * Adds pay type and subtype filters; both enums are bound by ordinal, so reordering their
     * constants would change which stored values match.
     */
    @Override
	public List<FsCollection> findMyUnassignedByReceiver(FsUser creator, FsPayType type, FsPaySubType subType, FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCollection c where c.requester = :costCenter and c.payType = :type and c.paySubType = :subType and c.transfer is null and c.metadata.state = :metaState and c.flowdata.state = :flowState and c.metadata.creatorId = :userId order by c.id desc");
        query.setEntity("costCenter", costCenter);
        query.setInteger("type", type.ordinal());
        query.setInteger("subType", subType.ordinal());
        query.setLong("userId", creator.getId());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
        return query.list();
	}

	/**
	 * Payment version of the previous method: type and subtype are matched on the payment itself,
	 * while the flow state is still taken from the parent collection.
	 */
	@Override
	public List<FsCollectionPayment> findMyUnassignedPaymentByReceiver(FsUser creator, FsPayType type, FsPaySubType subType, FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select cp from FsCollectionPayment cp where cp.collection.requester = :costCenter and cp.type = :type and cp.subType = :subType and cp.receipt is null and cp.metadata.state = :metaState and cp.collection.flowdata.state = :flowState and cp.metadata.creatorId = :userId order by cp.id desc");
        query.setEntity("costCenter", costCenter);
        query.setInteger("type", type.ordinal());
        query.setInteger("subType", subType.ordinal());
        query.setLong("userId", creator.getId());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
        return query.list();
	}

    /**
     * Date range on the creation date with the end day inclusive. The lower bound is compared with
     * >= and the upper bound with < endDate plus one day.
     */
    @Override
    public List<FsCollection> findMyUnassignedByReceiver(FsUser creator, FsPayType type, FsPaySubType subType, Date startDate, Date endDate, FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCollection c where c.metadata.creatorId = :userId" +
                " and c.payType = :type and c.paySubType = :subType and c.metadata.createdDate >= :startDate and c.metadata.createdDate < :endDate" +
                " and c.requester = :costCenter and c.metadata.state = :metaState and c.flowdata.state = :flowState and c.transfer is null order by c.id desc");
        query.setLong("userId", creator.getId());
        query.setInteger("type", type.ordinal());
        query.setInteger("subType", subType.ordinal());
        // setDate binds only the date part, so a start of day D at midday still matches rows
        // created early on day D.
        query.setDate("startDate", startDate);
        // For an end of day D, the bound becomes day D+1 at midnight, so anything created at any
        // time on day D is kept while D+1 is excluded.
        query.setDate("endDate", DateUtils.addDays(endDate, 1));
        query.setEntity("costCenter", costCenter);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
        return query.list();
    }

    /**
     * Collections already attached to the given transfer, limited to ACTIVE and COMPLETED ones,
     * newest first.
     */
    @Override
    public List<FsCollection> findAssignedByTransfer(FsCollectionTransfer transfer) {
    	Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCollection c where c.transfer = :transfer and c.metadata.state = :metaState and c.flowdata.state = :flowState order by c.id desc");
        query.setEntity("transfer", transfer);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
        return query.list();
    }

    /**
     * No state filter here, so inactive collections of the cost center are included; there is also
     * no ordering, so row order is up to the database.
     */
    @Override
    public List<FsCollection> find(FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCollection c where c.requester = :costCenter");
        query.setEntity("costCenter", costCenter);
        return query.list();
    }

    /**
     * offset and limit are unboxed into the int parameters of setFirstResult and setMaxResults, so
     * a null for either throws NullPointerException. With no order by clause, pages are not
     * guaranteed to be stable.
     */
    @Override
    public List<FsCollection> find(FsCostCenter costCenter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCollection c where c.requester = :costCenter");
        query.setEntity("costCenter", costCenter);
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * All ACTIVE collections regardless of cost center or flow state.
     */
    @Override
    public List<FsCollection> find() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCollection c where c.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Paged form of find(); for example, an offset of 20 and a limit of 10 return rows 21 to 30 of
     * an unordered result.
     */
    @Override
    public List<FsCollection> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCollection c where c.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * The filter is concatenated as text, so a null filter becomes the pattern "%null%"; any % or
     * _ characters in the filter act as wildcards.
     */
    @Override
    public List<FsCollection> find(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Filter is wrapped in % for a contains match, and the database upper-cases the pattern
        // and the reference number and description columns before comparing.
        Query query = session.createQuery("select c from FsCollection c where (upper(c.referenceNo) like upper(:filter) or upper(c.description) like upper(:filter)) and c.metadata.state = :state");
        query.setString("filter", "%"+filter+"%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * HQL count returns a Long, which is narrowed with intValue; this is the total to pair with
     * find(offset, limit).
     */
    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(c) from FsCollection c where c.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    /**
     * Uses the same pattern and state filter as find(filter, offset, limit), so it gives the total
     * for that paged search.
     */
    @Override
    public Integer count(String filter) {
    	Session session = sessionFactory.getCurrentSession();
    	Query query = session.createQuery("select count(c) from FsCollection c where(upper(c.referenceNo) like upper(:filter) or upper(c.description) like upper(:filter)) and c.metadata.state = :state");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Like find(costCenter), it counts collections in any state.
     */
    @Override
    public Integer count(FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(c) from FsCollection c where c.requester = :costCenter");
        query.setEntity("costCenter", costCenter);
        return ((Long)query.uniqueResult()).intValue();
    }

    /**
     * ACTIVE payments of one collection in ascending id order, which is roughly the order in which
     * they were added.
     */
    @Override
    public List<FsCollectionPayment> findPayments(FsCollection collection) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select vt from FsCollectionPayment vt where vt.collection = :collection and vt.metadata.state = :metaState order by vt.id");
        query.setEntity("collection", collection);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Paged form of findPayments; the id ordering makes the pages stable across calls.
     */
    @Override
    public List<FsCollectionPayment> findPayments(FsCollection collection, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select vt from FsCollectionPayment vt where vt.collection = :collection and vt.metadata.state = :metaState order by vt.id");
        query.setEntity("collection", collection);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Payments of one collection that still lack a receipt, returned only while the collection is
     * COMPLETED; a collection in any other flow state gives an empty list.
     */
    @Override
    public List<FsCollectionPayment> findUnassignedPayments(FsCollection collection) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select cp from FsCollectionPayment cp where cp.collection = :collection and cp.collection.flowdata.state = :flowState and cp.metadata.state = :metaState and cp.receipt is null order by cp.id");
        query.setEntity("collection", collection);
        query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * ACTIVE items under one payment, oldest id first.
     */
    @Override
    public List<FsCollectionItem> findItems(FsCollectionPayment payment) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select vt from FsCollectionItem vt where vt.payment = :payment and vt.metadata.state = :metaState order by vt.id");
        query.setEntity("payment", payment);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Paged form of findItems, with the same stable id ordering.
     */
    @Override
    public List<FsCollectionItem> findItems(FsCollectionPayment payment, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select vt from FsCollectionItem vt where vt.payment = :payment and vt.metadata.state = :metaState order by vt.id");
        query.setEntity("payment", payment);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Counts items across every payment of the collection by joining through payment, and applies
     * no state filter to the items or the payments, so soft-removed ones are included.
     */
    @Override
    public Integer countItem(FsCollection collection) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(ci) from FsCollectionItem ci where ci.payment.collection = :collection");
        query.setEntity("collection", collection);
        return ((Long)query.uniqueResult()).intValue();
    }

    /**
     * Unlike countItem(collection), this counts only ACTIVE items of the one payment, matching
     * what findItems returns.
     */
    @Override
    public Integer countItem(FsCollectionPayment payment) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(ci) from FsCollectionItem ci where ci.payment = :payment and ci.metadata.state = :metaState");
        query.setEntity("payment", payment);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    /**
     * Counts ACTIVE payments and so gives the total for findPayments.
     */
    @Override
    public Integer countPayment(FsCollection collection) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(ci) from FsCollectionPayment ci where ci.collection = :collection and ci.metadata.state = :metaState");
        query.setEntity("collection", collection);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    /**
     * Rejects a null user with IllegalArgumentException before anything is touched.
     */
    @Override
    public void addPayment(FsCollection collection, FsCollectionPayment payment, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        ((FsCollectionPaymentImpl)payment).setCollection(collection);
        // Fresh metadata replaces whatever the payment carried. The creation time, the creator and
        // the ACTIVE state are set here, so ACTIVE-filtered queries see the payment at once.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        payment.setMetadata(metadata);
        // save makes the payment persistent in the current session; the insert is flushed with the
        // surrounding transaction.
        session.save(payment);
    }

    /**
     * The payment must already carry metadata, normally from addPayment; a null getMetadata result
     * would fail on the next step.
     */
    @Override
    public void updatePayment(FsCollection collection, FsCollectionPayment payment, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        ((FsCollectionPaymentImpl)payment).setCollection(collection);
        // The existing metadata is kept, so the creation date, the creator and the state survive,
        // and only the modifier fields change.
        FsMetadata metadata = payment.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        payment.setMetadata(metadata);
        // update reattaches the payment to the session, so a detached instance can be passed in.
        session.update(payment);
    }

    /**
     * Soft removal: the row stays in the table, and only its state changes.
     */
    @Override
    public void removePayment(FsCollection collection, FsCollectionPayment payment, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        ((FsCollectionPaymentImpl)payment).setCollection(collection);
        FsMetadata metadata = payment.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        // Setting INACTIVE hides the payment from findPayments, countPayment and the unassigned
        // lookups, while findPaymentById still returns it.
        metadata.setState(FsMetaStateType.INACTIVE);
        payment.setMetadata(metadata);
        session.update(payment);
    }

    /**
     * The user is checked once before the loop, so even an empty list rejects a null user.
     */
    @Override
    public void addPayments(FsCollection collection, List<FsCollectionPayment> payments, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        // Each payment is saved in turn in the same session; if one fails, the ones before it are
        // already pending, and whether they persist depends on the surrounding transaction.
        for (FsCollectionPayment payment : payments) {
            addPayment(collection, payment, user);
        }
    }

    /**
     * Applies updatePayment to each element, so every payment in the list must already have
     * metadata.
     */
    @Override
    public void updatePayments(FsCollection collection, List<FsCollectionPayment> payments, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        for (FsCollectionPayment payment : payments) {
            updatePayment(collection, payment, user);
        }
    }

    /**
     * Soft-removes each payment in list order through removePayment.
     */
    @Override
    public void removePayments(FsCollection collection, List<FsCollectionPayment> payments, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        for (FsCollectionPayment payment : payments) {
            removePayment(collection, payment, user);
        }
    }

    /**
     * No Validate check here, so the user must be non-null because its id is read directly. Apart
     * from that, it follows the same steps as addPayment.
     */
    @Override
    public void addItem(FsCollectionPayment payment, FsCollectionItem item, FsUser user) {
    	Session session = sessionFactory.getCurrentSession();
        ((FsCollectionItemImpl)item).setPayment(payment);
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        item.setMetadata(metadata);
        session.save(item);
    }

    /**
     * Keeps the item's creation metadata and stamps only the modifier id and time; the item must
     * already have metadata.
     */
    @Override
    public void updateItem(FsCollectionPayment payment, FsCollectionItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        ((FsCollectionItemImpl)item).setPayment(payment);
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        item.setMetadata(metadata);
        session.update(item);
    }

    /**
     * Soft removal of an item: it becomes INACTIVE and drops out of findItems and
     * countItem(payment), but countItem(collection) still counts it.
     */
    @Override
    public void removeItem(FsCollectionPayment payment, FsCollectionItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        ((FsCollectionItemImpl)item).setPayment(payment);
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);
        item.setMetadata(metadata);
        session.update(item);
    }

    /**
     * There is no user check before the loop, so a null user with an empty list passes silently,
     * while a non-empty list fails inside addItem.
     */
    @Override
    public void addItems(FsCollectionPayment payment, List<FsCollectionItem> items, FsUser user) {
        for (FsCollectionItem item : items) {
            addItem(payment, item, user);
        }
    }

    /**
     * Each item goes through updateItem, which validates the user per element.
     */
    @Override
    public void updateItems(FsCollectionPayment payment, List<FsCollectionItem> items, FsUser user) {
        for (FsCollectionItem item : items) {
            updateItem(payment, item, user);
        }
    }

    /**
     * Marks each item INACTIVE in list order through removeItem.
     */
    @Override
    public void removeItems(FsCollectionPayment payment, List<FsCollectionItem> items, FsUser user) {
        for (FsCollectionItem item : items) {
            removeItem(payment, item, user);
        }
    }

}
