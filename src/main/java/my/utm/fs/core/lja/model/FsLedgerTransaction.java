/*
 * Mutable ledger entry that carries a description, an amount and a posted date, and ties the
 * posting to a budget, an FsSodoCode and its ledger. Unlike the creditor and debtor views, every
 * property here has a setter.
 */
package my.utm.fs.core.lja.model;

import java.math.BigDecimal;
import java.util.Date;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsSodoCode;

public interface FsLedgerTransaction extends FsObject {
  public String getDescription();

  public void setDescription(String description);

  public BigDecimal getAmount();

  public void setAmount(BigDecimal amount);

  public Date getPostedDate();

  public void setPostedDate(Date postedDate);

  public FsBudget getBudget();

  public void setBudget(FsBudget budget);

  public FsSodoCode getSodo();

  public void setSodo(FsSodoCode sodo);

  public FsLedger getLedger();

  public void setLedger(FsLedger ledger);
}
