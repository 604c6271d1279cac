/*
 * Checks the asset action DAO for both kinds of action. In setUp, an ISSUE action is tied directly
 * to the desk. A CIRCULATION loan gets three items: the desk in the hall and the chair in the lab
 * twice. The first test covers lookups, modality, flow state, filters by asset, type and search
 * term, editing, queries and deactivation. The second covers the loan's items, its distinct
 * locations, marking an item returned, removing it, and refusing a null user. The fields are
 * filled anew by setUp before each test.
 */
package my.utm.fs.core.htp.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.htp.model.FsAsset;
import my.utm.fs.core.htp.model.FsAssetAction;
import my.utm.fs.core.htp.model.FsAssetActionModality;
import my.utm.fs.core.htp.model.FsAssetActionType;
import my.utm.fs.core.htp.model.FsAssetCirculation;
import my.utm.fs.core.htp.model.FsAssetIssue;
import my.utm.fs.core.htp.model.impl.FsAssetActionQueryImpl;
import my.utm.fs.core.htp.model.impl.FsAssetActivityImpl;
import my.utm.fs.core.htp.model.impl.FsAssetCirculationItemImpl;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsAssetActionDaoTest extends HtpTestSupport {

    @Autowired
    private FsAssetActionDao dao;

    private FsLocation hall, lab;
    private FsAsset desk, chair;
    private FsAssetIssue issue;
    private FsAssetCirculation loan;

    private FsAssetCirculationItemImpl item(FsAsset asset, FsLocation location) {
        FsAssetCirculationItemImpl item = new FsAssetCirculationItemImpl();
        item.setAsset(asset);
        item.setLocation(location);
        return item;
    }

    @Before
    public void setUp() {
        hall = location("HALL", null);
        lab = location("LAB", null);
        desk = asset("R1", hall);
        chair = asset("R2", lab);
        // newInstance picks the concrete action class from the type, so the result can be cast to
        // the matching interface.
        issue = (FsAssetIssue) dao.newInstance(FsAssetActionType.ISSUE);
        issue.setReferenceNo("ISS-1");
        issue.setSourceNo("SRC-1");
        issue.setAsset(desk);
        dao.save(issue, actor());
        loan = (FsAssetCirculation) dao.newInstance(FsAssetActionType.CIRCULATION);
        loan.setReferenceNo("LOAN-1");
        loan.setSourceNo("MEMO-1");
        dao.save(loan, actor());
        // The chair is added twice on purpose: the duplicate makes the item count 3 but the
        // distinct locations only 2.
        dao.addItems(loan, Arrays.asList(item(desk, hall), item(chair, lab), item(chair, lab)), actor());
        flush();
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsAssetAction found = dao.findByReferenceNo("ISS-1");
        // An ISSUE comes back as SINGLE and starts in the NEW flow state, while the loan comes
        // back as BATCH.
        assertEquals(FsAssetActionModality.SINGLE, found.getActionModality());
        assertEquals(FsFlowStateType.NEW, found.getFlowdata().getState());
        assertEquals("ISS-1", dao.findBySourceNo("SRC-1").getReferenceNo());
        assertNull(dao.findByReferenceNo("NONE"));
        assertEquals(FsAssetActionModality.BATCH, dao.findById(loan.getId()).getActionModality());
        assertEquals(1, dao.find(FsAssetActionType.ISSUE, FsFlowStateType.NEW).size());
        // Only one action is counted for the desk here, even though the desk also sits in the
        // loan's items.
        assertEquals(1, dao.count(desk).intValue());
        assertEquals(1, dao.find(desk, FsAssetActionType.ISSUE, 0, 5).size());
        // "iss" matches the reference ISS-1 and "src" matches the source number SRC-1, ignoring
        // case.
        assertEquals(1, dao.find("iss", desk, FsAssetActionType.ISSUE, 0, 5).size());
        // The chair has no ISSUE action, so the term finds nothing under that type.
        assertEquals(0, dao.count("loan", chair, FsAssetActionType.ISSUE).intValue());
        assertEquals(1, dao.count("src", desk, FsAssetActionType.ISSUE).intValue());
        assertTrue(dao.find(chair, FsAssetActionType.ACTIVITY).isEmpty());

        FsAssetAction loaded = dao.findById(issue.getId());
        loaded.setDescription("Broken leg");
        dao.update(loaded, actor());
        dao.addQuery(loaded, new FsAssetActionQueryImpl(), actor());
        flush();
        assertEquals("Broken leg", dao.findById(issue.getId()).getDescription());
        // The query added through addQuery appears on the reloaded action.
        assertEquals(1, dao.findById(issue.getId()).getQueries().size());

        dao.deactivate(dao.findById(issue.getId()), actor());
        flush();
        // Once the issue is deactivated, the desk has no ISSUE action left.
        assertEquals(0, dao.count(desk, FsAssetActionType.ISSUE).intValue());
        assertTrue(dao.newInstance(FsAssetActionType.ACTIVITY) instanceof FsAssetActivityImpl);
    }

    @Test
    public void batchItemsAndLocations() {
        // All three items count, including the duplicated chair, and offset 1 leaves two.
        assertEquals(3, dao.countItem(loan).intValue());
        assertEquals(2, dao.findItems(loan, 1, 5).size());
        assertEquals(2, dao.findDistinctLocations(loan).size());
        assertEquals(1, dao.find(desk, FsAssetActionType.CIRCULATION).size());
        // The chair appears in the loan twice, so the single loan is counted once per matching
        // item, giving 2.
        assertEquals(2, dao.count("loan", chair, FsAssetActionType.CIRCULATION).intValue());
        // "memo" matches the loan's source number MEMO-1.
        assertEquals(2, dao.find("memo", chair, FsAssetActionType.CIRCULATION, 0, 5).size());
        assertEquals(2, dao.count("memo", chair, FsAssetActionType.CIRCULATION).intValue());

        FsAssetCirculationItemImpl first = (FsAssetCirculationItemImpl) dao.findItem(loan, desk);
        first.setReturned(true);
        dao.updateItem(loan, first, actor());
        flush();
        assertTrue(((FsAssetCirculationItemImpl) dao.findItemById(first.getId())).isReturned());

        // Removing the desk's item leaves only the two chair items, so the one remaining location
        // is the lab.
        dao.removeItem(loan, dao.findItemById(first.getId()), actor());
        flush();
        assertNull(dao.findItem(loan, desk));
        assertEquals(1, dao.findDistinctLocations(loan).size());
        // addItem must throw IllegalArgumentException for a null user. The catch ends the test
        // there, and reaching the next line means the call was accepted.
        try {
            dao.addItem(loan, item(desk, hall), null);
        } catch (IllegalArgumentException expected) {
            return;
        }
        throw new AssertionError("a null user must be refused");
    }
}
