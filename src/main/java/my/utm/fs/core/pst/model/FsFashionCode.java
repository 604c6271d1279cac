/*
 * Read-only view of a coded fashion item that can point to a parent of the same type.
 */
package my.utm.fs.core.pst.model;

import my.utm.fs.core.das.model.FsObject;

public interface FsFashionCode extends FsObject {

	public String getCode();

	public String getDescription();
	
	public FsFashionCode getParent();
	
	public String getSummary();

}
