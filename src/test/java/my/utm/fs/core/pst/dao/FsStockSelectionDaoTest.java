/*
 * Tests the stock selection DAO in three parts. The first saves selections and finds, pages,
 * counts and deactivates them. The second adds and removes candidates and looks them up by cost
 * center and position. The third adds, changes and removes selection schedules. Each selection is
 * saved with its own store and location. Candidates and schedules are attached through the DAO
 * with the test actor, while the query is saved straight through the session.
 */
package my.utm.fs.core.pst.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.pst.model.FsStockCandidate;
import my.utm.fs.core.pst.model.FsStockSelection;
import my.utm.fs.core.pst.model.FsStockSelectionSchedule;
import my.utm.fs.core.pst.model.impl.FsStockCandidateImpl;
import my.utm.fs.core.pst.model.impl.FsStockSelectionQueryImpl;
import my.utm.fs.core.pst.model.impl.FsStockSelectionScheduleImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsStockSelectionDaoTest extends PstTestSupport {

    @Autowired
    private FsStockSelectionDao dao;

    /**
     * Each call also saves a central store named "ST" plus the reference number, at a location
     * named "L" plus the reference number, so selections with different reference numbers never
     * share a store or location code.
     */
    private FsStockSelection save(String referenceNo) {
        FsStockSelection selection = dao.newInstance();
        selection.setReferenceNo(referenceNo);
        selection.setSourceNo("SRC-" + referenceNo);
        selection.setDescription("UNIFORM " + referenceNo);
        selection.setStore(store("ST" + referenceNo, true, location("L" + referenceNo)));
        return dao.save(selection, actor());
    }

    /**
     * Returns an unsaved candidate, which addCandidate then stores.
     */
    private FsStockCandidate candidate(FsStaff staff) {
        FsStockCandidateImpl candidate = new FsStockCandidateImpl();
        candidate.setStaff(staff);
        return candidate;
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsStockSelection first = save("SEL-1");
        save("SEL-2");
        flush();

        assertEquals("UNIFORM SEL-1", dao.findByReferenceNo("SEL-1").getDescription());
        assertNull(dao.findByReferenceNo("NOPE"));
        assertEquals("SEL-2", dao.findBySourceNo("SRC-SEL-2").getReferenceNo());
        assertEquals(2, dao.count().intValue());
        assertEquals(1, dao.find(1, 1).size());
        // Lower-case filters match the upper-case reference numbers.
        assertEquals(1, dao.find("sel-2", 0, 10).size());
        assertEquals(1, dao.count("sel-1").intValue());
        // "src" matches the source numbers of both selections.
        assertEquals(2, dao.count("src").intValue());
        FsStockSelectionQueryImpl query = new FsStockSelectionQueryImpl();
        query.setSelection(first);
        // The query is saved straight through the session, so countQuery sees a record the DAO
        // never wrote.
        persist(query);
        flush();
        assertEquals(1, dao.countQuery(first).intValue());

        FsStockSelection loaded = dao.findById(first.getId());
        loaded.setDescription("BATIK");
        dao.update(loaded, actor());
        // Update and deactivate both run on the same loaded object before one flush, and both
        // changes are kept.
        dao.deactivate(loaded, actor());
        flush();
        assertEquals("BATIK", dao.findById(first.getId()).getDescription());
        assertFalse(dao.findById(first.getId()).getMetadata().isActive());
        assertEquals(1, dao.count().intValue());
    }

    @Test
    public void candidatesByCostCenterAndPosition() {
        FsStockSelection selection = save("SEL-3");
        FsCostCenter a = costCenter("A"), b = costCenter("B");
        FsPositionCode clerk = position("N17"), driver = position("H11");
        // ALI and ABU share cost center A but hold different positions. SITI holds ALI's clerk
        // position in cost center B. AHMAD is saved but never added as a candidate.
        FsStaff ali = staff("ALI", a, clerk), abu = staff("ABU", a, driver), siti = staff("SITI", b, clerk);
        FsStaff absent = staff("AHMAD", a, clerk);
        FsStockCandidate aliCandidate = candidate(ali);
        dao.addCandidate(selection, aliCandidate, actor());
        dao.addCandidate(selection, candidate(abu), actor());
        dao.addCandidate(selection, candidate(siti), actor());
        flush();

        assertEquals(3, dao.countCandidate(selection).intValue());
        // Offset 1 of the three candidates leaves two.
        assertEquals(2, dao.findCandidates(selection, 1, 5).size());
        assertEquals(3, dao.findCandidatesAsStaff(selection).size());
        assertEquals(2, dao.findCandidatesAsStaff(selection, a).size());
        assertEquals("ALI", dao.findCandidatesAsStaff(selection, a, clerk).get(0).getName());
        // No driver candidate works in cost center B.
        assertEquals(0, dao.findCandidatesAsStaff(selection, b, driver).size());
        // The three candidates hold two distinct positions, N17 and H11.
        assertEquals(2, dao.findDistinctPositionCodes(selection).size());
        assertTrue(dao.isCandidate(selection, ali));
        assertFalse(dao.isCandidate(selection, absent));

        // a removed candidate drops out of every lookup
        dao.removeCandidate(dao.findById(selection.getId()),
                (FsStockCandidate) sessionFactory.getCurrentSession().get(FsStockCandidateImpl.class, aliCandidate.getId()), actor());
        flush();
        assertFalse(dao.isCandidate(selection, ali));
        assertEquals(0, dao.findCandidatesAsStaff(selection, a, clerk).size());
        // SITI, still a clerk candidate, keeps N17 in the result.
        assertEquals(2, dao.findDistinctPositionCodes(selection).size());
        assertEquals(2, dao.findCandidates(selection).size());
    }

    @Test
    public void schedulesAddChangeAndRemove() {
        FsStockSelection selection = save("SEL-4");
        FsStockSelectionScheduleImpl schedule = new FsStockSelectionScheduleImpl();
        // Only the first start date, location and position are set before the schedule is added.
        schedule.setFirstStartDate(new Date());
        schedule.setLocation(location("HALL"));
        schedule.setPositionCode(position("N17"));
        dao.addSchedule(selection, schedule, actor());
        flush();

        assertEquals(1, dao.countSchedule(selection).intValue());
        FsStockSelectionSchedule loaded = dao.findScheduleById(schedule.getId());
        assertEquals("N17", loaded.getPositionCode().getCode());
        loaded.setSecondEndDate(new Date());
        // updateSchedule receives the selection reloaded by id together with the loaded schedule.
        dao.updateSchedule(dao.findById(selection.getId()), loaded, actor());
        flush();
        // The new second end date is read back through findSchedules after the flush.
        assertTrue(dao.findSchedules(selection).get(0).getSecondEndDate() != null);

        dao.removeSchedule(dao.findById(selection.getId()), dao.findScheduleById(schedule.getId()), actor());
        flush();
        assertEquals(0, dao.findSchedules(selection).size());
        assertEquals(0, dao.countSchedule(selection).intValue());
    }
}
