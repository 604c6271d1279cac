/*
 * Describes a batch disposition record over FsAssetDispositionItem entries, with a certificate
 * number, an asset type and three staff slots.
 */
package my.utm.fs.core.htp.model;

import my.utm.fs.core.das.model.FsStaff;

/**
 * Asset Disposition. Jawatankuasa pelupusan aset.
 */
public interface FsAssetDisposition extends FsBatchAssetAction<FsAssetDispositionItem> {
 
 public String getCertificateNo();

 public void setCertificateNo(String certificateNo);
 
 public FsAssetType getAssetType();
 
 public void setAssetType(FsAssetType assetType);

 /**
  * The three numbered staff slots are stored as separate fields rather than as a list.
  */
 public FsStaff getStaff1();

 public void setStaff1(FsStaff staff1);
  
 public FsStaff getStaff2();

 public void setStaff2(FsStaff staff2);
 
 public FsStaff getStaff3();

 public void setStaff3(FsStaff staff3);
 
}
