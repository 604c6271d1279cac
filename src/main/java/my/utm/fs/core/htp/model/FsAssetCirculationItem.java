/*
 * Extends an action item with a returned flag and the date the item was circulated.
 */
package my.utm.fs.core.htp.model;

import java.util.Date;

public interface FsAssetCirculationItem extends FsAssetActionItem {
 
 public boolean isReturned();
 
 public void setReturned(boolean returned);

 public Date getCirculatedDate();

 public void setCirculatedDate(Date circulatedDate);
 
}
