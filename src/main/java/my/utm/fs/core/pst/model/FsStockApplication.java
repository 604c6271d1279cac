/*
 * Document bringing stock into a store from a supplier. It can be tied to a purchase order and a
 * delivery order, and its item lines point back to it.
 */
package my.utm.fs.core.pst.model;

import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsDocument;
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.poh.model.FsOrder;

public interface FsStockApplication extends FsDocument {

	public String getSourceNo();

	public void setSourceNo(String sourceNo);

	public String getDescription();

	public void setDescription(String description);

	/**
	 * The delivery order number and date come from the supplier's delivery paperwork, separate
	 * from sourceNo.
	 */
	public String getDeliveryOrderNo();

	public void setDeliveryOrderNo(String deliveryOrderNo);

	public Date getDeliveryOrderDate();

	public void setDeliveryOrderDate(Date deliveryOrderDate);

	public FsStore getStore();

	public void setStore(FsStore store);

	public FsVendor getSupplier();

	public void setSupplier(FsVendor supplier);

	public FsCostCenter getRequester();

	public void setRequester(FsCostCenter requester);

	/**
	 * Purchase order from the poh model that this receipt can be linked to.
	 */
	public FsOrder getOrder();

	public void setOrder(FsOrder order);

	/**
	 * Flag kept separately from the order link. The two are not bound to each other here.
	 */
	public boolean isProcured();

	public void setProcured(boolean isProcured);

	/**
	 * Lines of this application. Each line refers back through getApplication.
	 */
	public List<FsStockApplicationItem> getItems();

	public void setItems(List<FsStockApplicationItem> items);

}
