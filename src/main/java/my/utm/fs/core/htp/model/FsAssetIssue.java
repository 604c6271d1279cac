/*
 * Records an issue against a single asset with a memo, a suggestion, an integer duration, a
 * monetary cost and the date it was issued.
 */
package my.utm.fs.core.htp.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Asset Issue. Isu aset.
 * 
 * @see FsSingleAssetAction
 */
public interface FsAssetIssue extends FsSingleAssetAction {
  
 public String getMemo();

 public void setMemo(String memo);
 
 public String getSuggestion();

 public void setSuggestion(String suggestion);
 
 public Integer getDuration();
 
 public void setDuration(Integer duration);

 public BigDecimal getCost();

 public void setCost(BigDecimal cost);
 
 public Date getIssuedDate();
 
 public void setIssuedDate(Date issuedDate);
  
}
