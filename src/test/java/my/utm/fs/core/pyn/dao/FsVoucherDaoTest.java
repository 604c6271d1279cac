/*
 * Runs the voucher DAO against the test context's Hibernate session and checks its finders,
 * counters and updates on vouchers, their recipients and the recipients' transactions. Each data
 * test calls organisation() first, because the helpers below read the inherited cc and budget
 * fields. Records are created through the DAO's own newInstance, save and add methods, with
 * actor() as the user. Writes are flushed before the assertions query them, and flushed again
 * after updates.
 */
package my.utm.fs.core.pyn.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.pyn.model.FsPaymentMethod;
import my.utm.fs.core.pyn.model.FsVoucher;
import my.utm.fs.core.pyn.model.FsVoucherRecipient;
import my.utm.fs.core.pyn.model.FsVoucherTransaction;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsVoucherDaoTest extends PynTestSupport {

    @Autowired
    private FsVoucherDao dao;

    /**
     * Saves a voucher whose source number is "S-" plus ref and whose description is "Voucher "
     * plus ref; the searches below match "voucher v2" and "v2" against these values in lower case,
     * so they must ignore case.
     */
    private FsVoucher voucher(String ref) {
        FsVoucher v = dao.newInstance();
        v.setReferenceNo(ref);
        v.setSourceNo("S-" + ref);
        v.setDescription("Voucher " + ref);
        v.setRequester(cc);
        return dao.save(v, actor());
    }

    /**
     * Adds a recipient of amount ten with the given method and disbursed flag; the tests later
     * read the id of the returned instance, which is the one passed to addRecipient, so
     * addRecipient must leave the saved id on it.
     */
    private FsVoucherRecipient recipient(FsVoucher v, String name, FsPaymentMethod method, boolean disbursed) {
        FsVoucherRecipient r = dao.newRecipientInstance();
        r.setName(name);
        r.setIdentityNo("ID-" + name);
        r.setAmount(BigDecimal.TEN);
        r.setPaymentInfo(paid(method));
        r.setDisbursed(disbursed);
        dao.addRecipient(v, r, actor());
        return r;
    }

    private void transaction(FsVoucherRecipient r, String amount) {
        FsVoucherTransaction t = dao.newTransactionInstance();
        t.setAmount(new BigDecimal(amount));
        t.setBudget(budget);
        dao.addTransaction(r, t, actor());
    }

    @Test
    public void savesFindsCountsAndDeactivates() {
        organisation();
        FsVoucher v1 = voucher("V1");
        voucher("V2");
        // A second budget of CC1 with no voucher tied to it; the loop expects both budgets to
        // reach the same two vouchers, so the budget finders must go through the budget's cost
        // center, which is the vouchers' requester.
        FsBudgetImpl second = new FsBudgetImpl();
        second.setCostCenter(cc);
        persist(second);
        flush();

        assertEquals(v1.getId(), dao.findByReferenceNo("V1").getId());
        assertEquals(v1.getId(), dao.findBySourceNo("S-V1").getId());
        assertNull(dao.findByReferenceNo("NONE"));
        assertEquals(2, dao.count().intValue());
        assertEquals(1, dao.find(0, 1).size());
        assertEquals(1, dao.find("voucher v2", 0, 10).size());
        assertEquals(1, dao.count("v2").intValue());
        assertEquals(2, dao.findByCostCenter(cc).size());
        // Two budgets of CC1, so at least one id differs from the cost center's.
        for (FsBudget b : new FsBudget[] {budget, second}) {
            assertEquals(2, dao.countByBudget(b).intValue());
            assertEquals(2, dao.findByBudget(b).size());
            assertEquals(1, dao.findByBudget(b, 0, 1).size());
        }

        FsVoucher found = dao.findById(v1.getId());
        found.setDescription("changed");
        dao.update(found, actor());
        // find() is expected to return only active vouchers: 2 saved, V2 deactivated, 1 left.
        dao.deactivate(dao.findByReferenceNo("V2"), actor());
        flush();
        assertEquals("changed", dao.findById(v1.getId()).getDescription());
        assertEquals(1, dao.find().size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesRecipientUpdateWithoutUser() {
        dao.updateRecipient(null, dao.newRecipientInstance(), null);
    }

    @Test
    public void recipientsSplitByDisbursementMethodAndCampus() {
        organisation();
        FsVoucher v = voucher("V1");
        // Ali pays by EFT and is undisbursed, Abu pays by cheque and is undisbursed, and Siti pays
        // by EFT and is disbursed, giving a disbursed count of 1 and an undisbursed count of 2;
        // these counts take no voucher, and V1 is the only voucher here.
        FsVoucherRecipient ali = recipient(v, "Ali", FsPaymentMethod.EFT, false);
        recipient(v, "Abu", FsPaymentMethod.CHEQUE, false);
        FsVoucherRecipient paid = recipient(v, "Siti", FsPaymentMethod.EFT, true);
        flush();

        assertEquals(3, dao.countRecipient(v).intValue());
        assertEquals(1, dao.countDisbursedRecipient().intValue());
        assertEquals(2, dao.countUndisbursedRecipient().intValue());
        assertEquals(paid.getId(), dao.findDisbursedRecipients(0, 10).get(0).getId());
        assertEquals(2, dao.findUndisbursedRecipients(0, 10).size());
        // Filtering undisbursed EFT recipients on campus K1, reached through CC1 and RC1, leaves
        // only Ali: Abu pays by cheque and Siti is disbursed.
        List<FsVoucherRecipient> eft = dao.findUndisbursedRecipients(FsPaymentMethod.EFT, campus);
        assertEquals(1, eft.size());
        assertEquals(ali.getId(), eft.get(0).getId());
        assertEquals(1, dao.findUndisbursedRecipients("abu", FsPaymentMethod.CHEQUE, campus).size());
        assertEquals(0, dao.findUndisbursedRecipients("abu", FsPaymentMethod.EFT, campus).size());
        // Nothing in this test attaches a cost center to the new campus K2, so the same filter
        // finds no recipient.
        assertEquals(0, dao.findUndisbursedRecipients(FsPaymentMethod.EFT, campus("K2")).size());

        FsVoucherRecipient r = dao.findRecipientById(ali.getId());
        r.setDisbursed(true);
        dao.updateRecipient(v, r, actor());
        dao.removeRecipient(v, dao.findRecipientById(paid.getId()), actor());
        flush();
        // Ali is now disbursed and Siti is removed, so the disbursed count stays 1 but now names
        // Ali, and no undisbursed EFT recipient remains.
        assertEquals(1, dao.countDisbursedRecipient().intValue());
        assertEquals(ali.getId(), dao.findDisbursedRecipients(0, 10).get(0).getId());
        assertEquals(0, dao.findUndisbursedRecipients(FsPaymentMethod.EFT, campus).size());
    }

    @Test
    public void transactionSummarySumsEachSignApart() {
        organisation();
        FsVoucher v = voucher("V1");
        FsVoucherRecipient r = recipient(v, "Ali", FsPaymentMethod.EFT, false);
        transaction(r, "100.00");
        transaction(r, "50.00");
        transaction(r, "-30.00");
        flush();

        assertEquals(3, dao.countTransaction(v).intValue());
        assertEquals(3, dao.findTransactions(r).size());
        // The first transaction returned is the first one added, 100; compareTo ignores the scale
        // that equals would compare, so 100 matches 100.00.
        assertEquals(0, new BigDecimal("100").compareTo(dao.findTransactions(r).get(0).getAmount()));
        List<?> summary = dao.findTransactionSummary(v);
        // Rows are grouped by sign with each sum at index 0: 100 + 50 = 150 comes first, then -30
        // on its own.
        assertEquals(2, summary.size());
        assertEquals(0, new BigDecimal("150").compareTo((BigDecimal) ((Object[]) summary.get(0))[0]));
        assertEquals(0, new BigDecimal("-30").compareTo((BigDecimal) ((Object[]) summary.get(1))[0]));
    }
}
