/*
 * Runs FsRevisionDao across both revision kinds in the rolled-back test transaction. A
 * single-employer revision R1 with one item and one log is saved, along with two batch-employee
 * revisions, R2 with one item and R3. The test then checks lookups, filters, counts, paging, item
 * and log removal, and deactivation. A separate test expects addItem to reject null arguments.
 */
package my.utm.fs.core.mgj.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsLogLevel;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.mgj.model.FsBatchEmployeeRevision;
import my.utm.fs.core.mgj.model.FsEmolumentType;
import my.utm.fs.core.mgj.model.FsRevision;
import my.utm.fs.core.mgj.model.FsRevisionItem;
import my.utm.fs.core.mgj.model.FsRevisionType;
import my.utm.fs.core.mgj.model.FsSingleEmployerRevision;
import my.utm.fs.core.mgj.model.impl.FsBatchRevisionItemImpl;
import my.utm.fs.core.mgj.model.impl.FsRevisionLogImpl;
import my.utm.fs.core.mgj.model.impl.FsSingleRevisionItemImpl;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsRevisionDaoTest extends MgjTestSupport {

    @Autowired
    private FsRevisionDao dao;

    /**
     * newInstance picks the concrete revision class from the type, so the caller may cast the
     * result to the matching subtype. The source number is "SRC-" plus the reference, which
     * findBySourceNo relies on.
     */
    private FsRevision revision(FsRevisionType type, String ref) {
        FsRevision revision = dao.newInstance(type);
        revision.setReferenceNo(ref);
        revision.setSourceNo("SRC-" + ref);
        revision.setDescription("Semakan " + ref);
        return dao.save(revision, actor());
    }

    @Test
    public void savesFindsItemsLogsCountsAndDeactivates() {
        FsStaff staff = staff("S1");
        FsSingleEmployerRevision single = (FsSingleEmployerRevision) revision(FsRevisionType.SINGLE_EMPLOYER, "R1");
        // The staff is set after save and still reaches the database at flush, because the session
        // tracks the saved revision.
        single.setStaff(staff);
        FsRevision batch = revision(FsRevisionType.BATCH_EMPLOYEE, "R2");
        revision(FsRevisionType.BATCH_EMPLOYEE, "R3");
        FsSingleRevisionItemImpl item = new FsSingleRevisionItemImpl();
        item.setEmolumentCode(code("001", FsEmolumentType.PENDAPATAN, null));
        item.setAmount(new BigDecimal("250.00"));
        dao.addItem(single, item, actor());
        FsBatchRevisionItemImpl batchItem = new FsBatchRevisionItemImpl();
        batchItem.setStaff(staff);
        dao.addItem(batch, batchItem, actor());
        FsRevisionLogImpl log = new FsRevisionLogImpl();
        log.setMessage("checked");
        log.setLevel(FsLogLevel.INFO);
        dao.addLog(single, log, actor());
        flush();

        FsRevision found = dao.findByReferenceNo("R1");
        assertTrue(found instanceof FsSingleEmployerRevision);
        // A newly saved revision is expected to start in flow state NEW.
        assertEquals(FsFlowStateType.NEW, found.getFlowdata().getState());
        assertTrue(dao.findBySourceNo("SRC-R2") instanceof FsBatchEmployeeRevision);
        assertNull(dao.findByReferenceNo("XX"));
        assertEquals(1, dao.findRevisionByStaffNo(FsRevisionType.SINGLE_EMPLOYER, "S1").size());
        // The date range covers only the year 2000, so R1, which was saved today, falls outside
        // it.
        assertEquals(0, dao.findRevisionByStaffNo(FsRevisionType.SINGLE_EMPLOYER, "S1", new LocalDate(2000, 1, 1).toDate(), new LocalDate(2000, 12, 31).toDate()).size());
        // R2 and R3 are both batch revisions, and only R3 matches "r3".
        assertEquals(2, dao.count(FsRevisionType.BATCH_EMPLOYEE).intValue());
        assertEquals(1, dao.count(FsRevisionType.BATCH_EMPLOYEE, "r3").intValue());
        // Offset 1 of the two batch rows leaves one row.
        assertEquals(1, dao.find(FsRevisionType.BATCH_EMPLOYEE, 1, 5).size());
        assertEquals(1, dao.find(FsRevisionType.BATCH_EMPLOYEE, "R3", 0, 5).size());
        FsRevisionItem foundItem = dao.findItems(found).get(0);
        // compareTo is used instead of equals because BigDecimal.equals also compares scale:
        // 250.00 and 250 are equal by compareTo but not by equals.
        assertEquals(0, new BigDecimal("250").compareTo(foundItem.getAmount()));
        assertEquals(1, dao.countItem(batch).intValue());
        assertEquals(1, dao.findLogs(found).size());

        dao.removeItem(found, foundItem, actor());
        dao.deleteLog(found, dao.findLogs(found).get(0), actor());
        // Deactivating R3 takes the batch count from 2 down to 1.
        dao.deactivate(dao.findByReferenceNo("R3"), actor());
        flush();
        assertEquals(0, dao.countItem(found).intValue());
        assertEquals(0, dao.findLogs(found).size());
        assertEquals(1, dao.count(FsRevisionType.BATCH_EMPLOYEE).intValue());
    }

    /**
     * Passes null for both the revision and the user, and expects addItem to throw
     * IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException.class)
    public void refusesItemWithoutUser() {
        dao.addItem(null, new FsSingleRevisionItemImpl(), null);
    }
}
