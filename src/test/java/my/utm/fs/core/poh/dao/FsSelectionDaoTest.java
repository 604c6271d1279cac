/*
 * Checks the selection DAO in two areas. The first is saving, lookups by reference, budget and
 * cost center, paging and deactivation. The second is how requisition items split into those
 * selected on a selection and those still waiting. Requisitions and items come from PohTestSupport
 * helpers that write them straight to the session with a chosen flow state, so each test controls
 * which requisitions are COMPLETED and which are NEW. Items are reloaded from the session before
 * they are handed to the DAO, and selections are fetched again after each flush.
 */
package my.utm.fs.core.poh.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.Arrays;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.poh.model.FsRequisition;
import my.utm.fs.core.poh.model.FsRequisitionItem;
import my.utm.fs.core.poh.model.FsRequisitionType;
import my.utm.fs.core.poh.model.FsSelection;
import my.utm.fs.core.poh.model.impl.FsRequisitionItemImpl;
import my.utm.fs.core.poh.model.impl.FsSelectionImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsSelectionDaoTest extends PohTestSupport {

    @Autowired
    private FsSelectionDao dao;

    @Autowired
    private FsRequisitionDao requisitionDao;

    /**
     * The total is zero, and the cost center is copied from the budget, which is what
     * findByCostCenter and count(cc) match on.
     */
    private FsSelection save(String referenceNo, FsBudget budget) {
        FsSelectionImpl selection = (FsSelectionImpl) dao.newInstance();
        selection.setReferenceNo(referenceNo);
        selection.setDescription("PICK " + referenceNo);
        selection.setTotalAmount(BigDecimal.ZERO);
        selection.setBudget(budget);
        selection.setCostCenter(budget.getCostCenter());
        return dao.save(selection, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsCostCenter cc = costCenter("CC1");
        FsBudget budget = budget(cc, true);
        FsSelection first = save("SL-1", budget);
        // The second selection sits on another cost center's budget, so each of the budget and
        // cost-center lookups for CC1 sees exactly one row.
        save("SL-2", budget(costCenter("CC2"), true));
        flush();

        assertEquals("PICK SL-1", dao.findByReferenceNo("SL-1").getDescription());
        assertNull(dao.findByReferenceNo("NOPE"));
        assertEquals("SL-1", dao.find(budget).getReferenceNo());
        assertEquals(1, dao.findByCostCenter(cc).size());
        assertEquals(1, dao.count(cc).intValue());
        // There are two selections in total, so a start of 1 with size 5 leaves one.
        assertEquals(2, dao.count().intValue());
        assertEquals(1, dao.find(1, 5).size());
        assertEquals(1, dao.count("SL-2").intValue());
        assertEquals("SL-2", dao.find("SL-2", 0, 5).get(0).getReferenceNo());

        dao.deactivate(dao.findById(first.getId()), actor());
        flush();
        assertFalse(dao.findById(first.getId()).getMetadata().isActive());
        // After SL-1 is deactivated, the unpaged find returns only SL-2.
        assertEquals(1, dao.find().size());

        // a description in lower case is found and counted by an upper-case filter
        FsSelectionImpl second = (FsSelectionImpl) dao.findByReferenceNo("SL-2");
        second.setDescription("office chairs");
        dao.update(second, actor());
        flush();
        assertEquals(1, dao.find("CHAIRS", 0, 5).size());
        assertEquals(1, dao.count("CHAIRS").intValue());
    }

    @Test
    public void requisitionItemsSelectedOrNot() {
        FsCostCenter cc = costCenter("CC3");
        FsBudget budget = budget(cc, true);
        FsSelection selection = save("SL-3", budget);
        // R-1 is COMPLETED with items A, B and C. R-2 is NEW on the same budget. R-3 is COMPLETED
        // on another cost center's budget.
        FsRequisition done = requisition(FsRequisitionType.SUPPLY, "R-1", budget, FsFlowStateType.COMPLETED);
        FsRequisitionItem a = item(done, "A", "1"), b = item(done, "B", "2"), c = item(done, "C", "3");
        item(requisition(FsRequisitionType.SUPPLY, "R-2", budget, FsFlowStateType.NEW), "OPEN", "4");
        item(requisition(FsRequisitionType.SUPPLY, "R-3", budget(costCenter("CC4"), true), FsFlowStateType.COMPLETED), "ELSEWHERE", "5");
        flush();

        // Fetch again after the flush so the DAO works on the session's current copy.
        selection = dao.findById(selection.getId());
        dao.addRequisitionItems(selection, Arrays.<FsRequisitionItem>asList(
                reload(FsRequisitionItemImpl.class, a.getId()), reload(FsRequisitionItemImpl.class, b.getId())), actor());
        // C is removed through the requisition DAO with a null requisition, which leaves only A
        // and B as candidates from R-1.
        requisitionDao.removeItem(null, reload(FsRequisitionItemImpl.class, c.getId()), actor());
        flush();

        selection = dao.findById(selection.getId());
        // A and B are selected, giving 2. Both are SUPPLY items, so the SERVICE filter finds none.
        assertEquals(2, dao.findSelectedRequisitionItems(selection).size());
        assertEquals(2, dao.countSelectedRequisitionItem(selection).intValue());
        assertEquals(2, dao.findSelectedRequisitionItems(FsRequisitionType.SUPPLY, selection).size());
        assertEquals(0, dao.findSelectedRequisitionItems(FsRequisitionType.SERVICE, selection).size());
        // only active items of completed requisitions on the selection's budget wait to be picked
        assertEquals(0, dao.findUnselectedRequisitionItems(selection).size());
        assertEquals(0, dao.findUnselectedRequisitionItems(FsRequisitionType.SUPPLY, selection).size());

        // Dropping A from the selection returns it to the unselected pool, while B stays selected.
        dao.removeRequisitionItem(selection, reload(FsRequisitionItemImpl.class, a.getId()), actor());
        flush();
        selection = dao.findById(selection.getId());
        assertEquals("B", dao.findSelectedRequisitionItems(selection).get(0).getDescription());
        assertEquals("A", dao.findUnselectedRequisitionItems(selection).get(0).getDescription());
        assertEquals("A", dao.findUnselectedRequisitionItems(FsRequisitionType.SUPPLY, selection).get(0).getDescription());
        assertEquals(1, dao.countSelectedRequisitionItem(FsRequisitionType.SUPPLY, selection).intValue());
    }

    @Test
    public void requisitionItemCountsAgreeWithFinds() {
        FsCostCenter cc = costCenter("CC5");
        FsBudget budget = budget(cc, true);
        // The old selection uses a non-current budget of the same cost center, so its item F is
        // kept apart from this budget's items.
        FsSelection selection = save("SL-5", budget), old = save("SL-6", budget(cc, false));
        FsRequisition done = requisition(FsRequisitionType.SUPPLY, "R-5", budget, FsFlowStateType.COMPLETED);
        FsRequisition open = requisition(FsRequisitionType.SUPPLY, "R-6", budget, FsFlowStateType.NEW);
        // Items A and B are on the COMPLETED R-5, and C and D are on the NEW R-6.
        FsRequisitionItem a = item(done, "A", "1"), b = item(done, "B", "2"), c = item(open, "C", "3");
        item(open, "D", "4");
        // E is a SERVICE item on this budget; F is a SERVICE item on the old budget.
        item(requisition(FsRequisitionType.SERVICE, "R-7", budget, FsFlowStateType.COMPLETED), "E", "5");
        item(requisition(FsRequisitionType.SERVICE, "R-8", old.getBudget(), FsFlowStateType.COMPLETED), "F", "6");
        flush();
        // A and C are added, although C belongs to a requisition that is still NEW.
        dao.addRequisitionItems(dao.findById(selection.getId()), Arrays.<FsRequisitionItem>asList(
                reload(FsRequisitionItemImpl.class, a.getId()), reload(FsRequisitionItemImpl.class, c.getId())), actor());
        flush();

        // one requisition of the budget left NEW: the finds gave 1, 2, 1, 1
        selection = dao.findById(selection.getId());
        // C's requisition is NEW, so selected counts only A (1). Unselected counts B and E (2).
        // Filtered to SUPPLY, the counts are A (1) and B (1).
        assertEquals(1, dao.countSelectedRequisitionItem(selection).intValue());
        assertEquals(2, dao.countUnselectedRequisitionItem(selection).intValue());
        assertEquals(1, dao.countSelectedRequisitionItem(FsRequisitionType.SUPPLY, selection).intValue());
        assertEquals(1, dao.countUnselectedRequisitionItem(FsRequisitionType.SUPPLY, selection).intValue());
        // the untyped unselected count takes the selection's budget, as its find does (it finds F)
        old = dao.findById(old.getId());
        // The old selection's budget holds only F, so its count is 1.
        assertEquals(1, dao.countUnselectedRequisitionItem(old).intValue());

        // after the removal of A and B the finds give 0, 1, 0, 0
        requisitionDao.removeItems(null, Arrays.<FsRequisitionItem>asList(
                reload(FsRequisitionItemImpl.class, a.getId()), reload(FsRequisitionItemImpl.class, b.getId())), actor());
        flush();
        selection = dao.findById(selection.getId());
        // With A and B gone, nothing on a COMPLETED requisition is selected. Only E remains
        // unselected, and it is SERVICE, so both SUPPLY counts are 0.
        assertEquals(0, dao.countSelectedRequisitionItem(selection).intValue());
        assertEquals(1, dao.countUnselectedRequisitionItem(selection).intValue());
        assertEquals(0, dao.countSelectedRequisitionItem(FsRequisitionType.SUPPLY, selection).intValue());
        assertEquals(0, dao.countUnselectedRequisitionItem(FsRequisitionType.SUPPLY, selection).intValue());
    }
}
