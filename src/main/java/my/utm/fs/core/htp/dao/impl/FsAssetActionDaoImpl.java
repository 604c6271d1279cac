/*
 * Hibernate data access for asset actions, the items attached to them and their queries, all run
 * in the session that the shared session factory currently has open. Each action type falls into
 * one of two kinds: single-asset actions that point straight at one asset, and batch actions that
 * reach assets through their items. The finders and counters pick the right query for that kind
 * and keep only rows whose metadata state is active. The item and query writers stamp audit
 * metadata and record a removal as a change of state, so removed rows drop out of later reads.
 */
package my.utm.fs.core.htp.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.htp.dao.FsAssetActionDao;
import my.utm.fs.core.htp.model.FsAsset;
import my.utm.fs.core.htp.model.FsAssetAction;
import my.utm.fs.core.htp.model.FsAssetActionItem;
import my.utm.fs.core.htp.model.FsAssetActionQuery;
import my.utm.fs.core.htp.model.FsAssetActionType;
import my.utm.fs.core.htp.model.FsBatchAssetAction;
import my.utm.fs.core.htp.model.impl.FsAssetActionImpl;
import my.utm.fs.core.htp.model.impl.FsAssetActionItemImpl;
import my.utm.fs.core.htp.model.impl.FsAssetActivityImpl;
import my.utm.fs.core.htp.model.impl.FsAssetCirculationImpl;
import my.utm.fs.core.htp.model.impl.FsAssetDispositionImpl;
import my.utm.fs.core.htp.model.impl.FsAssetDispossessionImpl;
import my.utm.fs.core.htp.model.impl.FsAssetInformationImpl;
import my.utm.fs.core.htp.model.impl.FsAssetInspectionImpl;
import my.utm.fs.core.htp.model.impl.FsAssetIssueImpl;
import my.utm.fs.core.htp.model.impl.FsAssetRelocationImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered as the repository bean "assetActionDao"; the inherited sessionFactory field supplies
 * the current session for every method.
 */
@Repository("assetActionDao")
public class FsAssetActionDaoImpl extends
        AbstractDao<Long, FsAssetAction, FsAssetActionImpl> implements
        FsAssetActionDao {

    private static final Logger log = Logger
            .getLogger(FsAssetActionDaoImpl.class);

    /**
     * Builds an empty action of the concrete class that matches the given type, which lets callers
     * create actions without naming an implementation class. A null type throws
     * NullPointerException at the switch, and a type with no case here returns null.
     */
    @Override
    public FsAssetAction newInstance(FsAssetActionType actionType) {
        FsAssetAction action = null;
        switch (actionType) {
            case RELOCATION:
                action = new FsAssetRelocationImpl();
                break;
            case CIRCULATION:
                action = new FsAssetCirculationImpl();
                break;
            case ISSUE:
                action = new FsAssetIssueImpl();
                break;
            case ACTIVITY:
                action = new FsAssetActivityImpl();
                break;
            case INFORMATION:
                action = new FsAssetInformationImpl();
                break;
            case INSPECTION:
                action = new FsAssetInspectionImpl();
                break;
            case DISPOSITION:
                action = new FsAssetDispositionImpl();
                break;
            case DISPOSSESSION:
                action = new FsAssetDispossessionImpl();
                break;
        }
        return action;
    }

    /**
     * Loads the action by primary key through the base implementation class, so any subclass row
     * comes back with its own type; returns null when no row has that id.
     */
    @Override
    public FsAssetAction findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsAssetAction) session.get(FsAssetActionImpl.class, id);
    }

    /**
     * The lookup does not filter on metadata state, so inactive actions are found too.
     * uniqueResult returns null when nothing matches and throws when more than one action has the
     * reference number.
     */
    @Override
    public FsAssetAction findByReferenceNo(String referenceNo) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAssetAction a "
                + "where a.referenceNo = :referenceNo");
        query.setString("referenceNo", referenceNo);
        return (FsAssetAction) query.uniqueResult();
    }

    /**
     * Same contract as findByReferenceNo, but it matches on the source number.
     */
    @Override
    public FsAssetAction findBySourceNo(String sourceNo) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAssetAction a "
                + "where a.sourceNo = :sourceNo");
        query.setString("sourceNo", sourceNo);
        return (FsAssetAction) query.uniqueResult();
    }

    /**
     * Loads an item by primary key, whatever its metadata state; returns null when the id is
     * unknown.
     */
    @Override
    public FsAssetActionItem findItemById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsAssetActionItem) session.get(FsAssetActionItemImpl.class, id);
    }

    /**
     * Lists the active actions of one type that involve the asset; the paged and filtered
     * overloads below use the same mapping of type to query.
     */
    @Override
    public List<FsAssetAction> find(FsAsset asset, FsAssetActionType actionType) {
        Session session = sessionFactory.getCurrentSession();
        String singleQuery = "select a from FsSingleAssetAction a "
                + "where a.asset = :asset " + "and a.actionType = :actionType "
                + "and a.metadata.state = :metaState";

        // Batch actions have no direct asset, so the query joins their items and matches the asset
        // on each item. The item's own metadata state is not checked here.
        String batchQuery = "select a from FsBatchAssetAction a "
                + "join a.items i " + "where i.asset = :asset "
                + "and a.actionType = :actionType "
                + "and a.metadata.state = :metaState";

        // RELOCATION, ISSUE, ACTIVITY and INFORMATION use the single-asset query; CIRCULATION,
        // INSPECTION, DISPOSITION and DISPOSSESSION use the batch query. A new action type must be
        // added to this switch, because a null q makes createQuery fail.
        String q = null;
        switch (actionType) {
            case RELOCATION:
                q = singleQuery;
                break;
            case CIRCULATION:
                q = batchQuery;
                break;
            case ISSUE:
                q = singleQuery;
                break;
            case ACTIVITY:
                q = singleQuery;
                break;
            case INFORMATION:
                q = singleQuery;
                break;
            case INSPECTION:
                q = batchQuery;
                break;
            case DISPOSITION:
                q = batchQuery;
                break;
            case DISPOSSESSION:
                q = batchQuery;
                break;
        }

        Query query = session.createQuery(q);
        query.setEntity("asset", asset);
        // Both type and state are bound as enum ordinals, so the mapping must store ordinals, and
        // reordering the enum constants would change which rows match.
        query.setInteger("actionType", actionType.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Paged version of the previous finder, using the same query choice per type.
     */
    @Override
    public List<FsAssetAction> find(FsAsset asset,
            FsAssetActionType actionType, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        String singleQuery = "select a from FsSingleAssetAction a "
                + "where a.asset = :asset " + "and a.actionType = :actionType "
                + "and a.metadata.state = :metaState";

        String batchQuery = "select a from FsBatchAssetAction a "
                + "join a.items i " + "where i.asset = :asset "
                + "and a.actionType = :actionType "
                + "and a.metadata.state = :metaState";

        String q = null;
        switch (actionType) {
            case RELOCATION:
                q = singleQuery;
                break;
            case CIRCULATION:
                q = batchQuery;
                break;
            case ISSUE:
                q = singleQuery;
                break;
            case ACTIVITY:
                q = singleQuery;
                break;
            case INFORMATION:
                q = singleQuery;
                break;
            case INSPECTION:
                q = batchQuery;
                break;
            case DISPOSITION:
                q = batchQuery;
                break;
            case DISPOSSESSION:
                q = batchQuery;
                break;
        }

        Query query = session.createQuery(q);
        query.setEntity("asset", asset);
        query.setInteger("actionType", actionType.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // offset and limit are unboxed, so passing null throws NullPointerException. For example,
        // offset 20 and limit 10 returns the 21st to 30th matching rows.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Paged search that adds a text filter to the type-based lookup; count(String, FsAsset,
     * FsAssetActionType) gives the matching total for building pages.
     */
    @Override
    public List<FsAssetAction> find(String filter, FsAsset asset,
            FsAssetActionType actionType, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Upper-casing both sides makes the match case-insensitive on either the reference number
        // or the source number.
        String singleQuery = "select a from FsSingleAssetAction a "
                + "where (upper(a.referenceNo) like upper(:filter) "
                + "or upper(a.sourceNo) like upper(:filter)) "
                + "and a.asset = :asset "
                + "and a.actionType = :actionType "
                + "and a.metadata.state = :metaState";

        String batchQuery = "select a from FsBatchAssetAction a "
                + "join a.items i "
                + "where (upper(a.referenceNo) like upper(:filter) "
                + "or upper(a.sourceNo) like upper(:filter)) "
                + "and i.asset = :asset " + "and a.actionType = :actionType "
                + "and a.metadata.state = :metaState";

        String q = null;
        switch (actionType) {
            case RELOCATION:
                q = singleQuery;
                break;
            case CIRCULATION:
                q = batchQuery;
                break;
            case ISSUE:
                q = singleQuery;
                break;
            case ACTIVITY:
                q = singleQuery;
                break;
            case INFORMATION:
                q = singleQuery;
                break;
            case INSPECTION:
                q = batchQuery;
                break;
            case DISPOSITION:
                q = batchQuery;
                break;
            case DISPOSSESSION:
                q = batchQuery;
                break;
        }

        Query query = session.createQuery(q);
        // The filter is wrapped in percent signs for a substring match: "ab" becomes "%ab%", which
        // matches "XABY". Percent or underscore characters inside the filter still act as
        // wildcards. A null filter is concatenated as the text "null".
        query.setString("filter", "%" + filter + "%");
        query.setEntity("asset", asset);
        query.setInteger("actionType", actionType.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Finds the active item that links this action to this asset. uniqueResult throws if two
     * active items share both, and returns null if there are none.
     */
    @Override
    public FsAssetActionItem findItem(FsAssetAction assetAction, FsAsset asset) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ri "
                + "from FsAssetActionItem ri "
                + "where ri.action = :assetAction " + "and ri.asset = :asset "
                + "and ri.metadata.state = :metaState ");
        query.setEntity("assetAction", assetAction);
        query.setEntity("asset", asset);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // The query is marked cacheable, so a configured query cache may answer repeated calls
        // with the same parameters.
        query.setCacheable(true);
        return (FsAssetActionItem) query.uniqueResult();
    }

    /**
     * Lists active actions of a type that are in the given workflow state, which is stored under
     * flowdata and bound by ordinal just like the metadata state.
     */
    @Override
    public List<FsAssetAction> find(FsAssetActionType actionType,
            FsFlowStateType flowStateType) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ri "
                + "from FsAssetAction ri "
                + "where ri.actionType = :actionType "
                + "and ri.flowdata.state = :flowStateType "
                + "and ri.metadata.state = :metaState ");
        query.setInteger("actionType", actionType.ordinal());
        query.setInteger("flowStateType", flowStateType.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Returns every active item of the action. Items soft-deleted by removeItem are left out.
     */
    @Override
    public List<FsAssetActionItem> findItems(FsAssetAction assetAction) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ri "
                + "from FsAssetActionItem ri "
                + "where ri.action = :assetAction "
                + "and ri.metadata.state = :metaState ");
        query.setEntity("assetAction", assetAction);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Paged form of findItems. Offset and limit follow the same unboxing and row-window rules as
     * the paged find.
     */
    @Override
    public List<FsAssetActionItem> findItems(FsAssetAction assetAction,
            Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ri "
                + "from FsAssetActionItem ri "
                + "where ri.action = :assetAction "
                + "and ri.metadata.state = :metaState ");
        query.setEntity("assetAction", assetAction);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Returns each location that appears on at least one active item of the batch, with no
     * repeats.
     */
    @Override
    public List<FsLocation> findDistinctLocations(FsBatchAssetAction batchAction) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select distinct bai.location "
                + "from FsAssetActionItem bai "
                + "where bai.action = :batchAction "
                + "and bai.metadata.state = :metaState ");
        query.setEntity("batchAction", batchAction);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Counts active single-asset actions of any type for the asset; batch actions reached through
     * items are not counted here.
     */
    @Override
    public Integer count(FsAsset asset) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(a) from FsSingleAssetAction a "
                + "where a.asset = :asset " + "and a.metadata.state = :metaState ");
        query.setEntity("asset", asset);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // count() yields a Long, which is narrowed to int for the return type.
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Total for find(FsAsset, FsAssetActionType); it must keep the same type-to-query mapping so
     * that page counts agree with the listed rows.
     */
    @Override
    public Integer count(FsAsset asset, FsAssetActionType actionType) {
        Session session = sessionFactory.getCurrentSession();
        String singleQuery = "select count(a) from FsSingleAssetAction a "
                + "where a.asset = :asset " + "and a.actionType = :actionType "
                + "and a.metadata.state = :metaState ";

        String batchQuery = "select count(a) from FsBatchAssetAction a "
                + "join a.items i " + "where i.asset = :asset "
                + "and a.actionType = :actionType "
                + "and a.metadata.state = :metaState ";

        String q = null;
        switch (actionType) {
            case RELOCATION:
                q = singleQuery;
                break;
            case CIRCULATION:
                q = batchQuery;
                break;
            case ISSUE:
                q = singleQuery;
                break;
            case ACTIVITY:
                q = singleQuery;
                break;
            case INFORMATION:
                q = singleQuery;
                break;
            case INSPECTION:
                q = batchQuery;
                break;
            case DISPOSITION:
                q = batchQuery;
                break;
            case DISPOSSESSION:
                q = batchQuery;
                break;
        }

        Query query = session.createQuery(q);
        query.setEntity("asset", asset);
        query.setInteger("actionType", actionType.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Total for the filtered paged find, with the same case-insensitive substring filter and the
     * same query choice per type.
     */
    @Override
    public Integer count(String filter, FsAsset asset,
            FsAssetActionType actionType) {
        Session session = sessionFactory.getCurrentSession();
        String singleQuery = "select count(a) from FsSingleAssetAction a "
                + "where(upper(a.referenceNo) like upper(:filter) or upper(a.sourceNo) like upper(:filter)) " + "and a.asset = :asset "
                + "and a.actionType = :actionType "
                + "and a.metadata.state = :metaState ";

        String batchQuery = "select count(a) from FsBatchAssetAction a "
                + "join a.items i "
                + "where(upper(a.referenceNo) like upper(:filter) or upper(a.sourceNo) like upper(:filter)) " + "and i.asset = :asset "
                + "and a.actionType = :actionType "
                + "and a.metadata.state = :metaState ";

        String q = null;
        switch (actionType) {
            case RELOCATION:
                q = singleQuery;
                break;
            case CIRCULATION:
                q = batchQuery;
                break;
            case ISSUE:
                q = singleQuery;
                break;
            case ACTIVITY:
                q = singleQuery;
                break;
            case INFORMATION:
                q = singleQuery;
                break;
            case INSPECTION:
                q = batchQuery;
                break;
            case DISPOSITION:
                q = batchQuery;
                break;
            case DISPOSSESSION:
                q = batchQuery;
                break;
        }

        Query query = session.createQuery(q);
        // Same wrapping as the filtered finder: "%" + filter + "%".
        query.setString("filter", "%" + filter + "%");
        query.setEntity("asset", asset);
        query.setInteger("actionType", actionType.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Number of active items on the action, the same rows that findItems returns.
     */
    @Override
    public Integer countItem(FsAssetAction assetAction) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(ri) "
                + "from FsAssetActionItem ri "
                + "where ri.action = :assetAction "
                + "and ri.metadata.state = :metaState ");
        query.setEntity("assetAction", assetAction);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Attaches a new item to the action and persists it. The user check runs first, so a null user
     * fails before the item is touched.
     */
    @Override
    public void addItem(FsAssetAction assetAction, FsAssetActionItem item,
            FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        // Sets the item's back-reference to the action, which the item queries match on through
        // ri.action.
        item.setAction(assetAction);

        // A fresh metadata object replaces any metadata the caller set: it holds the creation
        // time, the creator's id and the ACTIVE state, which every reader here filters on.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        item.setMetadata(metadata);
        session.save(item);
    }

    /**
     * Re-links the item to the action and records who changed it and when. The creation fields and
     * the state are kept because the existing metadata object is reused, so the item must already
     * have metadata or getMetadata().setModifiedDate fails.
     */
    @Override
    public void updateItem(FsAssetAction assetAction, FsAssetActionItem item,
            FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        item.setAction(assetAction);

        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        item.setMetadata(metadata);
        // update attaches the detached item to the current session; the changes are written when
        // the session flushes.
        session.update(item);
    }

    /**
     * Soft delete: the row stays, but the INACTIVE state hides it from every query in this class
     * that filters on ACTIVE. It also needs existing metadata, just like updateItem.
     */
    @Override
    public void removeItem(FsAssetAction assetAction, FsAssetActionItem item,
            FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        item.setAction(assetAction);

        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);
        item.setMetadata(metadata);
        session.update(item);
    }

    /**
     * The user is checked before the loop, so a null user is rejected even for an empty list. Each
     * item gets its own timestamp when addItem runs on it.
     */
    @Override
    public void addItems(FsAssetAction assetAction,
            List<? extends FsAssetActionItem> items, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        for (FsAssetActionItem item : items) {
            addItem(assetAction, item, user);
        }
    }

    /**
     * Applies updateItem to each item in list order. An item without metadata throws partway
     * through, after earlier items were already passed to update.
     */
    @Override
    public void updateItems(FsAssetAction assetAction,
            List<? extends FsAssetActionItem> items, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        for (FsAssetActionItem item : items) {
            updateItem(assetAction, item, user);
        }
    }

    /**
     * Soft-deletes each item through removeItem; an empty list does nothing once the user check
     * passes.
     */
    @Override
    public void removeItems(FsAssetAction assetAction,
            List<? extends FsAssetActionItem> items, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        for (FsAssetActionItem item : items) {
            removeItem(assetAction, item, user);
        }
    }

    /**
     * Persists a new query against the action, with the same metadata stamping as addItem:
     * creation time, creator id and the ACTIVE state replace whatever the query carried.
     */
    @Override
    public void addQuery(FsAssetAction action, FsAssetActionQuery query, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        query.setAction(action);

        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        query.setMetadata(metadata);
        session.save(query);
    }

    /**
     * Adds each query in list order through addQuery, after checking up front that the user is not
     * null.
     */
    @Override
    public void addQueries(FsAssetAction action,
            List<FsAssetActionQuery> queries, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        for (FsAssetActionQuery q : queries) {
            addQuery(action, q, user);
        }
    }
}
