/*
 * Declares lookups and counts of ACL object identities for one domain class, selected by a set of
 * sid names and a permission mask. Overloads add a named filter, a bill date range and a flow
 * state type, and the find variants can also take offset and limit for paging.
 */
package my.utm.fs.core.integration.springacl.dao;

import java.util.Date;
import java.util.List;
import java.util.Set;

import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.integration.springacl.model.AclObjectIdentity;

public interface AclDao {
    
    public List<AclObjectIdentity> find(Class clazz, Set<String> name, final int mask, Integer offset, Integer limit);
    
    public List<AclObjectIdentity> find(String namedFilter, Class clazz, Set<String> name, final int mask);

    public List<AclObjectIdentity> find(String namedFilter, Class clazz, Set<String> name, final int mask, Integer offset, Integer limit);

    /**
     * Each count takes the same selection arguments as a find overload without offset and limit,
     * so callers can pair them for paging: a count of 45 with limit 10 gives 5 pages.
     */
    public Integer count(Class clazz, Set<String> name, final int mask);
    
    public Integer count(String namedFilter, Class clazz, Set<String> name, final int mask);
    
    public List<AclObjectIdentity> find(
            String namedFilter, 
            Date billDateFrom, 
            Date billDateTo, 
            Class clazz, 
            Set<String> name, 
            int mask, 
            Integer offset, 
            Integer limit
            );
    
    /**
     * Same as the bill-date find, with a flow state type as one more condition.
     */
    public List<AclObjectIdentity> find(
            String namedFilter, 
            FsFlowStateType stateType,
            Date billDateFrom, 
            Date billDateTo, 
            Class clazz, 
            Set<String> name, 
            int mask, 
            Integer offset, 
            Integer limit
            );        
    
    public Integer count(String namedFilter, Date billDateFrom, Date billDateTo, Class clazz, Set<String> name, final int mask);
    
    public Integer count(String namedFilter, FsFlowStateType stateType, Date billDateFrom, Date billDateTo, Class clazz, Set<String> name, final int mask);
    
}
