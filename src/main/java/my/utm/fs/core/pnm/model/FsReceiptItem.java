package my.utm.fs.core.pnm.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsSodoCode;

/**
 * A line under a receipt payment, carrying a budget and a sodo code. Unit, price and amount are
 * set independently, and nothing here keeps them consistent. For example, 3 units at 10.00 gives
 * 30.00 only if the caller sets it.
 */
public interface FsReceiptItem extends FsObject {

  /**
   * @return the description
   */
  public String getDescription();

  /**
   * @param description the description to set
   */
  public void setDescription(String description);

  /**
   * @return the unit
   */
  public Integer getUnit();

  /**
   * @param unit the unit to set
   */
  public void setUnit(Integer unit);

  /**
   * @return the amount
   */
  public BigDecimal getAmount();

  /**
   * @param amount the amount to set
   */
  public void setAmount(BigDecimal amount);

  /**
   * @return the price
   */
  public BigDecimal getPrice();

  /**
   * @param price the price to set
   */
  public void setPrice(BigDecimal price);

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
   * @return the payment
   */
  public FsReceiptPayment getPayment();

  /**
   * @param payment the payment to set
   */
  public void setPayment(FsReceiptPayment payment);

}
