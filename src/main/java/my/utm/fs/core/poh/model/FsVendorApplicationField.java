/*
 * Joins a vendor application to one field code.
 */
package my.utm.fs.core.poh.model;

import my.utm.fs.core.das.model.FsFieldCode;
import my.utm.fs.core.das.model.FsObject;

public interface FsVendorApplicationField extends FsObject {

	FsVendorApplication getVendor();
	FsFieldCode getField();

}
