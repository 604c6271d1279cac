/*
 * Checks the collection-transfer DAO and how collections are tied to and released from a transfer.
 * The helpers build transfers and collections in a chosen flow state, and the collection helper
 * also takes the creating user. The first test checks lookups, filters and deactivation of
 * transfers. The second test builds four collections that differ in pay type, flow state and
 * creator. It then follows the unassigned and assigned lists as one collection is added to a
 * transfer and removed again. Each round of assertions follows a flush().
 */
package my.utm.fs.core.pnm.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.das.model.security.impl.FsUserImpl;
import my.utm.fs.core.pnm.model.FsCollection;
import my.utm.fs.core.pnm.model.FsCollectionTransfer;
import my.utm.fs.core.pnm.model.FsPaySubType;
import my.utm.fs.core.pnm.model.FsPayType;
import my.utm.fs.core.pyn.dao.PynTestSupport;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsCollectionTransferDaoTest extends PynTestSupport {

    @Autowired
    private FsCollectionTransferDao dao;

    @Autowired
    private FsCollectionDao collectionDao;

    /**
     * The flow state is set on the flow data after save(), so one helper can produce both the
     * COMPLETED and the NEW transfers the tests compare.
     */
    private FsCollectionTransfer transfer(String ref, FsFlowStateType flow) {
        FsCollectionTransfer t = dao.newInstance();
        t.setReferenceNo(ref);
        t.setDescription("Transfer " + ref);
        t.setRequester(cc);
        dao.save(t, actor());
        t.getFlowdata().setState(flow);
        return t;
    }

    /**
     * The creator is a parameter, so one collection can be saved by a user other than actor() and
     * then be left out of the "my" queries.
     */
    private FsCollection collection(String ref, FsPayType type, FsFlowStateType flow, FsUser creator) {
        FsCollection c = collectionDao.newInstance();
        c.setReferenceNo(ref);
        c.setPayType(type);
        c.setPaySubType(FsPaySubType.TIADA);
        c.setRequester(cc);
        collectionDao.save(c, creator);
        c.getFlowdata().setState(flow);
        return c;
    }

    @Test
    public void savesFindsCountsAndDeactivates() {
        organisation();
        FsCollectionTransfer t1 = transfer("T1", FsFlowStateType.COMPLETED);
        transfer("T2", FsFlowStateType.NEW);
        flush();

        assertEquals(t1.getId(), dao.findByReferenceNo("T1").getId());
        assertNull(dao.findByReferenceNo("NONE"));
        assertEquals(2, dao.count().intValue());
        // The lower-case filter "transfer t2" matches the description "Transfer T2", and only that
        // one.
        assertEquals(1, dao.count("transfer t2").intValue());
        assertEquals(1, dao.find(0, 1).size());
        // Both transfers match "t", but only T1 is returned. T1 is COMPLETED and T2 is NEW, and
        // nothing else separates them.
        assertEquals(t1.getId(), dao.findUnassignedTransfer("t", 0, 10).get(0).getId());
        assertEquals(1, dao.findUnassignedTransfer("t", 0, 10).size());

        dao.deactivate(dao.findByReferenceNo("T2"), actor());
        flush();
        // After T2 is deactivated, find() lists only T1.
        assertEquals(1, dao.find().size());
    }

    @Test
    public void collectionsAreAssignedToAndReleasedFromTransfers() {
        organisation();
        // A second user with id 2, built in memory to act as the creator of C4.
        FsUserImpl other = new FsUserImpl();
        other.setId(2L);
        FsCollectionTransfer transfer = transfer("T1", FsFlowStateType.COMPLETED);
        FsCollection cash = collection("C1", FsPayType.TUNAI, FsFlowStateType.COMPLETED, actor());
        collection("C2", FsPayType.CEK, FsFlowStateType.COMPLETED, actor());
        collection("C3", FsPayType.TUNAI, FsFlowStateType.NEW, actor());
        collection("C4", FsPayType.TUNAI, FsFlowStateType.COMPLETED, other);
        flush();

        // C1, C2 and C4 are COMPLETED and C3 is NEW, so three come back, whoever created them.
        assertEquals(3, collectionDao.findUnassignedByReceiver(cc).size());
        // Limiting to collections created by actor() drops C4 and leaves C1 and C2.
        assertEquals(2, collectionDao.findMyUnassignedByReceiver(actor(), cc).size());
        // Adding TUNAI with TIADA drops the CEK collection C2 and leaves only C1.
        assertEquals(1, collectionDao.findMyUnassignedByReceiver(actor(), FsPayType.TUNAI, FsPaySubType.TIADA, cc).size());
        // Both bounds of the date range are new Date(), and C1 is still returned.
        assertEquals(1, collectionDao.findMyUnassignedByReceiver(actor(), FsPayType.TUNAI, FsPaySubType.TIADA, new Date(), new Date(), cc).size());
        assertTrue(collectionDao.findById(cash.getId()).isPending());

        // Once C1 is added to the transfer it leaves the unassigned list, so 2 remain, C2 and C4.
        dao.addCollection(transfer, collectionDao.findById(cash.getId()), actor());
        flush();
        assertEquals(2, collectionDao.findUnassignedByReceiver(cc).size());
        assertEquals(0, collectionDao.findMyUnassignedByReceiver(actor(), FsPayType.TUNAI, FsPaySubType.TIADA, cc).size());
        assertEquals(cash.getId(), collectionDao.findAssignedByTransfer(transfer).get(0).getId());
        assertEquals(1, dao.countCollection(transfer).intValue());
        // A collection held by a transfer no longer reports itself as pending.
        assertFalse(dao.findCollections(transfer).get(0).isPending());

        // Removing C1 from the transfer puts it back among the unassigned, which returns the count
        // to 3.
        dao.removeCollection(transfer, collectionDao.findById(cash.getId()), actor());
        flush();
        assertEquals(0, dao.countCollection(transfer).intValue());
        assertEquals(3, collectionDao.findUnassignedByReceiver(cc).size());
    }
}
