/*
 * Declares data access for budgets: creating a fresh instance, lookup by id, the current budget of
 * a cost center, and paged lists by filter, filter values or cost center with matching counts.
 * Writes take the acting user. Each find overload has a count overload that takes the same
 * non-paging arguments, so callers can compute page totals.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsBudgetDao {
    /**
     * Lets callers obtain a budget object through the DAO rather than naming an implementation
     * class.
     */
    public FsBudget newInstance();
    
    public FsBudget findById(Long id);

    /**
     * Returns a single budget for the cost center, unlike the list-returning find(FsCostCenter,
     * ...).
     */
    public FsBudget findCurrent(FsCostCenter cc);
            
    public List<FsBudget> find(Integer firstResult,
                               Integer maxResults);

    public List<FsBudget> find(String filter,
                               Integer firstResult,
                               Integer maxResults);

    /**
     * Pairs with count(String, String[]); pass both calls the same filter and values so a page and
     * its total agree.
     */
    public List<FsBudget> find(String filter,
                               String[] filterValue,
                               Integer firstResult,
                               Integer maxResults);

    public List<FsBudget> find(FsCostCenter cc,
                               Integer firstResult,
                               Integer maxResults);

    public Integer count();
    
    public Integer count(String filter);

    public Integer count(String filter, String[] filterValue);

    public Integer count(FsCostCenter cc);

    public FsBudget save(FsBudget budget, FsUser user);

    public FsBudget update(FsBudget budget, FsUser user);

    public FsBudget deactivate(FsBudget budget, FsUser user);

    public void remove(FsBudget budget, FsUser user);
}
