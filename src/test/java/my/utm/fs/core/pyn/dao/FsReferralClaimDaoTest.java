/*
 * Exercises FsReferralClaimDao, where items hang off recipients rather than off the claim itself.
 * The main test adds two recipients to one claim, one item to each and two transactions, one of
 * them tied to a recipient. It checks claim-level and recipient-level counts, then removes an
 * item, a recipient and the second claim.
 */
package my.utm.fs.core.pyn.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import my.utm.fs.core.pyn.model.FsReferralClaim;
import my.utm.fs.core.pyn.model.FsReferralClaimItem;
import my.utm.fs.core.pyn.model.FsReferralClaimRecipient;
import my.utm.fs.core.pyn.model.impl.FsPaymentTransactionImpl;
import my.utm.fs.core.pyn.model.impl.FsReferralClaimItemImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsReferralClaimDaoTest extends PynTestSupport {

    @Autowired
    private FsReferralClaimDao dao;

    private FsReferralClaim claim(String ref) {
        FsReferralClaim c = dao.newInstance();
        c.setReferenceNo(ref);
        c.setDescription("Claim " + ref);
        c.setRequester(cc);
        c.setBudget(budget);
        return dao.save(c, actor());
    }

    private FsReferralClaimItemImpl item(FsReferralClaimRecipient recipient, String amount) {
        FsReferralClaimItemImpl item = (FsReferralClaimItemImpl) dao.newItemInstance();
        item.setAmount(new BigDecimal(amount));
        dao.addItem(recipient, item, actor());
        return item;
    }

    @Test
    public void savesFindsCountsAndDeactivates() {
        organisation();
        FsReferralClaim c1 = claim("R1");
        claim("R2");
        FsReferralClaimRecipient ali = dao.newRecipientInstance();
        dao.addRecipient(c1, ali, actor());
        FsReferralClaimRecipient abu = dao.newRecipientInstance();
        dao.addRecipient(c1, abu, actor());
        FsReferralClaimItemImpl first = item(ali, "20.00");
        item(abu, "30.00");
        // Only the 50.00 transaction names ali as recipient, so the claim has two transactions and
        // ali has one.
        FsPaymentTransactionImpl t = transaction("50.00");
        t.setRecipient(ali);
        dao.addTransaction(c1, t, actor());
        dao.addTransaction(c1, transaction("-5.00"), actor());
        flush();

        assertEquals(c1.getId(), dao.findByReferenceNo("R1").getId());
        assertNull(dao.findByReferenceNo("NONE"));
        assertEquals(2, dao.count().intValue());
        assertEquals(1, dao.count("claim r2").intValue());
        assertEquals(2, dao.count(budget, cc).intValue());
        assertEquals(1, dao.find(cc, 0, 1).size());
        assertEquals(2, dao.countRecipient(c1).intValue());
        // countItem on the claim adds up items across both recipients: 1 + 1 = 2.
        assertEquals(2, dao.countItem(c1).intValue());
        assertEquals(1, dao.findItems(ali).size());
        assertEquals(2, dao.findTransactions(c1).size());
        assertEquals(1, dao.findTransactions(ali).size());
        assertEquals(c1.getId(), dao.findItemById(first.getId()).getRecipient().getReferral().getId());

        // The item is reloaded and removed through the recipient it reports.
        FsReferralClaimItem stale = dao.findItemById(first.getId());
        dao.removeItem(stale.getRecipient(), stale, actor());
        dao.removeRecipient(c1, dao.findRecipientById(abu.getId()), actor());
        dao.deactivate(dao.findByReferenceNo("R2"), actor());
        flush();
        // Left active are abu's 30.00 item and ali as the one recipient. The test still expects
        // abu's item at claim level after abu is removed.
        assertEquals(1, dao.findItems(c1).size());
        assertEquals(1, dao.findRecipients(c1).size());
        assertEquals(1, dao.find().size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesItemWithoutUser() {
        // A null user on updateItem must raise IllegalArgumentException.
        dao.updateItem(dao.newRecipientInstance(), dao.newItemInstance(), null);
    }
}
