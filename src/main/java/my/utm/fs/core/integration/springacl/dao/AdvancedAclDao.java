/*
 * Declares paged lookup and counting of domain objects that a user holds a given permission mask
 * on, narrowed by a named filter and its parameters; count takes the find arguments minus paging.
 */
package my.utm.fs.core.integration.springacl.dao;

import java.util.List;
import java.util.Map;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.security.FsUser;

public interface AdvancedAclDao {
    
    public List<FsObject> find(                 
            String namedFilter,
            Class clazz,
            Map<String, Object> param,     
            FsUser principal,
            int mask,
            Integer offset,
            Integer limit
            );
    
    public Integer count(
            String namedFilter,
            Class clazz,
            Map<String, Object> param,  
            FsUser principal,
            int mask
            );        
    
}
