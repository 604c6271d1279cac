/*
 * Declares the persistence contract for procurements of a given FsProcurementType and three child
 * collections: secretariats, candidates and requisition items. Each collection has add, update and
 * remove in single and list forms, all taking the acting FsUser. Requisition items can be attached
 * to the procurement or to one of its candidates, which gives two parallel sets of item methods.
 * Listings come unpaged or paged with firstResult and recordLimit, with count methods alongside.
 */
package my.utm.fs.core.poh.dao;

import java.util.List;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.poh.model.FsCandidate;
import my.utm.fs.core.poh.model.FsProcurement;
import my.utm.fs.core.poh.model.FsProcurementType;
import my.utm.fs.core.poh.model.FsRequisitionItem;
import my.utm.fs.core.poh.model.FsRequisitionType;
import my.utm.fs.core.poh.model.FsSecretariat;

public interface FsProcurementDao {
    
    /**
     * A procurement type must be supplied to create an instance.
     */
    FsProcurement newInstance(FsProcurementType procurementType);
    
    FsProcurement refresh(FsProcurement procurement);
    
    FsProcurement findById(Long procurementId);
    
    FsProcurement findByReferenceNo(String referenceNo);
    
    FsProcurement findByProcurementNo(String costCenterString);
    
    /**
     * Candidates and secretariats can be fetched by id here without naming their procurement.
     */
    FsCandidate findCandidateById(Long candidateId);
    
    FsSecretariat findSecretariatById(Long secretariatId);
    
    List<FsProcurement> find(FsProcurementType procurementType);
    
    List<FsProcurement> find(FsProcurementType procurementType, Integer firstResult, 
                                   Integer recordLimit);
    
    List<FsProcurement> find(FsProcurementType procurementType, String keyword, Integer firstResult, 
                                   Integer recordLimit);
    
    List<FsRequisitionItem> findItems(FsProcurement procurement);
    
    List<FsRequisitionItem> findItems(FsProcurement procurement, Integer firstResult, 
                                   Integer recordLimit);
    
    /**
     * The selected and unselected variants list the procurement's requisition items by selection
     * status. This overload narrows the selected ones to a single candidate, and the
     * FsRequisitionType overloads narrow them by type.
     */
    List<FsRequisitionItem> findSelectedItems(FsProcurement procurement, FsCandidate candidate);
    
    List<FsRequisitionItem> findSelectedItems(FsProcurement procurement);
    
    List<FsRequisitionItem> findUnselectedItems(FsProcurement procurement);
    
    List<FsRequisitionItem> findSelectedItems(FsRequisitionType requisitionType, FsProcurement procurement);
    
    List<FsRequisitionItem> findUnselectedItems(FsRequisitionType requisitionType, FsProcurement procurement);
    
    /**
     * Item lookups keyed by candidate instead of by procurement.
     */
    List<FsRequisitionItem> findItems(FsCandidate candidate);
    
    List<FsRequisitionItem> findItems(FsCandidate candidate, Integer firstResult, 
                                      Integer recordLimit);
    
    List<FsSecretariat> findSecretariats(FsProcurement procurement);
    
    List<FsSecretariat> findSecretariats(FsProcurement procurement, Integer firstResult, 
                                         Integer recordLimit);
    
    Integer count(FsProcurementType procurementType);
    
    Integer count(FsProcurementType procurementType, String keyword);
    
    /**
     * countItem is overloaded for a procurement and for a candidate, matching the two findItems
     * families.
     */
    Integer countCandidate(FsProcurement procurement);
    
    Integer countItem(FsProcurement procurement);
    
    Integer countItem(FsCandidate candidate);

    /**
     * save, update and deactivate return the procurement, while remove returns nothing.
     */
    FsProcurement save(FsProcurement procurement, FsUser user);
    
    FsProcurement update(FsProcurement procurement, FsUser user);
    
    FsProcurement deactivate(FsProcurement procurement, FsUser user);
    
    void remove(FsProcurement procurement, FsUser user);
    
    /**
     * Each secretariat change names the owning procurement and the acting user.
     */
    void addSecretariat(FsProcurement procurement, FsSecretariat secretariat, FsUser user);
    
    void addSecretariats(FsProcurement procurement, List<FsSecretariat> secretariats, FsUser user);
    
    void updateSecretariat(FsProcurement procurement, FsSecretariat secretariat, FsUser user);
    
    void updateSecretariats(FsProcurement procurement, List<FsSecretariat> secretariats, FsUser user);
    
    void removeSecretariat(FsProcurement procurement, FsSecretariat secretariat, FsUser user);
    
    void removeSecretariats(FsProcurement procurement, List<FsSecretariat> secretariats, FsUser user);
    
    /**
     * Candidate changes follow the same single and list pattern as secretariats.
     */
    void addCandidate(FsProcurement procurement, FsCandidate candidate, FsUser user);
    
    void addCandidates(FsProcurement procurement, List<FsCandidate> candidates, FsUser user);
    
    void updateCandidate(FsProcurement procurement, FsCandidate candidate, FsUser user);
    
    void updateCandidates(FsProcurement procurement, List<FsCandidate> candidates, FsUser user);
    
    void removeCandidate(FsProcurement procurement, FsCandidate candidate, FsUser user);
    
    void removeCandidates(FsProcurement procurement, List<FsCandidate> candidates, FsUser user);
    
    /**
     * These item changes act on the procurement, and the overloads from addItem(FsCandidate, ...)
     * onward act on a candidate. Java picks between them at compile time by the declared type of
     * the first argument.
     */
    void addItem(FsProcurement procurement, FsRequisitionItem item, FsUser user);
    
    void addItems(FsProcurement procurement, List<FsRequisitionItem> items, FsUser user);
    
    void updateItem(FsProcurement procurement, FsRequisitionItem item, FsUser user);
    
    void updateItems(FsProcurement procurement, List<FsRequisitionItem> items, FsUser user);
    
    void removeItem(FsProcurement procurement, FsRequisitionItem item, FsUser user);
    
    void removeItems(FsProcurement procurement, List<FsRequisitionItem> items, FsUser user);
    
    void addItem(FsCandidate candidate, FsRequisitionItem item, FsUser user);
    
    void addItems(FsCandidate candidate, List<FsRequisitionItem> items, FsUser user);
    
    void updateItem(FsCandidate candidate, FsRequisitionItem item, FsUser user);
    
    void updateItems(FsCandidate candidate, List<FsRequisitionItem> items, FsUser user);
    
    void removeItem(FsCandidate candidate, FsRequisitionItem item, FsUser user);
    
    void removeItems(FsCandidate candidate, List<FsRequisitionItem> items, FsUser user);
    
    
    
}
