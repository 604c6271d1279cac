/*
 * Declares access to FsUnitCode records by id or code, with full, paged and searched lists,
 * counts, and changes that take the acting FsUser.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsUnitCode;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsUnitCodeDao {
    FsUnitCode findById(final Long id);
    FsUnitCode findByCode(final String code);
    List<FsUnitCode> find();
    List<FsUnitCode> find(final Integer start, final Integer limit);
    /**
     * Pair with count(search) to page through the matches.
     */
    List<FsUnitCode> find(final String search, final Integer start, final Integer limit);
    Integer count();
    Integer count(final String search);

    FsUnitCode save(final FsUnitCode entity, final FsUser actor);
    FsUnitCode update(final FsUnitCode entity, final FsUser actor);
    FsUnitCode deactivate(final FsUnitCode entity, final FsUser actor);
    void remove(final FsUnitCode entity, final FsUser actor);
}
