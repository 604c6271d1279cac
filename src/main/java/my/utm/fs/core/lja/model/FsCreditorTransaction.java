/*
 * Read-only view of one creditor transaction, giving its source number, its amount and the
 * creditor that owns it.
 */
package my.utm.fs.core.lja.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsObject;

public interface FsCreditorTransaction extends FsObject {
  public String getSourceNo();

  public BigDecimal getAmount();

  public FsCreditor getCreditor();
}
