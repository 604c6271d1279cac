/*
 * Records moving a single asset to a new location, assigning a new custodian, or both, together
 * with the relocation date.
 */
package my.utm.fs.core.htp.model;

import java.util.Date;

import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsStaff;

/**
 * Asset Relocation. Penukaran lokasi dan / atau custodian.
 * 
 * @see FsSingleAssetAction
 */
public interface FsAssetRelocation extends FsSingleAssetAction {
  
 public Date getRelocatedDate();
 
 public void setRelocatedDate(Date relocatedDate);
 
 public FsLocation getNewLocation();

 public void setNewLocation(FsLocation newLocation);
 
 public FsStaff getNewCustodian();

 public void setNewCustodian(FsStaff newCustodian);
 
}
