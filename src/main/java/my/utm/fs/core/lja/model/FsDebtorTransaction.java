/*
 * Read-only view of one debtor transaction, giving its source number, its amount and its debtor.
 */
package my.utm.fs.core.lja.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsObject;

public interface FsDebtorTransaction extends FsObject {
  public String getSourceNo();

  public BigDecimal getAmount();

  public FsDebtor getDebtor();
}
