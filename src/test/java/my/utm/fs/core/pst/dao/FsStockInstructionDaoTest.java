/*
 * Tests the stock instruction DAO: saving instructions with reference and source numbers, text
 * search and counts, and managing the candidates, selection schedules and queries attached to an
 * instruction. The main test builds two instructions, one with a coordinator and one without, plus
 * a candidate, a schedule and a query. It checks each lookup, then removes the candidate and query
 * and deactivates the instruction. A second test checks that adding a candidate without a user is
 * refused.
 */
package my.utm.fs.core.pst.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.pst.model.FsStockInstruction;
import my.utm.fs.core.pst.model.impl.FsStockCandidateImpl;
import my.utm.fs.core.pst.model.impl.FsStockInstructionQueryImpl;
import my.utm.fs.core.pst.model.impl.FsStockSelectionScheduleImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsStockInstructionDaoTest extends PstTestSupport {

    @Autowired
    private FsStockInstructionDao dao;

    /**
     * The source number is "SRC-" plus the reference number, so a filter on "src" matches both
     * instructions while "ins-2" matches only INS-2.
     */
    private FsStockInstruction save(String referenceNo, FsStaff coordinator) {
        FsStockInstruction instruction = dao.newInstance();
        instruction.setReferenceNo(referenceNo);
        instruction.setSourceNo("SRC-" + referenceNo);
        instruction.setDescription("ISSUE " + referenceNo);
        instruction.setCoordinator(coordinator);
        return dao.save(instruction, actor());
    }

    @Test
    public void savesFindsCandidatesSchedulesAndQueries() {
        FsCostCenter a = costCenter("A");
        FsPositionCode clerk = position("N17"), driver = position("H11");
        // ALI is a clerk and only the coordinator of INS-1. ABU is a driver and its only
        // candidate.
        FsStaff ali = staff("ALI", a, clerk), abu = staff("ABU", a, driver);
        FsStockInstruction instruction = save("INS-1", ali);
        save("INS-2", null);
        FsStockCandidateImpl candidate = new FsStockCandidateImpl();
        candidate.setStaff(abu);
        dao.addCandidate(instruction, candidate, actor());
        FsStockSelectionScheduleImpl schedule = new FsStockSelectionScheduleImpl();
        schedule.setPositionCode(driver);
        schedule.setInstruction(instruction);
        // The schedule is saved straight through the session, not through the DAO, and is linked
        // by setInstruction.
        persist(schedule);
        FsStockInstructionQueryImpl query = new FsStockInstructionQueryImpl();
        query.setMessage("SIZE?");
        dao.addQuery(instruction, query, actor());
        flush();

        assertEquals("ALI", dao.findByReferenceNo("INS-1").getCoordinator().getName());
        assertNull(dao.findByReferenceNo("NOPE"));
        assertEquals("INS-2", dao.findBySourceNo("SRC-INS-2").getReferenceNo());
        assertEquals(2, dao.count().intValue());
        // The lower-case filter matches INS-2 and SRC-INS-2, which belong to the same instruction,
        // so it is counted once.
        assertEquals(1, dao.count("ins-2").intValue());
        assertEquals(2, dao.count("src").intValue());
        assertEquals(1, dao.find(1, 1).size());
        assertEquals(2, dao.find("ins", 0, 10).size());

        assertTrue(dao.isCandidate(instruction, abu));
        assertFalse(dao.isCandidate(instruction, ali));
        assertEquals(candidate.getId(), dao.findCandidateByStaff(instruction, abu).getId());
        assertEquals(1, dao.countCandidate(instruction).intValue());
        assertEquals("ABU", dao.findCandidatesAsStaff(instruction, a, driver).get(0).getName());
        // ALI is the coordinator, not a candidate, so the clerk position finds no one.
        assertEquals(0, dao.findCandidatesAsStaff(instruction, a, clerk).size());
        assertEquals("H11", dao.findDistinctPositionCodes(instruction).get(0).getCode());
        assertEquals(schedule.getId(), dao.findSchedules(instruction).get(0).getId());
        assertEquals("SIZE?", dao.findQueries(instruction, 0, 5).get(0).getMessage());

        FsStockInstruction loaded = dao.findById(instruction.getId());
        dao.removeCandidate(loaded, dao.findCandidateById(candidate.getId()), actor());
        dao.removeQuery(loaded, dao.findQueryById(query.getId()), actor());
        // Candidate and query are removed before the instruction is deactivated, all through the
        // same loaded instance.
        dao.deactivate(loaded, actor());
        flush();
        assertFalse(dao.isCandidate(instruction, abu));
        assertEquals(0, dao.countQuery(instruction).intValue());
        // Only INS-2 remains active.
        assertEquals(1, dao.count().intValue());
    }

    @Test(expected = IllegalArgumentException.class)
    public void addCandidateWithoutUserIsRefused() {
        // The instruction is saved first, so the null user is the only missing input.
        dao.addCandidate(save("INS-3", null), new FsStockCandidateImpl(), null);
    }
}
