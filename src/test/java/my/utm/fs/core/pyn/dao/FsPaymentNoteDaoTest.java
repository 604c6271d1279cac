/*
 * Exercises FsPaymentNoteDao. The note helper saves a note for the shared requester and budget.
 * The main test adds one item tied to a persisted item code, then checks finders, counts, item
 * removal and remove. A second test checks the null-user check on addItem.
 */
package my.utm.fs.core.pyn.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.impl.FsItemCodeImpl;
import my.utm.fs.core.pyn.model.FsPaymentNote;
import my.utm.fs.core.pyn.model.FsPaymentNoteItem;
import my.utm.fs.core.pyn.model.FsPaymentType;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsPaymentNoteDaoTest extends PynTestSupport {

    @Autowired
    private FsPaymentNoteDao dao;

    private FsPaymentNote note(String ref) {
        FsPaymentNote n = dao.newInstance();
        n.setReferenceNo(ref);
        n.setDescription("Note " + ref);
        n.setRequester(cc);
        n.setBudget(budget);
        return dao.save(n, actor());
    }

    @Test
    public void savesFindsCountsAndRemoves() throws Exception {
        organisation();
        // The item code is persisted directly before the item refers to it.
        FsItemCodeImpl code = new FsItemCodeImpl();
        code.setCode("B11000");
        persist(code);
        FsPaymentNote n1 = note("N1");
        note("N2");
        FsPaymentNoteItem item = dao.newItemInstance();
        item.setBudget(budget);
        item.setItemCode(code);
        item.setAmount(new BigDecimal("12.50"));
        dao.addItem(n1, item, actor());
        flush();

        FsPaymentNote found = dao.findByReferenceNo("N1");
        assertEquals(FsPaymentType.NOTE, found.getPaymentType());
        assertNull(dao.findByReferenceNo("NONE"));
        assertEquals(2, dao.count().intValue());
        assertEquals(1, dao.count("note n2").intValue());
        assertEquals(2, dao.count(cc).intValue());
        assertEquals(2, dao.count(budget).intValue());
        assertEquals(1, dao.find(budget, cc, 0, 1).size());
        // Both notes are expected to be in the NEW state after save.
        assertEquals(2, dao.find(FsFlowStateType.NEW, 0, 10).size());
        assertEquals(1, dao.countItem(n1).intValue());
        // The item must lead back to n1 through getNote.
        assertEquals(n1.getId(), dao.findItemById(item.getId()).getNote().getId());

        dao.removeItem(n1, dao.findItemById(item.getId()), actor());
        // remove, not deactivate, takes N2 out, leaving one note for find().
        dao.remove(dao.findByReferenceNo("N2"), actor());
        flush();
        assertEquals(0, dao.findItems(n1).size());
        assertEquals(1, dao.find().size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesItemWithoutUser() throws Exception {
        // A null user on addItem must raise IllegalArgumentException.
        dao.addItem(dao.newInstance(), dao.newItemInstance(), null);
    }
}
