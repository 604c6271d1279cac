/*
 * Builds funds U and R, responsibility center J100 and project P1, saves three cost center
 * applications over them, and checks the DAO's filtered finders, counts, paging, text search,
 * update and deactivation. CCA-1 is NEW, shared, U, J100, P1; CCA-2 is NEW, U, J100, with no
 * project; CCA-3 is REMOVE, R, J100, P1. Each expected size below follows from this table.
 */
package my.utm.fs.core.thc.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.AbstractContextTest;
import my.utm.fs.core.das.model.FsFund;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsProject;
import my.utm.fs.core.das.model.FsResponsibilityCenter;
import my.utm.fs.core.das.model.impl.FsFundImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsProjectImpl;
import my.utm.fs.core.das.model.impl.FsResponsibilityCenterImpl;
import my.utm.fs.core.thc.model.FsCostCenterApplication;
import my.utm.fs.core.thc.model.FsCostCenterApplicationType;
import my.utm.fs.core.thc.model.impl.FsCostCenterApplicationImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsCostCenterApplicationDaoTest extends AbstractContextTest {

    @Autowired
    private FsCostCenterApplicationDao dao;

    /**
     * Stores a reference entity straight through the current session with ACTIVE metadata, so the
     * applications can point at persisted fund, center and project rows.
     */
    private <T extends FsObject> T persist(T entity) {
        FsMetadata metadata = new FsMetadata();
        metadata.setState(FsMetaStateType.ACTIVE);
        entity.setMetadata(metadata);
        sessionFactory.getCurrentSession().save(entity);
        return entity;
    }

    private FsCostCenterApplication save(String referenceNo, FsCostCenterApplicationType type, boolean shared,
                                         FsFund fund, FsResponsibilityCenter rc, FsProject project) {
        FsCostCenterApplicationImpl application = new FsCostCenterApplicationImpl();
        application.setReferenceNo(referenceNo);
        application.setDescription("Application " + referenceNo);
        application.setApplicationType(type);
        application.setShared(shared);
        application.setFund(fund);
        application.setResponsibilityCenter(rc);
        application.setProject(project);
        return dao.save(application, actor());
    }

    @Test
    public void savesFindsPagesCountsAndDeactivates() {
        FsFundImpl u = new FsFundImpl();
        u.setCode("U");
        FsFundImpl r = new FsFundImpl();
        r.setCode("R");
        FsResponsibilityCenterImpl rc = new FsResponsibilityCenterImpl();
        rc.setCode("J100");
        FsProjectImpl project = new FsProjectImpl();
        project.setCode("P1");
        persist(u);
        persist(r);
        persist(rc);
        persist(project);
        FsCostCenterApplication first = save("CCA-1", FsCostCenterApplicationType.NEW, true, u, rc, project);
        save("CCA-2", FsCostCenterApplicationType.NEW, false, u, rc, null);
        save("CCA-3", FsCostCenterApplicationType.REMOVE, false, r, rc, project);
        flush();

        // The summary joins the reference number and the description with " - ".
        assertEquals("CCA-1 - Application CCA-1", dao.findByReferenceNo("CCA-1").getSummary());
        assertNull(dao.findByReferenceNo("CCA-9"));
        // This findById takes an application object rather than an id.
        assertEquals("CCA-2", dao.findById(dao.findByReferenceNo("CCA-2")).getReferenceNo());
        assertEquals(3, dao.count().intValue());
        // Offset 1 with size 1 returns the second application in the DAO's order, which here is
        // CCA-2.
        assertEquals("CCA-2", dao.find(1, 1).get(0).getReferenceNo());
        assertEquals(1, dao.findShared().size());
        assertEquals(2, dao.find(FsCostCenterApplicationType.NEW, 0, 10).size());
        assertEquals(2, dao.find(u, 0, 10).size());
        // The lower-case text "cca-2" matches reference CCA-2, and fund U keeps that row, giving
        // 1.
        assertEquals(1, dao.find("cca-2", u, 0, 10).size());
        assertEquals(3, dao.find(rc, 0, 10).size());
        assertEquals(2, dao.find(project, 0, 10).size());
        assertEquals(1, dao.find(r, rc, 0, 10).size());
        // Fund U, J100 and P1 together match only CCA-1, since CCA-2 has no project.
        assertEquals(1, dao.find(u, rc, project, 0, 10).size());
        assertEquals(3, dao.find("application", 0, 10).size());
        assertEquals(1, dao.count("cca-3").intValue());
        assertEquals(2, dao.count("CCA", u).intValue());

        FsCostCenterApplicationImpl changed = (FsCostCenterApplicationImpl) dao.findById(first.getId());
        changed.setDescription("Renamed");
        dao.update(changed, actor());
        flush();
        // After CCA-1 is renamed, "application" matches 2 rows, so the text count reads the
        // description and not only the reference number.
        assertEquals(2, dao.count("application").intValue());

        // Deactivation keeps the row, so findById still returns it, but count() and findShared()
        // then leave it out: 3 - 1 = 2, and the only shared application is gone.
        dao.deactivate(dao.findById(first.getId()), actor());
        flush();
        assertFalse(dao.findById(first.getId()).getMetadata().isActive());
        assertEquals(2, dao.count().intValue());
        assertEquals(0, dao.findShared().size());
    }
}
