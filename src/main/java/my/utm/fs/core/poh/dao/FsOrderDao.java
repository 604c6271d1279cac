/*
 * Declares the persistence contract for orders and their items. It has single-order lookups by
 * budget, id, reference number or order number, and listing overloads that narrow by cost-center
 * budget, keyword, active flag and flow state, with paging. Matching counts sit alongside, and
 * every change takes the acting FsUser. Orders also collect requisition items, which are added,
 * listed and counted apart from the order's own FsOrderItem entries.
 */
package my.utm.fs.core.poh.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.poh.model.FsOrder;
import my.utm.fs.core.poh.model.FsOrderItem;
import my.utm.fs.core.poh.model.FsRequisitionItem;

public interface FsOrderDao {
    
    FsOrder newInstance();
    
    FsOrder refresh(FsOrder order);
    
    /**
     * Returns a single order for a budget, while findByCostCenter takes a budget and returns a
     * list.
     */
    FsOrder find(FsBudget budget);
    
    FsOrder findById(Long orderId);
    
    FsOrder findByReferenceNo(String referenceNo);
    
    FsOrder findByOrderNo(String orderNo);
    
    /**
     * Narrows the order-number lookup by vendor number as well.
     */
    FsOrder findByOrderNoAndVendorNo(String orderNo, String vendorNo);
    
    FsOrderItem findItemById(Long orderItemId);
    
    /**
     * Finds the order item for a given item code within one order.
     */
    FsOrderItem findItem(FsOrder order, FsItemCode itemCode);
    
    List<FsOrder> findByFlowState(FsFlowStateType flowState);
    
    /**
     * The findByCostCenter overloads add their filters in a fixed parameter order. The keyword
     * comes first, then the filterActive flag, then the flow state, then the budget, and last the
     * paging pair firstResult and recordLimit.
     */
    List<FsOrder> findByCostCenter(FsBudget costCenterBudget);
    
    List<FsOrder> findByCostCenter(boolean filterActive, FsBudget costCenterBudget);
    
    List<FsOrder> findByCostCenter(FsBudget costCenterBudget, 
                                   Integer firstResult, 
                                   Integer recordLimit);
    
    List<FsOrder> findByCostCenter(boolean filterActive, FsBudget costCenterBudget, 
                                   Integer firstResult, 
                                   Integer recordLimit);
    
    List<FsOrder> findByCostCenter(String keyword, FsBudget costCenterBudget, 
                                   Integer firstResult, 
                                   Integer recordLimit);
    
    List<FsOrder> findByCostCenter(String keyword, boolean filterActive, FsBudget costCenterBudget, 
                                   Integer firstResult, 
                                   Integer recordLimit);
    
    List<FsOrder> findByCostCenter(String keyword, FsFlowStateType flowState, FsBudget costCenterBudget, 
                                   Integer firstResult, 
                                   Integer recordLimit);
    
    List<FsOrder> findByCostCenter(String keyword, boolean filterActive, FsFlowStateType flowState, FsBudget costCenterBudget, 
                                   Integer firstResult, 
                                   Integer recordLimit);
        
    List<FsOrder> find();
    
    List<FsOrder> find(Integer firstResult, Integer recordLimit);
    
    List<FsOrder> find(boolean filterActive, Integer firstResult, Integer recordLimit);
    
    List<FsOrder> find(String keyword, Integer firstResult, Integer recordLimit);
    
    List<FsOrderItem> findItems(FsOrder order);
    
    List<FsOrderItem> findItems(FsOrder order, Integer firstResult, Integer recordLimit);
    
    /**
     * Returns vendors rather than orders or candidates.
     */
    List<FsVendor> findSelectedCandidates(FsOrder order);
    
    Integer count();
    
    Integer count(boolean filterActive);
    
    Integer count(String keyword);
    
    /**
     * count(keyword, budget) and count(keyword, filterActive, budget) are the totals for the
     * keyword forms of findByCostCenter. count(costCenterBudget), further down, is the total for
     * the budget-only form.
     */
    Integer count(String keyword, FsBudget costCenterBudget);
    
    Integer count(String keyword, boolean filterActive, FsBudget costCenterBudget);
    
    FsOrder save(FsOrder order, FsUser user);
    
    FsOrder update(FsOrder order, FsUser user);
    
    FsOrder deactivate(FsOrder order, FsUser user);
    
    void remove(FsOrder order, FsUser user);
    
    void addRequisitionItem(FsOrder order, FsRequisitionItem requisitionItem,
                            FsUser user);
    
    void addRequisitionItems(FsOrder order, List<FsRequisitionItem> requisitionItems,
                             FsUser user);
    
    /**
     * Takes the same arguments as addRequisitionItems but is declared as a separate operation.
     */
    void addSummaryRequisitionItems(FsOrder order, List<FsRequisitionItem> requisitionItems,
                                    FsUser user);
    
    List<FsRequisitionItem> findRequisitionItems(FsOrder order);
    
    List<FsRequisitionItem> findRequisitionItems(FsOrder order, Integer firstResult, Integer recordLimit);
    
    /**
     * countItem pairs with findItems, and countRequisitionItem pairs with findRequisitionItems.
     */
    Integer countItem(FsOrder order);
    
    Integer countRequisitionItem(FsOrder order);
    
    Integer count(FsBudget costCenterBudget);
    
    /**
     * Each item change names the owning order along with one FsOrderItem or a list of them, plus
     * the acting user.
     */
    void addItem(FsOrder order, FsOrderItem orderItem, FsUser user);
    
    void updateItem(FsOrder order, FsOrderItem orderItem, FsUser user);
    
    void updateItems(FsOrder order, List<FsOrderItem> orderItems, FsUser user);
    
    void addItems(FsOrder order, List<FsOrderItem> orderItems, FsUser user);
    
    void removeItem(FsOrder order, FsOrderItem orderItem, FsUser user);
    
    void removeItems(FsOrder order, List<FsOrderItem> orderItems, FsUser user);
    
}
