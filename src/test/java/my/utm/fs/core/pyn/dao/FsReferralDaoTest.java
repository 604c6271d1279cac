/*
 * Exercises FsReferralDao, where a referral holds recipients and transactions and each recipient
 * holds items. Tests build these through the referral, recipient and item helpers, flush, and
 * check counts at each level. They then check removal of an item, a recipient, the second referral
 * and a transaction, plus the null-user check on updateRecipient.
 */
package my.utm.fs.core.pyn.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import my.utm.fs.core.pyn.model.FsReferral;
import my.utm.fs.core.pyn.model.FsReferralItem;
import my.utm.fs.core.pyn.model.FsReferralRecipient;
import my.utm.fs.core.pyn.model.impl.FsPaymentTransactionImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsReferralDaoTest extends PynTestSupport {

    @Autowired
    private FsReferralDao dao;

    private FsReferral referral(String ref) {
        FsReferral r = dao.newInstance();
        r.setReferenceNo(ref);
        r.setDescription("Referral " + ref);
        r.setRequester(cc);
        r.setBudget(budget);
        return dao.save(r, actor());
    }

    /**
     * Sets the identity number to ID- plus the name before the recipient is added.
     */
    private FsReferralRecipient recipient(FsReferral referral, String name) {
        FsReferralRecipient r = dao.newRecipientInstance();
        r.setName(name);
        r.setIdentityNo("ID-" + name);
        dao.addRecipient(referral, r, actor());
        return r;
    }

    private FsReferralItem item(FsReferralRecipient recipient, String amount) {
        FsReferralItem item = dao.newItemInstance();
        item.setAmount(new BigDecimal(amount));
        item.setBudget(budget);
        dao.addItem(recipient, item, actor());
        return item;
    }

    @Test
    public void savesFindsCountsAndDeactivates() {
        organisation();
        FsReferral r1 = referral("R1");
        referral("R2");
        FsReferralRecipient ali = recipient(r1, "Ali");
        FsReferralRecipient abu = recipient(r1, "Abu");
        FsReferralItem first = item(ali, "20.00");
        item(ali, "30.00");
        item(abu, "40.00");
        dao.addTransaction(r1, transaction("90.00"), actor());
        dao.addTransaction(r1, transaction("10.00"), actor());
        flush();

        assertEquals(r1.getId(), dao.findByReferenceNo("R1").getId());
        assertNull(dao.findByReferenceNo("NONE"));
        assertEquals(2, dao.count().intValue());
        assertEquals(1, dao.count("referral r2").intValue());
        assertEquals(2, dao.count(cc).intValue());
        assertEquals(1, dao.find(budget, cc, 0, 1).size());
        assertEquals(2, dao.countRecipient(r1).intValue());
        // ali has 20.00 and 30.00 and abu has 40.00, so the referral counts three items and ali
        // two.
        assertEquals(3, dao.countItem(r1).intValue());
        assertEquals(2, dao.findItems(ali).size());
        assertEquals(2, dao.countTransaction(r1).intValue());
        assertEquals(r1.getId(), dao.findItemById(first.getId()).getRecipient().getReferral().getId());

        FsReferralItem stale = dao.findItemById(first.getId());
        dao.removeItem(stale.getRecipient(), stale, actor());
        dao.removeRecipient(r1, dao.findRecipientById(abu.getId()), actor());
        dao.deactivate(dao.findByReferenceNo("R2"), actor());
        // The referral is reloaded by id and its first listed transaction removed, leaving one of
        // the two.
        dao.removeTransaction(dao.findById(r1.getId()), dao.findTransactions(r1).get(0), actor());
        flush();
        assertEquals(1, dao.countTransaction(r1).intValue());
        // Removing ali's 20.00 item leaves ali's 30.00 and abu's 40.00. The test still expects
        // both after abu is removed.
        assertEquals(2, dao.findItems(r1).size());
        assertEquals(1, dao.findRecipients(r1).size());
        assertEquals(1, dao.find().size());
    }

    @Test
    public void removesTheTransactionItAdded() {
        organisation();
        FsReferral r1 = referral("R1");
        FsPaymentTransactionImpl added = transaction("90.00");
        dao.addTransaction(r1, added, actor());
        // Adding and then removing the same transaction instance, before any flush, must leave
        // none counted.
        dao.removeTransaction(r1, added, actor());
        flush();
        assertEquals(0, dao.countTransaction(r1).intValue());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesRecipientWithoutUser() {
        // A null user on updateRecipient must raise IllegalArgumentException.
        dao.updateRecipient(dao.newInstance(), dao.newRecipientInstance(), null);
    }
}
