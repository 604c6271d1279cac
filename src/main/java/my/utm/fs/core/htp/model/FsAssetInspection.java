/*
 * Describes a batch inspection over FsAssetInspectionItem entries, tied to an FsInspection, with
 * an inspection date, an inspector staff member and an asset type.
 */
package my.utm.fs.core.htp.model;

import java.util.Date;

import my.utm.fs.core.das.model.FsStaff;

public interface FsAssetInspection extends FsBatchAssetAction<FsAssetInspectionItem> {
  
 public FsInspection getInspection();

 public void setInspection(FsInspection inspection);
 
 public Date getInspectionDate();

 public void setInspectionDate(Date inspectionDate);
 
 public FsStaff getInspector();

 public void setInspector(FsStaff inspector);
 
 public FsAssetType getAssetType();

 public void setAssetType(FsAssetType assetType);
 
}
