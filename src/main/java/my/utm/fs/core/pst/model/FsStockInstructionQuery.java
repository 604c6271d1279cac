/*
 * Free-text message attached to a stock instruction.
 */
package my.utm.fs.core.pst.model;

import my.utm.fs.core.das.model.FsObject;

public interface FsStockInstructionQuery extends FsObject {
	
	public String getMessage();
	
	public void setMessage(String message);
	
	public FsStockInstruction getInstruction();
	
	public void setInstruction(FsStockInstruction instruction);

}
