/*
 * Declares only lookups and counts for payments, with no writes. It supports keyword and
 * cost-center searches over FsPayment, lookups by id or reference number, the voucher for a
 * payment, single adjustments and queries by id, and an FsPaymentInfo keyed by a payment id.
 * FsInvoiceDao inherits all of these.
 */
package my.utm.fs.core.pyn.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.impl.FsPaymentInfo;
import my.utm.fs.core.pyn.model.FsPayment;
import my.utm.fs.core.pyn.model.FsPaymentAdjustment;
import my.utm.fs.core.pyn.model.FsPaymentQuery;
import my.utm.fs.core.pyn.model.FsVoucher;

public interface FsPaymentDao {

    public List<FsPayment> findPayments(String keyword, Integer offset, Integer max);

    public List<FsPayment> findPayments(FsCostCenter user);

    public List<FsPayment> findPayments(FsCostCenter costCenter, Integer offset, Integer max);

    /**
     * Unlike the other paged methods, offset and max are primitive int here, so callers must
     * supply a value and cannot pass null.
     */
    public List<FsPayment> findPaymentsByRequester(String recordCreator, FsCostCenter requester, int offset, int max);

    public Integer countPayment(String keyword);

    public Integer countPayment(FsCostCenter costCenter);

    public Integer countPaymentByRequester(String recordCreator, FsCostCenter requester);

    public FsPayment findPaymentById(Long id);

    public FsPayment findPaymentByReferenceNo(String referenceNo);

    public FsVoucher findVoucherByPayment(FsPayment payment);

    public FsPaymentAdjustment findAdjustmentById(Long id);

    public FsPaymentQuery findQueryById(Long id);

    public FsPaymentInfo findPaymentInfo(Long paymentId);
}
