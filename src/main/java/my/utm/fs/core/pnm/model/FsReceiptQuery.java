package my.utm.fs.core.pnm.model;

import my.utm.fs.core.das.model.FsObject;

/**
 * A message attached to one receipt.
 */
public interface FsReceiptQuery extends FsObject {

	/**
	 * @return the message
	 */
	public String getMessage();

	/**
	 * @return the receipt
	 */
	public FsReceipt getReceipt();

}
