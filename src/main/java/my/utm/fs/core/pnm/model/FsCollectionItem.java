package my.utm.fs.core.pnm.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsObject;

/**
 * One priced line under a collection payment. It is read-only here, with no setters, unlike
 * FsReceiptItem.
 */
public interface FsCollectionItem extends FsObject {

  /**
   * @return the description
   */
  public String getDescription();

  /**
   * @return the unit
   */
  public Integer getUnit();

  /**
   * @return the amount
   */
  public BigDecimal getAmount();

  /**
   * @return the price
   */
  public BigDecimal getPrice();

  /**
   * @return the discount
   */
  public BigDecimal getDiscount();

  /**
   * @return the item
   */
  public FsItemCode getItem();

  /**
   * @return the payment
   */
  public FsCollectionPayment getPayment();

}
