/*
 * Describes one line of an asset declaration. It holds a description, unit price, amount, ordered
 * and delivered quantities, memo, asset type, unit code and asset code, with a back-reference to
 * the owning declaration.
 */
package my.utm.fs.core.htp.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsUnitCode;

/**
 * Asset Declaration Item. <br>
 * Maklumat item pengisytiharan aset.
 * 
 * @see FsAssetDeclaration
 * @see FsAssetCode
 */
public interface FsAssetDeclarationItem extends FsObject {
 
 public String getDescription();

 public void setDescription(String description);
 
 public BigDecimal getPrice();

 public void setPrice(BigDecimal price);

 public BigDecimal getAmount();

 public void setAmount(BigDecimal amount);

 /**
  * Ordered and delivered quantities are separate BigDecimal fields, so a line stores both figures
  * independently.
  */
 public BigDecimal getOrderedQuantity();

 public void setOrderedQuantity(BigDecimal orderedQuantity);
 
 public BigDecimal getDeliveredQuantity();
 
 public void setDeliveredQuantity(BigDecimal deliveredQuantity);

 public String getMemo();
 
 public void setMemo(String memo);
 
 public FsAssetType getAssetType();

 public void setAssetType(FsAssetType assetType);
 
 public FsUnitCode getUnitCode();
 
 public void setUnitCode(FsUnitCode unitCode);
 
 public FsAssetCode getAssetCode();

 public void setAssetCode(FsAssetCode assetCode);
 
 /**
  * Back-reference to the parent declaration, whose getItems list holds these lines.
  */
 public FsAssetDeclaration getDeclaration();
 
 public void setDeclaration(FsAssetDeclaration declaration);
 
}
