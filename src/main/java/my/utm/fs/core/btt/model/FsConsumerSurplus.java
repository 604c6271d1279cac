/*
 * An amount recorded against a consumer account, with a spent flag and a back-reference to the
 * FsConsumerAccount whose getSurpluses list holds it.
 */
package my.utm.fs.core.btt.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsObject;

public interface FsConsumerSurplus extends FsObject {
    
  public String getSourceNo();

  public void setSourceNo(String sourceNo);

  public String getDescription();

  public void setDescription(String description);

  public BigDecimal getTotalAmount();

  public void setTotalAmount(BigDecimal totalAmount);

  public boolean isSpent();

  public void setSpent(boolean spent);

  public FsConsumerAccount getAccount();

  public void setAccount(FsConsumerAccount account);

  public String getSummary();

}
