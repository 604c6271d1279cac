/*
 * Models a delegation document naming a requesting cost center, an inspection and an asset type.
 * It also holds a list of delegation items, each naming one inspector staff member.
 */
package my.utm.fs.core.htp.model;

import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsDocument;

/**
 * Asset Delegation.
 */
public interface FsAssetDelegation extends FsDocument {
 
 public String getSourceNo();

 public void setSourceNo(String sourceNo);

 public String getDescription();

 public void setDescription(String description);
 
 public FsCostCenter getRequester();
 
 public void setRequester(FsCostCenter Requester);
 
 public FsInspection getInspection();

 public void setInspection(FsInspection inspection);
 
 public FsAssetType getAssetType();
 
 public void setAssetType(FsAssetType assetType);
 
 /**
  * The singular name returns the whole list of delegation items.
  */
 public List<FsAssetDelegationItem> getItem();

 public void setItem(List<FsAssetDelegationItem> item);
 
}
