/*
 * Spring-wired integration tests for FsMemoInstructionDao and the items that link an instruction
 * to memos. Instructions are persisted directly against statements, and items are attached through
 * dao.addItem with actor() as the user. After flush(), the tests assert instruction finds and
 * counts, item listings filtered by keyword and paging, and item removal.
 */
package my.utm.fs.core.btt.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsMemo;
import my.utm.fs.core.btt.model.FsMemoInstruction;
import my.utm.fs.core.btt.model.FsMemoInstructionItem;
import my.utm.fs.core.btt.model.impl.FsMemoInstructionImpl;
import my.utm.fs.core.btt.model.impl.FsMemoInstructionItemImpl;
import my.utm.fs.core.btt.model.impl.FsRemarkImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsMemoInstructionDaoTest extends BttTestSupport {

    @Autowired
    private FsMemoInstructionDao dao;

    /**
     * The description "Memo instruction <ref>" is what the multiword keyword search below matches.
     */
    private FsMemoInstruction instruction(FsConsumerStatement statement, String referenceNo) {
        FsMemoInstructionImpl instruction = new FsMemoInstructionImpl();
        instruction.setReferenceNo(referenceNo);
        instruction.setDescription("Memo instruction " + referenceNo);
        instruction.setStatement(statement);
        return persist(instruction);
    }

    /**
     * The item is added through the DAO rather than persisted directly. It is returned so its id
     * can be compared after the removal.
     */
    private FsMemoInstructionItem item(FsMemoInstruction instruction, FsMemo memo) {
        FsMemoInstructionItemImpl item = new FsMemoInstructionItemImpl();
        item.setMemo(memo);
        dao.addItem(instruction, item, actor());
        return item;
    }

    @Test
    public void findsPagesCountsAndRemovesItems() {
        FsConsumerStatement statement = statement(account("A1", "Ali"), "S1");
        FsMemoInstruction first = instruction(statement, "I1");
        // I2 gets one item for remark M2 and I3 sits on Abu's statement, so neither adds to I1's
        // items.
        item(instruction(statement, "I2"), persist(memo(new FsRemarkImpl(), statement, "M2", "0.00")));
        instruction(statement(account("A2", "Abu"), "S2"), "I3");
        FsMemo remark = persist(memo(new FsRemarkImpl(), statement, "M1", "0.00"));
        FsMemoInstructionItem kept = item(first, remark);
        // The same remark is linked to I1 twice, and the DAO keeps both links, giving an item
        // count of 2.
        item(first, remark);
        flush();

        assertEquals("I1", dao.findById(first.getId()).getReferenceNo());
        assertNull(dao.findById(-1L));
        assertEquals(3, dao.count().intValue());
        assertEquals(2, dao.find(1, 5).size());
        assertEquals(1, dao.find("instruction I2", 0, 5).size());
        assertEquals(2, dao.count(statement).intValue());
        assertEquals(1, dao.count("I2", statement).intValue());
        first = dao.findById(first.getId());
        assertEquals(2, dao.countItem(first).intValue());
        assertEquals("M1", dao.findItems(first).get(0).getMemo().getReferenceNo());
        // "s1" matches the statement reference of each item's memo, so both items match, and "s2"
        // matches none.
        assertEquals(2, dao.findItems("s1", first, 0, 5).size());
        assertEquals(2, dao.countItem("s1", first).intValue());
        assertEquals(0, dao.findItems("s2", first, 0, 5).size());
        // Skipping one of the two items leaves one.
        assertEquals(1, dao.findItems(first, 1, 5).size());

        // Removing index 1 leaves the item at index 0, which must be the first one added.
        dao.removeItem(first, dao.findItems(first).get(1), actor());
        flush();
        assertEquals(1, dao.countItem(first).intValue());
        assertEquals(kept.getId(), dao.findItems(first).get(0).getId());
    }

    @Test
    public void findsItemsOfALowercaseStatement() {
        // A lowercase statement reference "s1" must still be found by the keyword "s1".
        FsConsumerStatement statement = statement(account("A1", "Ali"), "s1");
        FsMemoInstruction instruction = instruction(statement, "I1");
        item(instruction, persist(memo(new FsRemarkImpl(), statement, "M1", "0.00")));
        flush();

        instruction = dao.findById(instruction.getId());
        assertEquals(1, dao.findItems("s1", instruction, 0, 5).size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void addItemNeedsUser() {
        dao.addItem(instruction(statement(account("A1", "Ali"), "S1"), "I1"), new FsMemoInstructionItemImpl(), null);
    }
}
