/*
 * Declares data access for blocks, including lists scoped to a responsibility center. Lookups go
 * by id or code; listings come unpaged, paged, filtered, or by center, with count overloads for
 * the all-blocks, filtered and per-center cases. Every write operation takes the acting user.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsBlock;
import my.utm.fs.core.das.model.FsResponsibilityCenter;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsBlockDao {
    public FsBlock findById(Long id);
    
    public FsBlock findByCode(String code);
    
    public List<FsBlock> find();
    
    public List<FsBlock> find(Integer firstResult, 
                              Integer maxResults);
    
    /**
     * Pairs with count(FsResponsibilityCenter) for paging within one center; pass the same center
     * to both.
     */
    public List<FsBlock> find(FsResponsibilityCenter rc,
                              Integer firstResult, 
                              Integer maxResults);
    
    public List<FsBlock> find(String filter,
                              Integer firstResult,
                              Integer maxResults);
    
    public Integer count();
    
    public Integer count(String filter);

    /**
     * Takes only the center, with no filter, matching the center-scoped find overload.
     */
    public Integer count(FsResponsibilityCenter rc);

    public FsBlock save(FsBlock block, FsUser user);
    
    public FsBlock update(FsBlock block, FsUser user);
    
    public FsBlock deactivate(FsBlock block, FsUser user);

    public void remove(FsBlock block, FsUser user);
}
