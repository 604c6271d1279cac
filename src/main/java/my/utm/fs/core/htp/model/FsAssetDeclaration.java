/*
 * Models an asset declaration document. It holds header data (source number, description, delivery
 * order number and date, procured flag, supplier, requesting cost center and a purchase order)
 * plus its item lines and queries. Items are typed with the concrete FsAssetDeclarationItemImpl
 * class, while queries use the FsAssetDeclarationQuery interface.
 */
package my.utm.fs.core.htp.model;

import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsDocument;
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.htp.model.impl.FsAssetDeclarationItemImpl;
import my.utm.fs.core.poh.model.FsOrder;

/**
 * Asset Declaration. <br>
 * Pengisytiharan aset.
 * 
 * @see FsAssetDeclarationItem
 * @see FsAsset
 * @see FsOrder
 */
public interface FsAssetDeclaration extends FsDocument {
 
 public String getSourceNo();

 public void setSourceNo(String sourceNo);
 
 public String getDescription();

 public void setDescription(String description);

 public String getDeliveryOrderNo();

 public void setDeliveryOrderNo(String deliveryOrderNo);
 
 public Date getDeliveryOrderDate();

 public void setDeliveryOrderDate(Date deliveryOrderDate);
 
 /**
  * Procured. Terlibat dengan pembelian aset.
  * 
  * @return 
  */
 public boolean isProcured();

 public void setProcured(boolean procured);
 
 public FsVendor getSupplier();

 public void setSupplier(FsVendor supplier);

 public FsCostCenter getRequester();
 
 public void setRequester(FsCostCenter requester);
 
 public FsOrder getOrder();

 public void setOrder(FsOrder order);
 
 /**
  * The list element type is the implementation class, so callers must pass
  * FsAssetDeclarationItemImpl instances rather than any FsAssetDeclarationItem.
  */
 public List<FsAssetDeclarationItemImpl> getItems();
 
 public void setItems(List<FsAssetDeclarationItemImpl> items);
 
 public List<FsAssetDeclarationQuery> getQueries();
 
 public void setQueries(List<FsAssetDeclarationQuery> queries);
 
}
