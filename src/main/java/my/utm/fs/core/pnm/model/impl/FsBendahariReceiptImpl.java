package my.utm.fs.core.pnm.model.impl;

import java.io.Serializable;

import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pnm.model.FsBendahariReceipt;
import my.utm.fs.core.pnm.model.FsReceiptType;

/**
 * Implementation of a treasurer receipt.
 * 
 */
@Entity(name = "FsBendahariReceipt")
@Table(name = "FS_BENDAHARI_RECEIPT")
public class FsBendahariReceiptImpl extends FsReceiptImpl implements FsBendahariReceipt, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Payer fields are embedded, so they are stored as columns of this entity rather than as a
	 * separate row.
	 */
	@Embedded
	private FsPayerInfo payer;

    /**
     * Sets the type at creation, so every instance reports BENDAHARI without callers setting it.
     */
    public FsBendahariReceiptImpl() {
        setReceiptType(FsReceiptType.BENDAHARI);
    }

    /**
     * Get information of payer.
     *
     * @return
     *      Information of payer.
     */
    @Override
    public FsPayerInfo getPayer() {
        return payer;
    }

    /**
     * Set information of payer.
     *
     * @param   payer
     *      Information of payer.
     */
    @Override
    public void setPayer(FsPayerInfo payer) {
        this.payer = payer;
    }
}
