package my.utm.fs.core.pnm.model;

import java.math.BigDecimal;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.FsVoteObject;

public interface FsReceiptTransaction extends FsVoteObject {

  /**
   * @return the amount
   */
  public BigDecimal getAmount();

  /**
   * @param amount the amount to set
   */
  public void setAmount(BigDecimal amount);

  /**
   * @return the budget
   */
  public FsBudget getBudget();

  /**
   * @param budget the budget to set
   */
  public void setBudget(FsBudget budget);

  /**
   * @return the sodo
   */
  public FsSodoCode getSodo();

  /**
   * @param sodo the sodo to set
   */
  public void setSodo(FsSodoCode sodo);

  /**
   * @return the receipt
   */
  public FsReceipt getReceipt();

  /**
   * @param receipt the receipt to set
   */
  public void setReceipt(FsReceipt receipt);

  /**
   * 
   * @return true if this is active receipt transaction, otherwise false
   */
  @Transient
  public boolean isActive();
}
