/*
 * Represents one sheet of an asset import, holding its items, an imported flag and a reference
 * number. It links back to the owning FsAssetImport, which lists sheets through getSheets.
 */
package my.utm.fs.core.htp.model;

import java.util.List;

import my.utm.fs.core.das.model.FsObject;

/**
 * Asset Import Sheet.
 * 
 * @see FsAssetImport
 */
public interface FsAssetImportSheet extends FsObject {
 
 /**
  * Evaluates to /FsAssetImportSheet, built from the interface's simple name.
  */
 public final static String PATH = "/" + FsAssetImportSheet.class.getSimpleName();

 public String getDescription();

 public void setDescription(String description);
 
 public FsAssetImport getAssetImport();

 public void setAssetImport(FsAssetImport assetImport);
 
 public boolean isImported();

 public void setImported(boolean imported);
 
 public List<FsAssetImportSheetItem> getItems();

 public void setItems(List<FsAssetImportSheetItem> items);
 
 /**
  * Read-only here; no setter is declared for the count.
  */
 public Integer getItemCount();

 public String getReferenceNo();
 
 public void setReferenceNo(String referenceNo);
 
}
