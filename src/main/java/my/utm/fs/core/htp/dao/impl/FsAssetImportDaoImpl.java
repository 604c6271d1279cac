/*
 * Stores and looks up asset imports, their sheets, the items on each sheet and the items'
 * components through the current Hibernate session. Every add method builds fresh metadata
 * (creation time, creator id, ACTIVE state) before saving. Every update method stamps the existing
 * metadata with a modification time and modifier id. Removal is a soft delete that sets the state
 * to INACTIVE. The list, barcode and count queries return only ACTIVE rows, while the by-id
 * lookups check no state.
 */
package my.utm.fs.core.htp.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.htp.dao.FsAssetImportDao;
import my.utm.fs.core.htp.model.FsAsset;
import my.utm.fs.core.htp.model.FsAssetImport;
import my.utm.fs.core.htp.model.FsAssetImportComponent;
import my.utm.fs.core.htp.model.FsAssetImportSheet;
import my.utm.fs.core.htp.model.FsAssetImportSheetItem;
import my.utm.fs.core.htp.model.impl.FsAssetImpl;
import my.utm.fs.core.htp.model.impl.FsAssetImportImpl;
import my.utm.fs.core.htp.model.impl.FsAssetImportSheetImpl;
import my.utm.fs.core.htp.model.impl.FsAssetImportSheetItemImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Component;

/**
 * Registered as the Spring bean "importDao"; sessionFactory is not declared here, so it comes from
 * AbstractDao.
 */
@Component("importDao")
public class FsAssetImportDaoImpl extends AbstractDao<Long, FsAsset, FsAssetImpl>
        implements FsAssetImportDao {
    private static final Logger log = Logger.getLogger(FsAssetImportDaoImpl.class);

    @Override
    public FsAssetImport findImportById(Long id) {
        // getCurrentSession needs a session bound to the current context, such as an active
        // transaction, or Hibernate throws; every method here depends on this.
        Session session = sessionFactory.getCurrentSession();

        // Session.get returns null when no row has this id, and returns soft-deleted imports too
        // because it ignores state.
        return (FsAssetImport) session.get(FsAssetImportImpl.class, id);
    }

    @Override
    public List<FsAssetImport> findImports() {
        Session session = sessionFactory.getCurrentSession();
        // Soft-deleted imports are left out, and the highest id comes first.
        Query query = session.createQuery("select a from FsAssetImport a " +
                "where a.metadata.state = :metaState order by a.id desc");
        // State is compared as the integer ordinal of ACTIVE, so reordering the FsMetaStateType
        // constants would change which stored rows match.
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return query.list();
    }

    @Override
    public FsAssetImportSheet findSheetById(Long id) {
        Session session = sessionFactory.getCurrentSession();

        return (FsAssetImportSheet) session.get(FsAssetImportSheetImpl.class, id);
    }

    @Override
    public List<FsAssetImportSheet> findSheets(FsAssetImport assetImport) {
        Session session = sessionFactory.getCurrentSession();
        // Only active sheets of the given import match, highest id first.
        Query query = session.createQuery("select a from FsAssetImportSheet a" +
                " where a.assetImport = :assetImport and a.metadata.state = :metaState order by a.id desc ");
        // setEntity binds the entity's identifier, so the import must already have been saved.
        query.setEntity("assetImport", assetImport);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return query.list();
    }

    @Override
    public FsAssetImportSheetItem findSheetItemById(Long id) {
        Session session = sessionFactory.getCurrentSession();

        // Like findSheetById, this returns inactive items as well.
        return (FsAssetImportSheetItem) session.get(FsAssetImportSheetItemImpl.class, id);
    }

    @Override
    public FsAssetImportSheetItem findSheetItemByBarcode(String barcode) {
        Session session = sessionFactory.getCurrentSession();
        // Inactive items with the same barcode are ignored.
        Query query = session.createQuery("select a from FsAssetImportSheetItem a" +
                " where a.barcode = :barcode and a.metadata.state = :metaState ");
        query.setString("barcode", barcode);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        // uniqueResult gives null when no active item has the barcode and throws when two or more
        // active items share it.
        return (FsAssetImportSheetItem) query.uniqueResult();
    }

    @Override
    public List<FsAssetImportSheetItem> findSheetItems(FsAssetImportSheet sheet) {
        Session session = sessionFactory.getCurrentSession();
        // There is no order by, so the database decides the order of the list.
        Query query = session.createQuery("select a from FsAssetImportSheetItem a" +
                " where a.sheet = :sheet and a.metadata.state = :metaState ");
        query.setEntity("sheet", sheet);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return query.list();
    }

    @Override
    public void addImport(FsAssetImport assetImport, FsUser user) {
        // Validate throws IllegalArgumentException with this message before the session or
        // metadata is touched.
        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        // A new FsMetadata replaces whatever the import carried: created now, by this user,
        // ACTIVE. The modification fields are not set here.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);

        assetImport.setMetadata(metadata);
        // save assigns the identifier and schedules the insert for the next flush or commit.
        session.save(assetImport);
    }

    @Override
    public void updateImport(FsAssetImport assetImport, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        // The existing metadata is reused, so creator, created date and state are kept; an import
        // with null metadata fails here with NullPointerException.
        FsMetadata metadata = assetImport.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());

        assetImport.setMetadata(metadata);

        // update reattaches the instance; Hibernate throws if a different instance with the same
        // id is already in the session.
        session.update(assetImport);
    }

    @Override
    public void removeImport(FsAssetImport assetImport, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        // Soft delete: the row stays, but the ACTIVE filters stop returning it, while
        // findImportById still does.
        FsMetadata metadata = assetImport.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);

        assetImport.setMetadata(metadata);

        // Only the import's own metadata changes; this method does not change the state of its
        // sheets or items.
        session.update(assetImport);
    }

    @Override
    public void addSheet(FsAssetImportSheet sheet, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        // Same metadata stamping as addImport, applied to a sheet.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);

        sheet.setMetadata(metadata);
        session.save(sheet);
    }

    @Override
    public void updateSheet(FsAssetImportSheet sheet, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        // Same null-metadata precondition as updateImport.
        FsMetadata metadata = sheet.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());

        sheet.setMetadata(metadata);
        session.update(sheet);
    }

    @Override
    public void removeSheet(FsAssetImportSheet sheet, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        // Soft delete of the sheet only; its items keep their state.
        FsMetadata metadata = sheet.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);

        sheet.setMetadata(metadata);
        session.update(sheet);
    }

    @Override
    public void addItem(FsAssetImportSheetItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        // Each item gets its own creation timestamp, taken at the moment it is saved.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);

        item.setMetadata(metadata);
        session.save(item);
    }

    @Override
    public void addItems(List<FsAssetImportSheetItem> items, FsUser user) {
        // An empty list saves nothing and a null list throws NullPointerException. If a save fails
        // partway, the items already saved stay in the session.
        for (FsAssetImportSheetItem item: items) {
            addItem(item, user);
        }
    }

    @Override
    public void updateItem(FsAssetImportSheetItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        // Fails with NullPointerException if the item has no metadata.
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());

        item.setMetadata(metadata);
        session.update(item);
    }

    @Override
    public void updateItems(List<FsAssetImportSheetItem> items, FsUser user) {
        // Each item gets its own modification timestamp, and the loop stops at the first failure.
        for (FsAssetImportSheetItem item: items) {
            updateItem(item, user);
        }
    }

    @Override
    public void removeItem(FsAssetImportSheetItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        // After this, findSheetItemByBarcode and countSheetItemByBarcode no longer see the item.
        metadata.setState(FsMetaStateType.INACTIVE);

        item.setMetadata(metadata);
        session.update(item);
    }

    @Override
    public void removeItems(List<FsAssetImportSheetItem> items, FsUser user) {
        // Items removed before a failing one stay marked INACTIVE in the session.
        for (FsAssetImportSheetItem item: items) {
            removeItem(item, user);
        }
    }

    @Override
    public void addItemComponent(FsAssetImportComponent component, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        // Components get the same ACTIVE metadata as items.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);

        component.setMetadata(metadata);
        session.save(component);
    }

    @Override
    public void addItemComponents(List<FsAssetImportComponent> components, FsUser user) {
        // An empty list does nothing, and a null list throws NullPointerException.
        for (FsAssetImportComponent component: components) {
            addItemComponent(component, user);
        }
    }

    @Override
    public Integer countSheetItemByBarcode(String barcode) {
        Session session = sessionFactory.getCurrentSession();
        // This counts only active items. For example, two active items and one inactive item with
        // the same barcode give 2, and for that barcode findSheetItemByBarcode would throw.
        Query query = session.createQuery("select count(a) from FsAssetImportSheetItem a" +
                " where a.barcode = :barcode and a.metadata.state = :metaState ");
        query.setString("barcode", barcode);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        // HQL count returns a Long, which is narrowed to int here.
        return ((Long) query.uniqueResult()).intValue();
    }
}
