/*
 * Document that moves stock out of a source store. Its item lines and query messages each point
 * back to it through getAction.
 */
package my.utm.fs.core.pst.model;

import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsDocument;

public interface FsStockAction extends FsDocument {

	public String getSourceNo();

	public void setSourceNo(String sourceNo);

	public String getDescription();

	public void setDescription(String description);

	/**
	 * Holds REQUISITION or TRANSFER. FsStockRequisition and FsStockTransfer both extend this type.
	 */
	public FsStockActionType getActionType();

	public void setActionType(FsStockActionType actionType);

	public boolean isInternal();

	public void setInternal(boolean isInternal);

	public FsCostCenter getRequester();

	public void setRequester(FsCostCenter requester);

	/**
	 * Store the stock is taken from. Only transfers also name a destination store.
	 */
	public FsStore getSource();

	public void setSource(FsStore sourceStore);

	/**
	 * Lines of this action. Each line is expected to reference this action as its owner.
	 */
	public List<FsStockActionItem> getItems();

	public void setItems(List<FsStockActionItem> items);
	
	public List<FsStockActionQuery> getQueries();
	
	public void setQueries(List<FsStockActionQuery> queries);

}
