package my.utm.fs.core.pnm.model.impl;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import my.utm.fs.core.lja.model.FsDebtor;
import my.utm.fs.core.lja.model.impl.FsDebtorImpl;
import my.utm.fs.core.pnm.model.FsDebtorReceipt;
import my.utm.fs.core.pnm.model.FsReceiptType;

/**
 * Implementation of a debtor receipt.
 * 
 */
@Entity(name = "FsDebtorReceipt")
@Table(name = "FS_DEBTOR_RECEIPT")
public class FsDebtorReceiptImpl extends FsReceiptImpl implements FsDebtorReceipt, Serializable {
	private static final long serialVersionUID = 1L;

    /**
     * Cascade ALL means persisting, merging or removing this receipt is applied to the referenced
     * debtor too.
     */
    @ManyToOne(targetEntity = FsDebtorImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "DEBTOR_ID")
	private FsDebtor debtor;

    /**
     * Sets the type at creation, so a debtor receipt always starts as BILLING.
     */
    public FsDebtorReceiptImpl() {
        setReceiptType(FsReceiptType.BILLING);
    }

    /**
     * Get debtor that owed the receipt.
     *
     * @return
     *      Debtor that owed the receipt.
     */
    @Override
    public FsDebtor getDebtor() {
        return debtor;
    }

    /**
     * Set debtor that owed the receipt.
     *
     * @param   debtor
     *      Debtor that owed the receipt.
     */
    @Override
    public void setDebtor(FsDebtor debtor) {
        this.debtor = debtor;
    }
}
