/*
 * Exercises FsAssetDelegationDao with two delegations: DLG-1 requested by cost center LIB and
 * DLG-2 by WKS. setUp gives DLG-1 two inspector items built from staff records. One test covers
 * lookup, count, paging, the text filter, update and deactivation. The other covers inspector
 * items, their filter, removal and the refusal of a null user in updateItem.
 */
package my.utm.fs.core.htp.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.htp.model.FsAssetDelegation;
import my.utm.fs.core.htp.model.FsAssetDelegationItem;
import my.utm.fs.core.htp.model.impl.FsAssetDelegationImpl;
import my.utm.fs.core.htp.model.impl.FsAssetDelegationItemImpl;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsAssetDelegationDaoTest extends HtpTestSupport {

    @Autowired
    private FsAssetDelegationDao dao;

    private FsAssetDelegation library, workshop;
    private FsAssetDelegationItem ali, siti;

    /**
     * The description is Inspect plus the reference number, text that the filters below can reach.
     */
    private FsAssetDelegation save(String referenceNo, FsCostCenter requester) {
        FsAssetDelegation d = new FsAssetDelegationImpl();
        d.setReferenceNo(referenceNo);
        d.setDescription("Inspect " + referenceNo);
        d.setRequester(requester);
        return dao.save(d, actor());
    }

    /**
     * Wraps a staff record in an unsaved item; addItems in setUp persists it under DLG-1.
     */
    private FsAssetDelegationItem inspector(String identityNo, String name) {
        FsAssetDelegationItem item = new FsAssetDelegationItemImpl();
        item.setInspector(staff(identityNo, name));
        return item;
    }

    @Before
    public void setUp() {
        library = save("DLG-1", costCenter("LIB"));
        workshop = save("DLG-2", costCenter("WKS"));
        ali = inspector("800101", "Ali");
        siti = inspector("900202", "Siti");
        dao.addItems(library, Arrays.asList(ali, siti), actor());
        flush();
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        assertEquals(workshop.getId(), dao.findByReferenceNo("DLG-2").getId());
        assertNull(dao.findByReferenceNo("NONE"));
        assertEquals(2, dao.count().intValue());
        assertEquals(1, dao.find(1, 5).size());
        // wks matches DLG-2 only through its requester cost center, since no other field set here
        // contains it.
        assertEquals("DLG-2", dao.find("wks", 0, 5).get(0).getReferenceNo());

        FsAssetDelegation loaded = dao.findById(workshop.getId());
        loaded.setDescription("Annual check");
        dao.update(loaded, actor());
        flush();
        // annual matches only the updated description.
        assertEquals(1, dao.find("annual", 0, 5).size());

        dao.deactivate(dao.findById(workshop.getId()), actor());
        flush();
        assertEquals(1, dao.count().intValue());
        // The deactivated DLG-2 drops out of count, findByReferenceNo and both find overloads.
        assertNull(dao.findByReferenceNo("DLG-2"));
        assertEquals(1, dao.find().size());
        assertEquals(1, dao.find(0, 10).size());
    }

    @Test
    public void inspectorItems() {
        assertEquals(2, dao.countItem(library).intValue());
        // Offset 1 with page size 5 over two items returns one.
        assertEquals(1, dao.findItem(library, 1, 5).size());
        // The item filter matches part of an inspector's identity number (9002 finds the second
        // inspector) and, below, a name regardless of case.
        assertEquals("Siti", dao.findItem("9002", 0, 5).get(0).getInspector().getName());
        assertEquals(1, dao.findItem("ali", 0, 5).size());

        // Removing the first inspector item leaves one in DLG-1; DLG-2 never had items.
        dao.removeItem(library, dao.findItemById(ali.getId()), actor());
        flush();
        assertNull(dao.findItemById(ali.getId()));
        assertEquals(1, dao.findItem(library).size());
        assertEquals(0, dao.countItem(workshop).intValue());
        // A null user must raise IllegalArgumentException; returning from the catch passes,
        // reaching the throw fails.
        try {
            dao.updateItem(library, siti, null);
        } catch (IllegalArgumentException expected) {
            return;
        }
        throw new AssertionError("a null user must be refused");
    }
}
