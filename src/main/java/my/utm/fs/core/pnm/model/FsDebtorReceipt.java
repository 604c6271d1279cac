/*
 * Receipt variant tied to a debtor through a get and set pair.
 */
package my.utm.fs.core.pnm.model;

import my.utm.fs.core.lja.model.FsDebtor;

public interface FsDebtorReceipt extends FsReceipt {
  public FsDebtor getDebtor();

  public void setDebtor(FsDebtor debtor);
}
