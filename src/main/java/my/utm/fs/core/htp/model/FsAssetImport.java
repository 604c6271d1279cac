/*
 * Describes an import batch made of sheets, with a description and a read-only item count.
 */
package my.utm.fs.core.htp.model;

import java.util.List;

import my.utm.fs.core.das.model.FsObject;

/**
 * Asset Import.
 */
public interface FsAssetImport extends FsObject {
 
 /**
  * Resolves to a slash followed by the simple interface name, giving /FsAssetImport.
  */
 public final static String PATH = "/" + FsAssetImport.class.getSimpleName();

 public String getDescription();

 public void setDescription(String description);

 public List<FsAssetImportSheet> getSheets();

 public void setSheets(List<FsAssetImportSheet> sheets);
 
 public Integer getItemCount();
 
}
