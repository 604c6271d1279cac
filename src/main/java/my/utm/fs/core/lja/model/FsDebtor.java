/*
 * Read-only view of a debtor, linking a consumer to a debtor type, a budget and a registration
 * date, with no setters for any of them.
 */
package my.utm.fs.core.lja.model;

import java.util.Date;

import my.utm.fs.core.btt.model.FsDebtorType;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsObject;

public interface FsDebtor extends FsObject {
  public FsConsumer getConsumer();

  public FsDebtorType getDebtorType();

  public FsBudget getBudget();

  public Date getRegisterDate();
}
