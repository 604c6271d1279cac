/*
 * Links one asset to one invoice from the payment model, forming a single asset-invoice pair.
 */
package my.utm.fs.core.htp.model;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.pyn.model.FsInvoice;

/**
 * Asset Invoice. Pembayaran kepada pembekal.
 */
public interface FsAssetInvoice extends FsObject {
 
 public FsAsset getAsset();

 public void setAsset(FsAsset asset);
 
 public FsInvoice getInvoice();

 public void setInvoice(FsInvoice invoice);
 
}
