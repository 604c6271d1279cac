/*
 * Holds a query message raised against an asset declaration, linked back to that declaration,
 * which lists its queries through getQueries.
 */
package my.utm.fs.core.htp.model;

import my.utm.fs.core.das.model.FsObject;

/**
 * Asset Declaration Query, Pertanyaan penerimaan aset.
 */
public interface FsAssetDeclarationQuery extends FsObject {
 
 public String getMessage();
 
 public void setMessage(String message);

 public FsAssetDeclaration getDeclaration();

 public void setDeclaration(FsAssetDeclaration declaration);
 
}
