/*
 * Read-only view of a creditor, exposing the consumer it belongs to and its list of creditor
 * transactions.
 */
package my.utm.fs.core.lja.model;

import java.util.List;

import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsObject;

public interface FsCreditor extends FsObject {
  public FsConsumer getConsumer();

  public List<FsCreditorTransaction> getTransactions();
}
