/*
 * Extends an action item with inspection findings. These are condition text, a memo, completed and
 * updated flags, the actual unit count, the actual location and the inspected date.
 */
package my.utm.fs.core.htp.model;

import java.util.Date;

import my.utm.fs.core.das.model.FsLocation;

public interface FsAssetInspectionItem extends FsAssetActionItem {
   
 /**
  * Condition here is free text, unlike the FsAssetCondition enum used on import rows.
  */
 public String getCondition();

 public void setCondition(String condition);
 
 public String getMemo();

 public void setMemo(String memo);
 
 public boolean isCompleted();

 public void setCompleted(boolean completed);
 
 public boolean isUpdated();

 public void setUpdated(boolean updated);
 
 public Integer getActualUnit();

 public void setActualUnit(Integer actualUnit);
 
 public FsLocation getActualLocation();

 public void setActualLocation(FsLocation actualLocation);
 
 public Date getInspectedDate();
 
 public void setInspectedDate(Date inspectedDate);
  
}
