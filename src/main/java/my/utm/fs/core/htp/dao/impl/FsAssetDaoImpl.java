/*
 * Reads and writes fixed-asset records and their attributes, invoices and actions through the
 * Hibernate session bound to the current context. Each list query has a count query built from the
 * same conditions, so a caller can page with offset and limit and still show a total. Most queries
 * keep only rows whose metadata state equals the ordinal of ACTIVE. Writes never delete rows:
 * removal sets the state to INACTIVE, which hides the record from those filtered queries. The
 * single-item write methods stamp creator or modifier data from the given user, and the list
 * variants call them in a loop.
 */
package my.utm.fs.core.htp.dao.impl;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.htp.dao.FsAssetDao;
import my.utm.fs.core.htp.model.FsAsset;
import my.utm.fs.core.htp.model.FsAssetAction;
import my.utm.fs.core.htp.model.FsAssetActionType;
import my.utm.fs.core.htp.model.FsAssetAttribute;
import my.utm.fs.core.htp.model.FsAssetCategory;
import my.utm.fs.core.htp.model.FsAssetInspection;
import my.utm.fs.core.htp.model.FsAssetInvoice;
import my.utm.fs.core.htp.model.FsAssetType;
import my.utm.fs.core.htp.model.impl.FsAssetActionImpl;
import my.utm.fs.core.htp.model.impl.FsAssetAttributeImpl;
import my.utm.fs.core.htp.model.impl.FsAssetImpl;
import my.utm.fs.core.htp.model.impl.FsAssetInspectionImpl;
import my.utm.fs.core.htp.model.impl.FsAssetInvoiceImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean named assetDao. The sessionFactory is inherited from AbstractDao,
 * and every method asks it for the current session, so calls must run where a session is bound to
 * the current context, such as inside a transaction.
 */
@Component("assetDao")
public class FsAssetDaoImpl extends AbstractDao<Long, FsAsset, FsAssetImpl> implements FsAssetDao {

    private static final Logger log = Logger.getLogger(FsAssetDaoImpl.class);

    /**
     * Ignores the category argument and returns a new, empty FsAssetImpl on every call.
     */
    @Override
    public FsAsset newInstance(FsAssetCategory category) {
        return new FsAssetImpl();
    }

    /**
     * Matches the reference number exactly, with no upper() folding and no metadata-state filter,
     * so an inactive asset is still found. uniqueResult gives null when no row matches and throws
     * when more than one row matches.
     */
    @Override
    public FsAsset findByReferenceNo(String referenceNo) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a where a.referenceNo = :referenceNo");
        query.setString("referenceNo", referenceNo);
        return (FsAsset) query.uniqueResult();
    }

    /**
     * Same exact-match lookup as findByReferenceNo, on sourceNo. Inactive assets are included, and
     * two assets sharing a source number make uniqueResult throw.
     */
    @Override
    public FsAsset findBySourceNo(String sourceNo) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a where a.sourceNo = :sourceNo");
        query.setString("sourceNo", sourceNo);
        return (FsAsset) query.uniqueResult();
    }

    /**
     * The parameter name barCode differs from the mapped property barcode, and the HQL must use
     * the property name. No upper() folding is applied here, unlike the filter searches, and
     * inactive assets are included.
     */
    @Override
    public FsAsset findByBarCode(String barCode) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a where a.barcode = :barCode");
        query.setString("barCode", barCode);
        return (FsAsset) query.uniqueResult();
    }

    /**
     * Loads by primary key through the implementation class. session.get returns null when no row
     * has this id. The metadata state is not checked, so an attribute removed with removeAttribute
     * still loads.
     */
    @Override
    public FsAssetAttribute findAttributeById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsAssetAttribute) session.get(FsAssetAttributeImpl.class, id);
    }

    /**
     * Primary-key load of an invoice; null when the id is unknown, and INACTIVE invoices still
     * load.
     */
    @Override
    public FsAssetInvoice findInvoiceById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsAssetInvoice) session.get(FsAssetInvoiceImpl.class, id);
    }

    /**
     * Primary-key load of an inspection through its implementation class; null when no row has the
     * id.
     */
    @Override
    public FsAssetInspection findInspectionById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsAssetInspection) session.get(FsAssetInspectionImpl.class, id);
    }

    /**
     * Primary-key load of an action; null when the id is unknown.
     */
    @Override
    public FsAssetAction findActionById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsAssetAction) session.get(FsAssetActionImpl.class, id);
    }

    /**
     * Returns every ACTIVE asset with no paging. The state is compared as an integer ordinal, so
     * this relies on FsMetaStateType being stored by position; reordering its constants would
     * change which rows match.
     */
    @Override
    public List<FsAsset> find() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a where a.metadata.state = :metaState");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Paged form of find(): offset is the zero-based first row and limit the row count, so offset
     * 20 and limit 10 yield the 21st to 30th matching rows. No order by clause is given, so page
     * contents follow whatever row order the database returns.
     */
    @Override
    public List<FsAsset> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a where a.metadata.state = :metaState");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Asset type is bound by ordinal, the same way metaState is bound. A null type fails on
     * type.ordinal() before any query runs.
     */
    @Override
    public List<FsAsset> find(FsAssetType type) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a where a.assetType = :type and a.metadata.state = :metaState");
        query.setInteger("type", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Paged variant of find(FsAssetType). Offset and limit are passed straight to setFirstResult
     * and setMaxResults, so null for either fails when unboxed.
     */
    @Override
    public List<FsAsset> find(FsAssetType type, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a where a.assetType = :type and a.metadata.state = :metaState");
        query.setInteger("type", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Searches referenceNo and sourceNo only, case-insensitively. Filter abc becomes %abc%, and
     * with upper() on both sides a reference XABC-1 matches. An empty filter becomes %% and
     * matches every non-null value, while a null filter becomes the text %null%. count(String,
     * FsAssetType) applies the same conditions for the total.
     */
    @Override
    public List<FsAsset> find(String filter, FsAssetType type, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a where (upper(a.referenceNo) like upper(:filter) or upper(a.sourceNo) like upper(:filter)) and a.assetType = :type and a.metadata.state = :metaState");
        query.setInteger("type", type.ordinal());
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * The location is bound with setEntity, so it is compared by identifier and must already have
     * an id.
     */
    @Override
    public List<FsAsset> find(FsAssetType type, FsLocation location) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a where a.assetType = :type and a.location = :location and a.metadata.state = :metaState");
        query.setInteger("type", type.ordinal());
        query.setEntity("location", location);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Paged variant of find(FsAssetType, FsLocation); count(FsAssetType, FsLocation) gives the
     * matching total.
     */
    @Override
    public List<FsAsset> find(FsAssetType type, FsLocation location, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a where a.assetType = :type and a.location = :location and a.metadata.state = :metaState");
        query.setInteger("type", type.ordinal());
        query.setEntity("location", location);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Broadest text search: the wrapped filter is tested against eight asset fields plus the
     * location code and description. The inner join on a.location drops assets that have no
     * location, even when their own fields match. count(String) uses the same where clause to give
     * the total for this paging.
     */
    @Override
    public List<FsAsset> find(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a join a.location l "
                + "where (upper(a.referenceNo) like upper(:filter) or upper(a.seriesNo) like upper(:filter) or upper(a.sourceNo) like " +
            "upper(:filter) or upper(a.barcode) like upper(:filter) or upper(a.productBrand) like upper(:filter) or upper" +
            "(a.productModel) like upper(:filter) or upper(a.productSeries) like upper(:filter) or upper(a.description) like upper(:filter) or " +
            "upper(l.code) like upper(:filter) or " +
            "upper(l.description) like upper(:filter) ) and a.metadata.state = :metaState");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Same search as find(String, Integer, Integer), further limited to assets whose location is
     * in the given list. count(String, List) gives its total.
     */
    @Override
    public List<FsAsset> find(String filter, List<FsLocation> locations, Integer offset, Integer limit) {
        // An empty list returns at once without opening a query, which keeps an empty in clause
        // out of the generated SQL. A null list throws NullPointerException here.
        if (locations.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a join a.location l "
                + "where (upper(a.referenceNo) like upper(:filter) or upper(a.seriesNo) like upper(:filter) or upper(a.sourceNo) like " +
            "upper(:filter) or upper(a.barcode) like upper(:filter) or upper(a.productBrand) like upper(:filter) or upper" +
            "(a.productModel) like upper(:filter) or upper(a.productSeries) like upper(:filter) or upper(a.description) like upper(:filter) or " +
            "upper(l.code) like upper(:filter) or " +
            "upper(l.description) like upper(:filter) ) and a.location in (:locations) and a.metadata.state = :metaState");
        query.setParameterList("locations", locations);
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * The path a.location.costCenter is an implicit inner join, so assets without a location are
     * never returned.
     */
    @Override
    public List<FsAsset> find(FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a where a.location.costCenter  = :costCenter and a.metadata.state = :metaState");
        query.setEntity("costCenter", costCenter);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * With filterOutAdopted true, an asset is kept only when its budget cost center equals its
     * location's cost center. With false, the result is the same as find(FsCostCenter). Both query
     * strings use the same two parameter names, so the binding after the branch serves either one.
     */
    @Override
    public List<FsAsset> find(FsCostCenter costCenter, boolean filterOutAdopted) {
        Session session = sessionFactory.getCurrentSession();
        String q = null;
        if (filterOutAdopted) {
            q = "select a from FsAsset a where a.location.costCenter  = :costCenter and a.budget.costCenter = a.location.costCenter and a.metadata.state = :metaState";
        } else {
            q = "select a from FsAsset a where a.location.costCenter  = :costCenter and a.metadata.state = :metaState";
        }
        Query query = session.createQuery(q);
        query.setEntity("costCenter", costCenter);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Exact location match by identifier, ACTIVE assets only, no paging.
     */
    @Override
    public List<FsAsset> find(FsLocation location) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a where a.location  = :location and a.metadata.state = :metaState");
        query.setEntity("location", location);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Assets in any of the given locations. An empty list short-circuits to an empty result
     * without a query.
     */
    @Override
    public List<FsAsset> find(List<FsLocation> locations) {
        if (locations.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a where a.location  in (:locations) and a.metadata.state = :metaState");
        query.setParameterList("locations", locations);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Both entities are compared by identifier: the cost center through the asset's location, the
     * custodian directly on the asset.
     */
    @Override
    public List<FsAsset> find(FsCostCenter costCenter, FsStaff custodian) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a where a.location.costCenter  = :costCenter and a.custodian = :custodian and a.metadata.state = :metaState");
        query.setEntity("costCenter", costCenter);
        query.setEntity("custodian", custodian);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Same custodian match as above, but on the asset's own location rather than a cost center.
     */
    @Override
    public List<FsAsset> find(FsLocation location, FsStaff custodian) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a where a.location  = :location and a.custodian = :custodian and a.metadata.state = :metaState");
        query.setEntity("location", location);
        query.setEntity("custodian", custodian);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Paged variant of find(FsLocation); count(FsLocation) gives the matching total.
     */
    @Override
    public List<FsAsset> find(FsLocation location, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a where a.location  = :location and a.metadata.state = :metaState");
        query.setEntity("location", location);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Unlike the wider filter searches, only referenceNo is matched here and location fields are
     * not searched. count(String, FsLocation) applies the same narrow test.
     */
    @Override
    public List<FsAsset> find(String filter, FsLocation location, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a "
                + "where (upper(a.referenceNo) like upper(:filter)) and a.location = :location and a.metadata.state = :metaState");
        query.setEntity("location", location);
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * The flag is bound as a boolean, so true returns depreciated assets and false returns the
     * rest, both limited to ACTIVE.
     */
    @Override
    public List<FsAsset> find(boolean depreciated) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a where a.depreciated = :depreciated and a.metadata.state = :metaState");
        query.setBoolean("depreciated", depreciated);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * The three flags are exact matches, not optional filters. Passing false for all three keeps
     * only assets whose circulated, disposed and dispossessed are all false. count(String,
     * boolean, boolean, boolean) gives the matching total.
     */
    @Override
    public List<FsAsset> find(String filter, boolean circulated, boolean disposed, boolean dispossessed, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a join a.location l "
                + "where (upper(a.referenceNo) like upper(:filter) or upper(a.seriesNo) like upper(:filter) or upper(a.sourceNo) like " +
            "upper(:filter) or upper(a.barcode) like upper(:filter) or upper(a.productBrand) like upper(:filter) or upper" +
            "(a.productModel) like upper(:filter) or upper(a.productSeries) like upper(:filter) or upper(a.description) like upper(:filter) or " +
            "upper(l.code) like upper(:filter) or " +
            "upper(l.description) like upper(:filter) ) and a.circulated = :circulated and a.disposed = :disposed and a.dispossessed = :dispossessed and a.metadata.state = :metaState");
        query.setBoolean("circulated", circulated);
        query.setBoolean("disposed", disposed);
        query.setBoolean("dispossessed", dispossessed);
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Adds an asset-type match to the flag search. count(String, FsAssetType, boolean, boolean,
     * boolean) mirrors it for the total.
     */
    @Override
    public List<FsAsset> find(String filter, FsAssetType assetType, boolean circulated, boolean disposed, boolean dispossessed, Integer offset,
        Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a join a.location l "
                + "where (upper(a.referenceNo) like upper(:filter) or upper(a.seriesNo) like upper(:filter) or upper(a.sourceNo) like " +
            "upper(:filter) or upper(a.barcode) like upper(:filter) or upper(a.productBrand) like upper(:filter) or upper" +
            "(a.productModel) like upper(:filter) or upper(a.productSeries) like upper(:filter) or upper(a.description) like upper(:filter) or " +
            "upper(l.code) like upper(:filter) or " +
            "upper(l.description) like upper(:filter) ) " +
            "and a.assetType = :assetType and a.circulated = :circulated and a.disposed = :disposed and a.dispossessed = :dispossessed and a.metadata.state = :metaState");
        query.setInteger("assetType", assetType.ordinal());
        query.setBoolean("circulated", circulated);
        query.setBoolean("disposed", disposed);
        query.setBoolean("dispossessed", dispossessed);
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * This location-list variant has no join on location, so location code and description are not
     * searched, only the eight asset fields. The named parameter is spelled disposessed in both
     * the HQL and the setBoolean call, and the two spellings must stay identical for the binding
     * to succeed.
     */
    @Override
    public List<FsAsset> find(String filter, boolean circulated, boolean disposed, boolean dispossessed, List<FsLocation> locations,
        Integer offset, Integer limit) {
        // An empty location list yields an empty result without running the query.
        if (locations.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a "
                + "where (upper(a.referenceNo) like upper(:filter) or upper(a.seriesNo) like upper(:filter) or upper(a.sourceNo) like " +
            "upper(:filter) or upper(a.barcode) like upper(:filter) or upper(a.productBrand) like upper(:filter) or upper" +
            "(a.productModel) like upper(:filter) or upper(a.productSeries) like upper(:filter) or upper(a.description) like upper(:filter)) and " +
            "a.circulated = :circulated and a.disposed = :disposed and a.dispossessed = :disposessed and a.location in (:locations) and a.metadata.state = :metaState");
        query.setParameterList("locations", locations);
        query.setBoolean("circulated", circulated);
        query.setBoolean("disposed", disposed);
        query.setBoolean("disposessed", dispossessed);
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Combines asset type, the three exact flags and the location list. Like the previous variant,
     * it searches asset fields only and uses the parameter name disposessed in both places.
     */
    @Override
    public List<FsAsset> find(String filter, FsAssetType assetType, boolean circulated, boolean disposed, boolean dispossessed,
        List<FsLocation> locations, Integer offset, Integer limit) {
        // Returns immediately on an empty list, so no in clause is ever built without values.
        if (locations.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a "
                + "where (upper(a.referenceNo) like upper(:filter) or upper(a.seriesNo) like upper(:filter) or upper(a.sourceNo) like " +
            "upper(:filter) or upper(a.barcode) like upper(:filter) or upper(a.productBrand) like upper(:filter) or upper" +
            "(a.productModel) like upper(:filter) or upper(a.productSeries) like upper(:filter) or upper(a.description) like upper(:filter))" +
            "and a.assetType = :assetType and a.circulated = :circulated and a.disposed = :disposed and a.dispossessed = " +
            ":disposessed and a.location in " +
            "(:locations) and a.metadata.state = :metaState");
        query.setParameterList("locations", locations);
        query.setInteger("assetType", assetType.ordinal());
        query.setBoolean("circulated", circulated);
        query.setBoolean("disposed", disposed);
        query.setBoolean("disposessed", dispossessed);
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Returns ACTIVE assets whose parent is the given asset. Only one level is returned;
     * components of components are not included.
     */
    @Override
    public List<FsAsset> findComponents(FsAsset parent) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsAsset a where a.parent  = :asset and a.metadata.state = :metaState");
        query.setEntity("asset", parent);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * For a parent asset, collects its ACTIVE components whose own dependency type is DEPENDENT or
     * CODEPENDENT. For any other asset, the result is at most its parent, included only when the
     * parent's own type is DEPENDENT. The check switches sides: in the first branch each
     * component's type is tested, in the second the parent's type.
     */
    @Override
    public List<FsAsset> findBundles(FsAsset asset) {
        List<FsAsset> bundles = new ArrayList<>();
        // isParent decides the branch. The components come from findComponents, so INACTIVE
        // components never reach the switch.
        if (asset.isParent()) {
            List<FsAsset> components = findComponents(asset);
            for (FsAsset component : components) {

                // Dependency types without a case leave the component out. A null dependency type
                // makes the switch throw NullPointerException.
                switch (component.getDependencyType()) {
                    case DEPENDENT:
                        bundles.add(component);
                        break;
                    case CODEPENDENT:
                        bundles.add(component);
                        break;
                }

            }
        } else {

            // The parent's dependency type decides here, not this asset's. A CODEPENDENT parent,
            // or one of any other type, leaves the list empty.
            FsAsset parent = asset.getParent();
            switch (parent.getDependencyType()) {
                case DEPENDENT:
                    bundles.add(parent);
                    break;
            }

        }
        return bundles;
    }

    /**
     * count(a) comes back as a Long, and intValue narrows it to the Integer the interface returns;
     * totals above Integer.MAX_VALUE would wrap.
     */
    @Override
    public Integer count(FsAssetType type) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(a) from FsAsset a where a.assetType = :type and a.metadata.state = :metaState");
        query.setInteger("type", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Total for find(FsAssetType, FsLocation, Integer, Integer), built from the same conditions.
     */
    @Override
    public Integer count(FsAssetType type, FsLocation location) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(a) from FsAsset a where a.assetType = :type and a.location = :location and a.metadata" +
                ".state = :metaState");
        query.setInteger("type", type.ordinal());
        query.setEntity("location", location);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Total matching find(String, FsAssetType, Integer, Integer). Both search only referenceNo and
     * sourceNo, with the same %filter% wrapping.
     */
    @Override
    public Integer count(String filter, FsAssetType type) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(a) from FsAsset a where(upper(a.referenceNo) like upper(:filter) or upper(a.sourceNo) like upper(:filter)) and a.assetType = :type and a.metadata" +
                ".state = :metaState ");
        query.setInteger("type", type.ordinal());
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Attributes of the asset that are still ACTIVE. Those soft-deleted through removeAttribute
     * are excluded.
     */
    @Override
    public List<FsAssetAttribute> findAttributes(FsAsset asset) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select aa from FsAssetAttribute aa where aa.asset = :asset and aa.metadata.state = :metaState ");
        query.setEntity("asset", asset);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Paged variant of findAttributes; countAttribute gives the total.
     */
    @Override
    public List<FsAssetAttribute> findAttributes(FsAsset asset, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select aa from FsAssetAttribute aa where aa.asset = :asset and aa.metadata.state = :metaState ");
        query.setEntity("asset", asset);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * ACTIVE invoices of the asset. Those removed through removeInvoice are excluded.
     */
    @Override
    public List<FsAssetInvoice> findInvoices(FsAsset asset) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select aa from FsAssetInvoice aa where aa.asset = :asset and aa.metadata.state = :metaState ");
        query.setEntity("asset", asset);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Paged variant of findInvoices; countInvoice gives the total.
     */
    @Override
    public List<FsAssetInvoice> findInvoices(FsAsset asset, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select aa from FsAssetInvoice aa where aa.asset = :asset and aa.metadata.state = :metaState ");
        query.setEntity("asset", asset);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Counts ACTIVE attributes with the same conditions as findAttributes.
     */
    @Override
    public Integer countAttribute(FsAsset asset) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(aa) from FsAssetAttribute aa where aa.asset = :asset and aa.metadata.state = :metaState ");
        query.setEntity("asset", asset);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Counts ACTIVE invoices with the same conditions as findInvoices.
     */
    @Override
    public Integer countInvoice(FsAsset asset) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(aa) from FsAssetInvoice aa where aa.asset = :asset and aa.metadata.state = :metaState ");
        query.setEntity("asset", asset);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Single actions refer to the asset directly, while batch actions reach it through their
     * items. The action type is bound by ordinal. Unlike the asset queries, there is no
     * metadata-state filter, so every recorded action of that type is returned.
     */
    @Override
    public List<FsAssetAction> findActions(FsAsset asset, FsAssetActionType type) {
        Session session = sessionFactory.getCurrentSession();
        String singleQuery = "select ri from FsSingleAssetAction ri where ri.asset = :asset and ri.actionType = :actionType";
        // The join on items returns a batch action once for each of its items that points to this
        // asset.
        String batchQuery = "select ri from FsBatchAssetAction ri join ri.items i where i.asset = :asset and ri.actionType = :actionType";
        String q = null;
        // Each action type chooses between the single and the batch query. Every FsAssetActionType
        // constant needs a case here, because q is passed straight to createQuery. RELOCATION,
        // INFORMATION, ISSUE and ACTIVITY are single-asset actions. CIRCULATION, INSPECTION,
        // DISPOSITION and DISPOSSESSION are batch actions.
        switch (type) {
            case RELOCATION:
                q = singleQuery;
                break;
            case CIRCULATION:
                q = batchQuery;
                break;
            case INFORMATION:
            case ISSUE:
                q = singleQuery;
                break;
            case ACTIVITY:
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
        query.setInteger("actionType", type.ordinal());
        return query.list();
    }

    /**
     * Paged copy of findActions. Its switch must stay in step with the one above and the one in
     * countAction, because each one decides which entity a given action type is looked up in.
     */
    @Override
    public List<FsAssetAction> findActions(FsAsset asset, FsAssetActionType type, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        String singleQuery = "select ri from FsSingleAssetAction ri where ri.asset = :asset and ri.actionType = :actionType";
        String batchQuery = "select ri from FsBatchAssetAction ri join ri.items i where i.asset = :asset and ri.actionType = :actionType";
        String q = null;
        switch (type) {
            case RELOCATION:
                q = singleQuery;
                break;
            case CIRCULATION:
                q = batchQuery;
                break;
            case INFORMATION:
            case ISSUE:
                q = singleQuery;
                break;
            case ACTIVITY:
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
        query.setInteger("actionType", type.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Total for find(String, Integer, Integer), using the same where clause and location join, so
     * assets without a location are not counted.
     */
    @Override
    public Integer count(String filter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(a) from FsAsset a join a.location l "
                + "where (upper(a.referenceNo) like upper(:filter) or upper(a.seriesNo) like upper(:filter) or upper(a.sourceNo) like " +
            "upper(:filter) or upper(a.barcode) like upper(:filter) or upper(a.productBrand) like upper(:filter) or upper" +
            "(a.productModel) like upper(:filter) or upper(a.productSeries) like upper(:filter) or upper(a.description) like upper(:filter) or " +
            "upper(l.code) like upper(:filter) or " +
            "upper(l.description) like upper(:filter) ) and a.metadata.state = :metaState");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Total for find(FsLocation, Integer, Integer).
     */
    @Override
    public Integer count(FsLocation location) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(a) from FsAsset a where a.location = :location and a.metadata.state = :metaState");
        query.setEntity("location", location);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Total for find(String, FsLocation, Integer, Integer). It matches referenceNo alone, exactly
     * as that search does.
     */
    @Override
    public Integer count(String filter, FsLocation location) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(a) from FsAsset a "
                + "where (upper(a.referenceNo) like upper(:filter)) and a.location = :location and a.metadata.state = :metaState");
        query.setEntity("location", location);
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Total for find(String, List, Integer, Integer). An empty list returns 0 without a query,
     * matching the empty list that search returns.
     */
    @Override
    public Integer count(String filter, List<FsLocation> locations) {
        if (locations.isEmpty()) {
            return 0;
        }
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(a) from FsAsset a join a.location l "
                + "where (upper(a.referenceNo) like upper(:filter) or upper(a.seriesNo) like upper(:filter) or upper(a.sourceNo) like " +
            "upper(:filter) or upper(a.barcode) like upper(:filter) or upper(a.productBrand) like upper(:filter) or upper" +
            "(a.productModel) like upper(:filter) or upper(a.productSeries) like upper(:filter) or upper" +
            "(a.description) like upper(:filter) or upper(l.code) like upper(:filter) or " +
            "upper(l.description) like upper(:filter)) and a.location in (:locations) and a.metadata.state = :metaState");
        query.setParameterList("locations", locations);
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Total for find(String, boolean, boolean, boolean, Integer, Integer), using the same location
     * join and exact flag matches.
     */
    @Override
    public Integer count(String filter, boolean circulated, boolean disposed, boolean dispossessed) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(a) from FsAsset a join a.location l "
                + "where (upper(a.referenceNo) like upper(:filter) or upper(a.seriesNo) like upper(:filter) or upper(a.sourceNo) like " +
            "upper(:filter) or upper(a.barcode) like upper(:filter) or upper(a.productBrand) like upper(:filter) or upper" +
            "(a.productModel) like upper(:filter) or upper(a.productSeries) like upper(:filter) or upper(a.description) like upper(:filter) or " +
            "upper(l.code) like upper(:filter) or " +
            "upper(l.description) like upper(:filter) ) and a.circulated = :circulated and a.disposed = :disposed and a.dispossessed = :dispossessed " +
            "and a.metadata.state = :metaState");
        query.setBoolean("circulated", circulated);
        query.setBoolean("disposed", disposed);
        query.setBoolean("dispossessed", dispossessed);
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Total for the type-and-flag search. It adds assetType, bound by ordinal, to the previous
     * count's conditions.
     */
    @Override
    public Integer count(String filter, FsAssetType assetType, boolean circulated, boolean disposed, boolean dispossessed) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(a) from FsAsset a join a.location l "
                + "where (upper(a.referenceNo) like upper(:filter) or upper(a.seriesNo) like upper(:filter) or upper(a.sourceNo) like " +
            "upper(:filter) or upper(a.barcode) like upper(:filter) or upper(a.productBrand) like upper(:filter) or upper" +
            "(a.productModel) like upper(:filter) or upper(a.productSeries) like upper(:filter) or upper(a.description) like upper(:filter) or " +
            "upper(l.code) like upper(:filter) or " +
            "upper(l.description) like upper(:filter) ) " +
            "and a.assetType = :assetType and a.circulated = :circulated and a.disposed = :disposed and a.dispossessed = :dispossessed " +
            "and a.metadata.state = :metaState");
        query.setInteger("assetType", assetType.ordinal());
        query.setBoolean("circulated", circulated);
        query.setBoolean("disposed", disposed);
        query.setBoolean("dispossessed", dispossessed);
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Total for the flag search over a location list. Here the parameter is named dispossessed,
     * while the matching find uses disposessed; each works because its query and setter agree. An
     * empty list gives 0.
     */
    @Override
    public Integer count(String filter, boolean circulated, boolean disposed, boolean dispossessed, List<FsLocation> locations) {
        if (locations.isEmpty()) {
            return 0;
        }
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(a) from FsAsset a "
                + "where (upper(a.referenceNo) like upper(:filter) or upper(a.seriesNo) like upper(:filter) or upper(a.sourceNo) like " +
            "upper(:filter) or upper(a.barcode) like upper(:filter) or upper(a.productBrand) like upper(:filter) or upper" +
            "(a.productModel) like upper(:filter) or upper(a.productSeries) like upper(:filter) or upper(a.description) like upper(:filter))" +
            " and a.circulated = :circulated and a.disposed = :disposed and a.dispossessed = :dispossessed and a.location in (:locations) " +
            "and a.metadata.state = :metaState");
        query.setParameterList("locations", locations);
        query.setBoolean("circulated", circulated);
        query.setBoolean("disposed", disposed);
        query.setBoolean("dispossessed", dispossessed);
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Counting form of findActions with the same type-to-query switch. count(ri) over the batch
     * join counts one per matching item, so the total matches the number of rows findActions
     * returns.
     */
    @Override
    public Integer countAction(FsAsset asset, FsAssetActionType type) {
        Session session = sessionFactory.getCurrentSession();
        String singleQuery = "select count(ri) from FsSingleAssetAction ri where ri.asset = :asset and ri.actionType = :actionType";
        String batchQuery = "select count(ri) from FsBatchAssetAction ri join ri.items i where i.asset = :asset and ri.actionType = :actionType";
        String q = null;
        switch (type) {
            case RELOCATION:
                q = singleQuery;
                break;
            case CIRCULATION:
                q = batchQuery;
                break;
            case INFORMATION:
            case ISSUE:
                q = singleQuery;
                break;
            case ACTIVITY:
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
        query.setInteger("actionType", type.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Links the attribute to the asset, gives it fresh metadata stamped with the current time, the
     * user's id and ACTIVE, then saves it as a new row. Any metadata the attribute already had is
     * replaced. A null user makes Validate.notNull throw IllegalArgumentException before anything
     * changes.
     */
    @Override
    public void addAttribute(FsAsset asset, FsAssetAttribute attribute, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        attribute.setAsset(asset);

        FsMetadata metadata = new FsMetadata();
        // The creation time comes from the JVM clock at the moment of the call, not from the
        // database.
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        attribute.setMetadata(metadata);

        session.save(attribute);
    }

    /**
     * Reuses the attribute's existing metadata and only sets the modified date and modifier id, so
     * the creator fields and the state written by addAttribute are kept. The attribute must
     * already have metadata; a null value throws NullPointerException at setModifiedDate.
     * session.update expects an entity that already has an identifier.
     */
    @Override
    public void updateAttribute(FsAsset asset, FsAssetAttribute attribute, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        attribute.setAsset(asset);
        FsMetadata metadata = attribute.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        attribute.setMetadata(metadata);
        session.update(attribute);
    }

    /**
     * Soft delete: the row stays, its state becomes INACTIVE, and the modifier data is stamped.
     * This hides the attribute from findAttributes, countAttribute and the other ACTIVE-filtered
     * queries, but findAttributeById still loads it.
     */
    @Override
    public void removeAttribute(FsAsset asset, FsAssetAttribute attribute, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        attribute.setAsset(asset);
        FsMetadata metadata = attribute.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);
        attribute.setMetadata(metadata);
        session.update(attribute);
    }

    /**
     * The user is checked once before the loop, so a null user fails even for an empty list. Each
     * element then goes through addAttribute in list order; if one throws, the earlier ones have
     * already been handed to the session.
     */
    @Override
    public void addAttributes(FsAsset asset, List<FsAssetAttribute> attributes, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        for (FsAssetAttribute attribute : attributes) {
            addAttribute(asset, attribute, user);
        }
    }

    /**
     * Checks the user once, then applies updateAttribute to each element in order. Every element
     * must already carry metadata.
     */
    @Override
    public void updateAttributes(FsAsset asset, List<FsAssetAttribute> attributes, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        for (FsAssetAttribute attribute : attributes) {
            updateAttribute(asset, attribute, user);
        }
    }

    /**
     * Soft-deletes each attribute in order through removeAttribute. An empty list changes nothing.
     */
    @Override
    public void removeAttributes(FsAsset asset, List<FsAssetAttribute> attributes, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        for (FsAssetAttribute attribute : attributes) {
            removeAttribute(asset, attribute, user);
        }
    }

    /**
     * Same steps as addAttribute for an invoice: link it to the asset, replace its metadata with a
     * new ACTIVE record stamped with the user and current time, then save it as a new row.
     */
    @Override
    public void addInvoice(FsAsset asset, FsAssetInvoice invoice, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        invoice.setAsset(asset);
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        invoice.setMetadata(metadata);
        session.save(invoice);
    }

    /**
     * Keeps the invoice's existing metadata and adds the modifier id and modified date. The
     * invoice must already have metadata and an identifier for session.update.
     */
    @Override
    public void updateInvoice(FsAsset asset, FsAssetInvoice invoice, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        invoice.setAsset(asset);
        FsMetadata metadata = invoice.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        invoice.setMetadata(metadata);
        session.update(invoice);
    }

    /**
     * Soft delete for an invoice: state becomes INACTIVE and modifier data is stamped.
     * findInvoices and countInvoice then skip it, while findInvoiceById still returns it.
     */
    @Override
    public void removeInvoice(FsAsset asset, FsAssetInvoice invoice, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        invoice.setAsset(asset);
        FsMetadata metadata = invoice.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);
        invoice.setMetadata(metadata);
        session.update(invoice);
    }

    /**
     * Validates the user up front, then calls addInvoice for each element in list order.
     */
    @Override
    public void addInvoices(FsAsset asset, List<FsAssetInvoice> invoices, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        for (FsAssetInvoice invoice : invoices) {
            addInvoice(asset, invoice, user);
        }
    }

    /**
     * Validates the user once, then calls updateInvoice for each element. One without metadata
     * stops the loop at that point.
     */
    @Override
    public void updateInvoices(FsAsset asset, List<FsAssetInvoice> invoices, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        for (FsAssetInvoice invoice : invoices) {
            updateInvoice(asset, invoice, user);
        }
    }

    /**
     * Validates the user once, then calls removeInvoice for each element, marking every invoice in
     * the list INACTIVE.
     */
    @Override
    public void removeInvoices(FsAsset asset, List<FsAssetInvoice> invoices, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        for (FsAssetInvoice invoice : invoices) {
            removeInvoice(asset, invoice, user);
        }
    }

}
