/*
 * Checks the procurement DAO, which creates procurements by type and links requisition items and
 * candidates to them. The first test covers the type-specific subclasses, lookups, counts and
 * paging by type, update and deactivation. The second test adds four requisition items from a
 * completed and an open requisition, plus one candidate that picks item A. It checks the selected
 * and unselected lists, then removes a pick, an item and the candidate and checks again. Entities
 * are reloaded after each flush, and the items() helper reloads requisition items by id.
 */
package my.utm.fs.core.poh.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.poh.model.FsCandidate;
import my.utm.fs.core.poh.model.FsProcurement;
import my.utm.fs.core.poh.model.FsProcurementType;
import my.utm.fs.core.poh.model.FsQuotationProcurement;
import my.utm.fs.core.poh.model.FsRequisition;
import my.utm.fs.core.poh.model.FsRequisitionItem;
import my.utm.fs.core.poh.model.FsRequisitionType;
import my.utm.fs.core.poh.model.impl.FsCandidateImpl;
import my.utm.fs.core.poh.model.impl.FsProcurementImpl;
import my.utm.fs.core.poh.model.impl.FsRequisitionItemImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsProcurementDaoTest extends PohTestSupport {

    @Autowired
    private FsProcurementDao dao;

    /**
     * The procurement number and title are derived from the reference, so "PR-2" gets "PN-PR-2"
     * and "BUY PR-2".
     */
    private FsProcurement save(FsProcurementType type, String referenceNo) {
        FsProcurementImpl p = (FsProcurementImpl) dao.newInstance(type);
        p.setReferenceNo(referenceNo);
        p.setProcurementNo("PN-" + referenceNo);
        p.setTitle("BUY " + referenceNo);
        return dao.save(p, actor());
    }

    /**
     * Each id is reloaded from the store, so the list holds fresh instances rather than the ones
     * built before the flush.
     */
    private List<FsRequisitionItem> items(Long... ids) {
        FsRequisitionItem[] items = new FsRequisitionItem[ids.length];
        for (int i = 0; i < ids.length; i++) {
            items[i] = reload(FsRequisitionItemImpl.class, ids[i]);
        }
        return Arrays.asList(items);
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsProcurement tender = save(FsProcurementType.TENDER, "PR-1");
        save(FsProcurementType.SEBUT_HARGA, "PR-2");
        save(FsProcurementType.TENDER, "PR-3");
        flush();

        assertEquals(FsProcurementType.TENDER, dao.findByReferenceNo("PR-1").getProcurementType());
        assertNull(dao.findByReferenceNo("NOPE"));
        // A SEBUT_HARGA procurement is read back as an FsQuotationProcurement.
        assertTrue(dao.findByProcurementNo("PN-PR-2") instanceof FsQuotationProcurement);
        // Unsaved instances of the other two types report the type they were created with.
        assertEquals(FsProcurementType.PEMBELIAN_TERUS, dao.newInstance(FsProcurementType.PEMBELIAN_TERUS).getProcurementType());
        assertEquals(FsProcurementType.RUNDINGAN_TERUS, dao.newInstance(FsProcurementType.RUNDINGAN_TERUS).getProcurementType());
        assertEquals(2, dao.count(FsProcurementType.TENDER).intValue());
        assertEquals(1, dao.find(FsProcurementType.SEBUT_HARGA).size());
        // Two TENDER procurements exist, and starting at 1 leaves one.
        assertEquals(1, dao.find(FsProcurementType.TENDER, 1, 5).size());
        // The lower-case "pn-pr-3" matches the procurement number PN-PR-3.
        assertEquals(1, dao.count(FsProcurementType.TENDER, "pn-pr-3").intValue());
        assertEquals("PR-3", dao.find(FsProcurementType.TENDER, "pr-3", 0, 5).get(0).getReferenceNo());

        FsProcurementImpl loaded = (FsProcurementImpl) dao.findById(tender.getId());
        loaded.setTitle("BUY MORE");
        dao.update(loaded, actor());
        // The same loaded object is updated and then deactivated before a single flush.
        dao.deactivate(loaded, actor());
        flush();
        assertEquals("BUY MORE", dao.findById(tender.getId()).getTitle());
        // The changed title is still readable by id, while the TENDER count drops to 1, which
        // leaves PR-3.
        assertEquals(1, dao.count(FsProcurementType.TENDER).intValue());
    }

    @Test
    public void requisitionItemsSelectedOrNot() {
        FsBudget budget = budget(costCenter("CC1"), true);
        FsProcurement procurement = save(FsProcurementType.SEBUT_HARGA, "PR-4");
        FsRequisition done = requisition(FsRequisitionType.SUPPLY, "R-1", budget, FsFlowStateType.COMPLETED);
        FsRequisition open = requisition(FsRequisitionType.SUPPLY, "R-2", budget, FsFlowStateType.NEW);
        // A, B and C belong to the COMPLETED requisition, and D belongs to the NEW one.
        Long a = item(done, "A", "1").getId(), b = item(done, "B", "2").getId(), c = item(done, "C", "3").getId();
        Long d = item(open, "D", "4").getId();
        FsCandidateImpl candidate = new FsCandidateImpl();
        candidate.setAlias("ALPHA");
        candidate.setResponded(1);
        candidate.setTotalAmount(BigDecimal.ZERO);
        candidate.setVendor(vendor("V-1"));
        dao.addCandidate(procurement, candidate, actor());
        flush();

        procurement = dao.findById(procurement.getId());
        FsCandidate picked = dao.findCandidateById(candidate.getId());
        // All four items are added, including D from the open requisition.
        dao.addItems(procurement, items(a, b, c, d), actor());
        dao.addItem(picked, reload(FsRequisitionItemImpl.class, a), actor());
        flush();

        procurement = dao.findById(procurement.getId());
        picked = dao.findCandidateById(candidate.getId());
        // All four added items are counted, D included.
        assertEquals(4, dao.countItem(procurement).intValue());
        assertEquals(1, dao.countCandidate(procurement).intValue());
        assertEquals("A", dao.findSelectedItems(procurement).get(0).getDescription());
        assertEquals("A", dao.findSelectedItems(procurement, picked).get(0).getDescription());
        // Only A is picked, and it belongs to a SUPPLY requisition.
        assertEquals(1, dao.findSelectedItems(FsRequisitionType.SUPPLY, procurement).size());
        // items of a requisition still in flow are neither selected nor waiting
        assertEquals(2, dao.findUnselectedItems(procurement).size());
        // Every item here comes from a SUPPLY requisition, so the SERVICE filter gives none.
        assertEquals(0, dao.findUnselectedItems(FsRequisitionType.SERVICE, procurement).size());
        assertEquals(1, dao.countItem(picked).intValue());

        // The candidate drops A, the procurement drops C, and the candidate is removed, all before
        // one flush.
        dao.removeItem(picked, reload(FsRequisitionItemImpl.class, a), actor());
        dao.removeItem(procurement, reload(FsRequisitionItemImpl.class, c), actor());
        dao.removeCandidate(procurement, picked, actor());
        flush();
        procurement = dao.findById(procurement.getId());
        // A, B and D remain. Nothing is selected, and A and B from the completed requisition are
        // now unselected.
        assertEquals(0, dao.findSelectedItems(procurement).size());
        assertEquals(2, dao.findUnselectedItems(FsRequisitionType.SUPPLY, procurement).size());
        assertEquals(3, dao.findItems(procurement).size());
        assertEquals(0, dao.countCandidate(procurement).intValue());
    }
}
