/*
 * Declares data access for account codes: lookup by id or code, paged and filtered listing with
 * matching counts, and save, update, deactivate and remove, each of which takes the acting user. A
 * caller pages through results by pairing a find overload with the count overload that takes the
 * same filter.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsAccountCode;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsAccountCodeDao {
    public FsAccountCode findById(Long id);

    public FsAccountCode findByCode(String code);
    
    /**
     * Paging arguments are boxed Integers, so callers can pass null; what null means is left to
     * the implementation.
     */
    public List<FsAccountCode> find(Integer firstResult,
                                    Integer maxResults);

    public List<FsAccountCode> find(String filter,
                                    Integer firstResult,
                                    Integer maxResults);

    public Integer count();

    public Integer count(String filter);

    public FsAccountCode save(FsAccountCode accountCode, FsUser user);

    public FsAccountCode update(FsAccountCode accountCode, FsUser user);

    public FsAccountCode deactivate(FsAccountCode accountCode, FsUser user);

    public void remove(FsAccountCode accountCode, FsUser user);
}
