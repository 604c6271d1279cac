/*
 * Runs FsControlDao against the Spring context. It covers saving, finding and counting controls by
 * reference, source number, budget pair and type, the refusal of a type with no query, the
 * existence check, and the item tree and ledger links under one control. Each test builds its rows
 * through the helpers. It then calls flush so later reads come from the database, which means
 * every asserted count covers only the rows made inside that test.
 */
package my.utm.fs.core.bjw.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import my.utm.fs.core.AbstractContextTest;
import my.utm.fs.core.bjw.model.FsControl;
import my.utm.fs.core.bjw.model.FsControlItem;
import my.utm.fs.core.bjw.model.FsControlType;
import my.utm.fs.core.bjw.model.FsImportControl;
import my.utm.fs.core.bjw.model.impl.FsControlItemImpl;
import my.utm.fs.core.bjw.model.impl.FsControlLedgerImpl;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;
import my.utm.fs.core.lja.model.impl.FsLedgerImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.ReflectionTestUtils;

public class FsControlDaoTest extends AbstractContextTest {

    @Autowired
    private FsControlDao dao;

    /**
     * Saved straight through the session so the budget row exists before controls reference it as
     * source or sink.
     */
    private FsBudget budget(String description) {
        FsBudgetImpl budget = new FsBudgetImpl();
        budget.setDescription(description);
        sessionFactory.getCurrentSession().save(budget);
        return budget;
    }

    /**
     * Built through newInstance so the implementation class follows the type. Every control gets
     * source number "SRC" and amount 100.00, which the source-number lookup counts on. It is saved
     * through the DAO with the actor.
     */
    private FsControl control(FsControlType type, String referenceNo, FsBudget source, FsBudget sink) {
        FsControl control = dao.newInstance(type);
        control.setReferenceNo(referenceNo);
        control.setSourceNo("SRC");
        control.setDescription("Control " + referenceNo);
        control.setTotalAmount(new BigDecimal("100.00"));
        control.setSource(source);
        control.setSink(sink);
        return dao.save(control, actor());
    }

    /**
     * Each item gets a fresh sodo code, saved first because the item refers to it. A null parent
     * makes the item a root, and the control's source budget is passed along with the control.
     */
    private FsControlItem item(FsControl control, FsControlItem parent, String code) {
        FsSodoCodeImpl sodo = new FsSodoCodeImpl();
        sodo.setCode(code);
        sessionFactory.getCurrentSession().save(sodo);
        FsControlItemImpl item = new FsControlItemImpl();
        item.setSodo(sodo);
        item.setParent(parent);
        item.setAmount(BigDecimal.TEN);
        dao.addItem(control.getSource(), control, item, actor());
        return item;
    }

    @Test
    public void savesFindsCountsAndDeactivates() {
        FsBudget source = budget("source");
        FsBudget sink = budget("sink");
        // A virement from source to sink, then an addition with no sink, both on the same source
        // budget.
        FsControl virement = control(FsControlType.VIREMENT, "C1", source, sink);
        control(FsControlType.ADDITION, "C2", source, null);
        flush();

        FsControl found = dao.findByReferenceNo("C1");
        assertEquals(FsControlType.VIREMENT, found.getControlType());
        // A freshly saved control starts in flow state NEW.
        assertEquals(FsFlowStateType.NEW, found.getFlowdata().getState());
        assertNull(dao.findByReferenceNo("XX"));
        assertEquals(2, dao.findManyBySourceNo("SRC").size());
        assertEquals(2, dao.count().intValue());
        // Only the virement carries this sink, so the budget-pair lookup returns one control.
        assertEquals(1, dao.find(source, sink).size());
        assertEquals(1, dao.count(source, sink, FsControlType.VIREMENT).intValue());
        // For the same budgets, ADDITION counts both controls while VIREMENT counts one.
        assertEquals(2, dao.count(source, sink, FsControlType.ADDITION).intValue());
        // Of those two ADDITION matches, the window given by 1 and 5 returns one row.
        assertEquals(1, dao.find(source, sink, FsControlType.ADDITION, 1, 5).size());
        // Lower-case "c2" still finds control C2, so the text filter ignores case.
        assertEquals(1, dao.find(source, sink, FsControlType.ADDITION, "c2", 0, 5).size());
        assertEquals(1, dao.count(source, sink, FsControlType.ADDITION, "c2").intValue());
        assertEquals(2, dao.find(0, 10).size());
        assertTrue(dao.newInstance(FsControlType.IMPORT) instanceof FsImportControl);

        found.setDescription("changed");
        dao.update(found, actor());
        // Deactivation happens after the update. Afterwards, findById still loads the control with
        // its new description, while both list queries drop it: 1 to 0 and 2 to 1.
        dao.deactivate(dao.findById(virement.getId()), actor());
        flush();
        assertEquals("changed", dao.findById(virement.getId()).getDescription());
        assertEquals(0, dao.find(source, sink).size());
        assertEquals(1, dao.find(0, 10).size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsTypeWithoutQuery() {
        // TRANSFER has no query for this lookup, so the DAO throws instead of returning an empty
        // list.
        dao.find(budget("source"), null, FsControlType.TRANSFER);
    }

    @Test
    public void existsIgnoresCancelledControlsAndItself() {
        FsBudget source = budget("source");
        FsControl addition = control(FsControlType.ADDITION, "C1", source, null);
        flush();
        assertTrue(dao.isExists(source, FsControlType.ADDITION));
        assertFalse(dao.isExists(source, FsControlType.VIREMENT));
        // Passing the addition itself instead of its budget gives false, since the only matching
        // addition is that same control.
        assertFalse(dao.isExists(dao.findById(addition.getId()), FsControlType.ADDITION));

        FsControl loaded = dao.findById(addition.getId());
        // Cancelling is done by flow state alone. Once flushed, the existence check no longer sees
        // the addition.
        loaded.getFlowdata().setState(FsFlowStateType.CANCELLED);
        dao.update(loaded, actor());
        flush();
        assertFalse(dao.isExists(source, FsControlType.ADDITION));
    }

    @Test
    public void itemsFormATreeAndLedgersLink() {
        // The tree built is B with child B1 and grandchild B11, plus a second root A, so depths 1,
        // 2 and 3 are all used.
        FsControl control = control(FsControlType.ALLOCATION, "C1", budget("source"), null);
        FsControlItem root = item(control, null, "B");
        FsControlItem child = item(control, root, "B1");
        item(control, child, "B11");
        item(control, null, "A");
        FsLedgerImpl ledger = new FsLedgerImpl();
        sessionFactory.getCurrentSession().save(ledger);
        FsControlLedgerImpl link = new FsControlLedgerImpl();
        link.setLedger(ledger);
        // The ledger link's sodo is written by reflection and tied to root B's code.
        ReflectionTestUtils.setField(link, "sodo", root.getSodo());
        dao.addLedger(control.getSource(), control, link, actor());
        FsControlLedgerImpl subLink = new FsControlLedgerImpl();
        // The second link hangs under the first through its parent field, giving a ledger at depth
        // 2.
        ReflectionTestUtils.setField(subLink, "parent", link);
        dao.addLedger(control.getSource(), control, subLink, actor());
        flush();

        control = dao.findById(control.getId());
        assertEquals(4, dao.findItems(control).size());
        // Depth 1 holds A and B, two items, with A listed first.
        assertEquals("A", dao.findItems(control, 1).get(0).getSodo().getCode());
        assertEquals(2, dao.findItems(control, 1).size());
        assertEquals("B1", dao.findItems(control, 2).get(0).getSodo().getCode());
        assertEquals("B11", dao.findItems(control, 3).get(0).getSodo().getCode());
        assertEquals(child.getId(), dao.findItemByCode("B1", control).getId());
        assertNull(dao.findItemByCode("Z", control));
        FsControlItem loadedRoot = dao.findItemById(root.getId());
        // Only direct children count: B1, not the grandchild B11.
        assertEquals(1, dao.countChildren(loadedRoot).intValue());
        assertEquals("B1", dao.findItemChildren(loadedRoot).get(0).getSodo().getCode());
        assertEquals(2, dao.findLedgers(control).size());
        assertEquals(1, dao.findLedgers(control, 1).size());
        // At depth 2 the only ledger is the sub link.
        assertEquals(subLink.getId(), dao.findLedgers(control, 2, 0, 5).get(0).getId());

        // Removing B1 lowers the item count from 4 to 3, so grandchild B11 is still counted.
        dao.removeItem(control, dao.findItemById(child.getId()), actor());
        // Whichever ledger is listed first is removed, taking the ledger count from 2 to 1.
        dao.removeLedger(control, dao.findLedgers(control).get(0), actor());
        flush();
        assertEquals(3, dao.findItems(control).size());
        assertEquals(3, dao.countItem(control).intValue());
        assertEquals(1, dao.findLedgers(control).size());
        assertEquals(1, dao.countLedger(control).intValue());
    }
}
