/*
 * Declares access to FsResponsibilityCenter records. A parent parameter typed as the entity itself
 * lets centers be listed by parent, and findRoots returns the top level. It also declares paged
 * searches, counts, an existence check, and changes that take the acting FsUser.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsResponsibilityCenter;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsResponsibilityCenterDao {
    FsResponsibilityCenter findById(final Long id);
    FsResponsibilityCenter findByCode(final String code);
    List<FsResponsibilityCenter> findRoots();
    List<FsResponsibilityCenter> find(final Integer start, final Integer limit);
    List<FsResponsibilityCenter> find(final String codeName, final Integer start, final Integer limit);
    /**
     * The parent is another FsResponsibilityCenter; start and limit page the result.
     */
    List<FsResponsibilityCenter> find(final FsResponsibilityCenter parent, final Integer start, final Integer limit);
    Integer count();
    Integer count(final String search);

    /**
     * Answers yes or no for a search string where count(search) returns a number.
     */
    boolean isExist(final String search);
    FsResponsibilityCenter save(final FsResponsibilityCenter entity, final FsUser actor);
    FsResponsibilityCenter update(final FsResponsibilityCenter entity, final FsUser actor);
    FsResponsibilityCenter deactivate(final FsResponsibilityCenter entity, final FsUser actor);
    void remove(final FsResponsibilityCenter entity, final FsUser actor);
}
