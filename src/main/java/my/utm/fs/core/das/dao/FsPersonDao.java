/*
 * Declares lookup, paged listing, counting and write operations for FsPerson; writes take the
 * acting FsUser.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsPerson;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsPersonDao {

    FsPerson findById(Long id);

    FsPerson findByCode(String code);

    FsPerson findByNricNo(String nricNo);

    /**
     * Takes a Long id rather than an entity and returns a single FsPerson, not a list.
     */
    FsPerson findBySyarikatFk(Long syarikatId);

    List<FsPerson> find(Integer firstResult, Integer maxResults);

    /**
     * Pair with count(String) to size pages of the same name filter.
     */
    List<FsPerson> find(String name, Integer firstResult, Integer maxResults);

    Integer count();

    Integer count(String name);

    FsPerson save(FsPerson fsPerson, FsUser usr);

    FsPerson update(FsPerson fsPerson, FsUser usr);

    FsPerson deactivate(FsPerson fsPerson, FsUser usr);

    void remove(FsPerson fsPerson, FsUser usr);
}
