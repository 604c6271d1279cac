/*
 * Declares data access for bank branches: lookup by id or code, paged and filtered listing,
 * branches of one bank, counts, and save, update, deactivate and remove, each of which records the
 * acting user. The filtered find and count overloads take the same filter string so a page and its
 * total stay consistent.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsBankBranch;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsBankBranchDao {
    public FsBankBranch findById(Long id);

    public FsBankBranch findByCode(String code);

    public List<FsBankBranch> find(Integer firstResult,
                                   Integer maxResults);

    public List<FsBankBranch> find(String filter,
                                   Integer firstResult,
                                   Integer maxResults);

    /**
     * Takes no firstResult or maxResults, so it is not paged like find.
     */
    public List<FsBankBranch> findByBank(FsBank bank);

    public Integer count();

    public Integer count(String filter);

    public FsBankBranch save(FsBankBranch bankBranch, FsUser user);

    public FsBankBranch update(FsBankBranch bankBranch, FsUser user);

    public FsBankBranch deactivate(FsBankBranch bankBranch, FsUser user);

    public void remove(FsBankBranch bankBranch, FsUser user);
}
