/*
 * Ledger entry changing the quantity of one stock record. It is tagged with source and bundle
 * numbers, the staff member who spent it, and a code saying which running quantity it counts
 * toward.
 */
package my.utm.fs.core.pst.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsStaff;

public interface FsStockTransaction extends FsObject {

	public String getSourceNo();

	public void setSourceNo(String sourceNo);

	public String getBundleNo();

	public void setBundleNo(String bundleNo);

	public String getDescription();

	public void setDescription(String description);

	public String getNarration();

	public void setNarration(String narration);

	/**
	 * Quantity moved by this entry, as BigDecimal.
	 */
	public BigDecimal getQuantity();

	public void setQuantity(BigDecimal quantity);

	public FsStock getStock();

	public void setStock(FsStock stock);

	public FsStaff getSpender();

	public void setSpender(FsStaff spender);

	/**
	 * Says whether the entry counts toward the shadow or the actual running quantity of FsStock.
	 */
	public FsStockTransactionCode getTransactionCode();

	public void setTransactionCode(FsStockTransactionCode transactionCode);
	
	public String getSummary();

}
