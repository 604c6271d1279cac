/*
 * Contract for one recipient on a voucher: identifying fields and an amount, the owning voucher,
 * the transactions and disbursement items under it, payment and address info, and a disbursed
 * flag. Each property has a getter and a setter, so a recipient can be filled and relinked. Its
 * link to its transactions and each transaction's link back through
 * FsVoucherTransaction.setRecipient are separate setters, so each side is set on its own.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.impl.FsAddressInfo;
import my.utm.fs.core.das.model.impl.FsPaymentInfo;
import my.utm.fs.core.dbm.model.FsDisbursementItem;

public interface FsVoucherRecipient extends FsObject {

    //---------------------------------
    // Basic properties
    //

    String getCode();

    void setCode(String code);

    String getIdentityNo();

    void setIdentityNo(String identityNo);

    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String about);

    BigDecimal getAmount();

    void setAmount(BigDecimal amount);

    //---------------------------------
    // Relational
    //

    FsVoucher getVoucher();

    void setVoucher(FsVoucher voucher);

    List<FsVoucherTransaction> getTransactions();

    void setTransactions(List<FsVoucherTransaction> items);

    List<FsDisbursementItem> getDisbursementItems();

    void setDisbursementItems(List<FsDisbursementItem> items);

    FsPaymentInfo getPaymentInfo();

    void setPaymentInfo(FsPaymentInfo info);

    FsAddressInfo getAddressInfo();

    void setAddressInfo(FsAddressInfo info);

    boolean isDisbursed();

    void setDisbursed(boolean disbursed);

    @Transient
    FsDisbursementItem getPrintedDisbursementItem();
}
