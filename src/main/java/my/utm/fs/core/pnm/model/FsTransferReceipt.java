package my.utm.fs.core.pnm.model;

/**
 * A receipt for a collection transfer, linked through getTransfer.
 */
public interface FsTransferReceipt extends FsReceipt {

  /**
   * @return the transfer
   */
  public FsCollectionTransfer getTransfer();

  /**
   * @param transfer the transfer to set
   */
  public void setTransfer(FsCollectionTransfer transfer);
}
