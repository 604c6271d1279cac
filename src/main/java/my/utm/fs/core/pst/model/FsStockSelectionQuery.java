package my.utm.fs.core.pst.model;

import my.utm.fs.core.das.model.FsObject;

/**
 * A message attached to one selection, linked back through getSelection.
 */
public interface FsStockSelectionQuery extends FsObject {
	
	public String getMessage();
	
	public void setMessage(String message);
	
	public FsStockSelection getSelection();
	
	public void setSelection(FsStockSelection selection);

}
