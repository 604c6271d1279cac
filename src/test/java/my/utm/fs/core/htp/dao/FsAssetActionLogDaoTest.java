/*
 * Checks the asset action log DAO against one relocation action. Each log has the hall as its
 * location, plus its own current location, barcode, description and level. The first test covers
 * barcode lookup, paging, search, level edits, deactivation and deletion. The second filters by
 * level and by current location.
 */
package my.utm.fs.core.htp.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsLogLevel;
import my.utm.fs.core.htp.model.FsAssetActionLog;
import my.utm.fs.core.htp.model.impl.FsAssetActionLogImpl;
import my.utm.fs.core.htp.model.impl.FsAssetRelocationImpl;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsAssetActionLogDaoTest extends HtpTestSupport {

    @Autowired
    private FsAssetActionLogDao dao;

    private FsAssetRelocationImpl action;
    private FsLocation hall, lab;
    private FsAssetActionLog found, missing;

    /**
     * The location is always the hall; only the current location varies, so the location filters
     * below distinguish logs only by current location.
     */
    private FsAssetActionLog log(String barcode, String description, FsLogLevel level, FsLocation current) {
        FsAssetActionLogImpl log = new FsAssetActionLogImpl();
        log.setBarcode(barcode);
        log.setDescription(description);
        log.setLevel(level);
        log.setAction(action);
        log.setLocation(hall);
        log.setCurrentLocation(current);
        return dao.save(log, actor());
    }

    @Before
    public void setUp() {
        hall = location("HALL", null);
        lab = location("LAB", null);
        // The relocation is prepared by active and saved through the session, so the logs can
        // reference it.
        action = active(new FsAssetRelocationImpl());
        action.setReferenceNo("MV1");
        session().save(action);
        found = log("bc-1", "Found in hall", FsLogLevel.INFO, hall);
        missing = log("BC-2", "Missing, seen in lab", FsLogLevel.ERROR, lab);
        log("BC-3", "Found in lab", FsLogLevel.INFO, lab);
        flush();
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        // The log was saved with the barcode "bc-1", so the lookup by "BC-1" ignores case.
        assertEquals(found.getId(), dao.find("BC-1", action).getId());
        assertNull(dao.find("BC-9", action));
        assertEquals(3, dao.count(action).intValue());
        // Three logs with offset 1 leave two.
        assertEquals(2, dao.find(action, 1, 10).size());
        // "found" matches "Found in hall" and "Found in lab".
        assertEquals(2, dao.count("found", action).intValue());
        assertEquals(1, dao.find("found", action, 1, 10).size());

        FsAssetActionLog loaded = dao.findById(missing.getId());
        loaded.setLevel(FsLogLevel.WARNING);
        dao.update(loaded, actor());
        flush();
        assertEquals(FsLogLevel.WARNING, dao.findById(missing.getId()).getLevel());

        dao.deactivate(dao.findById(found.getId()), actor());
        flush();
        // Deactivation drops the log from the count, but findById still returns it, so delete can
        // then remove the row for good.
        assertEquals(2, dao.count(action).intValue());
        dao.delete(dao.findById(found.getId()));
        flush();
        assertNull(dao.findById(found.getId()));
    }

    @Test
    public void levelsAndCurrentLocations() {
        assertEquals(2, dao.find(action, FsLogLevel.INFO).size());
        assertEquals(1, dao.count(action, FsLogLevel.ERROR).intValue());
        assertEquals(1, dao.count("lab", action, FsLogLevel.INFO).intValue());
        // An empty term applies no text filter, so only the level decides: one ERROR log.
        assertEquals(1, dao.find("", action, FsLogLevel.ERROR, 0, 10).size());
        // Two logs have the lab as their current location: BC-2 and BC-3.
        assertEquals(2, dao.count("", lab).intValue());
        assertEquals(1, dao.find("missing", lab, 0, 10).size());
        assertEquals(1, dao.count("", lab, FsLogLevel.ERROR).intValue());
        // The ERROR log's location is the hall, but its current location is the lab, so the hall
        // filter finds nothing.
        assertEquals(0, dao.find("", hall, FsLogLevel.ERROR, 0, 10).size());
    }
}
