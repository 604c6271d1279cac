/*
 * Declares access to FsSubProject records: lookups by id or code, full and paged lists, optional
 * search, counts, and save, update, deactivate and remove with the acting FsUser.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsSubProject;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsSubProjectDao {
    FsSubProject findById(final Long id);

    FsSubProject findByCode(final String code);

    List<FsSubProject> find();

    List<FsSubProject> find(final Integer start, final Integer limit);

    /**
     * count(search) gives the total for this paged search.
     */
    List<FsSubProject> find(final String search, final Integer start, final Integer limit);

    Integer count();

    Integer count(final String search);

    FsSubProject save(final FsSubProject entity, final FsUser actor);
    FsSubProject update(final FsSubProject entity, final FsUser actor);
    FsSubProject deactivate(final FsSubProject entity, final FsUser actor);
    void remove(final FsSubProject entity, final FsUser actor);
}
