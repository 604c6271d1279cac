/*
 * Checks the reference-number DAO, whose rows pair a code with an optional campus and a running
 * current value. Four counters are saved: one without a campus and three with one. They are then
 * looked up by code alone and by code with campus, counted by text and by campus, and paged. One
 * counter is then incremented under a row lock and deactivated. flush() after each batch of writes
 * pushes it to the database before the assertions query it.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.FsReferenceNo;
import my.utm.fs.core.das.model.FsReferenceNoConstants;

import org.hibernate.LockMode;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsReferenceNoDaoTest extends DasTestSupport {

    @Autowired
    private FsReferenceNoDao dao;

    private FsReferenceNo save(String code, FsCampus campus, long value) {
        FsReferenceNo referenceNo = dao.newInstance();
        referenceNo.setCode(code);
        referenceNo.setCampus(campus);
        referenceNo.setCurrentValue(value);
        return dao.save(referenceNo, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsCampus jb = campus("JB");
        FsCampus kl = campus("KL");
        save(FsReferenceNoConstants.CONSUMER_STAFF, null, 1L);
        FsReferenceNo staffJb = save(FsReferenceNoConstants.CONSUMER_STAFF, jb, 10L);
        save(FsReferenceNoConstants.CONSUMER_STAFF, kl, 20L);
        save(FsReferenceNoConstants.CONSUMER_VENDOR, jb, 30L);
        flush();

        // findByCode returns the counter saved with a null campus (value 1), not the JB or KL ones
        // that share its code.
        assertEquals(1L, dao.findByCode(FsReferenceNoConstants.CONSUMER_STAFF).getCurrentValue().longValue());
        assertEquals(20L, dao.findByCodeAndCampus(FsReferenceNoConstants.CONSUMER_STAFF, kl).getCurrentValue().longValue());
        assertNull(dao.findByCodeAndCampus(FsReferenceNoConstants.CONSUMER_VENDOR, kl));
        assertNull(dao.findByCode("FsConsumer.unknown.code"));
        assertEquals(4, dao.count().intValue());
        assertEquals(3, dao.count("staff").intValue());
        // count(jb) counts both JB rows across the two codes, staff and vendor.
        assertEquals(2, dao.count(jb).intValue());
        // find(jb, 1, 1) skips one of the two JB rows and returns one, the vendor counter.
        assertEquals(FsReferenceNoConstants.CONSUMER_VENDOR, dao.find(jb, 1, 1).get(0).getCode());
        assertEquals(FsReferenceNoConstants.CONSUMER_VENDOR, dao.find(3, 1).get(0).getCode());
        assertEquals(1, dao.find("vendor", 0, 5).size());

        // LockMode.UPGRADE asks Hibernate for a pessimistic write lock on the row while it is read
        // and raised from 10 to 11.
        FsReferenceNo locked = dao.findByCodeAndCampus(FsReferenceNoConstants.CONSUMER_STAFF, jb, LockMode.UPGRADE);
        locked.setCurrentValue(locked.getCurrentValue() + 1);
        dao.update(locked, actor());
        flush();
        assertEquals(11L, dao.findById(staffJb.getId()).getCurrentValue().longValue());

        dao.deactivate(dao.findById(staffJb.getId()), actor());
        flush();
        assertFalse(dao.findById(staffJb.getId()).getMetadata().isActive());
        // Once deactivated, the JB staff counter is no longer found by code and campus, and the JB
        // count falls from two to one.
        assertNull(dao.findByCodeAndCampus(FsReferenceNoConstants.CONSUMER_STAFF, jb));
        assertEquals(1, dao.count(jb).intValue());
    }
}
