package my.utm.fs.core.pnm.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsStateCode;

/**
 * One payment line of a receipt, optionally traced to the FsCollectionPayment it came from. That
 * payment lists these back through getReceiptPayments. Items hang below it, each pointing back
 * through FsReceiptItem.getPayment. The source number, location, bank and state fields mirror the
 * same fields on FsCollectionPayment.
 */
public interface FsReceiptPayment extends FsObject {

  /**
   * @return the sourceNo
   */
  public String getSourceNo();

  /**
   * @param sourceNo the sourceNo to set
   */
  public void setSourceNo(String sourceNo);

  /**
   * @return the location
   */
  public String getLocation();

  /**
   * @param location the location to set
   */
  public void setLocation(String location);

  /**
   * @return the amount
   */
  public BigDecimal getAmount();

  /**
   * @param amount the amount to set
   */
  public void setAmount(BigDecimal amount);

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
   * @return the receivedDate
   */
  public Date getReceivedDate();

  /**
   * @param receivedDate the receivedDate to set
   */
  public void setReceivedDate(Date receivedDate);

  /**
   * @return the bank
   */
  public FsBank getBank();

  /**
   * @param bank the bank to set
   */
  public void setBank(FsBank bank);

  /**
   * @return the state
   */
  public FsStateCode getState();

  /**
   * @param state the state to set
   */
  public void setState(FsStateCode state);

  /**
   * @return the receipt
   */
  public FsReceipt getReceipt();

  /**
   * @param receipt the receipt to set
   */
  public void setReceipt(FsReceipt receipt);

  /**
   * @return the collectionPayment
   */
  public FsCollectionPayment getCollectionPayment();

  /**
   * @param collectionPayment the collectionPayment to set
   */
  public void setCollectionPayment(FsCollectionPayment collectionPayment);

  /**
   * @return the items
   */
  public List<FsReceiptItem> getItems();

  /**
   * @param items the items to set
   */
  public void setItems(List<FsReceiptItem> items);

}
