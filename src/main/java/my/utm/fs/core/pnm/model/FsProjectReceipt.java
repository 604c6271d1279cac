package my.utm.fs.core.pnm.model;

import java.util.List;

import my.utm.fs.core.das.model.FsFund;
import my.utm.fs.core.pnm.model.impl.FsPayerInfo;

/**
 * A receipt with a fund, a payer and budget lines. Each FsReceiptBudget points back to its receipt
 * through getReceipt.
 */
public interface FsProjectReceipt extends FsReceipt {

  /**
   * @return the fund
   */
  public FsFund getFund();

  /**
   * @param fund the fund to set
   */
  public void setFund(FsFund fund);

  /**
   * @return the payer
   */
  public FsPayerInfo getPayer();

  /**
   * @param payer the payer to set
   */
  public void setPayer(FsPayerInfo payer);
  
  /**
   * @return the budgets
   */
  public List<FsReceiptBudget> getBudgets();
  
  /**
   * @param budgets the budgets to set
   */
  public void setBudgets(List<FsReceiptBudget> budgets);

}
