/*
 * Checks the allowance data access object against a database through the inherited support
 * helpers. Each test builds overtime allowances and their claim items through the DAO, calls
 * flush(), and then checks what the finders, counters and removal methods return. The allowance
 * and item helpers share one DAO and one actor, so the items are attached to allowances that are
 * already saved. The last test checks two rules on a loaded allowance: when an item counts as
 * expired, and when a comment is required.
 */
package my.utm.fs.core.mgj.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.mgj.model.FsAllowance;
import my.utm.fs.core.mgj.model.FsAllowanceItem;
import my.utm.fs.core.mgj.model.FsAllowancePurpose;
import my.utm.fs.core.mgj.model.FsAllowanceType;
import my.utm.fs.core.mgj.model.impl.FsAllowanceItemImpl;
import my.utm.fs.core.mgj.model.impl.FsAllowancePurposeImpl;
import my.utm.fs.core.mgj.model.impl.FsAllowanceQueryImpl;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsAllowanceDaoTest extends MgjTestSupport {

    @Autowired
    private FsAllowanceDao dao;

    /**
     * Saves an overtime allowance whose recipient, supervisor and head of department are built
     * from the reference plus "R", "S" and "H". For "OT1" the recipient number is "OT1R", which
     * the later lookup by recipient relies on.
     */
    private FsAllowance allowance(String ref) {
        FsAllowance allowance = dao.newInstance(FsAllowanceType.OVERTIME);
        allowance.setReferenceNo(ref);
        allowance.setDescription("Overtime " + ref);
        allowance.setBudget(new FsBudgetImpl());
        allowance.setRecipient(staff(ref + "R"));
        allowance.setSupervisor(staff(ref + "S"));
        allowance.setHeadDept(staff(ref + "H"));
        allowance.setItems(new ArrayList<FsAllowanceItem>());
        return dao.save(allowance, actor());
    }

    /**
     * Attaches a claim item through dao.addItem rather than persisting it directly, and returns
     * the same object so the test can read its id after flush().
     */
    private FsAllowanceItem item(FsAllowance allowance, Date start, String claimed) {
        FsAllowanceItemImpl item = new FsAllowanceItemImpl();
        item.setStartDate(start);
        item.setClaimedAmount(new BigDecimal(claimed));
        dao.addItem(allowance, item, actor());
        return item;
    }

    @Test
    public void savesFindsItemsQueriesPurposesAndCounts() {
        FsAllowance allowance = allowance("OT1");
        FsAllowance other = allowance("OT2");
        Date today = new LocalDate().toDate();
        FsAllowanceItem item = item(allowance, today, "10.00");
        item(other, today, "5.00");
        item(allowance, new LocalDate().minusDays(1).toDate(), "20.00");
        FsAllowanceQueryImpl query = new FsAllowanceQueryImpl();
        query.setMessage("why?");
        dao.addQuery(allowance, query, actor());
        FsAllowancePurposeImpl purpose = new FsAllowancePurposeImpl();
        purpose.setPurpose("exam");
        dao.addPurposes(item, Arrays.<FsAllowancePurpose>asList(purpose), actor());
        flush();

        FsAllowance found = dao.findByReferenceNo("OT1");
        assertEquals(FsFlowStateType.NEW, found.getFlowdata().getState());
        assertEquals("/OT1", found.getPath());
        assertEquals(2, dao.count(FsAllowanceType.OVERTIME).intValue());
        // Two overtime allowances exist, so starting at offset 1 with a page size of 5 leaves
        // exactly one.
        assertEquals(1, dao.find(FsAllowanceType.OVERTIME, 1, 5).size());
        // The lowercase filter "ot1" still matches reference "OT1", so the match ignores case. It
        // leaves out "OT2".
        assertEquals(1, dao.find(FsAllowanceType.OVERTIME, "ot1", 0, 5).size());
        assertEquals(2, dao.findItems(found).size());
        // The first page of size 1 holds the 20.00 claim dated yesterday rather than the 10.00
        // claim added first, so the paged result has a fixed order. compareTo is used so that the
        // scale of the decimal does not matter.
        assertEquals(0, new BigDecimal("20").compareTo(dao.findItems(found, 0, 1).get(0).getClaimedAmount()));
        assertEquals(1, dao.findItems(found, today).size());
        // Looks items up by the recipient's staff number. Both allowances have an item dated
        // today, but only OT1's recipient is "OT1R".
        assertEquals(1, dao.findItems("OT1R", today).size());
        assertEquals(2, dao.findItems(found, "ot1").size());
        assertEquals(2, dao.findItems(found, "ot1", 0, 5).size());
        assertEquals(1, dao.findQueries(found).size());
        // The item is reloaded by id before counting, so the count reflects the saved purpose
        // rather than the in-memory object.
        assertEquals(1, dao.countPurposes(dao.findItemById(item.getId())).intValue());
        // unsaved items are distinct, in a list and in a set
        FsAllowanceItem unsaved = new FsAllowanceItemImpl();
        assertFalse(Arrays.asList(unsaved).contains(new FsAllowanceItemImpl()));
        assertEquals(2, new HashSet<FsAllowanceItem>(Arrays.asList(unsaved, new FsAllowanceItemImpl())).size());

        // The query and the item are fetched fresh before removal, and OT2 is deactivated rather
        // than removed. All three changes are checked together after one flush().
        dao.removeQuery(found, dao.findQueryById(query.getId()), actor());
        dao.removeItem(found, dao.findItemById(item.getId()), actor());
        dao.deactivate(dao.findByReferenceNo("OT2"), actor());
        flush();
        assertNull(dao.findQueryById(query.getId()));
        assertEquals(0, dao.findQueries(found, 0, 10).size());
        assertEquals(0, dao.countQuery(found).intValue());
        assertEquals(1, dao.findItems(found).size());
        assertEquals(1, dao.countItem(found).intValue());
        // The deactivated OT2 drops out of the type count, which goes from 2 to 1.
        assertEquals(1, dao.count(FsAllowanceType.OVERTIME).intValue());
    }

    /**
     * A null allowance and a null actor must be rejected with IllegalArgumentException before
     * anything is saved.
     */
    @Test(expected = IllegalArgumentException.class)
    public void refusesItemWithoutUser() {
        dao.addItem(null, new FsAllowanceItemImpl(), null);
    }

    @Test
    public void flagsExpiredItemsAndCommentsOnLargeClaims() {
        FsAllowance allowance = allowance("OT1");
        // An item dated one day short of two months ago does not mark the allowance expired. The
        // second item, dated exactly two months ago, does, so the two-month boundary itself counts
        // as expired.
        item(allowance, new LocalDate().minusMonths(2).plusDays(1).toDate(), "10.00");
        flush();
        FsAllowance found = dao.findByReferenceNo("OT1");
        assertFalse(found.isItemExpired());
        item(found, new LocalDate().minusMonths(2).toDate(), "10.00");
        flush();
        assertTrue(dao.findByReferenceNo("OT1").isItemExpired());

        found = dao.findByReferenceNo("OT1");
        // Traces the comment rule on unsaved values: 990.00 with 64 hours needs no comment, 64.5
        // hours does, and 990.01 needs one even with zero hours. Going above either limit is
        // therefore enough on its own.
        found.setTotalAmount(new BigDecimal("990.00"));
        found.setTotalHours(new BigDecimal("64"));
        assertFalse(found.isCommentNeeded());
        found.setTotalHours(new BigDecimal("64.5"));
        assertTrue(found.isCommentNeeded());
        found.setTotalHours(BigDecimal.ZERO);
        found.setTotalAmount(new BigDecimal("990.01"));
        assertTrue(found.isCommentNeeded());
    }
}
