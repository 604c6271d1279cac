/*
 * Free-text message attached to a stock application.
 */
package my.utm.fs.core.pst.model;

import my.utm.fs.core.das.model.FsObject;

public interface FsStockApplicationQuery extends FsObject {
	
	public String getMessage();
	
	public void setMessage(String message);
	
	public FsStockApplication getApplication();
	
	public void setApplication(FsStockApplication application);

}
