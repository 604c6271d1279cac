/*
 * Declares persistence for stock instructions, each owning candidates linked to staff, selection
 * schedules and queries. Candidates can be fetched as FsStockCandidate records or as FsStaff,
 * optionally narrowed by cost center and then by position, and findDistinctPositionCodes lists
 * positions for an instruction. Candidates and queries have single and list forms of add, update
 * and remove, while schedules are looked up by id or listed per instruction. Every write takes the
 * acting user.
 */
package my.utm.fs.core.pst.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pst.model.FsStockCandidate;
import my.utm.fs.core.pst.model.FsStockInstruction;
import my.utm.fs.core.pst.model.FsStockInstructionQuery;
import my.utm.fs.core.pst.model.FsStockSelectionSchedule;

public interface FsStockInstructionDao {
    FsStockInstruction newInstance();

    FsStockInstruction findById(Long id);
    FsStockCandidate findCandidateById(Long id);
    /**
     * Finds the candidate record for one staff member within the given instruction; isCandidate
     * asks the same question as a boolean.
     */
    FsStockCandidate findCandidateByStaff(FsStockInstruction instruction, FsStaff staff);
    /**
     * FsStockSelectionSchedule and FsStockCandidate are the same types FsStockSelectionDao uses,
     * so instructions and selections share these types.
     */
    FsStockSelectionSchedule findScheduleById(Long id);
    FsStockInstructionQuery findQueryById(Long id);
    FsStockInstruction findByReferenceNo(String referenceNo);
    FsStockInstruction findBySourceNo(String sourceNo);
    List<FsStockInstruction> find(Integer firstResult, Integer maxResults);
    List<FsStockInstruction> find(String keyword, Integer firstResult, Integer maxResults);
    List<FsStockCandidate> findCandidates(FsStockInstruction instruction);
    List<FsStockCandidate> findCandidates(FsStockInstruction instruction, Integer firstResult, Integer maxResults);
    /**
     * The three overloads narrow the staff list step by step: instruction only, then also a cost
     * center, then also a position.
     */
    List<FsStaff> findCandidatesAsStaff(FsStockInstruction instruction);
    List<FsStaff> findCandidatesAsStaff(FsStockInstruction instruction, FsCostCenter costCenter);
    List<FsStaff> findCandidatesAsStaff(FsStockInstruction instruction, FsCostCenter costCenter, FsPositionCode position);
    List<FsStockSelectionSchedule> findSchedules(FsStockInstruction instruction);
    /**
     * Returns position codes for the instruction, which can feed the position argument of the
     * three-argument findCandidatesAsStaff.
     */
    List<FsPositionCode> findDistinctPositionCodes(FsStockInstruction instruction);
    List<FsStockInstructionQuery> findQueries(FsStockInstruction instruction);
    List<FsStockInstructionQuery> findQueries(FsStockInstruction instruction, Integer firstResult, Integer maxResults);

    Integer count();
    Integer count(String keyword);
    Integer countCandidate(FsStockInstruction instruction);
    Integer countQuery(FsStockInstruction instruction);
    boolean isCandidate(FsStockInstruction instruction, FsStaff staff);

    FsStockInstruction save(FsStockInstruction instruction, FsUser user);
    FsStockInstruction update(FsStockInstruction instruction, FsUser user);
    FsStockInstruction deactivate(FsStockInstruction instruction, FsUser user);

    /**
     * Candidate writes name the owning instruction next to the candidate, and each has a list form
     * for batches.
     */
    void addCandidate(FsStockInstruction instruction, FsStockCandidate candidate, FsUser user);
    void addCandidates(FsStockInstruction instruction, List<FsStockCandidate> candidates, FsUser user);
    void updateCandidate(FsStockInstruction instruction, FsStockCandidate candidate, FsUser user);
    void updateCandidates(FsStockInstruction instruction, List<FsStockCandidate> candidates, FsUser user);
    void removeCandidate(FsStockInstruction instruction, FsStockCandidate candidate, FsUser user);
    void removeCandidates(FsStockInstruction instruction, List<FsStockCandidate> candidates, FsUser user);

    void addQuery(FsStockInstruction instruction, FsStockInstructionQuery instructionQuery, FsUser user);
    void addQueries(FsStockInstruction instruction, List<FsStockInstructionQuery> instructionQueries, FsUser user);
    void updateQuery(FsStockInstruction instruction, FsStockInstructionQuery instructionQuery, FsUser user);
    void updateQueries(FsStockInstruction instruction, List<FsStockInstructionQuery> instructionQueries, FsUser user);
    void removeQuery(FsStockInstruction instruction, FsStockInstructionQuery instructionQuery, FsUser user);
    void removeQueries(FsStockInstruction instruction, List<FsStockInstructionQuery> instructionQueries, FsUser user);
}
