/*
 * Exercises FsInvoiceDao, and FsVoucherDao for the voucher link. The invoice helper saves a BILL
 * invoice for the shared requester and budget, and the item helper adds an invoice item with an
 * amount. Tests cover the type-dependent factory and counts, the requester-scoped payment finders,
 * recipients, transactions, adjustments and the voucher link. Each database test flushes before
 * running the queries that must see the written rows.
 */
package my.utm.fs.core.pyn.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import my.utm.fs.core.pyn.model.FsBillInvoice;
import my.utm.fs.core.pyn.model.FsInvoice;
import my.utm.fs.core.pyn.model.FsInvoiceItem;
import my.utm.fs.core.pyn.model.FsInvoiceType;
import my.utm.fs.core.pyn.model.FsOrderInvoice;
import my.utm.fs.core.pyn.model.FsPaymentRecipient;
import my.utm.fs.core.pyn.model.FsVoucher;
import my.utm.fs.core.pyn.model.impl.FsPaymentAdjustmentImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentTransactionImpl;
import my.utm.fs.core.pyn.model.impl.FsVoucherImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsInvoiceDaoTest extends PynTestSupport {

    @Autowired
    private FsInvoiceDao dao;

    @Autowired
    private FsVoucherDao voucherDao;

    private FsInvoice invoice(String ref) {
        FsInvoice i = dao.newInstance(FsInvoiceType.BILL);
        i.setName("Vendor " + ref);
        i.setReferenceNo(ref);
        i.setDescription("Invoice " + ref);
        i.setRequester(cc);
        i.setBudget(budget);
        return dao.save(i, actor());
    }

    private FsInvoiceItem item(FsInvoice invoice, String amount) {
        FsInvoiceItem item = dao.newItemInstance();
        item.setInvoiceNo("INV-" + amount);
        item.setAmount(new BigDecimal(amount));
        dao.addItem(invoice, item, actor());
        return item;
    }

    @Test
    public void savesFindsCountsAndDeactivates() {
        organisation();
        FsInvoice i1 = invoice("I1");
        invoice("I2");
        FsInvoiceItem first = item(i1, "70.00");
        item(i1, "30.00");
        flush();

        // newInstance picks the implementation from the type: BILL gives an FsBillInvoice and
        // ORDER an FsOrderInvoice. Only BILL invoices were saved, so the ORDER count is zero.
        assertTrue(dao.findByReferenceNo("I1") instanceof FsBillInvoice);
        assertTrue(dao.newInstance(FsInvoiceType.ORDER) instanceof FsOrderInvoice);
        assertNull(dao.findByReferenceNo("NONE"));
        assertEquals(2, dao.count(FsInvoiceType.BILL).intValue());
        assertEquals(0, dao.count(FsInvoiceType.ORDER).intValue());
        // The lower-case text invoice i2 must match the description Invoice I2.
        assertEquals(1, dao.count(FsInvoiceType.BILL, "invoice i2").intValue());
        assertEquals(1, dao.find(FsInvoiceType.BILL, 0, 1).size());
        assertEquals(2, dao.findByRequester(FsInvoiceType.BILL, budget, cc).size());
        assertEquals(1, dao.findByRequester("i1", cc).size());
        assertEquals(2, dao.countByBudget(FsInvoiceType.BILL, budget).intValue());
        assertEquals(2, dao.countItem(i1).intValue());
        assertTrue(dao.findItemById(first.getId()).isActive());

        dao.removeItem(i1, dao.findItemById(first.getId()), actor());
        dao.deactivate(dao.findByReferenceNo("I2"), actor());
        flush();
        assertEquals(1, dao.findItems(i1).size());
        assertEquals(1, dao.find(FsInvoiceType.BILL).size());
        // After I2 is deactivated only I1 remains, so the payment count for the text invoice is
        // one.
        assertEquals(1, dao.countPayment("invoice").intValue());
    }

    @Test
    public void paymentFindersKeepToTheRequester() {
        organisation();
        invoice("I1");
        FsInvoice other = invoice("I2");
        // I2 is moved to a second cost center, so every requester-scoped finder below must return
        // only I1.
        other.setRequester(costCenter("CC2", fund("F2"), rc("RC2", campus)));
        dao.update(other, actor());
        flush();

        assertEquals(1, dao.countPayment(cc).intValue());
        assertEquals(1, dao.findPayments(cc).size());
        assertEquals(1, dao.findPayments(cc, 0, 10).size());
        assertEquals(1, dao.findPaymentsByRequester("invoice", cc, 0, 10).size());
        assertEquals(1, dao.countPaymentByRequester("invoice", cc).intValue());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesAdjustmentWithoutUser() {
        // A null user on addAdjustment must raise IllegalArgumentException.
        dao.addAdjustment(dao.newInstance(FsInvoiceType.BILL), new FsPaymentAdjustmentImpl(), null);
    }

    @Test
    public void recipientsTransactionsAdjustmentsAndVoucher() {
        organisation();
        FsInvoice invoice = invoice("I1");
        FsPaymentRecipient kept = payee("P1");
        dao.addRecipient(invoice, kept, actor());
        FsPaymentRecipient dropped = payee("P2");
        dao.addRecipient(invoice, dropped, actor());
        dao.addTransaction(invoice, transaction("40.00"), actor());
        dao.addTransaction(invoice, transaction("60.00"), actor());
        FsPaymentAdjustmentImpl adjustment = new FsPaymentAdjustmentImpl();
        // A negative adjustment amount is accepted and read back unchanged.
        adjustment.setAmount(new BigDecimal("-5.00"));
        adjustment.setBudget(budget);
        dao.addAdjustment(invoice, adjustment, actor());
        // The voucher is saved through its own DAO first, so the invoice refers to a stored
        // voucher before update.
        FsVoucher voucher = voucherDao.save(new FsVoucherImpl(), actor());
        invoice.setVoucher(voucher);
        dao.update(invoice, actor());
        flush();

        assertEquals(2, dao.findRecipients(invoice).size());
        dao.removeRecipient(invoice, dao.findRecipientById(dropped.getId()), actor());
        flush();
        assertEquals(kept.getId(), dao.findRecipients(invoice).get(0).getId());
        assertEquals(2, dao.countTransaction(invoice).intValue());
        // The test expects the 60.00 transaction first in the list, so that is the one removed
        // below, leaving a count of one.
        assertEquals(0, new BigDecimal("60").compareTo(dao.findTransactions(invoice).get(0).getAmount()));
        assertEquals(1, dao.findAdjustments(invoice).size());
        assertEquals(0, new BigDecimal("-5").compareTo(dao.findAdjustmentById(adjustment.getId()).getAmount()));
        assertEquals(voucher.getId(), dao.findVoucherByPayment(invoice).getId());
        assertEquals(invoice.getId(), dao.findPaymentByReferenceNo("I1").getId());

        // removeTransaction is given the invoice as reloaded by findById rather than the helper's
        // instance.
        dao.removeTransaction(dao.findById(invoice.getId()), dao.findTransactions(invoice).get(0), actor());
        flush();
        assertEquals(1, dao.countTransaction(invoice).intValue());
    }

    @Test
    public void removesTheTransactionItAdded() {
        organisation();
        FsInvoice invoice = invoice("I1");
        FsPaymentTransactionImpl added = transaction("40.00");
        dao.addTransaction(invoice, added, actor());
        dao.removeTransaction(invoice, added, actor());
        flush();
        assertEquals(0, dao.countTransaction(invoice).intValue());
    }
}
