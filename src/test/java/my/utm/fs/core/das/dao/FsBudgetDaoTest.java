/*
 * Checks the budget DAO over budgets on three cost centers. Two of the cost centers have a fund,
 * and one budget per cost center may be flagged current. It covers the current-budget lookup from
 * both the DAO and the cost center side, filtering by text and by fund codes, and what
 * deactivating the current budget leaves behind.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsBudgetDaoTest extends DasTestSupport {

    @Autowired
    private FsBudgetDao dao;

    /**
     * The budget object comes from the DAO's newInstance, with no implementation class named here.
     */
    private FsBudget save(FsCostCenter costCenter, String description, boolean current) {
        FsBudget budget = dao.newInstance();
        budget.setCostCenter(costCenter);
        budget.setDescription(description);
        budget.setCurrent(current);
        return dao.save(budget, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        // CC3 gets no fund and no budget, and none of the cost centers has a responsibility
        // center.
        FsCostCenter cc1 = costCenter("CC1", fund("U"), null);
        FsCostCenter cc2 = costCenter("CC2", fund("R"), null);
        FsCostCenter cc3 = costCenter("CC3", null, null);
        FsBudget old = save(cc1, "Budget 2023", false);
        FsBudget now = save(cc1, "Budget 2024", true);
        save(cc2, "Research 2024", true);
        flush();

        // The summary joins the cost center code and the budget description with " - ".
        assertEquals("CC1 - Budget 2024", dao.findById(now.getId()).getSummary());
        assertEquals(now.getId(), dao.findCurrent(cc1).getId());
        // CC3 has no budget at all, so findCurrent returns null for it.
        assertNull(dao.findCurrent(cc3));
        assertEquals(3, dao.count().intValue());
        // Offset 1 and page size 1 are expected to return the second budget saved, "Budget 2024".
        assertEquals(now.getId(), dao.find(1, 1).get(0).getId());
        assertEquals(2, dao.find(cc1, 0, 10).size());
        assertEquals(2, dao.count(cc1).intValue());
        // the filter matches the cost center code or the description
        assertEquals(2, dao.find("2024", 0, 10).size());
        assertEquals(1, dao.count("cc2").intValue());
        // the filter values are fund codes of the cost center
        assertEquals("Research 2024", dao.find("2024", new String[] {"R"}, 0, 10).get(0).getDescription());
        // With funds U and R, "Budget 2024" and "Research 2024" match, while "Budget 2023" does
        // not contain "2024".
        assertEquals(2, dao.count("2024", new String[] {"U", "R"}).intValue());

        // the cost center's current budget is the one flagged current
        FsCostCenter loaded = (FsCostCenter) sessionFactory.getCurrentSession().get(FsCostCenterImpl.class, cc1.getId());
        assertEquals(now.getId(), loaded.getCurrentBudget().getId());

        FsBudget changed = dao.findById(old.getId());
        changed.setDescription("Budget 2022");
        dao.update(changed, actor());
        dao.deactivate(dao.findById(now.getId()), actor());
        flush();
        assertEquals("Budget 2022", dao.findById(old.getId()).getDescription());
        assertFalse(dao.findById(now.getId()).getMetadata().isActive());
        // With the current budget inactive, CC1 has no current budget, even though "Budget 2022"
        // is still active but not flagged.
        assertNull(dao.findCurrent(cc1));
        assertEquals(1, dao.count(cc1).intValue());
    }
}
