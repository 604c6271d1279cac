/*
 * Links one inspector staff member to a delegation; the delegation lists these items through
 * getItem.
 */
package my.utm.fs.core.htp.model;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsStaff;

public interface FsAssetDelegationItem extends FsObject {
 
 public FsStaff getInspector();
 
 public void setInspector(FsStaff staff);
 
 public FsAssetDelegation getDelegation();

 public void setDelegation(FsAssetDelegation delegation);
 
}
