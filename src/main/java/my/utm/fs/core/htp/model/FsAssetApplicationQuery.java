/*
 * Holds a query message raised on an asset application, with a link back to that application.
 */
package my.utm.fs.core.htp.model;

import my.utm.fs.core.das.model.FsObject;

/**
 * Asset Query. Soalan.
 */
public interface FsAssetApplicationQuery extends FsObject {
 
 public String getMessage();

 public void setMessage(String message);
 
 public FsAssetApplication getApplication();

 public void setApplication(FsAssetApplication application);

}
