/*
 * Exercises FsCommitmentDao. The commitment helper saves a travel commitment of 500.00 under the
 * shared budget, and the item helper adds an item with an estimated amount through addItem.
 * Database tests call organisation() first and flush() before querying. They then check finders,
 * counts, item removal, deactivation, case handling in text searches and the null-user check on
 * updateItem.
 */
package my.utm.fs.core.pyn.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import my.utm.fs.core.pyn.model.FsCommitment;
import my.utm.fs.core.pyn.model.impl.FsCommitmentImpl;
import my.utm.fs.core.pyn.model.impl.FsCommitmentItemImpl;
import my.utm.fs.core.pyn.model.impl.FsCommitmentType;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsCommitmentDaoTest extends PynTestSupport {

    @Autowired
    private FsCommitmentDao dao;

    private FsCommitment commitment(String ref) {
        FsCommitmentImpl c = (FsCommitmentImpl) dao.newInstance();
        c.setReferenceNo(ref);
        c.setDescription("COMMITMENT " + ref);
        c.setType(FsCommitmentType.TRAVEL);
        c.setTotalAmount(new BigDecimal("500.00"));
        c.setBudget(budget);
        return dao.save(c, actor());
    }

    private FsCommitmentItemImpl item(FsCommitment c, String amount) {
        FsCommitmentItemImpl item = (FsCommitmentItemImpl) dao.newItemInstance();
        item.setDescription("Item " + amount);
        item.setEstimatedAmount(new BigDecimal(amount));
        dao.addItem(c, item, actor());
        return item;
    }

    @Test
    public void savesFindsCountsAndDeactivates() {
        organisation();
        // Counting before anything is saved must give zero, not null.
        assertEquals(0, dao.count("C1").intValue());
        FsCommitment c1 = commitment("C1");
        commitment("C2");
        FsCommitmentItemImpl first = item(c1, "300.00");
        item(c1, "200.00");
        flush();

        assertEquals(c1.getId(), dao.findByReferenceNo("C1").getId());
        assertNull(dao.findByReferenceNo("NONE"));
        assertEquals(2, dao.count().intValue());
        assertEquals(2, dao.count(cc).intValue());
        assertEquals(2, dao.count(budget).intValue());
        assertEquals(1, dao.count("C2").intValue());
        assertEquals(1, dao.find("C2", 0, 10).size());
        assertEquals(1, dao.find(budget, 0, 1).size());
        assertEquals(2, dao.find(cc).size());
        assertEquals(2, dao.countItem(c1).intValue());
        assertEquals(c1.getId(), dao.findItemById(first.getId()).getCommitment().getId());

        // Removing the 300.00 item leaves one active item. Deactivating C2 leaves one commitment
        // for count() and for find(0, 10).
        dao.removeItem(c1, dao.findItemById(first.getId()), actor());
        dao.deactivate(dao.findByReferenceNo("C2"), actor());
        flush();
        assertEquals(1, dao.findItems(c1).size());
        assertEquals(1, dao.count().intValue());
        assertEquals(1, dao.find(0, 10).size());
    }

    @Test
    public void findsAndCountsLowerCaseRecords() {
        organisation();
        commitment("c3");
        flush();

        assertEquals(1, dao.find("C3", 0, 10).size());
        assertEquals(1, dao.count("C3").intValue());
    }

    /**
     * A null user on updateItem must raise IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException.class)
    public void refusesItemUpdateWithoutUser() {
        dao.updateItem(dao.newInstance(), dao.newItemInstance(), null);
    }
}
