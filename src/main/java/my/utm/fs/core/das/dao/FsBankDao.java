/*
 * Declares data access for banks: lookup by id or code, an unpaged full list, paged and filtered
 * lists with matching counts, and write operations that each take the acting user.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsBankDao {
    public FsBank findById(Long id);

    public FsBank findByCode(String code);

    /**
     * The no-argument overload takes no paging arguments, unlike the other two find overloads.
     */
    public List<FsBank> find();

    public List<FsBank> find(Integer firstResult,
                             Integer maxResults);

    public List<FsBank> find(String filter,
                             Integer firstResult,
                             Integer maxResults);
    
    public Integer count();

    public Integer count(String filter);

    public FsBank save(FsBank bank, FsUser user);

    public FsBank update(FsBank bank, FsUser user);

    public FsBank deactivate(FsBank bank, FsUser user);

    public void remove(FsBank bank, FsUser user);
}
