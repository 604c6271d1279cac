/*
 * Declares the persistence operations for cost center applications: single lookups by id or
 * reference number, listing of shared applications, paged listings narrowed by application type,
 * fund, responsibility center, project or keyword, counts for the unfiltered and keyword searches,
 * and writes that record the acting user. Callers page a keyword search by pairing find(keyword,
 * ...) with count(keyword) to learn the total.
 */
package my.utm.fs.core.thc.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsFund;
import my.utm.fs.core.das.model.FsProject;
import my.utm.fs.core.das.model.FsResponsibilityCenter;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.thc.model.FsCostCenterApplication;
import my.utm.fs.core.thc.model.FsCostCenterApplicationType;

public interface FsCostCenterApplicationDao {
    FsCostCenterApplication findById(FsCostCenterApplication costCenterApplication);

    FsCostCenterApplication findById(Long id);

    FsCostCenterApplication findByReferenceNo(String referenceNo);

    List<FsCostCenterApplication> findShared();

    /**
     * Every list overload ends with the same firstResult and maxResults pair, which gives the
     * start offset and size of the page to return.
     */
    List<FsCostCenterApplication> find(Integer firstResult, Integer maxResults);

    List<FsCostCenterApplication> find(FsCostCenterApplicationType type, Integer firstResult, Integer maxResults);

    List<FsCostCenterApplication> find(FsFund fund, Integer firstResult, Integer maxResults);

    List<FsCostCenterApplication> find(String referenceNo, FsFund fund, Integer firstResult, Integer maxResults);

    List<FsCostCenterApplication> find(FsResponsibilityCenter responsibilityCenter, Integer firstResult, Integer maxResults);

    List<FsCostCenterApplication> find(FsProject project, Integer firstResult, Integer maxResults);

    List<FsCostCenterApplication> find(FsFund fund, FsResponsibilityCenter responsibilityCenter, Integer firstResult, Integer maxResults);

    List<FsCostCenterApplication> find(FsFund fund, FsResponsibilityCenter responsibilityCenter, FsProject project, Integer firstResult, Integer maxResults);

    List<FsCostCenterApplication> find(String keyword, Integer firstResult, Integer maxResults);

    Integer count();

    Integer count(String keyword);

    Integer count(String keyword, FsFund fund);

    /**
     * Each write operation takes the acting FsUser along with the application it changes.
     */
    FsCostCenterApplication save(FsCostCenterApplication costCenterApplication, FsUser user);

    FsCostCenterApplication update(FsCostCenterApplication costCenterApplication, FsUser user);

    /**
     * Unlike remove, deactivate hands back the application, so callers can keep using its updated
     * state.
     */
    FsCostCenterApplication deactivate(FsCostCenterApplication costCenterApplication, FsUser user);

    void remove(FsCostCenterApplication costCenterApplication, FsUser user);
}
