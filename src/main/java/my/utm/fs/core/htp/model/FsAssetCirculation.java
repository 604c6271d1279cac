/*
 * Defines a batch circulation record over FsAssetCirculationItem entries. On top of the inherited
 * batch item list, it adds check-out and check-in dates and the lender details.
 */
package my.utm.fs.core.htp.model;

import java.util.Date;

import my.utm.fs.core.htp.model.impl.FsLenderInfo;

public interface FsAssetCirculation extends FsBatchAssetAction<FsAssetCirculationItem> {
 
 public Date getCheckedInDate();

 public void setCheckedInDate(Date checkedInDate);

 public Date getCheckedOutDate();

 public void setCheckedOutDate(Date checkedOutDate);

 public FsLenderInfo getLenderInfo();

 public void setLenderInfo(FsLenderInfo lenderInfo);
 
}
