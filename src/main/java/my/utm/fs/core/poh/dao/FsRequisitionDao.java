/*
 * Declares the persistence contract for requisitions of a given FsRequisitionType and their items.
 * Requisitions and items are created through newInstance and newItemInstance. Listings come by
 * type with an optional keyword and paging, by cost-center budget or by requester cost center, and
 * count methods mirror those listings. Item changes name the owning requisition and the acting
 * FsUser, in single and list forms.
 */
package my.utm.fs.core.poh.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.poh.model.FsRequisition;
import my.utm.fs.core.poh.model.FsRequisitionItem;
import my.utm.fs.core.poh.model.FsRequisitionType;

public interface FsRequisitionDao {
    
    FsRequisition newInstance(FsRequisitionType requisitionType);
    
    /**
     * Takes no requisition, while addItem and addItems take both the requisition and the item.
     */
    FsRequisitionItem newItemInstance();
    
    FsRequisition refresh(FsRequisition requisition);
    
    FsRequisition findById(Long requisitionId);
    
    FsRequisitionItem findItemById(Long requisitionItemId);
    
    FsRequisition findByReferenceNo(String referenceNo);
    
    List<FsRequisition> find(FsRequisitionType requisitionType);
    
    List<FsRequisition> find(FsRequisitionType requisitionType, Integer firstResult, 
                                   Integer recordLimit);
    
    List<FsRequisition> find(FsRequisitionType requisitionType, String keyword, Integer firstResult, 
                                   Integer recordLimit);
    
    /**
     * findByBudget filters by a cost-center budget and findByRequester by an FsCostCenter. Both
     * are paged and scoped to one requisition type.
     */
    List<FsRequisition> findByBudget(FsRequisitionType requisitionType, FsBudget costCenterBudget,
                                   Integer firstResult, Integer recordLimit);
    
    List<FsRequisition> findByRequester(FsRequisitionType requisitionType, FsCostCenter costCenter,
                                      Integer firstResult, Integer recordLimit);
    
    List<FsRequisitionItem> findItems(FsRequisition requisition);
    
    List<FsRequisitionItem> findItems(FsRequisition requisition, Integer firstResult, 
                                   Integer recordLimit);
    
    Integer count(FsRequisitionType requisitionType);
    
    Integer count(FsRequisitionType requisitionType, String keyword);
    
    /**
     * countByRequester and countByBudget give the unpaged totals for the two filtered listings
     * above.
     */
    Integer countByRequester(FsRequisitionType requisitionType, FsCostCenter costCenter);

    Integer countByBudget(FsRequisitionType requisitionType, FsBudget costCenterBudget);
    
    Integer countItem(FsRequisition requisition);
    
    /**
     * save, update and deactivate return the requisition, while remove returns nothing.
     */
    FsRequisition save(FsRequisition requisition, FsUser user);
    
    FsRequisition update(FsRequisition requisition, FsUser user);
    
    FsRequisition deactivate(FsRequisition requisition, FsUser user);
    
    void remove(FsRequisition requisition, FsUser user);
    
    void addItem(FsRequisition requisition, FsRequisitionItem requisitionItem, FsUser user);
    
    void updateItem(FsRequisition requisition, FsRequisitionItem requisitionItem, FsUser user);
    
    void updateItems(FsRequisition requisition, List<FsRequisitionItem> requisitionItems, FsUser user);
    
    void addItems(FsRequisition requisition, List<FsRequisitionItem> requisitionItems, FsUser user);
    
    void removeItem(FsRequisition requisition, FsRequisitionItem requisitionItem, FsUser user);
    
    void removeItems(FsRequisition requisition, List<FsRequisitionItem> requisitionItems, FsUser user);
    
}
