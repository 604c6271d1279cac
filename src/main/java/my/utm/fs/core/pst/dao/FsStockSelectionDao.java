/*
 * Declares persistence for stock selections, each owning candidates linked to staff and selection
 * schedules. Selections are found by id, reference number, source number or keyword, with paged
 * forms and matching counts. Candidates can be read as FsStockCandidate or as FsStaff narrowed by
 * cost center and position. Candidates and schedules each have single and list forms of add,
 * update and remove, and every write takes the acting user.
 */
package my.utm.fs.core.pst.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pst.model.FsStockCandidate;
import my.utm.fs.core.pst.model.FsStockSelection;
import my.utm.fs.core.pst.model.FsStockSelectionSchedule;

public interface FsStockSelectionDao {
    FsStockSelection newInstance();

    FsStockSelection findById(Long id);
    FsStockSelectionSchedule findScheduleById(Long id);
    FsStockSelection findByReferenceNo(String referenceNo);
    FsStockSelection findBySourceNo(String sourceNo);
    List<FsStockSelection> find(Integer firstResult, Integer maxResults);
    List<FsStockSelection> find(String keyword, Integer firstResult, Integer maxResults);
    /**
     * The paged form pairs with countCandidate(selection) for its total.
     */
    List<FsStockCandidate> findCandidates(FsStockSelection selection);
    List<FsStockCandidate> findCandidates(FsStockSelection selection, Integer firstResult, Integer maxResults);
    /**
     * Each added argument narrows the staff list: selection only, then a cost center, then a
     * position as well.
     */
    List<FsStaff> findCandidatesAsStaff(FsStockSelection selection);
    List<FsStaff> findCandidatesAsStaff(FsStockSelection selection, FsCostCenter costCenter);
    List<FsStaff> findCandidatesAsStaff(FsStockSelection selection, FsCostCenter costCenter, FsPositionCode position);
    List<FsStockSelectionSchedule> findSchedules(FsStockSelection selection);
    /**
     * Position codes from this call can be passed as the position argument of the three-argument
     * findCandidatesAsStaff.
     */
    List<FsPositionCode> findDistinctPositionCodes(FsStockSelection selection);

    Integer count();
    Integer count(String keyword);
    Integer countCandidate(FsStockSelection selection);
    Integer countSchedule(FsStockSelection selection);
    Integer countQuery(FsStockSelection selection);
    /**
     * Gives a yes-or-no answer for one staff member; unlike FsStockInstructionDao, this interface
     * has no call returning that staff member's candidate record.
     */
    boolean isCandidate(FsStockSelection selection, FsStaff staff);

    FsStockSelection save(FsStockSelection selection, FsUser user);
    FsStockSelection update(FsStockSelection selection, FsUser user);
    FsStockSelection deactivate(FsStockSelection selection, FsUser user);

    void addCandidate(FsStockSelection selection, FsStockCandidate candidate, FsUser user);
    void addCandidates(FsStockSelection selection, List<FsStockCandidate> candidates, FsUser user);
    void updateCandidate(FsStockSelection selection, FsStockCandidate candidate, FsUser user);
    void updateCandidates(FsStockSelection selection, List<FsStockCandidate> candidates, FsUser user);
    void removeCandidate(FsStockSelection selection, FsStockCandidate candidate, FsUser user);
    void removeCandidates(FsStockSelection selection, List<FsStockCandidate> candidates, FsUser user);

    /**
     * Schedules are written through the selection they belong to, with countSchedule(selection)
     * giving their number.
     */
    void addSchedule(FsStockSelection selection, FsStockSelectionSchedule schedule, FsUser user);
    void addSchedules(FsStockSelection selection, List<FsStockSelectionSchedule> schedules, FsUser user);
    void updateSchedule(FsStockSelection selection, FsStockSelectionSchedule schedule, FsUser user);
    void updateSchedules(FsStockSelection selection, List<FsStockSelectionSchedule> schedules, FsUser user);
    void removeSchedule(FsStockSelection selection, FsStockSelectionSchedule schedule, FsUser user);
    void removeSchedules(FsStockSelection selection, List<FsStockSelectionSchedule> schedules, FsUser user);

}
