package my.utm.fs.core.pnm.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsStateCode;

/**
 * A payment received against a collection, holding its items and the receipt payments drawn from
 * it. The link with FsReceiptPayment is declared on both sides, through getReceiptPayments here
 * and getCollectionPayment there.
 */
public interface FsCollectionPayment extends FsObject {

  /**
   * @return the source
   */
  public String getSourceNo();

  /**
   * @param sourceNo the sourceNo to set
   */
  public void setSourceNo(String sourceNo);

  /**
   * @return location penerima
   */
  public String getLocation();

  /**
   * @param location the location to set
   */
  public void setLocation(String location);

  /**
   * @return amount
   */
  public BigDecimal getAmount();

  /**
   * @param amount the amount to set
   */
  public void setAmount(BigDecimal amount);

  /**
   * @return the receivedDate
   */
  public Date getReceivedDate();

  /**
   * @param receivedDate the receivedDate to set
   */
  public void setReceivedDate(Date receivedDate);


  /**
   * Uses the same FsBank type as FsReceiptPayment.
   */
  public FsBank getBank();

  public void setBank(FsBank bank);
  
  /**
   * This is an FsStateCode, separate from the metadata state the DAO filters on.
   */
  public FsStateCode getState();

  public void setState(FsStateCode state);

  /**
   * @return the payType
   */
  public FsPayType getPayType();

  /**
   * @param payType
   */
  public void setPayType(FsPayType payType);

  /**
   * @return the subType
   */
  public FsPaySubType getSubType();

  /**
   * @param subType
   */
  public void setSubType(FsPaySubType subType);

  /**
   * @return the receipt
   */
  public FsReceipt getReceipt();

  /**
   * @param receipt the receipt to set
   */
  public void setReceipt(FsReceipt receipt);

  /**
   * @return the collection
   */
  public FsCollection getCollection();

  /**
   * @param collection the collection to set
   */
  public void setCollection(FsCollection collection);

  /**
   * 
   * @return the items
   */
  public List<FsCollectionItem> getItems();

  /**
   * 
   * @param items
   */
  public void setItems(List<FsCollectionItem> items);

  /**
   * 
   * @return the receiptPayments
   */
  public List<FsReceiptPayment> getReceiptPayments();

  /**
   * 
   * @param receiptPayments
   */
  public void setReceiptPayments(List<FsReceiptPayment> receiptPayments);

}
