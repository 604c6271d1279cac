package my.utm.fs.core.pnm.model;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsDocument;
import my.utm.fs.core.pnm.model.impl.FsPayerInfo;

/**
 * A collection document. Its transfer is set by the transfer DAO's addCollection and cleared to
 * null by removeCollection, so null means it belongs to no transfer. The DAO finds a transfer's
 * collections by matching this reference and the ACTIVE metadata state, not through the transfer's
 * own collections list.
 */
public interface FsCollection extends FsDocument {

  /**
   * @return the description
   */
  public String getDescription();

  /**
   * @param description the description to set
   */
  public void setDescription(String description);

  /**
   * @return the payType
   */
  public FsPayType getPayType();

  /**
   * @param payType the payType to set
   */
  public void setPayType(FsPayType payType);

  /**
   * @return the paySubType
   */
  public FsPaySubType getPaySubType();

  /**
   * @param paySubType the paySubType to set
   */
  public void setPaySubType(FsPaySubType paySubType);

  /**
   * @return the totalAmount
   */
  public BigDecimal getTotalAmount();

  /**
   * 
   * @param totalAmount
   */
  public void setTotalAmount(BigDecimal totalAmount);
  
  /**
   * @return the payer
   */
  public FsPayerInfo getPayer();

  /**
   * @param payer the payer to set
   */
  public void setPayer(FsPayerInfo payer);

  /**
   * @return the requester
   */
  public FsCostCenter getRequester();

  /**
   * @param requester the requester to set
   */
  public void setRequester(FsCostCenter requester);

  /**
   * @return the transfer
   */
  public FsCollectionTransfer getTransfer();

  /**
   * @param transfer the transfer to set
   */
  public void setTransfer(FsCollectionTransfer transfer);

  /**
   * @return the collectionPayments
   */
  public List<FsCollectionPayment> getPayments();

  /**
   * @param payments the collection payments to set
   */
  public void setPayments(List<FsCollectionPayment> payments);

  /**
   * @return the summary
   */
  public String getSummary();

  /**
   * @return the pending status
   */
  public boolean isPending();

}
