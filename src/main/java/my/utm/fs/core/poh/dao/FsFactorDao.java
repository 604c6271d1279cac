/*
 * Declares lookups by id, code or registration number for FsFactor records. It also declares paged
 * listing with an optional text filter, matching counts, and save, update, deactivate and remove,
 * each taking the acting user.
 */
package my.utm.fs.core.poh.dao;

import java.util.List;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.poh.model.FsFactor;

public interface FsFactorDao {
    
    FsFactor findById(Long entryId);
    
    FsFactor findByCode(String code);
    
    FsFactor findByRegistrationNo(String registrationNo);
    
    /**
     * firstResult and recordLimit page the list, and count() and count(filter) give the totals for
     * the unfiltered and filtered forms.
     */
    List<FsFactor> find(Integer firstResult, Integer recordLimit);
    
    List<FsFactor> find(String filter, Integer firstResult, Integer recordLimit);
    
    Integer count();
    
    Integer count(String filter);

    FsFactor save(FsFactor entry, FsUser user);
    
    FsFactor update(FsFactor entry, FsUser user);
    
    FsFactor deactivate(FsFactor entry, FsUser user);
    
    void remove(FsFactor entry, FsUser user);

}
