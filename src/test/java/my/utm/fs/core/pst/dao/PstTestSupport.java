/*
 * Gives the pst DAO tests helpers that save reference records directly through the Hibernate
 * session, bypassing the DAOs under test. These records are locations, cost centers, positions,
 * staff, stores and stock codes. Every helper fills in a code and a description built from it,
 * then calls persist, which marks the record active and saves it in the current session.
 */
package my.utm.fs.core.pst.dao;

import my.utm.fs.core.AbstractContextTest;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsLocationImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsPositionCodeImpl;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.pst.model.FsStockCode;
import my.utm.fs.core.pst.model.FsStockCodeType;
import my.utm.fs.core.pst.model.FsStore;
import my.utm.fs.core.pst.model.impl.FsStockCodeImpl;
import my.utm.fs.core.pst.model.impl.FsStoreImpl;

/**
 * Saves the reference records that the pst tests hang their own records on.
 */
public abstract class PstTestSupport extends AbstractContextTest {

    /** Saves an active record straight through the session. */
    protected <T extends FsObject> T persist(T entity) {
        // Each entity gets a new active metadata object, replacing any it already had, so records
        // saved here count as active in DAO queries.
        FsMetadata metadata = new FsMetadata();
        metadata.setState(FsMetaStateType.ACTIVE);
        entity.setMetadata(metadata);
        // Needs a current session on sessionFactory. The same instance is returned, now carrying
        // the id assigned by save.
        sessionFactory.getCurrentSession().save(entity);
        return entity;
    }

    protected FsLocation location(String code) {
        FsLocationImpl location = new FsLocationImpl();
        location.setCode(code);
        location.setDescription("Location " + code);
        return persist(location);
    }

    protected FsCostCenter costCenter(String code) {
        FsCostCenterImpl cc = new FsCostCenterImpl();
        cc.setCode(code);
        cc.setDescription("Cost center " + code);
        return persist(cc);
    }

    protected FsPositionCode position(String code) {
        FsPositionCodeImpl position = new FsPositionCodeImpl();
        position.setCode(code);
        position.setDescription("Position " + code);
        return persist(position);
    }

    protected FsStaff staff(String name, FsCostCenter costCenter, FsPositionCode position) {
        FsStaffImpl staff = new FsStaffImpl();
        // The name also serves as the staff code.
        staff.setCode(name);
        staff.setName(name);
        staff.setPayrollCostCenter(costCenter);
        staff.setPositionCode(position);
        return persist(staff);
    }

    protected FsStore store(String code, boolean central, FsLocation location) {
        FsStoreImpl store = new FsStoreImpl();
        store.setCode(code);
        // Stores saved here get the description "STORE " plus the code.
        store.setDescription("STORE " + code);
        store.setCentral(central);
        store.setLocation(location);
        return persist(store);
    }

    protected FsStockCode stockCode(String code, FsStockCode parent) {
        FsStockCodeImpl stockCode = new FsStockCodeImpl();
        stockCode.setCode(code);
        stockCode.setDescription("Stock " + code);
        // Stock codes from here are always non-perishable and have no sodo code set.
        stockCode.setStockType(FsStockCodeType.NON_PERISHABLE);
        stockCode.setParent(parent);
        return persist(stockCode);
    }
}
