/*
 * Declares data access for city codes, optionally scoped to a state: lookup by code, id, name, or
 * name within a state; unpaged, paged, filtered and per-state lists; counts; and write operations
 * that each take the acting user. Paging through a state's filtered cities pairs find(FsStateCode,
 * String, ...) with count(FsStateCode, String).
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsCityCode;
import my.utm.fs.core.das.model.FsStateCode;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsCityCodeDao {

    public FsCityCode findByCode(String code);
    
    public FsCityCode findById(Long Id);
    
    public FsCityCode findByName(String name);
    
    /**
     * Takes a state as well as a name, so the lookup is narrowed to that state.
     */
    public FsCityCode findByNameAndState(String name,
                                         FsStateCode stateCode);

    public List<FsCityCode> find();

    public List<FsCityCode> find(Integer firstResult, 
                                 Integer maxResults);
    
    public List<FsCityCode> find(String filter,
                                 Integer firstResult,
                                 Integer maxResults);
    
    /**
     * The per-state list without a filter; the count overloads take a state only together with a
     * filter.
     */
    public List<FsCityCode> find(FsStateCode stateCode,
                                 Integer firstResult, 
                                 Integer maxResults);

    public List<FsCityCode> find(FsStateCode state,
                                 String filter,
                                 Integer firstResult,
                                 Integer maxResults);

    public Integer count();

    public Integer count(String filter);

    /**
     * Pass the same state and filter as the matching find call so the total fits the pages.
     */
    public Integer count(FsStateCode stateCode, String filter);

    public FsCityCode save(FsCityCode cityCode, FsUser user);

    public FsCityCode update(FsCityCode cityCode, FsUser user);

    public FsCityCode deactivate(FsCityCode cityCode, FsUser user);

    public void remove(FsCityCode cityCode, FsUser user);
}
