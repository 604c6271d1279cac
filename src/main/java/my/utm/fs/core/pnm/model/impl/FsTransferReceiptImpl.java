/*
 * Maps a receipt that comes from a collection transfer. It inherits every receipt field from
 * FsReceiptImpl, declares FS_TRANSFER_RECEIPT as its table and adds a many-to-one link to the
 * transfer.
 */
package my.utm.fs.core.pnm.model.impl;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import my.utm.fs.core.pnm.model.FsCollectionTransfer;
import my.utm.fs.core.pnm.model.FsReceiptType;
import my.utm.fs.core.pnm.model.FsTransferReceipt;

@Entity(name = "FsTransferReceipt")
@Table(name = "FS_TRANSFER_RECEIPT")
public class FsTransferReceiptImpl extends FsReceiptImpl 
                                   implements FsTransferReceipt, Serializable {
    private static final long serialVersionUID = 1L;

    public FsTransferReceiptImpl() {
        // Every instance created with new starts with the TRANSFER receipt type, without the
        // caller having to set it.
        this.setReceiptType(FsReceiptType.TRANSFER);
    }
    
    /**
     * Cascades every operation to the transfer, so persisting this receipt also persists a
     * transfer that is not yet saved.
     */
    @ManyToOne(targetEntity = FsCollectionTransferImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "TRANSFER_ID")
    private FsCollectionTransfer transfer;
    
    @Override
    public FsCollectionTransfer getTransfer() {
        return transfer;
    }

    @Override
    public void setTransfer(FsCollectionTransfer transfer) {
        this.transfer = transfer;
    }    
    
}
