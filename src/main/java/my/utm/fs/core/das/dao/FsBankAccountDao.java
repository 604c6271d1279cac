/*
 * Declares data access for bank accounts: lookup by id or code, paged and filtered listing with
 * matching counts, listing by bank or by branch, and write operations that each take the acting
 * user. Paged pages use find with firstResult and maxResults, and their totals come from the count
 * overload with the same filter.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsBankAccount;
import my.utm.fs.core.das.model.FsBankBranch;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsBankAccountDao {
    public FsBankAccount findById(Long id);

    public FsBankAccount findByCode(String code);

    public List<FsBankAccount> find(Integer firstResult,
                                    Integer maxResults);

    public List<FsBankAccount> find(String filter,
                                    Integer firstResult,
                                    Integer maxResults);

    /**
     * Unlike the other find overloads, this one and findByBranch take no paging arguments.
     */
    public List<FsBankAccount> findByBank(FsBank bank);

    public List<FsBankAccount> findByBranch(FsBankBranch bankBranch);

    public Integer count();

    public Integer count(String filter);

    public FsBankAccount save(FsBankAccount bankAccount, FsUser user);

    public FsBankAccount update(FsBankAccount bankAccount, FsUser user);

    /**
     * Deactivate returns the entity it acted on, while remove returns nothing.
     */
    public FsBankAccount deactivate(FsBankAccount bankAccount, FsUser user);

    public void remove(FsBankAccount bankAccount, FsUser user);
}
