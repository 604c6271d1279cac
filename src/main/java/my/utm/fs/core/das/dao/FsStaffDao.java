/*
 * Declares access to FsStaff records by id, code, staffNo, nricNo or arpoNo. It declares paged,
 * searched, status-based, cost center and position lists, active-only queries, counts, and changes
 * that take the acting FsUser.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsStaffDao {
    FsStaff findById(final Long id);
    FsStaff findByCode(final String code);
    /**
     * Each of these lookups returns a single FsStaff for one key value.
     */
    FsStaff findByStaffNo(final String staffNo);
    FsStaff findByNricNo(final String nricNo);
    FsStaff findByArpoNo(final String arpoNo);

    List<FsStaff> find(final Integer start, final Integer limit);
    /**
     * Status is a primitive int, so it cannot be null, and the paging start is named from here.
     */
    List<FsStaff> findByStatus(final int status, final Integer from, final Integer limit);
    List<FsStaff> find(final String search, final Integer start, final Integer limit);
    /**
     * Cost center filters return full lists without paging, optionally narrowed by FsPositionCode.
     */
    List<FsStaff> find(final FsCostCenter costCenter);
    List<FsStaff> find(final FsCostCenter costCenter, final FsPositionCode position);
    List<FsStaff> findActive();
    List<FsStaff> findActive(final Integer start, final Integer limit);

    Integer count();
    Integer count(final String search);
    /**
     * Total for findActive, paired with findActive(start, limit).
     */
    Integer countActive();
    FsStaff save(final FsStaff entity, final FsUser actor);
    FsStaff update(final FsStaff entity, final FsUser actor);
    FsStaff deactivate(final FsStaff entity, final FsUser actor);
    void remove(final FsStaff entity, final FsUser actor);
}
