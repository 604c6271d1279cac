/*
 * Checks the disbursement DAO against one voucher that has a single recipient. Two disbursements
 * are created, EFT and CHEQUE. The EFT one gets two items that both point at the same recipient
 * and voucher: one REPLACED and one PRINTED. The test looks up disbursements by method, by search
 * term, by voucher reference or source number, and by cost center through the items' vouchers. It
 * then checks item listing, the recipient's printed item, item removal and deactivation. A
 * separate test checks that adding an item without a user is refused.
 */
package my.utm.fs.core.dbm.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import my.utm.fs.core.AbstractContextTest;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.dbm.model.FsDisbursement;
import my.utm.fs.core.dbm.model.FsDisbursementMethod;
import my.utm.fs.core.dbm.model.FsDisbursementStatus;
import my.utm.fs.core.dbm.model.impl.FsDisbursementImpl;
import my.utm.fs.core.dbm.model.impl.FsDisbursementItemImpl;
import my.utm.fs.core.pyn.dao.FsVoucherDao;
import my.utm.fs.core.pyn.model.FsVoucher;
import my.utm.fs.core.pyn.model.FsVoucherRecipient;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsDisbursementDaoTest extends AbstractContextTest {

    @Autowired
    private FsDisbursementDao dao;

    @Autowired
    private FsVoucherDao voucherDao;

    private FsDisbursement disbursement(String ref, FsDisbursementMethod method) {
        FsDisbursementImpl d = (FsDisbursementImpl) dao.newInstance();
        d.setReferenceNo(ref);
        d.setMethod(method);
        return dao.save(d, actor());
    }

    /**
     * The item copies the recipient's name and amount and links both the voucher and the
     * recipient, which is what the name and voucher searches below depend on.
     */
    private FsDisbursementItemImpl item(FsDisbursement d, String ref, FsVoucherRecipient r, FsDisbursementStatus status) {
        FsDisbursementItemImpl item = (FsDisbursementItemImpl) dao.newItemInstance();
        item.setReferenceNo(ref);
        item.setName(r.getName());
        item.setAmount(r.getAmount());
        item.setStatus(status);
        item.setVoucher(r.getVoucher());
        item.setVoucherRecipient(r);
        dao.addItem(d, item, actor());
        return item;
    }

    /**
     * The cost center is saved straight through the Hibernate session, so it exists in the session
     * without going through a DAO.
     */
    private FsCostCenterImpl costCenter(String code) {
        FsCostCenterImpl costCenter = new FsCostCenterImpl();
        costCenter.setCode(code);
        sessionFactory.getCurrentSession().save(costCenter);
        return costCenter;
    }

    @Test
    public void savesFindsCountsAndDeactivates() {
        FsCostCenterImpl requester = costCenter("CC1");
        FsVoucher voucher = voucherDao.newInstance();
        voucher.setReferenceNo("V1");
        voucher.setSourceNo("sv1");
        voucher.setRequester(requester);
        voucherDao.save(voucher, actor());
        FsVoucherRecipient ali = voucherDao.newRecipientInstance();
        ali.setName("Ali");
        ali.setAmount(new BigDecimal("25.00"));
        voucherDao.addRecipient(voucher, ali, actor());
        FsDisbursement eft = disbursement("D1", FsDisbursementMethod.EFT);
        disbursement("D2", FsDisbursementMethod.CHEQUE);
        // I2 is added before I1, yet findItems returns I1 first, so items are not listed in the
        // order they were added.
        FsDisbursementItemImpl replaced = item(eft, "I2", ali, FsDisbursementStatus.REPLACED);
        FsDisbursementItemImpl printed = item(eft, "I1", ali, FsDisbursementStatus.PRINTED);
        flush();

        assertEquals(eft.getId(), dao.findByReferenceNo("D1").getId());
        assertNull(dao.findByReferenceNo("NONE"));
        assertEquals(2, dao.count().intValue());
        assertEquals(1, dao.count(FsDisbursementMethod.CHEQUE).intValue());
        assertEquals(1, dao.find(FsDisbursementMethod.EFT, 0, 10).size());
        // "ali" matches the item name copied from the recipient, which leads back to the EFT
        // disbursement.
        assertEquals(eft.getId(), dao.find("ali", FsDisbursementMethod.EFT, 0, 1).get(0).getId());
        // The cheque disbursement has no items, so the name search finds nothing under CHEQUE.
        assertEquals(0, dao.find("ali", FsDisbursementMethod.CHEQUE, 0, 10).size());
        assertEquals(eft.getId(), dao.find(FsDisbursementMethod.EFT, "V1", 0, 1).get(0).getId());
        assertEquals(dao.find(FsDisbursementMethod.EFT, "V1", 0, 10).size(), dao.count(FsDisbursementMethod.EFT, "V1").intValue());
        assertEquals(0, dao.count(FsDisbursementMethod.CHEQUE, "V1").intValue());
        // a voucher source number stored in lower case
        assertEquals(1, dao.find(FsDisbursementMethod.EFT, "sv1", 0, 1).size());
        // A null term applies no text filter, so CHEQUE alone returns D2.
        assertEquals(1, dao.find(null, FsDisbursementMethod.CHEQUE, 0, 10).size());
        // a cost center reaches a disbursement through its items' vouchers
        assertEquals(eft.getId(), dao.find(FsDisbursementMethod.EFT, requester).get(0).getId());
        // A fresh cost center with no vouchers reaches no disbursement.
        assertEquals(0, dao.find(FsDisbursementMethod.EFT, costCenter("CC2")).size());
        assertEquals(0, dao.find(FsDisbursementMethod.CHEQUE, requester, 0, 10).size());
        assertEquals("I1", dao.findItems(eft).get(0).getReferenceNo());
        assertEquals(2, dao.countItem(eft).intValue());
        // Both items point at Ali, but the recipient reports the PRINTED item as its printed
        // disbursement item, not the REPLACED one.
        assertEquals(printed.getId(),
                voucherDao.findRecipientById(ali.getId()).getPrintedDisbursementItem().getId());

        // The item is removed from its disbursement and D2 is deactivated. After the flush only
        // one EFT item remains, and D2 is missing from both find() and findByReferenceNo.
        dao.removeItem(eft, dao.findItemById(replaced.getId()), actor());
        dao.deactivate(dao.findByReferenceNo("D2"), actor());
        flush();
        assertEquals(1, dao.findItems(dao.findById(eft.getId()), 0, 10).size());
        assertEquals(1, dao.find().size());
        assertNull(dao.findByReferenceNo("D2"));
    }

    /**
     * Passing a null user to addItem must throw IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException.class)
    public void refusesItemWithoutUser() {
        dao.addItem(dao.newInstance(), dao.newItemInstance(), null);
    }
}
