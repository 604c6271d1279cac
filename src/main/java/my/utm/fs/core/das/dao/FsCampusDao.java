/*
 * Declares data access for campuses: lookup by id or code, paged and filtered listing with
 * matching counts, and save, update, deactivate and remove operations that each take the acting
 * user. The filter string given to find should match the one given to count so page totals line
 * up.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsCampusDao {
    public FsCampus findById(Long id);

    public FsCampus findByCode(String code);

    public List<FsCampus> find(Integer firstResult,
                               Integer maxResults);

    public List<FsCampus> find(String filter,
                               Integer firstResult,
                               Integer maxResults);

    public Integer count();

    public Integer count(String filter);

    public FsCampus save(FsCampus campus, FsUser user);

    public FsCampus update(FsCampus campus, FsUser user);

    public FsCampus deactivate(FsCampus campus, FsUser user);

    public void remove(FsCampus campus, FsUser user);
}
