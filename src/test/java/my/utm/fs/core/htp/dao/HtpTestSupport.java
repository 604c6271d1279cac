/*
 * Builds fixture records for asset tests and saves each one into the Hibernate session of the
 * running test context. The builders fill their fields, save through session() and return the same
 * object, so a test can pass a cost center into location and that location into asset. active only
 * attaches fresh metadata in the ACTIVE state and saves nothing, so its caller saves afterwards,
 * as asset does.
 */
package my.utm.fs.core.htp.dao;

import my.utm.fs.core.AbstractContextTest;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsLocationImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.htp.model.FsAsset;
import my.utm.fs.core.htp.model.impl.FsAssetImpl;

import org.hibernate.Session;

/**
 * Records the asset tests need around them, saved straight into the session.
 */
public abstract class HtpTestSupport extends AbstractContextTest {

    /**
     * Every builder saves through this, so all fixtures of one test share the session bound by the
     * surrounding context.
     */
    protected Session session() {
        return sessionFactory.getCurrentSession();
    }

    protected FsCostCenter costCenter(String code) {
        FsCostCenterImpl c = new FsCostCenterImpl();
        c.setCode(code);
        c.setDescription("Cost center " + code);
        session().save(c);
        return c;
    }

    /**
     * The cost center passed in is stored as a reference and not saved here, so it should come
     * from costCenter or already be saved.
     */
    protected FsLocation location(String code, FsCostCenter costCenter) {
        FsLocationImpl l = new FsLocationImpl();
        l.setCode(code);
        l.setDescription("Room " + code);
        l.setCostCenter(costCenter);
        session().save(l);
        return l;
    }

    protected FsStaff staff(String identityNo, String name) {
        FsStaffImpl s = new FsStaffImpl();
        s.setIdentityNo(identityNo);
        s.setName(name);
        session().save(s);
        return s;
    }

    /**
     * Returns the same object it was given so it can wrap a constructor result. Each call creates
     * a new metadata instance, so no two records share one.
     */
    protected <T extends FsObject> T active(T object) {
        FsMetadata metadata = new FsMetadata();
        metadata.setState(FsMetaStateType.ACTIVE);
        object.setMetadata(metadata);
        return object;
    }

    /** An active asset, saved with its metadata as the asset DAO would. */
    protected FsAsset asset(String referenceNo, FsLocation location) {
        FsAssetImpl a = new FsAssetImpl();
        a.setReferenceNo(referenceNo);
        a.setBarcode("BC-" + referenceNo);
        a.setDescription("Asset " + referenceNo);
        a.setLocation(location);
        // Metadata is set before save so the asset row is written already in the ACTIVE state.
        active(a);
        session().save(a);
        return a;
    }
}
