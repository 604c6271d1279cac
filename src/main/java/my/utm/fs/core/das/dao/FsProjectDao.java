/*
 * Declares access to FsProject records: single lookups by id or code, full and paged lists,
 * counts, and save, update, deactivate and remove, each with the acting FsUser.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsProject;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsProjectDao {
    FsProject findById(final Long id);

    FsProject findByCode(final String code);

    List<FsProject> find();

    /**
     * start and limit select a page, and count() gives the total to pair with it.
     */
    List<FsProject> find(final Integer start, final Integer limit);

    List<FsProject> find(final String search, final Integer start, final Integer limit);

    Integer count();

    Integer count(final String search);

    FsProject save(final FsProject projectMaster, final FsUser user);

    FsProject update(final FsProject projectMaster, final FsUser user);

    FsProject deactivate(final FsProject projectMaster, final FsUser user);

    void remove(final FsProject projectMaster, final FsUser user);
}
