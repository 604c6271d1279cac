package my.utm.fs.core.pnm.model;

import java.math.BigDecimal;
import java.sql.Timestamp;

import my.utm.fs.core.das.model.FsCostCenter;

/**
 * Interface untuk bil
 */
public interface FsAccountReceivable {

  /**
   * @return the referenceNo
   */
  public String getReferenceNo();

  /**
   * @return the description
   */
  public String getDescription();

  /**
   * @return the totalAmount
   */
  public BigDecimal getTotalAmount();

  /**
   * @return tarikh minta
   */
  public Timestamp getRequestedDate();

  /**
   * @return tarikh lulus
   */
  public Timestamp getApprovedDate();

  /**
   * @return tarikh lulus
   */
  public Timestamp getUpperApprovedDate();

  /**
   * @return the cost center
   */
  public FsCostCenter getCostCenter();

}
