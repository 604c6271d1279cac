/*
 * Declares the persistence contract for procurement candidates and their items. It covers new
 * instances, lookups by id, vendor number or alias, listing and counting per procurement, and
 * changes that each take the acting FsUser. Every item change names the owning candidate along
 * with one item or a list of items.
 */
package my.utm.fs.core.poh.dao;

import java.util.List;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.poh.model.FsCandidate;
import my.utm.fs.core.poh.model.FsCandidateItem;
import my.utm.fs.core.poh.model.FsProcurement;
import my.utm.fs.core.poh.model.FsRequisitionItem;

public interface FsCandidateDao {
    
    FsCandidate newInstance();
    
    FsCandidate refresh(FsCandidate candidate);
    
    FsCandidate findById(Long candidateId);
    
    FsCandidate findByVendorNo(String vendorNo);
    
    FsCandidate findByAlias(String accountNo);
    
    /**
     * Returns one FsCandidateItem that links the given candidate to the given requisition item,
     * rather than a list.
     */
    FsCandidateItem findCandidateItemByCandidateAndRequisitionItem(
           FsCandidate candidate, FsRequisitionItem requisitionItem);
    
    FsCandidateItem findCandidateItemById(Long candidateItemId);
    
    List<FsCandidate> find(FsProcurement procurement);
    
    /**
     * Has a recordLimit cap but no firstResult parameter, so callers can limit the list but not
     * set where it starts.
     */
    List<FsCandidate> find(FsProcurement procurement, Integer recordLimit);
    
    List<FsCandidateItem> findItems(FsCandidate candidate);
    
    /**
     * count and countItem are the totals for find(procurement) and findItems(candidate).
     */
    Integer count(FsProcurement procurement);
    
    Integer countItem(FsCandidate candidate);
    
    /**
     * save, update and deactivate return an FsCandidate, while remove returns nothing, and all
     * four take the user making the change.
     */
    FsCandidate save(FsCandidate candidate, FsUser user);
    
    FsCandidate update(FsCandidate candidate, FsUser user);
    
    FsCandidate deactivate(FsCandidate candidate, FsUser user);
    
    void remove(FsCandidate candidate, FsUser user);
    
    void addItem(FsCandidate candidate, FsCandidateItem item, FsUser user);
    
    void addItems(FsCandidate candidate, List<FsCandidateItem> items, FsUser user);
    
    void updateItem(FsCandidate candidate, FsCandidateItem item, FsUser user);
    
    void updateItems(FsCandidate candidate, List<FsCandidateItem> items, FsUser user);
    
    void removeItem(FsCandidate candidate, FsCandidateItem item, FsUser user);
    
    void removeItems(FsCandidate candidate, List<FsCandidateItem> items, FsUser user);
    
    
    
}
