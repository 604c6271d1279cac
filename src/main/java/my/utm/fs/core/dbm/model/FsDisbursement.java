/*
 * Read-only view of a disbursement: its reference number, processed flag, payment method and the
 * list of its items.
 */
package my.utm.fs.core.dbm.model;

import java.util.List;

import my.utm.fs.core.das.model.FsObject;

public interface FsDisbursement extends FsObject {
	String getReferenceNo();
	
	boolean isProcessed();
	
	FsDisbursementMethod getMethod();
	
	List<FsDisbursementItem> getItems();
	
}
