/*
 * Declares access to FsStateCode records by code, id or name. It declares lists with optional
 * search and FsCountryCode filters, matching counts, and changes that take the acting FsUser.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsCountryCode;
import my.utm.fs.core.das.model.FsStateCode;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsStateCodeDao {
    /**
     * The parameter named search is the code being looked up; findByName uses its parameter as the
     * name.
     */
    FsStateCode findByCode(final String search);

    FsStateCode findById(final Long id);

    FsStateCode findByName(final String search);

    List<FsStateCode> find();

    List<FsStateCode> find(final Integer start, final Integer limit);

    List<FsStateCode> find(final String search, final Integer start, final Integer limit);

    /**
     * The country filter comes after start and limit here, while count(search, country) takes it
     * second.
     */
    List<FsStateCode> find(final String search, final Integer start, final Integer limit, final FsCountryCode country);

    Integer count();

    Integer count(final String search);

    Integer count(final String search, final FsCountryCode country);

    FsStateCode save(final FsStateCode entity, final FsUser actor);

    FsStateCode update(final FsStateCode entity, final FsUser actor);

    FsStateCode deactivate(final FsStateCode entity, final FsUser actor);

    void remove(final FsStateCode entity, final FsUser actor);
}
