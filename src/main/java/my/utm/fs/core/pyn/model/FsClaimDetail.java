package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;
import java.util.Date;

import my.utm.fs.core.das.model.FsClaimItemCode;
import my.utm.fs.core.das.model.FsObject;

public interface FsClaimDetail<I extends FsClaimItem> extends FsObject
{
	public FsClaimItemCode getClaimItemCode();
	
	public BigDecimal getEstimatedAmount();
	public void setEstimatedAmount(BigDecimal amount);
	
	public Date getItemizedDate();
	public void setItemizedDate(Date date);
	
	public Integer getTransactionCount();
	
	public String getDescription();
	public void setDescription(String description);
	
	/**
	 * Returns the owning item as the bound type I, so callers need no cast.
	 */
	public I getItem();
}
