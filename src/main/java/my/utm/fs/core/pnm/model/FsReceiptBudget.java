package my.utm.fs.core.pnm.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsObject;

/**
 * The amount of a receipt assigned to one budget. It is read-only here.
 */
public interface FsReceiptBudget extends FsObject {

  /**
   * @return the amount
   */
  public BigDecimal getAmount();

  /**
   * @return the budget
   */
  public FsBudget getBudget();
  
  /**
   * @return the receipt
   */
  public FsReceipt getReceipt();


}
