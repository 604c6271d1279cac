/*
 * Records a change to one property of a single asset. It keeps the current and new values as
 * strings along with the FsAssetPropertyType, BAR_CODE or SERIES_NO, being changed.
 */
package my.utm.fs.core.htp.model;

/**
 * Asset Information. 
 * 
 * @see FsSingleAssetAction
 */
public interface FsAssetInformation extends FsSingleAssetAction {
 
 public String getCurrentPropertyValue();

 public void setCurrentPropertyValue(String currentPropertyValue);

 public String getNewPropertyValue();

 public void setNewPropertyValue(String newPropertyValue);
 
 public FsAssetPropertyType getPropertyType();

 public void setPropertyType(FsAssetPropertyType propertyType);
 
}
