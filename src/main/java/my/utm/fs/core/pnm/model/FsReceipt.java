package my.utm.fs.core.pnm.model;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsCurrency;
import my.utm.fs.core.das.model.FsDocument;

/**
 * The base for the transfer, bendahari, project and debtor receipts. The total amount and the
 * total amount in currency are separate fields, each set on its own.
 */
public interface FsReceipt extends FsDocument {

  /**
   * Built from a double, this holds exactly 20000 but with scale 0. equals() against 20000.00
   * (scale 2) is therefore false, so compare with compareTo.
   */
  public static final BigDecimal LOWER_LEVEL_LIMIT = new BigDecimal(20000.00);

  /**
   * @return the receiptNo
   */
  public String getReceiptNo();

  /**
   * @param receiptNo the receiptNo to set
   */
  public void setReceiptNo(String receiptNo);

  /**
   * @return the source
   */
  public String getSourceNo();

  /**
   * @param sourceNo the sourceNo to set
   */
  public void setSourceNo(String sourceNo);

  /**
   * @return the description
   */
  public String getDescription();

  /**
   * @param description the description to set
   */
  public void setDescription(String description);

  /**
   * @return the currency
   */
  public FsCurrency getCurrency();

  /**
   * @param currency the currency to set
   */
  public void setCurrency(FsCurrency currency);

  /**
   * @return the totalAmountInCurrency
   */
  public BigDecimal getTotalAmountInCurrency();

  /**
   * @param totalAmountInCurrency
   */
  public void setTotalAmountInCurrency(BigDecimal totalAmountInCurrency);

  /**
   * @return the totalAmount
   */
  public BigDecimal getTotalAmount();

  /**
   * @param totalAmount
   */
  public void setTotalAmount(BigDecimal totalAmount);

  /**
   * @return the internal status
   */
  public boolean isInternal();

  /**
   * @param internal the internal to set
   */
  public void setInternal(boolean internal);

  /**
   * @return the receiptType
   */
  public FsReceiptType getReceiptType();

  /**
   * @param receiptType the receiptType to set
   */
  public void setReceiptType(FsReceiptType receiptType);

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
   * @return the requester
   */
  public FsCostCenter getRequester();

  /**
   * @param requester the requester to set
   */
  public void setRequester(FsCostCenter requester);

  /**
   * @return the payments
   */
  public List<FsReceiptPayment> getPayments();

  /**
   * @param payments the payments to set
   */
  public void setPayments(List<FsReceiptPayment> payments);
  
  /**
   * @return the transactions
   */
  public List<FsReceiptTransaction> getTransactions();
  
  /**
   * @param transactions the transactions to set
   */
  public void setTransactions(List<FsReceiptTransaction> transactions);

  @Transient
  public boolean hasExceededLowerLimit();

}
