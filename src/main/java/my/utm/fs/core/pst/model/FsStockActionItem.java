/*
 * Line of a stock action. Through FsStockObject it also carries authorization flags and central
 * and sub-store balances alongside its requested and received quantities.
 */
package my.utm.fs.core.pst.model;

import java.math.BigDecimal;

import javax.persistence.Transient;

public interface FsStockActionItem extends FsStockObject {

	public BigDecimal getRequestedQuantity();

	public void setRequestedQuantity(BigDecimal requestedQuantity);

	public BigDecimal getReceivedQuantity();

	public void setReceivedQuantity(BigDecimal receivedQuantity);

	public FsStockAction getAction();

	public void setAction(FsStockAction action);

	public FsStockCode getStockCode();

	public void setStockCode(FsStockCode stockCode);

	/**
	 * Computed flag; JPA does not persist it.
	 */
	@Transient
	public boolean isActive();

}
