/*
 * Line of a stock application: what was ordered, what was delivered, and at what price.
 */
package my.utm.fs.core.pst.model;

import java.math.BigDecimal;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsUnitCode;

public interface FsStockApplicationItem extends FsObject {
	
	public String getDescription();
	
	public void setDescription(String description);

	/**
	 * The unit price and the line amount are separate BigDecimal fields. Neither accessor computes
	 * one from the other.
	 */
	public BigDecimal getPrice();

	public void setPrice(BigDecimal price);

	public BigDecimal getAmount();

	public void setAmount(BigDecimal amount);

	/**
	 * Ordered and delivered quantities are tracked separately, so a line can be partly delivered.
	 */
	public BigDecimal getOrderedQuantity();

	public void setOrderedQuantity(BigDecimal orderedQuantity);
	
	public BigDecimal getDeliveredQuantity();
	
	public void setDeliveredQuantity(BigDecimal deliveredQuantity);

	public String getMemo();

	public void setMemo(String memo);

	/**
	 * Broad category from the FsStockType enum, distinct from the stock code below.
	 */
	public FsStockType getStockType();

	public void setStockType(FsStockType stockType);

	public FsUnitCode getUnitCode();

	public void setUnitCode(FsUnitCode unitCode);

	public FsStockCode getStockCode();

	public void setStockCode(FsStockCode stockCode);

	/**
	 * Back-reference to the owning application, which lists this line in getItems.
	 */
	public FsStockApplication getApplication();

	public void setApplication(FsStockApplication application);
	
	/**
	 * Computed flag; JPA does not persist it.
	 */
	@Transient
	public boolean isActive();

}
