/*
 * Free-text message attached to a stock action.
 */
package my.utm.fs.core.pst.model;

import my.utm.fs.core.das.model.FsObject;

public interface FsStockActionQuery extends FsObject {
	
	public String getMessage();
	
	public void setMessage(String message);
	
	public FsStockAction getAction();
	
	public void setAction(FsStockAction action);

}
