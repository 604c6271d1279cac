/*
 * Declares the persistence contract for selections, which hold requisition items and can be found
 * for a cost-center budget or listed by cost center. Besides lookups and paged listing, it reports
 * which requisition items are selected or unselected, optionally narrowed by FsRequisitionType,
 * with a count for each of those four lookups. Changes take the acting FsUser, and requisition
 * items are only added or removed, in single and list forms, with no update method.
 */
package my.utm.fs.core.poh.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.poh.model.FsRequisitionItem;
import my.utm.fs.core.poh.model.FsRequisitionType;
import my.utm.fs.core.poh.model.FsSelection;

public interface FsSelectionDao {
    
    FsSelection newInstance();
    
    FsSelection refresh(FsSelection selection);
    
    /**
     * Returns one selection for a cost-center budget, whereas findByCostCenter returns a list for
     * a cost center.
     */
    FsSelection find(FsBudget costCenterBudget);
    
    FsSelection findById(Long selectionId);
    
    FsSelection findByReferenceNo(String referenceNo);
    
    List<FsSelection> findByCostCenter(FsCostCenter costCenter);
    
    List<FsSelection> findByCostCenter(FsCostCenter costCenter, Integer firstResult, 
                                          Integer recordLimit);
    
    List<FsRequisitionItem> findRequisitionItems(FsSelection selection);
    
    List<FsRequisitionItem> findRequisitionItems(FsSelection selection, Integer firstResult, 
                                               Integer recordLimit);
    
    /**
     * The type-free variants consider all of the selection's requisition items, and the
     * FsRequisitionType overloads below narrow them to one requisition type.
     */
    List<FsRequisitionItem> findSelectedRequisitionItems(FsSelection selection);
    
    List<FsRequisitionItem> findUnselectedRequisitionItems(FsSelection selection);
    
    List<FsRequisitionItem> findSelectedRequisitionItems(FsRequisitionType requisitionType, 
                                                         FsSelection selection);
    
    List<FsRequisitionItem> findUnselectedRequisitionItems(FsRequisitionType requisitionType, 
                                                           FsSelection selection);
    
    List<FsSelection> find();
    
    List<FsSelection> find(Integer firstResult, Integer recordLimit);
    
    List<FsSelection> find(String keyword, Integer firstResult, Integer recordLimit);
    
    Integer count();
    
    Integer count(String keyword);
    
    /**
     * count(costCenter) pairs with findByCostCenter, while count() and count(keyword) pair with
     * the find overloads.
     */
    Integer count(FsCostCenter costCenter);
    
    Integer countSelectedRequisitionItem(FsSelection selection);
    
    Integer countUnselectedRequisitionItem(FsSelection selection);
    
    Integer countSelectedRequisitionItem(FsRequisitionType requisitionType, 
                                         FsSelection selection);
    
    Integer countUnselectedRequisitionItem(FsRequisitionType requisitionType, 
                                           FsSelection selection);

    /**
     * save, update and deactivate return the selection, while remove returns nothing.
     */
    FsSelection save(FsSelection selection, FsUser user);
    
    FsSelection update(FsSelection selection, FsUser user);
    
    FsSelection deactivate(FsSelection selection, FsUser user);
    
    void remove(FsSelection selection, FsUser user);
    
    /**
     * Each item change takes the selection, one requisition item or a list of them, and the acting
     * user.
     */
    void addRequisitionItem(FsSelection selection, FsRequisitionItem requisitionItem, 
                           FsUser user);
    
    void addRequisitionItems(FsSelection selection, List<FsRequisitionItem> requisitionItems,
                             FsUser user);
    
    void removeRequisitionItem(FsSelection selection, FsRequisitionItem requisitionItem, 
                               FsUser user);
    
    void removeRequisitionItems(FsSelection selection, List<FsRequisitionItem> requisitionItems, 
                              FsUser user);

}
