/*
 * Checks the candidate DAO for a tender procurement. Two candidates are saved, each with its own
 * vendor, and the first gets one quoted item tied to a requisition item. The test checks lookups
 * by vendor number, by alias and by the candidate and requisition-item pair. It also checks counts
 * and paging per procurement, removing the quote, updating and deactivating a candidate, and that
 * a vendor number resolves to a candidate of a later procurement. Each round of assertions follows
 * a flush().
 */
package my.utm.fs.core.poh.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.poh.model.FsCandidate;
import my.utm.fs.core.poh.model.FsProcurement;
import my.utm.fs.core.poh.model.FsRequisitionItem;
import my.utm.fs.core.poh.model.FsRequisitionType;
import my.utm.fs.core.poh.model.impl.FsCandidateImpl;
import my.utm.fs.core.poh.model.impl.FsCandidateItemImpl;
import my.utm.fs.core.poh.model.impl.FsTenderProcurementImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsCandidateDaoTest extends PohTestSupport {

    @Autowired
    private FsCandidateDao dao;

    /**
     * Every candidate starts with responded 0 and a total of 50, and gets a vendor built from the
     * given number.
     */
    private FsCandidate save(String alias, String vendorNo, FsProcurement procurement) {
        FsCandidateImpl candidate = (FsCandidateImpl) dao.newInstance();
        candidate.setAlias(alias);
        candidate.setResponded(0);
        candidate.setTotalAmount(new BigDecimal("50"));
        candidate.setVendor(vendor(vendorNo));
        candidate.setProcurement(procurement);
        return dao.save(candidate, actor());
    }

    @Test
    public void savesFindsItemsAndDeactivates() {
        FsTenderProcurementImpl procurement = new FsTenderProcurementImpl();
        procurement.setReferenceNo("PR-1");
        // The procurement is persisted before any candidate refers to it.
        persist(procurement);
        FsCandidate alpha = save("ALPHA", "V-1", procurement);
        save("BETA", "V-2", procurement);
        FsBudget budget = budget(costCenter("CC1"), true);
        FsRequisitionItem wanted = item(requisition(FsRequisitionType.SUPPLY, "R-1", budget, FsFlowStateType.COMPLETED), "PEN", "5");
        FsCandidateItemImpl quote = new FsCandidateItemImpl();
        quote.setQuotedUnit(2f);
        quote.setQuotedAmount(new BigDecimal("9"));
        quote.setMemo("CHEAPER");
        quote.setRequisitionItem(wanted);
        dao.addItem(alpha, quote, actor());
        flush();

        assertEquals("ALPHA", dao.findByVendorNo("V-1").getAlias());
        assertNull(dao.findByAlias("NOPE"));
        assertEquals("V-2", dao.findByAlias("BETA").getVendor().getIdentityNo());
        assertEquals(2, dao.count(procurement).intValue());
        assertEquals(2, dao.find(procurement).size());
        // With the extra argument 1, only one of the two candidates comes back.
        assertEquals(1, dao.find(procurement, 1).size());
        assertEquals(1, dao.countItem(alpha).intValue());
        // The summary of the quoted item is its memo, "CHEAPER".
        assertEquals("CHEAPER", dao.findItems(alpha).get(0).getSummary());
        // The lookup by candidate and requisition item returns the quote added to alpha.
        assertEquals(quote.getId(), dao.findCandidateItemByCandidateAndRequisitionItem(alpha, wanted).getId());

        // a removed quote is neither listed nor counted
        dao.removeItem(alpha, dao.findCandidateItemById(quote.getId()), actor());
        flush();
        assertEquals(0, dao.findItems(alpha).size());
        assertEquals(0, dao.countItem(alpha).intValue());

        FsCandidateImpl loaded = (FsCandidateImpl) dao.findById(alpha.getId());
        loaded.setSelected(true);
        dao.update(loaded, actor());
        dao.deactivate(loaded, actor());
        flush();
        assertFalse(dao.findById(alpha.getId()).getMetadata().isActive());
        // After alpha is deactivated, one candidate remains for the procurement, and it is BETA.
        assertEquals(1, dao.count(procurement).intValue());
        assertEquals("BETA", dao.find(procurement).get(0).getAlias());

        // the same vendor quoted again in a later procurement gives its latest candidate
        FsTenderProcurementImpl later = new FsTenderProcurementImpl();
        later.setReferenceNo("PR-2");
        // persist() returns the procurement, so it can be passed straight into the candidate
        // helper.
        FsCandidateImpl again = (FsCandidateImpl) save("GAMMA", "V-3", persist(later));
        // The vendor is switched to alpha's vendor V-1 after save(), and only the flush carries
        // the change into the lookup below.
        again.setVendor(dao.findById(alpha.getId()).getVendor());
        flush();
        assertEquals("GAMMA", dao.findByVendorNo("V-1").getAlias());
    }
}
