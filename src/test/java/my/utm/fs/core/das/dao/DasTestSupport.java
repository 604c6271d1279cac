/*
 * Gives the das DAO tests helpers that build reference records and write them straight into the
 * current Hibernate session, without going through any DAO. Every helper ends in persist, which
 * gives each record a new metadata object in the ACTIVE state before saving it. The helpers chain:
 * a responsibility center takes a campus, and a cost center takes a fund and a responsibility
 * center, either of which the budget tests pass as null.
 */
package my.utm.fs.core.das.dao;

import my.utm.fs.core.AbstractContextTest;
import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFund;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsResponsibilityCenter;
import my.utm.fs.core.das.model.impl.FsCampusImpl;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsFundImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsResponsibilityCenterImpl;
import my.utm.fs.core.das.model.security.impl.FsUserImpl;

/**
 * Saves the organisation records that the das tests hang their own records on.
 */
public abstract class DasTestSupport extends AbstractContextTest {

    /** Saves an active record straight through the session. */
    protected <T extends FsObject> T persist(T entity) {
        // Each entity gets its own new metadata object, so changing the state of one record never
        // touches another.
        FsMetadata metadata = new FsMetadata();
        metadata.setState(FsMetaStateType.ACTIVE);
        entity.setMetadata(metadata);
        // Uses the session bound to the running test, and the tests call flush() before they query
        // the saved rows.
        sessionFactory.getCurrentSession().save(entity);
        return entity;
    }

    protected FsCampus campus(String code) {
        FsCampusImpl campus = new FsCampusImpl();
        campus.setCode(code);
        // The description is the code with a fixed prefix, so campus("JB") has the description
        // "Campus JB".
        campus.setDescription("Campus " + code);
        return persist(campus);
    }

    protected FsFund fund(String code) {
        FsFundImpl fund = new FsFundImpl();
        fund.setCode(code);
        fund.setDescription("Fund " + code);
        return persist(fund);
    }

    /**
     * The campus is stored as given, and the block tests rely on it to link blocks to a center.
     */
    protected FsResponsibilityCenter rc(String code, FsCampus campus) {
        FsResponsibilityCenterImpl rc = new FsResponsibilityCenterImpl();
        rc.setCode(code);
        rc.setDescription("Center " + code);
        rc.setCampus(campus);
        return persist(rc);
    }

    /**
     * The fund and the responsibility center are set as given, and the budget tests pass null for
     * one or both.
     */
    protected FsCostCenter costCenter(String code, FsFund fund, FsResponsibilityCenter rc) {
        FsCostCenterImpl cc = new FsCostCenterImpl();
        cc.setCode(code);
        cc.setDescription("Cost center " + code);
        cc.setFund(fund);
        cc.setResponsibilityCenter(rc);
        return persist(cc);
    }

    protected FsUserImpl user(String name) {
        FsUserImpl user = new FsUserImpl();
        user.setName(name);
        // Every user gets the same fixed password, and only the name tells users apart.
        user.setPassword("abc123");
        return persist(user);
    }
}
