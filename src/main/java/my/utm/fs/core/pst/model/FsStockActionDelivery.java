/*
 * One delivery of part of a stock-action item, giving a count and a date.
 */
package my.utm.fs.core.pst.model;

import java.util.Date;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsObject;

public interface FsStockActionDelivery extends FsObject {

	/**
	 * Integer here, unlike the BigDecimal quantities on the item it belongs to.
	 */
	public Integer getDeliveredQuantity();

	public void setDeliveredQuantity(Integer deliveredQuantity);

	public Date getDeliveredDate();

	public void setDeliveredDate(Date deliveredDate);

	public FsStockActionItem getItem();

	public void setItem(FsStockActionItem item);

	@Transient
	public boolean isActive();

}
