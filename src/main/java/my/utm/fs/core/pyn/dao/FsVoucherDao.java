/*
 * Declares the data access operations for payment vouchers and their two levels of children:
 * recipients under a voucher, and transactions under a recipient. Many lookups come in pairs, one
 * unpaged form and one taking offset and limit. Most list lookups have a matching Integer count
 * method, so callers can page through results. Every write method takes an FsUser together with
 * the entity it changes.
 */
package my.utm.fs.core.pyn.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pyn.model.FsPaymentMethod;
import my.utm.fs.core.pyn.model.FsVoucher;
import my.utm.fs.core.pyn.model.FsVoucherRecipient;
import my.utm.fs.core.pyn.model.FsVoucherTransaction;

/**
 * Data access of FsVoucher, implemented by FsVoucherDaoImpl.
 */
public interface FsVoucherDao {

    /**
     * These three factory methods let callers obtain voucher, recipient and transaction instances
     * through the interface types, without naming the concrete entity classes.
     */
    public FsVoucher newInstance();

    public FsVoucherRecipient newRecipientInstance();

    public FsVoucherTransaction newTransactionInstance();

    public FsVoucherRecipient findRecipientById(Long id);

    public FsVoucherTransaction findTransactionById(Long id);

    public FsVoucher findByReferenceNo(String referenceNo);

    public FsVoucher findBySourceNo(String sourceNo);

    public List<FsVoucher> find();

    /**
     * Declared with a raw List, so this interface fixes no element type, and callers must cast
     * each element themselves.
     */
    public List findTransactionSummary(FsVoucher voucher);

    /**
     * A caller paging 20 rows at a time asks for offsets 0, 20 and 40. A count of 45 from count()
     * shows that three pages are needed, with 5 rows on the last.
     */
    public List<FsVoucher> find(Integer offset, Integer limit);

    public List<FsVoucher> find(String filter, Integer offset, Integer limit);

    public List<FsVoucherRecipient> findRecipients(FsVoucher voucher);

    public List<FsVoucherRecipient> findRecipients(FsVoucher voucher, Integer offset, Integer limit);

    public List<FsVoucherTransaction> findTransactions(FsVoucher voucher);

    public List<FsVoucherTransaction> findTransactions(FsVoucher voucher, Integer offset, Integer limit);

    public List<FsVoucherTransaction> findTransactions(FsVoucherRecipient recipient);

    public List<FsVoucherTransaction> findTransactions(FsVoucherRecipient recipient, Integer offset, Integer limit);

    public List<FsVoucherRecipient> findDisbursedRecipients(Integer offset, Integer limit);

    public List<FsVoucherRecipient> findUndisbursedRecipients(Integer offset, Integer limit);

    /**
     * Unlike the paged overload above, these two undisbursed lookups take no offset or limit and
     * narrow by payment method and campus. One of them also narrows by a text filter.
     */
    public List<FsVoucherRecipient> findUndisbursedRecipients(String filter, FsPaymentMethod paymentMethod, FsCampus campus);

    public List<FsVoucherRecipient> findUndisbursedRecipients(FsPaymentMethod paymentMethod, FsCampus campus);

    public List<FsVoucher> findByBudget(FsBudget budget, Integer offset, Integer limit);

    public List<FsVoucher> findByBudget(FsBudget budget);

    public List<FsVoucher> findByCostCenter(FsCostCenter costCenter);

    public List<FsVoucher> findByCostCenter(FsCostCenter costCenter, Integer offset, Integer limit);

    public Integer count();

    public Integer count(String filter);

    public Integer countByBudget(FsBudget budget);

    public Integer countRecipient(FsVoucher voucher);

    public Integer countDisbursedRecipient();

    public Integer countUndisbursedRecipient();

    public Integer countTransaction(FsVoucher voucher);

    public Integer countTransaction(FsVoucherRecipient recipient);

    /**
     * Recipient writes name the parent voucher next to the recipient. The plural forms take a
     * whole list in one call.
     */
    public void addRecipient(FsVoucher voucher, FsVoucherRecipient recipient, FsUser user);

    public void updateRecipient(FsVoucher voucher, FsVoucherRecipient recipient, FsUser user);

    public void removeRecipient(FsVoucher voucher, FsVoucherRecipient recipient, FsUser user);

    public void addRecipients(FsVoucher voucher, List<FsVoucherRecipient> recipients, FsUser user);

    public void updateRecipients(FsVoucher voucher, List<FsVoucherRecipient> recipients, FsUser user);

    public void removeRecipients(FsVoucher voucher, List<FsVoucherRecipient> recipients, FsUser user);

    /**
     * Transaction writes are keyed by the parent recipient, not by the voucher, matching the
     * recipient overloads of findTransactions and countTransaction.
     */
    public void addTransaction(FsVoucherRecipient recipient, FsVoucherTransaction transaction, FsUser user);

    public void updateTransaction(FsVoucherRecipient recipient, FsVoucherTransaction transaction, FsUser user);

    public void removeTransaction(FsVoucherRecipient recipient, FsVoucherTransaction transaction, FsUser user);

    public void addTransactions(FsVoucherRecipient recipient, List<FsVoucherTransaction> transactions, FsUser user);

    public void updateTransactions(FsVoucherRecipient recipient, List<FsVoucherTransaction> transactions, FsUser user);

    public void removeTransactions(FsVoucherRecipient recipient, List<FsVoucherTransaction> transactions, FsUser user);

    public FsVoucher findById(Long id);

    public FsVoucher save(FsVoucher voucher, FsUser user);

    public FsVoucher update(FsVoucher voucher, FsUser user);

    public FsVoucher deactivate(FsVoucher voucher, FsUser user);

    public void remove(FsVoucher voucher, FsUser user);

}
